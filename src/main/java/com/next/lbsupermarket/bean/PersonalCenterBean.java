/*
 * Wraps a code, a message and a DataBean of profile fields, all Strings, birthday and sex
 * included.
 */
package com.next.lbsupermarket.bean;

public class PersonalCenterBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String birthday;
        public String sex;
        public String member_id;
        public String phone;
        public String nick_name;
        public String img;
    }
}
