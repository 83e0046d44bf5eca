/*
 * Shows one group order passed in by the launching screen under the "group_detail_info" extra.
 * initEventAndData stores that bean, then initView copies its fields into the layout's views. The
 * order matters because initView reads the lateinit bean. Clicks either open the order's need
 * image in the big image screen or close this screen.
 */
package com.next.lbsupermarket.personal_center.order.group

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.next.lbsupermarket.BigImageActivityV2
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.GroupOrderListBean
import com.next.lbsupermarket.utils.BaseActivity
import kotlinx.android.synthetic.main.activity_group_order_detial_v2.*

class GroupOrderDetailActivityV2 : BaseActivity() {
    // Assigned only in initEventAndData; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var mGroupOrderListBean: GroupOrderListBean

    override fun getLayoutId(): Int {
        return R.layout.activity_group_order_detial_v2
    }

    override fun initEventAndData() {
        // The caller must supply this extra, since the property is non-null.
        mGroupOrderListBean = intent.getParcelableExtra("group_detail_info")
        initView()
    }

    private fun initView() {
        // Statuses 1 and 2 get their own labels, and every other value falls through to the third
        // label.
        tv_order_status.text = when (mGroupOrderListBean.status) {
            1 -> "未购买"
            2 -> "已购买"
            else -> "已废弃"
        }

        tv_order_num.text = "订单编号：${mGroupOrderListBean.orderno}"
        tv_order_time.text = "提交时间：${mGroupOrderListBean.create_time}"

        // Only the first detail entry is shown, so the detail list must hold at least one item.
        tv_sku_name.text = mGroupOrderListBean.detail[0].goods.name
        tv_sku_price.text = mGroupOrderListBean.detail[0].goods.intro_or_price
        tv_sku_desc.text = mGroupOrderListBean.detail[0].goods.details

        tv_username_phone.text = "${mGroupOrderListBean.name}      ${mGroupOrderListBean.phone}"

        // This card is only shown or hidden here; the image itself opens on tap below.
        if (mGroupOrderListBean.order_need_img.isNullOrEmpty()) {
            cd_img_info.visibility = View.GONE
        } else {
            cd_img_info.visibility = View.VISIBLE
        }
        if (mGroupOrderListBean.order_need_txt.isNullOrEmpty()) {
            cd_text_info.visibility = View.GONE
        } else {
            cd_text_info.visibility = View.VISIBLE
            tv_order_need_text.text = mGroupOrderListBean.order_need_txt
        }
        // Sends the raw image URL string and a fixed title to the big image viewer.
        tv_order_need_img.setOnClickListener {
            val intent = Intent(this, BigImageActivityV2::class.java)
            intent.putExtra("title", "需求描述")
            intent.putExtra("imageUrl", mGroupOrderListBean.order_need_img)
            startActivity(intent)
        }

        iv_back.setOnClickListener {
            finish()
        }
    }

    override fun onViewCreated() {

    }
}
