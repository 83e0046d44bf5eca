package com.next.lbsupermarket.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while a request runs.
 */
public class EasyProgressDialog {

    private final Context context;
    private ProgressDialog dialog;

    public EasyProgressDialog(Context context) {
        this.context = context;
    }

    public void showProgressDlg(int stringRes) {
        showProgressDlg(context.getString(stringRes));
    }

    public void showProgressDlg(String message) {
        // The dialog is made once and reused, so repeated calls change its message instead of
        // stacking spinners.
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            // A touch outside does not close it.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        // show() runs only when it is not already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the spinner; does nothing when it is not showing. */
    public void dismissProgressDlg() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
