/*
 * Carries one page of HomeOrderListBean entries together with the paging counters that place it.
 */
package com.next.lbsupermarket.bean;

import java.util.ArrayList;

public class HomeOrderRespBean {

    public int last_page;
    public int current_page;
    public int per_page;
    public int total;
    public ArrayList<HomeOrderListBean> data;
}
