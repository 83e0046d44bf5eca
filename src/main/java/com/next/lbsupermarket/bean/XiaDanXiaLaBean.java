/*
 * Holds three lists under data, purpose, juanxin and zhuangtai, whose entries each carry an int id
 * and a String str; each purpose entry also nests an alloy list.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class XiaDanXiaLaBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        public List<PurposeBean> purpose;
        public List<JuanxinBean> juanxin;
        public List<ZhuangtaiBean> zhuangtai;

        public static class PurposeBean {

            public int id;
            public String purpose_name;
            /**
             * purpose_max and purpose_min are Strings, so any range check against them needs
             * parsing first.
             */
            public String purpose_max;
            public String purpose_min;
            public String str;

            public List<AlloyBean> alloy;

            /**
             * Every AlloyBean field is an int, alloy_name and str included, while str is a String
             * in the enclosing classes.
             */
            public static class AlloyBean {
                public int id;
                public int alloy_name;
                public int purpose_id;
                public int str;
            }
        }

        public static class JuanxinBean {

            public int id;
            public String str;
        }

        public static class ZhuangtaiBean {

            public int id;
            public String str;
        }
    }
}
