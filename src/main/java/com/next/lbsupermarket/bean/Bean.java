package com.next.lbsupermarket.bean;

/**
 * Plain reply of an action; data is only checked for null.
 */
public class Bean {

    public String msg;
    public int code;
    /**
     * Typed Object, so any JSON shape parses; callers only test it for null.
     */
    public Object data;
}
