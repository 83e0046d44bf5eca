package com.next.lbsupermarket.bean;

/**
 * Reply of index/userProtocol.
 */
public class ArticleBean {

    public String msg;
    public int code;
}
