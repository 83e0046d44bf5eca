/*
 * Shows home-page orders in a RecyclerView, one row per element of mData, each inflated from
 * item_home_new_order_v2. The adapter keeps only the context and list it is given.
 * onBindViewHolder passes the position to the inner ViewHolder, which reads mData at that index
 * and fills the row's image, name, time, status label, type badge and phone. The list is held by
 * reference, so the row count and row contents reflect what it holds when RecyclerView asks.
 */
package com.next.lbsupermarket.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Talrovan.FamilyU.utils.GlideUtils
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.HomeOrderListBean

class HomeOrderAdapterV2(val mContext: Context, val mData: List<HomeOrderListBean>) :
    RecyclerView.Adapter<HomeOrderAdapterV2.ViewHolder>() {
    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the view to the
     * list itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_home_new_order_v2, viewGroup, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    /**
     * Read from mData on every call, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = mData.size


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every bind, including when a recycled row is reused for another position, so
         * every view it touches is set again each time. The position must lie within mData, or the
         * index lookup throws.
         */
        fun bind(position: Int) {
            itemView.apply {
                var model = mData[position];
                GlideUtils().loadImg(mContext,model.goods_img,findViewById<ImageView>(R.id.tv_order_img),R.mipmap.bannerzanwei2)
                findViewById<TextView>(R.id.tv_product_name).text = model.goods_name
                findViewById<TextView>(R.id.tv_order_time).text = model.create_time

                // Status codes 0 to 5 and 7 each get their own label. Every branch sets both text
                // and colour, so a recycled row never keeps the previous order's colour. Only
                // status 5 uses color_53cb80; all other statuses use color_ec332a.
                if (model.status == 0){
                    findViewById<TextView>(R.id.tv_order_status).text = "待确认"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else if (model.status == 1){
                    findViewById<TextView>(R.id.tv_order_status).text = "待付款"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else if (model.status == 2){
                    findViewById<TextView>(R.id.tv_order_status).text = "待配送"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else if (model.status == 3){
                    findViewById<TextView>(R.id.tv_order_status).text = "配送中待收货"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else if (model.status == 4){
                    findViewById<TextView>(R.id.tv_order_status).text = "自提中"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else if (model.status == 5){
                    findViewById<TextView>(R.id.tv_order_status).text = "已收货订单完"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_53cb80))
                }else if (model.status == 7){
                    findViewById<TextView>(R.id.tv_order_status).text = "已驳回"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }else{
                    findViewById<TextView>(R.id.tv_order_status).text = "已取消"
                    findViewById<TextView>(R.id.tv_order_status).setTextColor(resources.getColor(R.color.color_ec332a))
                }

                // Type 1 gets one label and background, and every other type value, 0 included,
                // gets the second pair.
                if (model.type == 1){
                    findViewById<TextView>(R.id.tv_order_type).text = "订"
                    findViewById<TextView>(R.id.tv_order_type).setBackgroundResource(R.drawable.shape_home_new_order_ding)

                }else{
                    findViewById<TextView>(R.id.tv_order_type).text = "团"
                    findViewById<TextView>(R.id.tv_order_type).setBackgroundResource(R.drawable.shape_home_new_order_tuan)

                }

                findViewById<TextView>(R.id.tv_phone).text = model.phone

            }
        }
    }
}
