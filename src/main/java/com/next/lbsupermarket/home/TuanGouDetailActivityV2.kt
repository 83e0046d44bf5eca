/*
 * Shows one group-buy item's details and lets the user submit a request for it, made of a text
 * description and/or one picked image plus a contact phone and name. Loading goes through the
 * pull-to-refresh layout: refreshData calls autoRefresh, whose listener runs queryDetailV2, and
 * that fills the banner, the shared mImageList behind the image adapter, and the text views.
 * Submitting first checks the token. With no picked image it calls createGroupOrder directly.
 * Otherwise uploadImg sends the file, stores the returned URL in mFileImgUrl and then calls
 * createGroupOrder. mLocalMedia is filled in onActivityResult from the picker popup and decides
 * both the submit path and what a tap on the photo area does.
 */
package com.next.lbsupermarket.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.ImagePreview

import com.Talrovan.FamilyU.utils.GlideUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CacheResourcesEngine
import com.luck.picture.lib.entity.LocalMedia
import com.next.lbsupermarket.MyApplication
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.GroupDetailBean
import com.next.lbsupermarket.bean.ResponseData
import com.next.lbsupermarket.event.NotifyGroupEvent
import com.next.lbsupermarket.http.ApplicationValues
import com.next.lbsupermarket.http.Http
import com.next.lbsupermarket.login.LoginActivity
import com.next.lbsupermarket.utils.BaseActivity
import com.next.lbsupermarket.utils.EasyProgressDialog
import com.next.lbsupermarket.utils.ImageLoader
import com.next.lbsupermarket.utils.PicturePreviewUtil
import com.next.lbsupermarket.utils.SmallUtil
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil
import com.next.lbsupermarket.utils.VerfityUtils
import com.next.lbsupermarket.utils.pictureselector.GlideEngine
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.io.File

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TuanGouDetailActivityV2 : BaseActivity() {
    /**
     * Holds the login token; an empty value means not logged in, and submit then opens the login
     * screen without sending any request.
     */
    private var mToken: String = ""
    /**
     * Item id taken from the launching Intent; it is sent as the detail query argument and as
     * "goods_id" when the order is created.
     */
    private var mSduId: String = ""
    /**
     * Stays null until the first detail query succeeds; the phone button checks it before dialing.
     */
    private var mGroupDetailBean: GroupDetailBean? = null
    /**
     * Set to a new popup on each showBottomPop call; closePopupWindow clears it only if the popup
     * was showing.
     */
    private var mBottomPop: PopupWindow? = null
    private lateinit var mImagesAdapter: CommonAdapter<String>
    private lateinit var mEasyProgressDialog: EasyProgressDialog
    /**
     * This same list instance is handed to the adapter and to the full-screen preview, so it is
     * changed in place (clear and addAll) and never reassigned; a new list would leave the adapter
     * showing the old one.
     */
    internal var mImageList = ArrayList<String>()
    /**
     * Holds the picked image, with at most one entry since the album allows one pick; its size
     * chooses between the text-only submit and upload-then-submit, and between preview and picker
     * on the photo area.
     */
    private var mLocalMedia = ArrayList<LocalMedia>()
    /**
     * Server URL of the uploaded image, sent as "order_need_img"; empty means no image, and the
     * delete button resets it.
     */
    private var mFileImgUrl = ""
    override fun getLayoutId(): Int { return R.layout.activity_groupbuy_v2}

    override fun onViewCreated() {
        mEasyProgressDialog = EasyProgressDialog(this)
        initView()
    }
    override fun initEventAndData() {
        // The token is read at start and again at each submit, so a login done later in
        // LoginActivity is picked up by this instance.
        mToken = ApplicationValues.token
        // The launching Intent is expected to carry "good_id"; the value goes into a non-null
        // String property.
        mSduId = intent.getStringExtra("good_id")
        // Loading goes through autoRefresh rather than a direct call, so the query runs from the
        // refresh listener and the spinner is shown while it is in flight.
        refreshData()
    }

    private fun initView(){
        initRefreshLayout()

        // Start in text mode: the description field is visible and the photo area is hidden.
        changeInputLayout(true)
        initImageRecyclerView()

        findViewById<LinearLayout>(R.id.ll_phone).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // Dialing needs both loaded details and a non-empty phone; otherwise only a toast
                // is shown, for example when the query has not yet returned.
                if(mGroupDetailBean != null && !TextUtils.isEmpty(mGroupDetailBean!!.phone)){
                    SmallUtil.requestCallPermission(this@TuanGouDetailActivityV2,mGroupDetailBean!!.phone)
                }else{
                    ToastUtil.makeToast(this@TuanGouDetailActivityV2,"获取电话号码失败")
                }

            }
        })
        findViewById<TextView>(R.id.rb_text).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                changeInputLayout(true)
            }
        })
        findViewById<TextView>(R.id.rb_img).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                changeInputLayout(false)
            }
        })

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })
        //添加图片
        findViewById<View>(R.id.ll_photo).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                // 预览
                if (mLocalMedia.size > 0) {
                    PicturePreviewUtil(this@TuanGouDetailActivityV2).externalPicturePreview(this@TuanGouDetailActivityV2,0,mLocalMedia)
                } else {
                    showBottomPop()
                }
            }
        })

        findViewById<LinearLayout>(R.id.ll_del).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Clears both the local pick and any uploaded URL, so the next submit takes the
                // text-only path with no image.
                mFileImgUrl = ""
                mLocalMedia.clear()
                findViewById<LinearLayout>(R.id.ll_del).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_img).setImageResource(R.mipmap.shangchaun)
            }
        })

        findViewById<TextView>(R.id.tv_submit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                mToken = ApplicationValues.token
                if(mToken.length == 0){
                    gotoLoginActivity()
                    return
                }
                // With an image still picked, every submit uploads it again, even after an earlier
                // upload succeeded, because only mLocalMedia is checked here.
                if (mLocalMedia.size == 0) {
                    createGroupOrder()
                }else{
                    uploadImg()
                }
            }
        })
    }

    private fun initImageRecyclerView() {
        mImagesAdapter = object : CommonAdapter<String>(this@TuanGouDetailActivityV2, R.layout.item_img, mImageList) {
            // Each row loads its URL at screen width, and a tap opens the full list in the
            // previewer starting at the tapped position.
            override fun convert(holder: ViewHolder, url: String, position: Int) {
                val mCardImageView = holder.convertView.findViewById<ImageView>(R.id.image)
                setGlideImageSize(mCardImageView, url)
                mCardImageView.setOnClickListener {
                    ImagePreview
                            .getInstance()
                            .setContext(this@TuanGouDetailActivityV2)
                            //设置从第几张开始看（索引从0开始）
                            .setIndex(position)
                            .setImageList(mImageList)
                            .start()

                }

            }
        }
        findViewById<RecyclerView>(R.id.rv_image_desc).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_image_desc).adapter = mImagesAdapter
    }

    internal fun setGlideImageSize(imageView: ImageView, url: String) {
        // Scales the bitmap to full screen width and derives the height from its aspect ratio,
        // e.g. an 800x600 image on a 1080-wide screen gives ratio 1.333 and height 1080 / 1.333 =
        // 810, truncated to an int.
        Glide.with(this).asBitmap()
                .load(url)
                .apply(ImageLoader.options)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val lp = imageView.layoutParams
                        val width = resource.width
                        val height = resource.height
                        val whRatio = width.toFloat() / height
                        lp.width = MyApplication.mScreenWidth
                        lp.height = (lp.width / whRatio).toInt()//设置imageView的高度
                        imageView.layoutParams = lp
                        imageView.setImageBitmap(resource)
                    }
                })
    }

    /**
     * Only switches the tab styling and which input is visible; createGroupOrder reads the
     * description text whether or not it is hidden, so text typed before switching to image mode
     * is still sent.
     */
    private fun changeInputLayout(isText: Boolean) {
        if (isText) {
            findViewById<TextView>(R.id.rb_text).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.rb_text).setBackgroundResource(R.drawable.shape_blue_button_l_on);
            findViewById<EditText>(R.id.et_sku_desc_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.rb_img).setTextColor(resources.getColor(R.color.black333))
            findViewById<TextView>(R.id.rb_img).setBackgroundResource(R.drawable.shape_blue_button_r_off);
            findViewById<View>(R.id.ll_photo).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.rb_text).setTextColor(resources.getColor(R.color.black333))
            findViewById<TextView>(R.id.rb_text).setBackgroundResource(R.drawable.shape_blue_button_l_off);
            findViewById<EditText>(R.id.et_sku_desc_info).visibility = View.GONE
            findViewById<TextView>(R.id.rb_img).setTextColor(resources.getColor(R.color.colorWhite))
            findViewById<TextView>(R.id.rb_img).setBackgroundResource(R.drawable.shape_blue_button_r_on);
            findViewById<View>(R.id.ll_photo).visibility = View.VISIBLE
        }
    }
    private fun initRefreshLayout(){
        // Load-more is turned off, so the only action of this layout is pull-to-refresh, which
        // re-runs queryDetailV2.
        findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).setEnableLoadMoreWhenContentNotFull(false)
        findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                queryDetailV2()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })
    }

    private fun refreshData(){
        // autoRefresh fires onRefresh on the listener set in initRefreshLayout, so that listener
        // must already be set when this runs.
        findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).autoRefresh()
    }

    private fun queryDetailV2(){
        Http.getHttpServiceV2().queryGroupDetailV2(mSduId).enqueue(object : Callback<ResponseData<GroupDetailBean>>{
            override fun onFailure(call: Call<ResponseData<GroupDetailBean>>, t: Throwable) {
                // Both callbacks end the refresh first, so the spinner stops whatever the outcome.
                findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).finishRefresh()
                ToastUtil.makeToast(this@TuanGouDetailActivityV2,"网络错误")

            }

            override fun onResponse(call: Call<ResponseData<GroupDetailBean>>, response: Response<ResponseData<GroupDetailBean>>) {
                findViewById<SmartRefreshLayout>(R.id.sm_refresh_layout).finishRefresh()
                val data = response.body()
                // body() is null for a non-2xx HTTP response with Retrofit, so server errors land
                // here as well as unparsable replies.
                if(data ==  null){
                    ToastUtil.makeToast(this@TuanGouDetailActivityV2,"查询数据失败")
                }
                if (data != null ){
                    // Any code other than 200 shows nothing and leaves the page as it was.
                    if(data.code == 200){
                        if(data.data != null){
                            val dataInfo = data.data
                            if(dataInfo  != null ){
                                mGroupDetailBean = dataInfo
                                // Empty banner or image lists are skipped rather than cleared, so
                                // on refresh the previous banner and images stay on screen.
                                if(!dataInfo.banner.isEmpty()){
                                    startBanner(dataInfo.banner)
                                }
                                if(!dataInfo.imgs.isEmpty()){
                                    mImageList.clear()
                                    mImageList.addAll(dataInfo.imgs)
                                }
                                findViewById<TextView>(R.id.tv_sku_name).text = dataInfo.name
                                findViewById<TextView>(R.id.tv_price).text = dataInfo.intro_or_price
                                findViewById<TextView>(R.id.tv_desc).text = dataInfo.details
                                // is_service 0 shows that self pickup is not offered; any other
                                // value shows that it is.
                                if(dataInfo.is_service == 0){
                                    findViewById<TextView>(R.id.tv_server).text = "不支持自提服务"
                                }else{
                                    findViewById<TextView>(R.id.tv_server).text = "支持自提服务"
                                }
                                // Called after mImageList has been changed in place so the
                                // RecyclerView rebinds the new URLs.
                                mImagesAdapter.notifyDataSetChanged()
                            }
                        }else{
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2,"查询数据失败")
                        }

                    }
                }

            }
        })
    }

    private fun startBanner(images: List<String>) {
        // Reconfigured and restarted on every successful query, auto-playing with a 3000 ms delay
        // between pages.
        findViewById<Banner>(R.id.banner_view).setImageLoader(ImageLoader.GlideImageLoader())
        findViewById<Banner>(R.id.banner_view).setImages(images)
        findViewById<Banner>(R.id.banner_view).isAutoPlay(true)
        findViewById<Banner>(R.id.banner_view).setDelayTime(3000)
        findViewById<Banner>(R.id.banner_view).setIndicatorGravity(6)
        findViewById<Banner>(R.id.banner_view).start()
    }

    /**
     * Builds a new popup on each call and dims the activity window to alpha 0.5 while it shows;
     * the dismiss listener sets alpha back to 1.0.
     */
    private fun showBottomPop() {
        // 一个自定义的布局，作为显示的内容
        val contentView: View = View.inflate(this, R.layout.layout_bottom_dialog, null)
        val photoAlbum = contentView.findViewById<TextView>(R.id.tv_album)
        val photoCamera = contentView.findViewById<TextView>(R.id.tv_camera)
        val photoCancel = contentView.findViewById<TextView>(R.id.tv_cancel)
        mBottomPop = PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置PopupWindow弹出窗体可点击
        mBottomPop!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBottomPop!!.setOutsideTouchable(true)
        mBottomPop!!.setFocusable(true)
        val params = window.attributes
        params.alpha = 0.5f
        window.attributes = params
        mBottomPop!!.setOnDismissListener {
            val params = window.attributes
            params.alpha = 1.0f
            window.attributes = params
        }
        //设置PopupWindow进出动画
        mBottomPop!!.setAnimationStyle(R.style.main_menu_photo_anim)
        // Album and camera both use CHOOSE_REQUEST, and the popup stays open while the picker
        // runs; it is closed in onActivityResult only on RESULT_OK, so after a cancelled pick it
        // is still showing.
        val onclick = View.OnClickListener { v ->
            when (v.id) {
                R.id.tv_album ->
                    // 进入相册
                    PictureSelector.create(this@TuanGouDetailActivityV2)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .loadCacheResourcesCallback(object : CacheResourcesEngine {
                                override fun onCachePath(
                                        context: Context,
                                        url: String
                                ): String? {
                                    // Returns the absolute path of the cached file, or an empty
                                    // string when there is none.
                                    val cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url)
                                    return cacheFile?.absolutePath ?: ""
                                }
                            })
                            /* 最大图片选择数量 */
                            .maxSelectNum(1)
                            /* 最小选择数量 */
                            .minSelectNum(1)
                            /*  每行显示个数 */
                            .imageSpanCount(4)
                            /* 多选 Or 单选 */
                            .selectionMode(PictureConfig.MULTIPLE)
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                R.id.tv_camera ->                     // 进入相机
                    PictureSelector.create(this@TuanGouDetailActivityV2)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .loadCacheResourcesCallback(object : CacheResourcesEngine {
                                override fun onCachePath(
                                        context: Context,
                                        url: String
                                ): String? {
                                    val cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url)
                                    return cacheFile?.absolutePath ?: ""
                                }
                            })
                            .forResult(PictureConfig.CHOOSE_REQUEST)
                R.id.tv_cancel -> closePopupWindow()
                else -> {
                }
            }
        }
        // 相册
        photoAlbum.setOnClickListener(onclick)
        // 相机
        photoCamera.setOnClickListener(onclick)
        // 取消
        photoCancel.setOnClickListener(onclick)
        mBottomPop!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
    fun closePopupWindow() {
        // Dismissing triggers the listener that restores window alpha; a popup that is not showing
        // keeps its reference.
        if (mBottomPop != null) {
            if (mBottomPop!!.isShowing()) {
                mBottomPop!!.dismiss()
                mBottomPop = null
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // CHOOSE_REQUEST is the request code passed to forResult for both the album and the camera,
                // so both sources land here.
                PictureConfig.CHOOSE_REQUEST -> {
                    closePopupWindow()
                    // A new pick replaces any earlier one, and the delete button is shown so it
                    // can be removed.
                    mLocalMedia.clear()
                    mLocalMedia.addAll(PictureSelector.obtainMultipleResult(data))
                    findViewById<LinearLayout>(R.id.ll_del).visibility = View.VISIBLE

                    // Reads the first result, so the picker is expected to return at least one
                    // item on RESULT_OK.
                    val media = mLocalMedia[0]
                    var path: String
                    // Chooses the thumbnail path: cut and not compressed uses cutPath, any
                    // compressed result uses compressPath, otherwise the original path; uploadImg
                    // uses realPath or path, not this one.
                    if (media.isCut && !media.isCompressed) {
                        path = media.cutPath
                    } else if (media.isCompressed || media.isCut && media.isCompressed) { // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.compressPath
                    } else { // 原图
                        path = media.path
                    }
                    GlideUtils().loadImg(this@TuanGouDetailActivityV2, path, findViewById<ImageView>(R.id.iv_img), R.mipmap.bannerzanwei2)
                }
            }
        }
    }
    private fun gotoLoginActivity() {
        // Clears the stored token with a synchronous commit before opening login; this activity
        // stays open, and the next submit reads the token again.
        val edit = getSharedPreferences("login", MODE_PRIVATE).edit()
        edit.putString("token","")
        edit.commit()
        startActivity(Intent(this,LoginActivity::class.java))
    }

    private fun createGroupOrder(){
        val orderDesc = findViewById<EditText>(R.id.et_sku_desc_info).text.toString()
        // Needs either a description or an uploaded image URL; on the image path uploadImg has set
        // mFileImgUrl before calling here, so this check passes.
        if(orderDesc.length == 0 && mFileImgUrl.length == 0){
            ToastUtil.makeToast(this,"请填写描述或者上传需求图片")
            return
        }
        // Phone and name are checked only after the content check, so missing content is reported
        // first.
        if(!verfityBaseInfo()){
            return
        }
        // Builds the form fields for the create-order request; the image field is an empty string
        // on the text-only path.
        val map = HashMap<String,String>()
        map["token"] = mToken
        map["goods_id"] = mSduId
        map["order_need_txt"] = orderDesc
        map["order_need_img"] = mFileImgUrl
        map["phone"] = findViewById<EditText>(R.id.et_phone).text.toString()
        map["name"] = findViewById<EditText>(R.id.et_name).text.toString()

        // Each callback dismisses the progress dialog; a null body then ends with no message at
        // all.
        mEasyProgressDialog.showProgressDlg("请稍后...")
        Http.getHttpServiceV2().createOrderV2(map).enqueue(object :Callback<ResponseData<String>>{
            override fun onFailure(call: Call<ResponseData<String>>, t: Throwable) {
                mEasyProgressDialog.dismissProgressDlg()
                ToastUtil.makeToast(this@TuanGouDetailActivityV2,"创建团购单失败")
            }

            override fun onResponse(call: Call<ResponseData<String>>, response: Response<ResponseData<String>>) {
                mEasyProgressDialog.dismissProgressDlg()
                val data = response.body()
                if(data != null){
                    when (data.code) {
                        // 500 and 501 both send the user to login, with different toasts.
                        500 -> {
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2, "当前没登录，请先登录")
                            gotoLoginActivity()
                        }
                        501 -> {
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2, "当前账号在其他地方登录，请重新登录")
                            gotoLoginActivity()
                        }
                        200 -> {
                            // Posts NotifyGroupEvent on the default EventBus before finishing, so
                            // any subscriber hears about the new order.
                            EventBus.getDefault().post(NotifyGroupEvent())
                            mFileImgUrl = data.data
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2,"创建团购成功")
                            finish()
                        }
                        else -> {
                            // For other codes, the server's own msg is shown as-is.
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2,data.msg)
                        }
                    }
                }
            }
        })

    }

    private fun uploadImg(){
        if(mLocalMedia == null){
            ToastUtil.makeToast(this,"请选择图片")
            return
        }
        // Phone and name are checked before uploading, so a bad form stops the flow before any
        // file is sent; createGroupOrder checks them again after the upload.
        if(!verfityBaseInfo()){
            return
        }
        mEasyProgressDialog.showProgressDlg("正在上传图片...")
        val media = mLocalMedia[0]
        // Prefers realPath when it is non-empty and falls back to path, for example when realPath
        // is null.
        var path: String? = media.realPath
        val file: File
        if (path != null && path.isNotEmpty()) {
            file = File(path)
        } else {
            file = File(media.path)
        }

        // The file goes in the multipart part named "file", with "request_img" passed as the
        // second argument of the upload call.
        Http.getHttpServiceV2().uploadImgV2(Http.imageToMultipartBody("file", file), "request_img").enqueue(object : Callback<ResponseData<String>>{
            override fun onFailure(call: Call<ResponseData<String>>, t: Throwable) {
                mEasyProgressDialog.dismissProgressDlg()
                ToastUtil.makeToast(this@TuanGouDetailActivityV2,"上传失败，请重新上传")
            }

            override fun onResponse(call: Call<ResponseData<String>>, response: Response<ResponseData<String>>) {
                mEasyProgressDialog.dismissProgressDlg()
                val data = response.body()
                if(data != null){
                    when (data.code) {
                        500 -> {
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2, "当前没登录，请先登录")
                            gotoLoginActivity()
                        }
                        501 -> {
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2, "当前账号在其他地方登录，请重新登录")
                            gotoLoginActivity()
                        }
                        200 -> {
                            // The returned URL is stored before chaining, since createGroupOrder
                            // reads mFileImgUrl both for its content check and for
                            // "order_need_img".
                            mFileImgUrl = data.data
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2,"上传成功")
                            createGroupOrder()
                        }
                        else -> {
                            ToastUtil.makeToast(this@TuanGouDetailActivityV2,data.msg)
                        }
                    }
                }
            }
        })
    }
    /**
     * Checks run in order and stop at the first failure with its own toast: empty phone, empty
     * name, then phone format through VerfityUtils. An empty phone therefore gets the empty-phone
     * message, not the format one.
     */
    private fun verfityBaseInfo():Boolean{
        val orderPhoneNum = findViewById<EditText>(R.id.et_phone).text.toString()
        if(orderPhoneNum.length == 0){
            ToastUtil.makeToast(this,"请输入联系电话")
            return false
        }

        if(findViewById<EditText>(R.id.et_name).text.toString().length == 0){
            ToastUtil.makeToast(this,"请厂家或联系人名称")
            return false
        }

        if(!VerfityUtils.verfityMobileNum(orderPhoneNum)){
            ToastUtil.makeToast(this,"您输入的联系电话有误请重新输入")
            return false
        }
        return true
    }
}
