package com.next.lbsupermarket.bean;

/**
 * Reply of sending an SMS code, registering and resetting a password.
 */
public class GetCodeBean {

    public String msg;
    /**
     * Only msg and code are mapped; msg carries the server's message text.
     */
    public int code;
}
