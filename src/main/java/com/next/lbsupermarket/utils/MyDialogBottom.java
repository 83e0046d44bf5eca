package com.next.lbsupermarket.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog at the bottom of the window showing the given view. A width of 0 fills the window's
 * width; a height of 0 wraps the content.
 */
public class MyDialogBottom extends Dialog {

    public MyDialogBottom(Context context, int width, int height, View layout, int themeResId) {
        super(context, themeResId);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Any width of 0 or less fills the window's width.
        params.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
        // Any height of 0 or less means wrap content.
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        // Changed attributes take effect only once set back on the window.
        window.setAttributes(params);
    }
}
