// Small stand-in for EasyPay's Alipay strategy (com.xgr.alipay): names the payment channel for EasyPay.pay.
package com.xgr.alipay.alipay;

public class AliPay {
}
