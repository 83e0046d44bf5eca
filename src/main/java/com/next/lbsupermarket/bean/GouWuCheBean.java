package com.next.lbsupermarket.bean;

/**
 * Reply of shopcar/getShopCar.
 */
public class GouWuCheBean {

    public String msg;
    /**
     * Only msg and code are mapped; the cart contents are not kept here.
     */
    public int code;
}
