package com.next.lbsupermarket.bean;

import java.util.List;

/**
 * Address list of a member; is_default is "1" for the default address.
 */
public class AddressBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String name;
        public String phone;
        public String city;
        public String str;
        /**
         * A String, not a boolean, so compare it with "1" to find the default.
         */
        public String is_default;
    }
}
