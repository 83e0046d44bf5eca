package com.next.lbsupermarket.utils.ToastUtil;

import android.content.Context;
import android.widget.Toast;

import com.next.lbsupermarket.MyApplication;

public class ToastUtil {

    /** Shows a short toast; a null context (a fragment no longer attached) uses the app context. */
    public static void makeToast(Context context, String text) {
        if (context == null) {
            context = MyApplication.getAppContext();
        }
        // The application context keeps the toast from holding an activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        makeToast(null, text);
    }

    /**
     * String.valueOf turns null into "null" and shows numbers as text.
     */
    public static void show(Object text) {
        makeToast(null, String.valueOf(text));
    }
}
