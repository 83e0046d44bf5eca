package com.next.lbsupermarket.bean;

/**
 * Reply of index/getVersion.
 */
public class BanBenHaoBean {

    public String msg;
    /**
     * Only msg and code are mapped, and any other reply keys are left out.
     */
    public int code;
}
