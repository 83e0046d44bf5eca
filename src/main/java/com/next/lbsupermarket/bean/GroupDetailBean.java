package com.next.lbsupermarket.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-buy item detail; is_service 0 means no self pick-up.
 */
public class GroupDetailBean {

    /**
     * Both lists start empty, so a reply without these keys leaves them empty rather than null.
     */
    public List<String> banner = new ArrayList<>();
    public List<String> imgs = new ArrayList<>();
    public String name;
    public String intro_or_price;
    public String details;
    public String phone;
    public int is_service;
}
