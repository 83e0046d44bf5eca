package com.next.lbsupermarket.bean;

/**
 * data.str is the HTML text of the about-us page.
 */
public class AboutOurBean {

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
