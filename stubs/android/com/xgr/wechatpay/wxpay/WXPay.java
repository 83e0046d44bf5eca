// Small stand-in for EasyPay's WeChat Pay strategy (com.xgr.wechatpay): names the payment channel for EasyPay.pay.
package com.xgr.wechatpay.wxpay;

public class WXPay {
    private static final WXPay INSTANCE = new WXPay();

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
