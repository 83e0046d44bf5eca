/*
 * A flat order-detail record that keeps order, address, spec, payment and dingzhi_ values side by
 * side, each one a String except the int dest_type. Most fields are private and reached only
 * through getters and setters that store and return values unchanged. order_need_img,
 * order_need_txt and dest_type are public and also have accessors, so either route reaches the
 * same field. Because every field is a String or an int, the whole object can go through Java
 * serialization without extra work.
 */
package com.next.lbsupermarket.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and an older serialized copy will then fail to read back.
 */
public class MyOrderDetailsBean implements Serializable {

    /**
     * These are public and also exposed by getters and setters near the end of the class, so a
     * direct write and a setter call land in the same field.
     */
    public String order_need_img;
    public String order_need_txt;
    /**
     * Held as a String, so a check against the noted values must compare text, for example
     * "1".equals(getSelf_mention()), and an unset field is null rather than 0.
     */
    private String self_mention;  //0送货上门 1自提
    /**
     * The dingzhi_ fields are all Strings even where their values look numeric, so any arithmetic
     * on them needs parsing first.
     */
    private String dingzhi_orderid;
    private String dingzhi_mi;
    private String detail_id;
    private String arrival_time;
    private String dingzhi_zhuangtai;
    private String dingzhi_juanxin;
    private String invoice_id;
    private String pay_img;
    private String dingzhi_hejin;
    private String create_time;
    private String notice;
    private String goods_img;
    private String orderno;
    private String dingzhi_kuandu;
    /**
     * sprice and peisongfei, like price further down, are Strings; summing them needs explicit
     * parsing, which throws on null or non-numeric text.
     */
    private String sprice;
    private String peisongfei;
    private String dingzhi_yongtu;
    private String dingzhi_gongjin;
    private String dingzhi_houdu;
    private String dingzhi_id;
    private String pay_type;


    /**
     * The only int field, so it reads 0 when never assigned; it is public yet also has
     * getDest_type and setDest_type.
     */
    public int dest_type;

    /**
     * One address split into separate String fields instead of a nested object, kept next to its
     * address_id.
     */
    private String address_id;
    private String address_str;
    private String address_name;
    private String address_phone;
    private String address_city;

    /**
     * The fields from id to price hold identifiers, counts and amounts as Strings, so comparing
     * spec_num or goods_id with an int needs conversion first.
     */
    private String id;
    private String orderid;
    private String goods_id;
    private String spec_id;
    private String spec_num;
    private String spec_total;
    private String spec_name;
    private String name;
    private String price;

    /**
     * This getter and every accessor below store or return the field as is, with no null handling,
     * trimming or validation.
     */
    public String getSelf_mention() {
        return self_mention;
    }

    /**
     * Takes any String, null included, and values outside those noted on the field are not
     * rejected.
     */
    public void setSelf_mention(String self_mention) {
        this.self_mention = self_mention;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getDingzhi_id() {
        return dingzhi_id;
    }

    public void setDingzhi_id(String dingzhi_id) {
        this.dingzhi_id = dingzhi_id;
    }

    public String getDingzhi_houdu() {
        return dingzhi_houdu;
    }

    public void setDingzhi_houdu(String dingzhi_houdu) {
        this.dingzhi_houdu = dingzhi_houdu;
    }

    public String getDingzhi_kuandu() {
        return dingzhi_kuandu;
    }

    public void setDingzhi_kuandu(String dingzhi_kuandu) {
        this.dingzhi_kuandu = dingzhi_kuandu;
    }

    public String getDingzhi_hejin() {
        return dingzhi_hejin;
    }

    public void setDingzhi_hejin(String dingzhi_hejin) {
        this.dingzhi_hejin = dingzhi_hejin;
    }

    public String getDingzhi_zhuangtai() {
        return dingzhi_zhuangtai;
    }

    public void setDingzhi_zhuangtai(String dingzhi_zhuangtai) {
        this.dingzhi_zhuangtai = dingzhi_zhuangtai;
    }

    public String getDingzhi_juanxin() {
        return dingzhi_juanxin;
    }

    public void setDingzhi_juanxin(String dingzhi_juanxin) {
        this.dingzhi_juanxin = dingzhi_juanxin;
    }

    public String getDingzhi_yongtu() {
        return dingzhi_yongtu;
    }

    public void setDingzhi_yongtu(String dingzhi_yongtu) {
        this.dingzhi_yongtu = dingzhi_yongtu;
    }

    public String getDingzhi_gongjin() {
        return dingzhi_gongjin;
    }

    public void setDingzhi_gongjin(String dingzhi_gongjin) {
        this.dingzhi_gongjin = dingzhi_gongjin;
    }

    public String getDingzhi_mi() {
        return dingzhi_mi;
    }

    public void setDingzhi_mi(String dingzhi_mi) {
        this.dingzhi_mi = dingzhi_mi;
    }

    public String getDingzhi_orderid() {
        return dingzhi_orderid;
    }

    public void setDingzhi_orderid(String dingzhi_orderid) {
        this.dingzhi_orderid = dingzhi_orderid;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getPay_img() {
        return pay_img;
    }

    public void setPay_img(String pay_img) {
        this.pay_img = pay_img;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getPeisongfei() {
        return peisongfei;
    }

    public void setPeisongfei(String peisongfei) {
        this.peisongfei = peisongfei;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_str() {
        return address_str;
    }

    public void setAddress_str(String address_str) {
        this.address_str = address_str;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getSpec_num() {
        return spec_num;
    }

    public void setSpec_num(String spec_num) {
        this.spec_num = spec_num;
    }

    public String getSpec_total() {
        return spec_total;
    }

    public void setSpec_total(String spec_total) {
        this.spec_total = spec_total;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }


    /**
     * Returns 0 both when dest_type was never set and when it was set to 0, so callers cannot tell
     * those two cases apart.
     */
    public int getDest_type() {
        return dest_type;
    }

    public void setDest_type(int dest_type) {
        this.dest_type = dest_type;
    }


    /**
     * Reads the public field, so a value written directly to order_need_img is returned here just
     * as one set through the setter.
     */
    public String getOrder_need_img() {
        return order_need_img;
    }

    public void setOrder_need_img(String order_need_img) {
        this.order_need_img = order_need_img;
    }

    public String getOrder_need_txt() {
        return order_need_txt;
    }

    public void setOrder_need_txt(String order_need_txt) {
        this.order_need_txt = order_need_txt;
    }
}
