/*
 * Wraps a code, a message and a DataBean holding a single String priceCost.
 */
package com.next.lbsupermarket.bean;

public class SeePriceBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String priceCost;
    }
}
