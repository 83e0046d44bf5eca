package com.next.lbsupermarket.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.next.lbsupermarket.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds and removes itself) so that exit() can close them all.
 */
public class ActivityUtil {

    /**
     * BaseActivity.onCreate adds each screen here, and onDestroy removes it.
     */
    private static final List<Activity> activities = new ArrayList<>();

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen. */
    public static void exit() {
        // The loop walks a copy, so a removal from the list during it cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /** The session has ended (501): forgets the token, closes every open screen and opens login. */
    public static void logout(Activity activity) {
        // commit() writes synchronously, so the empty token is stored before any screen closes.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("token", "").commit();
        exit();
        // The finishing caller can still start login, which opens after every tracked screen is
        // finished.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
