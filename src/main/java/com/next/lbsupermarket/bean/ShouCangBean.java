/*
 * Wraps a code, a message and a DataBean with one int collection that reads 0 when unset.
 */
package com.next.lbsupermarket.bean;

public class ShouCangBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public int collection;
    }
}
