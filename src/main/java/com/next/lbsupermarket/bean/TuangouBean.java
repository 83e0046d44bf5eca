/*
 * Holds a code, a message and a page of InfoBean items, each with banner, name, price and id
 * Strings; allPage and page are Strings too.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class TuangouBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String allPage;
        public String page;
        public List<InfoBean> info;

        public static class InfoBean {

            public String banner;
            public String name;
            public String price;
            public String id;
        }
    }
}
