package com.next.lbsupermarket.bean;

/**
 * Envelope of the group/* and index/neworderList replies.
 */
public class ResponseData<T> {

    public int code;
    public String msg;
    /**
     * May be null; callers check code 200 and then null before reading it.
     */
    public T data;
}
