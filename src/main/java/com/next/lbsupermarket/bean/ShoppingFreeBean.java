/*
 * Wraps a code, a message and one DataBean of eight String fields, fee and lb_price among them,
 * none stored as numbers.
 */
package com.next.lbsupermarket.bean;

public class ShoppingFreeBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String fee;
        public String WeChat;
        public String name;
        public String number;
        public String address;
        public String bank;
        public String Phone;
        public String lb_price;
    }
}
