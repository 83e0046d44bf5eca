package com.next.lbsupermarket.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then lets the screen set itself up.
 * Every open screen is tracked by ActivityUtil so that exit() can close them all.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is tracked from creation until onDestroy.
        ActivityUtil.add(this);
        setContentView(getLayoutId());
        // Binding needs the inflated views, so it must follow setContentView.
        ButterKnife.bind(this);
        onViewCreated();
        // Runs last, after the layout is set and the views are bound.
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        ActivityUtil.remove(this);
        // Subclasses may register themselves with EventBus. Releasing here stops the bus from
        // keeping a dead screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void onViewCreated();

    protected abstract void initEventAndData();
}
