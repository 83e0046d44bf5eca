package com.next.lbsupermarket.bean;

/**
 * data is the signed order string handed to Alipay.
 */
public class AliPayBean {

    public String msg;
    public int code;
    /**
     * The order string itself is held here, not inside a nested object.
     */
    public String data;
}
