package com.next.lbsupermarket;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.server.BackendServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Base of the app's tests: the backend replacement, a signed-in user, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // the app runs on the JVM here: Retrofit delivers its replies on Android's main thread only on Dalvik
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected BackendServer server;

    @Before
    public void startServer() {
        // The server is shared by all tests, so reset clears the tables the previous test left
        // behind.
        server = BackendServer.startShared();
        server.reset();
        // Each test starts signed out, because a token kept from the previous test would change
        // which screens open.
        ApplicationValues.token = "";
    }

    /** Registers a user on the server and saves its token as LoginActivity does. */
    protected String signIn(String phone) {
        String token = server.newUser(phone, "123456");
        // commit, not apply, so the preference is written before the next activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        ApplicationValues.token = token;
        return token;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // setup runs create, start, post-create, resume and visible, so the views exist on return.
        controller.setup();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    protected void waitUntil(Callable<Boolean> condition) {
        // The whole wait is capped at 10 s, whatever the condition does.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    // The latest toast shows what the app last reported when a wait fails.
                    fail("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
                }
                // Idling runs the work other threads have posted to the main thread, and the sleep
                // gives those threads time to post it.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // fail throws an Error, which this catch lets through; only exceptions from the
            // condition or the sleep are wrapped.
            throw new AssertionError(e);
        }
        // One more idle runs whatever was posted along with the change the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected Intent waitForStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is kept in the array rather
        // than asked for twice.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The latest dialog on screen holding this view. */
    protected Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest, so a later dialog wins over an older one holding the same view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    protected View inDialog(int dialogView, int id) {
        waitUntil(() -> dialogWith(dialogView) != null);
        return dialogWith(dialogView).findViewById(id);
    }

    /** Clicks the view (a row or label) under root showing this text. */
    protected void clickText(View root, String text) {
        waitUntil(() -> find(root, text) != null);
        click(find(root, text));
    }

    /** The view showing this text, or its nearest clickable parent. */
    protected View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                // While the match is not clickable, each enclosing call climbs one more parent.
                if (found != null) return found.isClickable() ? found : (View) found.getParent();
            }
        }
        return null;
    }

    protected void pick(Activity a, int id, String label) {
        click(a, id);
        // R.id.labels both marks the dialog and holds the label list; srue is the button that
        // confirms the choice.
        clickText(inDialog(R.id.labels, R.id.labels), label);
        click(inDialog(R.id.labels, R.id.srue));
    }

    protected void setDate(Activity a, int daysFromToday) {
        click(a, R.id.date);
        Calendar c = Calendar.getInstance();
        // add rolls over month and year ends, e.g. one day after 31 December gives 1 January.
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ((DatePicker) inDialog(R.id.date_picker, R.id.date_picker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The date is set on the picker first and only then confirmed with the positive button.
        click(((AlertDialog) dialogWith(R.id.date_picker)).getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
