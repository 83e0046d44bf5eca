// Small stand-in for EasyPay's WeChat Pay order info (com.xgr.wechatpay): the prepay fields.
package com.xgr.wechatpay.wxpay;

public class WXPayInfoImpli {
    public String appid, timestamp, sign, prepayId, partnerid, nonceStr, packageValue;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
