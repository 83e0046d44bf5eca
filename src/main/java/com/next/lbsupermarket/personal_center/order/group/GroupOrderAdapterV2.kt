/*
 * Shows a list of group-buy orders in a RecyclerView, one row per order, built from
 * item_group_item_v2. Each row shows the first SKU of the order, a status label chosen from
 * status, and buttons. Clicks on the buttons and the card are passed to the single listener given
 * to setOnItemClickListener. Every callback is made with a safe call, so until a listener is set,
 * clicks do nothing.
 */
package com.next.lbsupermarket.personal_center.order.group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.Talrovan.FamilyU.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.GroupOrderListBean
import com.next.lbsupermarket.bean.GroupOrderSkuBean

class GroupOrderAdapterV2(val mContext: Context, val mData: List<GroupOrderListBean>) :
RecyclerView.Adapter<GroupOrderAdapterV2.ViewHolder>(){
    /**
     * Stays null until setOnItemClickListener is called, and a later call replaces the earlier
     * listener.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onCallCampayPhoneListener(phone: String)
        fun onPayImgListener(imgUrl: String)
        fun onItemClickListener(item: GroupOrderListBean)
        fun onUploadPayImgListener(item: GroupOrderListBean)

    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    // 获取数据的数量
    override fun getItemCount(): Int {
        return mData.size
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Passing false for attachToRoot lets the inflated row use the parent's layout params
        // while RecyclerView adds the view to the parent itself.
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_group_item_v2, viewGroup, false)
        return ViewHolder(itemView)
    }

    // 设置item中显示的数据
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position)
    }



    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(position: Int) {
            val item = mData[position]
            // Each order must have at least one detail entry, because only the goods of detail[0]
            // are shown and the phone button uses its phone.
            val skuItem: GroupOrderSkuBean = item.detail[0].goods
            GlideUtils().loadImg(mContext,skuItem.goods_img,itemView.findViewById<RoundedImageView>(R.id.tv_sku_img), R.mipmap.bannerzanwei2)
            itemView.findViewById<TextView>(R.id.tv_sku_name).text = skuItem.name
            itemView.findViewById<TextView>(R.id.tv_into_or_price).text = skuItem.intro_or_price

            // Status 1 shows "未购买" with the upload button, status 2 shows "已购买" with sprice, and
            // any other value, such as 0 or 3, shows "已废弃". Every branch sets all four views
            // because rows are recycled, so a reused row must not keep the previous order's button
            // or price.
            when(item.status){
                1->{
                    itemView.findViewById<TextView>(R.id.tv_order_status).text = "未购买"
                    itemView.findViewById<Button>(R.id.btn_upload_img).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.ll_pay_money).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_pay_money_price).text = ""
                }
                2->{
                    itemView.findViewById<TextView>(R.id.tv_order_status).text = "已购买"
                    itemView.findViewById<Button>(R.id.btn_upload_img).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pay_money).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_pay_money_price).text = item.sprice
                }
                else->{
                    itemView.findViewById<TextView>(R.id.tv_order_status).text = "已废弃"
                    itemView.findViewById<Button>(R.id.btn_upload_img).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.ll_pay_money).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.tv_pay_money_price).text = ""
                }
            }

            // The look button appears only when pay_img is non-empty, for example after an upload.
            if(item.pay_img.isNotEmpty()){
                itemView.findViewById<TextView>(R.id.btn_look_img).visibility = View.VISIBLE
            }else{
                itemView.findViewById<TextView>(R.id.btn_look_img).visibility = View.GONE
            }

            // Click handlers are attached again on every bind so that each one captures the order
            // now at this position, not the order shown before the row was recycled.
            itemView.findViewById<TextView>(R.id.btn_look_img).setOnClickListener {
                mOnItemClickListener?.onPayImgListener(item.pay_img)
            }
            itemView.findViewById<Button>(R.id.btn_upload_img).setOnClickListener{
                mOnItemClickListener?.onUploadPayImgListener(item)
            }

            itemView.findViewById<Button>(R.id.btn_company_phone).setOnClickListener{
                mOnItemClickListener?.onCallCampayPhoneListener(skuItem.phone)
            }



            // A tap anywhere on the card passes the whole order to the listener.
            itemView.findViewById<CardView>(R.id.rl_root).setOnClickListener {
                mOnItemClickListener?.onItemClickListener(item)
            }




        }

    }
}
