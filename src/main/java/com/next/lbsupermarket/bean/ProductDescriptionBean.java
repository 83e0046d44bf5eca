/*
 * Wraps a code and message around a data payload that is one plain String.
 */
package com.next.lbsupermarket.bean;

public class ProductDescriptionBean {

    public String msg;
    public int code;
    public String data;
}
