package com.next.lbsupermarket.bean;

import java.util.List;

/**
 * One page of the member's group-buy orders.
 */
public class GroupOrderListBaseBean {

    /**
     * Null when the reply has no list key, so check it before use.
     */
    public List<GroupOrderListBean> list;
}
