/*
 * Shows one large image under a title, taking both from the launching intent's "title" and
 * "imageUrl" extras, and closes when black is tapped.
 */
package com.next.lbsupermarket

import android.view.View

import com.Talrovan.FamilyU.utils.GlideUtils
import com.next.lbsupermarket.utils.BaseActivity
import kotlinx.android.synthetic.main.activity_big_img_v2.*

class BigImageActivityV2 : BaseActivity() {

    private var mTitle = ""
    private var mImageUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_big_img_v2
    }

    override fun initEventAndData() {
    }

    // The extras must be read before initView runs, because initView puts them on screen.
    override fun onViewCreated() {
        mTitle = intent.getStringExtra("title")
        mImageUrl = intent.getStringExtra("imageUrl")
        initView()

    }

    private fun initView() {
        tv_title.text = mTitle
        // bannerzanwei2 fills the view while the image loads.
        GlideUtils().loadImg(this, mImageUrl, iv_big_image, R.mipmap.bannerzanwei2)
        black.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@BigImageActivityV2.finish()
            }

        })
    }
}
