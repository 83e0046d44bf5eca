package com.next.lbsupermarket.bean;

import java.util.List;

/**
 * Single record response; img is a list of image strings, praise_num an int, and every other field is a string.
 */
public class ServiceDetasilsBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String is_sell;
        public String type;
        public String address;
        public String name;
        public String redundant;
        public String material;
        public String id;
        public String price;
        public String str;
        public String phone;
        public String userImg;
        public String username;
        public List<String> img;
        public int praise_num;
        public String color;
    }
}
