package com.next.lbsupermarket.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within half a second of the last one.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starting at -500 lets the first click through even when elapsedRealtime() is still under
     * 500.
     */
    private long lastClickTime = -MIN_CLICK_DELAY;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // The timing is per listener instance, so different views do not block each other.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
