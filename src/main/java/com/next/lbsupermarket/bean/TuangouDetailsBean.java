/*
 * Holds one detail record made of String fields, banner and imgs lists, and a spec list in which
 * each SpecBean carries its own SonBean list, giving a two-level tree.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class TuangouDetailsBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {
        public String id;
        public String price;
        public String num;
        public String details;
        public String is_service;
        public String name;
        public String phone;
        public String addtime;
        public String shopCount;
        public String status;
        public List<String> banner;
        public List<String> imgs;

        public List<SpecBean> spec;

        public static class SpecBean {
            public String goods_id;
            public String id;
            public String name;
            public String price;
            public String fid;
            public List<SonBean> son;

            /**
             * SonBean repeats the SpecBean fields except son, so the nesting stops at two levels;
             * fid here is a String like every other field.
             */
            public static class SonBean {

                public String goods_id;
                public String id;
                public String name;
                public String price;
                public String fid;
            }
        }
    }
}
