/*
 * Wraps a code, a message and one DataBean holding only an id string.
 */
package com.next.lbsupermarket.bean;

public class InvoivceBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String id;
    }
}
