/*
 * Holds a code, a message and a page of InfoBean records, with page and page_all kept as Strings.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class PlatformServiceBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public String page;
        public String page_all;
        public List<InfoBean> info;

        /**
         * Shares the fields of MyAwesomeBean.InfoBean except addtime and status, but is a separate
         * class, so values move between the two only by copying fields.
         */
        public static class InfoBean {

            public String is_sell;
            public String name;
            public String id;
            public String color;
            public String member_id;
            public String userimg;
            public String username;
            public String praise;
            public String is_sellStr;
            public List<String> img;
            public int praise_num;
        }
    }
}
