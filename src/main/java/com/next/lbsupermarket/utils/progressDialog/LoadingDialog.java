package com.next.lbsupermarket.utils.progressDialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A loading spinner with a text, set up by chained calls and then shown.
 */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        // Touches outside never close it; the back key can only while setInterceptBack has not
        // turned cancelling off.
        dialog.setCanceledOnTouchOutside(false);
    }

    /** true: the back key does not close the spinner. */
    public LoadingDialog setInterceptBack(boolean intercept) {
        dialog.setCancelable(!intercept);
        return this;
    }

    public LoadingDialog setLoadingText(String text) {
        dialog.setMessage(text);
        return this;
    }

    /** There is one style, the spinner. */
    public LoadingDialog setLoadStyle(int style) {
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        // Dismissing only while showing lets close run twice, or before show, without effect.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
