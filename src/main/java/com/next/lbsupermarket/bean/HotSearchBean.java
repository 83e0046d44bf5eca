/*
 * Carries a code, a message and a plain list of search strings.
 */
package com.next.lbsupermarket.bean;

import java.util.List;

public class HotSearchBean {

    public int code;
    public String msg;
    public List<String> data;
}
