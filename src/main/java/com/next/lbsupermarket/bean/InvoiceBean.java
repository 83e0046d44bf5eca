/*
 * Holds a code, a message and a list of DataBean records whose fields, ids and type included, are
 * all plain Strings.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class InvoiceBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String bank;
        public String address;
        public String name;
        public String bank_num;
        public String id;
        public String phone;
        public String member_id;
        public String type;
        public String type_str;
        public String tax_num;
    }
}
