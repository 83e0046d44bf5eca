package com.next.lbsupermarket.bean;

/**
 * One row of the recent orders on the home page; type 1 is a custom order.
 */
public class HomeOrderListBean {

    public String goods_img;
    public String goods_name;
    public String create_time;
    public String phone;
    public int status;
    /**
     * Compare type with 1 to tell custom orders apart from the other rows.
     */
    public int type;
}
