package com.next.lbsupermarket.bean;

/**
 * Reply of index/userProtocol: data.str is the agreement's HTML.
 */
public class ArticleBean {

    public String msg;
    public int code;
    public DataBean data;

    public static class DataBean {

        /**
         * HTML markup, not plain text, so it needs an HTML-capable view.
         */
        public String str;
    }
}
