/*
 * Wraps a code, a message and a DataBean holding one token string.
 */
package com.next.lbsupermarket.bean;

public class loginBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String token;
    }
}
