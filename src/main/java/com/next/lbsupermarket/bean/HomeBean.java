/*
 * Public fields named as the reply's JSON keys, with nested classes for the nested data object and
 * for each banner entry.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

/**
 * Home page reply of index/index: announcements, slogan and banner.
 */
public class HomeBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public List<String> anment;
        public String slogan;
        public List<BannerBean> banner;

        public static class BannerBean {

            public String url;
            public String goods_id;
        }
    }
}
