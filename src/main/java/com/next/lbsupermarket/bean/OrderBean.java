/*
 * Holds one goods line in private fields set through setters. Only the fields shown at checkout
 * have getters; goods_id, spec_id and is_service are only set and leave the object through
 * serialization.
 */
package com.next.lbsupermarket.bean;

import java.io.Serializable;

/**
 * One goods line of a checkout; Serializable as an Intent extra, and sent to the server with
 * Gson, so the field names are the server's keys.
 */
public class OrderBean implements Serializable {

    /**
     * Has no getter; only serialization reads it.
     */
    private String goods_id;
    private String spec_id;
    /**
     * num and price are kept as strings, so any arithmetic on them needs parsing first.
     */
    private String num;
    private String goodsName;
    private String goodsImg;
    private String spec_str;
    private String price;
    private String is_service;

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSpec_str() {
        return spec_str;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }
}
