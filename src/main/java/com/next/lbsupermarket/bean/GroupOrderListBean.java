/*
 * Carries one group-buy order between screens as a Parcel. writeToParcel writes each field and
 * then the detail list, and the Parcel constructor reads them back in the same order. DetailBean
 * and GroupOrderSkuBean are nested the same way. A new field has to be written and read at the
 * same position, or every later field is read from the wrong slot.
 */
package com.next.lbsupermarket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One group-buy order; status 1 not bought, 2 bought, other abandoned. Parcelable, as it is
 * passed to the detail screen as an Intent extra.
 */
public class GroupOrderListBean implements Parcelable {

    public int status;
    public String orderno;
    public String create_time;
    public String name;
    public String phone;
    public String sprice;
    /**
     * Empty rather than null for an object built with the no-argument constructor.
     */
    public String pay_img = "";
    public String order_need_img;
    public String order_need_txt;
    public List<DetailBean> detail = new ArrayList<>();

    public GroupOrderListBean() {
    }

    protected GroupOrderListBean(Parcel in) {
        status = in.readInt();
        orderno = in.readString();
        create_time = in.readString();
        name = in.readString();
        phone = in.readString();
        sprice = in.readString();
        pay_img = in.readString();
        order_need_img = in.readString();
        order_need_txt = in.readString();
        // Pairs with writeTypedList, rebuilding each element through DetailBean.CREATOR.
        detail = in.createTypedArrayList(DetailBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(orderno);
        dest.writeString(create_time);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(sprice);
        dest.writeString(pay_img);
        dest.writeString(order_need_img);
        dest.writeString(order_need_txt);
        dest.writeTypedList(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild the object, for example from an
     * Intent extra.
     */
    public static final Creator<GroupOrderListBean> CREATOR = new Creator<GroupOrderListBean>() {
        @Override
        public GroupOrderListBean createFromParcel(Parcel in) {
            return new GroupOrderListBean(in);
        }

        @Override
        public GroupOrderListBean[] newArray(int size) {
            return new GroupOrderListBean[size];
        }
    };

    public static class DetailBean implements Parcelable {

        /**
         * A boxed Long, so a missing id stays null; writeValue and readValue carry either the null
         * or the value together with its type.
         */
        public Long orderid;
        public GroupOrderSkuBean goods = new GroupOrderSkuBean();

        public DetailBean() {
        }

        protected DetailBean(Parcel in) {
            // readValue returns Object, hence the cast.
            orderid = (Long) in.readValue(Long.class.getClassLoader());
            // The class loader lets readParcelable find GroupOrderSkuBean's CREATOR from the class
            // name that writeParcelable stored.
            goods = in.readParcelable(GroupOrderSkuBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(orderid);
            dest.writeParcelable(goods, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel in) {
                return new DetailBean(in);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }
}
