/*
 * Public fields named as the reply's JSON keys; timestamp is kept as a String like the rest of
 * data.
 */
package com.next.lbsupermarket.bean;

/**
 * WeChat pay parameters of one order.
 */
public class WeiXinBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String appid;
        public String mch_id;
        public String nonce_str;
        public String prepay_id;
        public String sign;
        public String timestamp;
    }
}
