package com.next.lbsupermarket.bean;

import java.util.List;

/**
 * One page of group-buy items.
 */
public class GroupListBaseBean {

    /**
     * Null when the reply has no list key, so check it before use.
     */
    public List<GroupListBean> list;
}
