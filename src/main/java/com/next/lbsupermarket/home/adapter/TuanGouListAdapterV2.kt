/*
 * Shows group-buy items in a RecyclerView, one row per mData entry, each inflated from
 * item_tuangou_v2. Taps on a row's buy button are reported through an optional listener. The
 * caller sets that listener with setOnItemClickListener, and each bind attaches a click handler
 * that passes the row's GroupListBean to it.
 */
package com.next.lbsupermarket.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Talrovan.FamilyU.utils.GlideUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.GroupListBean

class TuanGouListAdapterV2(
    val mContext: Context, val mData: List<GroupListBean>
) : RecyclerView.Adapter<TuanGouListAdapterV2.ViewHolder>() {
    /**
     * Stays null until it is set, and taps made before then do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tuangou_v2, viewGroup, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(position)
    }

    override fun getItemCount(): Int = mData.size


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int) {
            itemView.apply {
                var model = mData[position]
                GlideUtils().loadImg(mContext, model.goods_img, findViewById<RoundedImageView>(R.id.image), R.mipmap.bannerzanwei2)
                findViewById<TextView>(R.id.name).text = model.name
                findViewById<TextView>(R.id.price).text = model.intro_or_price
                findViewById<TextView>(R.id.tv_people_num).text = "当前参团人数"+model.order_count+"人"

                // The handler is replaced on every bind and captures this position's model, so a
                // recycled row reports the item it currently shows. The null check runs at tap
                // time, so a listener set after binding still receives taps.
                findViewById<TextView>(R.id.tv_buy).setOnClickListener {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener!!.onBuyClickListener(model)
                    }
                }

            }
        }
    }

    /**
     * A single callback the caller implements; it receives the item whose buy button was tapped.
     */
    interface OnItemClickListener {
        fun onBuyClickListener(item: GroupListBean)

    }

}
