/*
 * Holds a code, a message and a DataBean of int counters, four plain ones and three prefixed
 * group_, each reading 0 when unset.
 */
package com.next.lbsupermarket.bean;

public class OrderNumBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public int distribution_count;
        public int delivery_count;
        public int payment_count;
        public int self_mention_count;

        public int group_unpay_count;
        public int group_paied_count;
        public int group_abandoned_count;
    }
}
