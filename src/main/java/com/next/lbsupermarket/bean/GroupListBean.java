package com.next.lbsupermarket.bean;

/**
 * One group-buy item of group/getList.
 */
public class GroupListBean {

    /**
     * Sent to the detail screen as the good_id extra when the item is bought.
     */
    public String id;
    public String goods_img;
    public String name;
    public String intro_or_price;
    public int order_count;
}
