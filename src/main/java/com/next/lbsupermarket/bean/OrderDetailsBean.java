/*
 * Nests a code and message around DataBeanX, a page of DataBean orders with paging counters; each
 * order has an AddressBean and a list of DetailBean lines, and each line carries a GoodsBean.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class OrderDetailsBean {

    public int code;
    public String msg;
    public DataBeanX data;

    public static class DataBeanX {

        public int last_page;
        public int current_page;
        public int per_page;
        public int total;
        public List<DataBean> data;

        public static class DataBean {

            public String orderno;
            public int id;
            public String pay_price;
            public String create_time;
            public String notice;
            public String arrival_time;
            public String sprice;
            public int status;
            public String price;
            public AddressBean address;

            public int dest_type;


            /**
             * error_msg, like trade_no below, is typed Object, so a reader must check its runtime
             * type before casting.
             */
            public Object error_msg;
            public String distribution_fee;
            public int type;
            /**
             * self_mention is an int here but a String in MyOrderDetailsBean, so copying one into
             * the other needs a conversion such as String.valueOf.
             */
            public int self_mention;
            public int address_id;
            public int member_id;

            public String pay_img;

            public Object trade_no;

            public int pay_type;
            public int invoice_id;
            public String pay_time;

            public String order_need_img;
            public String order_need_txt;

            public List<DetailBean> detail;

            public static class AddressBean {

                public String city;
                public String str;
                public String phone;
                public String name;
                public int id;
            }

            public static class DetailBean {

                public int id;
                public int goods_id;
                public int orderid;
                public int spec_id;
                /**
                 * spec_num is an int while spec_total and spec_price are Strings.
                 */
                public int spec_num;
                public String spec_total;
                public String zhuangtai;
                public String juanxin;
                public String yongtu;
                /**
                 * gongjin, mi, houdu and kuandu are boxed Doubles that may be null, so unboxing
                 * one straight into a double throws NullPointerException; hejin stays a String.
                 */
                public Double gongjin;
                public Double mi;
                public Double houdu;
                public String hejin;
                public Double kuandu;
                public String spec_name;
                public String spec_price;

                public GoodsBean goods;

                public static class GoodsBean {

                    public String name;
                    public String price;
                    public String goods_img;
                }
            }
        }
    }
}
