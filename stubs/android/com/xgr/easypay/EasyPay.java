// Small stand-in for EasyPay (com.xgr.easypay): billing is not rebuilt, so every payment answers
// unpaid (failed) on the main thread. Only a test's own call to setPaidForTest(true) makes it
// answer success().
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    public static final int CODE_UNPAID = -1;

    private static boolean paidForTest;

    /** For tests only: true makes pay() report success(). Nothing in the app calls it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** strategy is AliPay or WXPay; payInfo their AlipayInfoImpli / WXPayInfoImpli. */
    public static void pay(Object strategy, Activity activity, Object payInfo, final IPayCallback callback) {
        final boolean paid = paidForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    callback.success();
                } else {
                    callback.failed(CODE_UNPAID, "未支付：本版本不提供支付");
                }
            }
        });
    }
}
