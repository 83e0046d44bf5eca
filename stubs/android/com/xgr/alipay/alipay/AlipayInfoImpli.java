// Small stand-in for EasyPay's Alipay order info (com.xgr.alipay): the signed order string.
package com.xgr.alipay.alipay;

public class AlipayInfoImpli {
    public String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
