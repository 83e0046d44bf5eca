package com.next.lbsupermarket.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;

import org.robolectric.RuntimeEnvironment;

/** What the goods-flow tests share: the goods detail opened as the app opens it, dialogs, rows by their text. */
public abstract class GoodsTest extends AppTest {

    protected TuanGouDetailsActivity openGoods(String id) {
        TuanGouDetailsActivity a = start(TuanGouDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuanGouDetailsActivity.class).putExtra("good_id", id));
        // The title fills once the goods reply has arrived, and before that the screen has nothing
        // to act on.
        waitUntil(() -> text(a.findViewById(R.id.title)).length() > 0);
        return a;
    }

    /** Buy now with these spec labels and one more than the default count; the checkout intent. */
    protected Intent buyNow(TuanGouDetailsActivity a, String... labels) {
        click(a, R.id.lijigoumai);
        // Spec labels are picked in order, and each one waits for its row in the dialog's list.
        for (String label : labels) clickText(dialog(R.id.recylerview), label);
        // add raises the count by one, and linear2 confirms the choice and starts checkout.
        click(dialog(R.id.add).findViewById(R.id.add));
        click(dialog(R.id.linear2).findViewById(R.id.linear2));
        return shadowOf(a).getNextStartedActivity();
    }

    /** The window of the latest showing dialog holding this view (waits for it). */
    protected View dialog(int id) {
        waitUntil(() -> dialogWith(id) != null);
        // The decor view, so a later findViewById searches the whole dialog window.
        return dialogWith(id).getWindow().getDecorView();
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A finger tap on the row of the list showing this text (lists that watch touches, not clicks). */
    protected void tapRow(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            // The last matching row wins, since the loop keeps overwriting found[0].
            for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        View row = found[0];
        // The row's center in the list's own coordinates, which dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP at the same point and time make a tap with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // A condition that is already true just idles the main looper once, running what the tap
        // posted.
        waitUntil(() -> true);
    }
}
