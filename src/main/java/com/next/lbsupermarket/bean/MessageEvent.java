/*
 * Pairs a search string with an int type, both set by the constructor and left public.
 */
package com.next.lbsupermarket.bean;

public class MessageEvent {
    public MessageEvent(String search, int type) {
        this.search = search;
        this.type = type;
    }

    public String search;
    public int type;//搜索100  搜索产品     VS     110  平台询报
}
