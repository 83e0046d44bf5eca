/*
 * Writes its five strings to a Parcel and reads them back in the same order; the two orders must
 * stay in step.
 */
package com.next.lbsupermarket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Goods of a group-buy order; Parcelable as part of GroupOrderListBean.
 */
public class GroupOrderSkuBean implements Parcelable {

    /**
     * The empty-string defaults apply only to objects built with the no-argument constructor; a
     * Parcel gives back whatever was written, null included.
     */
    public String goods_img = "";
    public String name;
    public String intro_or_price;
    public String details;
    public String phone = "";

    public GroupOrderSkuBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected GroupOrderSkuBean(Parcel in) {
        goods_img = in.readString();
        name = in.readString();
        intro_or_price = in.readString();
        details = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_img);
        dest.writeString(name);
        dest.writeString(intro_or_price);
        dest.writeString(details);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by GroupOrderListBean.DetailBean through readParcelable.
     */
    public static final Creator<GroupOrderSkuBean> CREATOR = new Creator<GroupOrderSkuBean>() {
        @Override
        public GroupOrderSkuBean createFromParcel(Parcel in) {
            return new GroupOrderSkuBean(in);
        }

        @Override
        public GroupOrderSkuBean[] newArray(int size) {
            return new GroupOrderSkuBean[size];
        }
    };
}
