/*
 * Holds a code, a message and one page of InfoBean records, with page and page_all kept as Strings
 * rather than numbers.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class MyAwesomeBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String page;
        public String page_all;
        public List<InfoBean> info;

        public static class InfoBean {

            public String is_sell;
            public String name;
            public String id;
            public String color;
            public String addtime;
            public String member_id;
            public String userimg;
            public String username;
            public String praise;
            public String is_sellStr;
            public List<String> img;
            public String status;
            /**
             * praise_num is the only int in InfoBean and img the only list; every other field,
             * praise included, is a String.
             */
            public int praise_num;


        }
    }
}
