/*
 * Wraps a code, a message and a DataBean with orderno, id and create_time Strings.
 */
package com.next.lbsupermarket.bean;

public class XiaDanBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String orderno; //订单编号
        public String id;
        public String create_time;
    }
}
