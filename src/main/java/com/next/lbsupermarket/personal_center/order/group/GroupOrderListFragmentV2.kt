/*
 * Shows one page-by-page list of group-buy orders, filtered by a query status taken from the
 * fragment arguments, and lets the user upload a payment picture for an order. Pull-to-refresh
 * resets the page to 1 and replaces the list, while load-more appends the next page to the same
 * list the adapter reads. Uploading runs as a chain: popup, picture picker, onActivityResult,
 * image upload, then the payment-proof request. Between those steps the chosen order and the
 * uploaded image URL are kept in fields. On success a NotifyGroupOrderEvent is posted, which makes
 * onEvent reload the list from page 1.
 */
package com.next.lbsupermarket.personal_center.order.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CacheResourcesEngine
import com.luck.picture.lib.entity.LocalMedia
import com.next.lbsupermarket.BigImageActivityV2
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.GroupOrderListBaseBean
import com.next.lbsupermarket.bean.GroupOrderListBean
import com.next.lbsupermarket.bean.ResponseData
import com.next.lbsupermarket.event.NotifyGroupOrderEvent
import com.next.lbsupermarket.http.ApplicationValues
import com.next.lbsupermarket.http.Http
import com.next.lbsupermarket.login.LoginActivity
import com.next.lbsupermarket.utils.ActivityUtil
import com.next.lbsupermarket.utils.BaseFragment
import com.next.lbsupermarket.utils.EasyProgressDialog
import com.next.lbsupermarket.utils.SmallUtil
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil
import com.next.lbsupermarket.utils.pictureselector.GlideEngine
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 拼团的订单列表
 */
class GroupOrderListFragmentV2 : BaseFragment(), GroupOrderAdapterV2.OnItemClickListener {
    /**
     * The adapter is given mGroupListData itself, so every change to that list must be followed by
     * a notify call on this adapter.
     */
    private lateinit var mAdapter:GroupOrderAdapterV2
    /**
     * True when the request in flight came from refreshData and false when it came from load-more;
     * it decides whether a response replaces or appends.
     */
    private var mIsRefresh:Boolean = false
    private var mGroupListData:ArrayList<GroupOrderListBean> = ArrayList<GroupOrderListBean>()
    /**
     * Next page to request. It is reset to 1 by refreshData and goes up only after a 200 response
     * with a non-empty list, so a failed or empty load-more asks for the same page again. Example:
     * a refresh and two loads request pages 1, 2 and 3, and the next request is page 4.
     */
    private var mCurrentPage:Int = 1
    private lateinit var mEasyProgressDialog: EasyProgressDialog
    /**
     * Holds the data string returned by the image upload until uploadPayImageUrl sends it. It is
     * cleared once that request ends, whatever the outcome.
     */
    private var mFileImgUrl = ""
    private var mToken = ""
    /**
     * The order whose upload button was tapped. It must still be set when the image upload
     * finishes, and it is cleared after the payment-proof request ends.
     */
    private var mSelectGroupItem:GroupOrderListBean? = null
    private var mBottomPop: PopupWindow? = null
    /**
     * Read from the "query_status" argument, with 0 as the default, and sent unchanged with every
     * page request.
     */
    private var mQueryStatus:Int = 0
    /**
     * Needs arguments to be set, because arguments!! throws without them. With an empty token it
     * clears the stored token, starts LoginActivity and finishes the host activity before any view
     * is built.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = this.arguments!!
        mQueryStatus = bundle.getInt("query_status", 0)
        mToken = ApplicationValues.token
        if ("" == mToken || TextUtils.isEmpty(mToken)) {
            val login = activity!!.getSharedPreferences("login", Context.MODE_PRIVATE)
            login.edit().putString("token", "").commit()
            ActivityUtil.exit();
            startActivity(Intent(activity, LoginActivity::class.java))
            activity!!.finish()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_group_order_list_v2, container, false)
    }
    /**
     * initView has to run before refreshData, because the response handler uses the lateinit
     * adapter and progress dialog that initView creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        refreshData()
    }

    override fun onStart() {
        super.onStart()
        regiestEventBus()
    }

    override fun onDestroyView() {
        // Set before the view goes away so that the list-query callbacks return early instead of
        // calling requireView(), which throws once the view is gone.
        mIsDestory = true
        super.onDestroyView()
    }
    private fun initView() {
        mEasyProgressDialog = EasyProgressDialog(activity)
        initRecyclerView()
        initRefreshView()
    }
    private fun initRecyclerView() {
        mAdapter = GroupOrderAdapterV2(activity!!, mGroupListData)
        mAdapter.setOnItemClickListener(this)
        val rvContent:RecyclerView = requireView()!!.findViewById(R.id.rv_content)
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        rvContent.layoutManager = manager
        rvContent.isFocusableInTouchMode = true
        rvContent.isNestedScrollingEnabled = false
        rvContent.setHasFixedSize(true)
        rvContent.overScrollMode = View.OVER_SCROLL_NEVER
        rvContent.adapter = mAdapter

        // Gives every item 20 px of space on the left, right and top, and gives the last item 20
        // px at the bottom as well. With 5 items, position 4 gets the bottom gap. These are raw
        // pixels, not dp.
        rvContent.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                outRect.left = 20
                outRect.right = 20
                if (itemPosition == mGroupListData.size - 1) {
                    outRect.top = 20
                    outRect.bottom = 20
                } else {
                    outRect.top = 20
                }
            }
        })
    }
    private fun initRefreshView() {
        // Pull-to-refresh goes through refreshData, so it always requests page 1 again.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener({
            refreshLayout: RefreshLayout ->
            refreshData()
        })
        // Load-more leaves mCurrentPage as it is, so it requests the page after the last one that
        // came back non-empty.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener({
            refreshLayout: RefreshLayout ->
            mIsRefresh = false
            queryGroupOrderList()
        })
    }
    /**
     * Also called from onViewCreated and onEvent. Every call restarts paging from page 1.
     */
    private fun refreshData() {
        mIsRefresh = true
        mCurrentPage = 1
        queryGroupOrderList()
    }

    //停止刷新布局
    private fun stopRefreshLayout() {
        if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!=null) {
            // mIsRefresh means a pull-to-refresh is running, so the refresh animation is stopped.
            // Otherwise a load-more is running, whatever page it asked for.
            if (mIsRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
    }
    /**
     * 按当前页码和查询状态获取拼团订单列表
     */
    private fun queryGroupOrderList() {
        // The token, page and query status are all read when the call is made, so a later change
        // to mCurrentPage does not affect a request already in flight.
        Http.getHttpServiceV2().queryGroupOrderListV2(mToken, mCurrentPage, mQueryStatus).enqueue(object : Callback<ResponseData<GroupOrderListBaseBean>> {
            override fun onResponse(call: Call<ResponseData<GroupOrderListBaseBean>>, response: Response<ResponseData<GroupOrderListBaseBean>>) {
                if (mIsDestory) return
                // stopRefreshLayout() tells a pull-to-refresh from a load-more by mIsRefresh, so
                // the animation that ran is the one stopped.
                stopRefreshLayout()
                val result = response.body()
                // A null body, null data or empty list falls through to the last else. There, only
                // a refresh empties the list and shows the empty view; a load-more leaves the list
                // as it is and gives no message.
                if (result!=null && result.data!=null && result.data.list!=null && result.data.list.size !=0 ) {
                    // The response code is checked only after a non-empty list has come back.
                    if (result!!.code == 200) {
                        // The page goes up before the list is applied, so the next load-more asks
                        // for the following page.
                        mCurrentPage++
                        val parentBean:GroupOrderListBaseBean = result.data
                        if (parentBean!=null) {
                            val list = parentBean.list
                            if (list!=null) {
                                if (list.size > 0) {
                                    // A refresh swaps out the whole list and hides the empty-state
                                    // view.
                                    if (mIsRefresh) {
                                        mGroupListData.clear()
                                        mGroupListData.addAll(list)
                                        mAdapter.notifyDataSetChanged()
                                        requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.GONE
                                    } else {
                                        // Appends the new items and notifies only the new range.
                                        // With 10 items shown and 10 new ones, the insert starts
                                        // at position 10 with a count of 10.
                                        val firstAddSize = mGroupListData.size
                                        mGroupListData.addAll(list)
                                        mAdapter.notifyItemRangeInserted(firstAddSize, list.size)
                                    }
                                } else {
                                    if (mIsRefresh) {
                                        requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.VISIBLE
                                    } else {
                                        requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.GONE
                                        ToastUtil.makeToast(activity, "没有数据了")
                                    }
                                }
                            }
                        }
                    } else {
                        // With a non-200 code, a refresh shows the empty-state view but leaves the
                        // old items in the list. A load-more hides the view and shows a toast.
                        if (mIsRefresh) {
                            requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.GONE
                            ToastUtil.makeToast(activity, "没有数据了")
                        }
                    }
                } else {
                    if (mIsRefresh) {
                        mGroupListData.clear()
                        mAdapter.notifyDataSetChanged()
                        requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.VISIBLE
                    }
                }
            }
            // A network failure stops the running animation and leaves both the list and
            // mCurrentPage unchanged, so a retry asks for the same page.
            override fun onFailure(call: Call<ResponseData<GroupOrderListBaseBean>>, t: Throwable) {
                if (mIsDestory) return
                stopRefreshLayout()
                ToastUtil.makeToast(activity, "网络错误")
            }
        })
    }
    //点击订单详情
    override fun onItemClickListener(item: GroupOrderListBean) {
        // The whole item is passed as the "group_detail_info" extra, so its type must be one that
        // Intent.putExtra accepts.
        val intent = Intent(activity, GroupOrderDetailActivityV2::class.java)
        intent.putExtra("group_detail_info", item)
        startActivity(intent)
    }
    //拨打电话
    override fun onCallCampayPhoneListener(phone: String) {
        SmallUtil.requestCallPermission(activity, phone)
    }
    //弹出 上传支付凭证pop
    override fun onUploadPayImgListener(item: GroupOrderListBean) {
        // The item is stored so that uploadPayImageUrl can read its order id after the picker and
        // the image upload have finished.
        mSelectGroupItem = item
        showBottomPop()
    }

    override fun onPayImgListener(imgUrl: String) {
        val intent = Intent(activity, BigImageActivityV2::class.java)
        intent.putExtra("title", "付款凭证")
        intent.putExtra("imageUrl", imgUrl)
        startActivity(intent)
    }

    //显示从下面弹出的popW
    private fun showBottomPop() {
        // Each call inflates a fresh popup and replaces mBottomPop.
        val contentView: View = View.inflate(activity, R.layout.layout_bottom_dialog, null)
        val albumTV = contentView.findViewById<TextView>(R.id.tv_album)
        val cameraTV = contentView.findViewById<TextView>(R.id.tv_camera)
        val cancelTV = contentView.findViewById<TextView>(R.id.tv_cancel)
        mBottomPop = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        mBottomPop!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBottomPop!!.setOutsideTouchable(true)
        mBottomPop!!.setFocusable(true)
        // Dims the host window to alpha 0.5 while the popup is open. The dismiss listener sets it
        // back to 1, whether the popup closes by an outside touch or through closePopupWindow.
        val window: Window = activity!!.getWindow()
        val params: WindowManager.LayoutParams = window.getAttributes()
        params.alpha = 0.5f
        window.setAttributes(params)
        mBottomPop!!.setOnDismissListener(PopupWindow.OnDismissListener {
            val params1: WindowManager.LayoutParams = window.getAttributes()
            params1.alpha = 1f
            window.setAttributes(params1)
        })
        mBottomPop!!.setAnimationStyle(R.style.main_menu_photo_anim)
        // Gallery and camera both return with request code PictureConfig.CHOOSE_REQUEST, which onActivityResult checks for.
        val listener = View.OnClickListener() {
            when (it.id) {
                R.id.tv_album -> {
                    // The selector is created from this fragment, so the picked picture comes back
                    // to this fragment's onActivityResult. Min and max select are both 1, so
                    // exactly one image can be chosen.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadCacheResourcesCallback(CacheResourcesEngine {
                                // Returns the path of the cached file, or an empty string when
                                // ImageCacheUtils gives no file.
                                context:Context?, url:String? -> val cacheFile: File? = ImageCacheUtils.getCacheFileTo4x(context, url)
                            cacheFile?.absolutePath ?: ""
                        })
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                R.id.tv_camera -> {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadCacheResourcesCallback(CacheResourcesEngine { context:Context?, url:String? -> val cacheFile: File? = ImageCacheUtils.getCacheFileTo4x(context, url)
                            cacheFile?.absolutePath ?: ""
                        })
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }
                R.id.tv_cancel -> closePopupWindow()
            }
        }
        albumTV.setOnClickListener(listener)
        cameraTV.setOnClickListener(listener)
        cancelTV.setOnClickListener(listener)
        mBottomPop!!.showAtLocation(window.decorView, Gravity.BOTTOM,0, 0)
    }

    /**
     * 关闭PopupWindow
     */
    fun closePopupWindow() {
        // mBottomPop is cleared only if the popup was showing. A popup closed any other way keeps
        // its reference until the next showBottomPop call replaces it.
        if (mBottomPop != null && mBottomPop!!.isShowing) {
            mBottomPop!!.dismiss()
            mBottomPop = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // CHOOSE_REQUEST is the request code used by both picker paths in showBottomPop. The popup is closed
        // only when a picture actually came back.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            closePopupWindow()
            // Only the first selected item is uploaded, and the gallery path allows just one.
            val selectList = PictureSelector.obtainMultipleResult(data)
            uploadImg(selectList[0])
        }
    }

    private fun uploadImg(localMedia: LocalMedia?) {
        if (localMedia == null) {
            ToastUtil.makeToast(activity, "请选择图片")
            return
        }
        mEasyProgressDialog.showProgressDlg("正在上传图片...")
        var myFile: File? = null
        // Uses realPath when it is set and not empty, and otherwise falls back to path.
        var realPath = localMedia.realPath
        if (realPath != null && realPath.isNotEmpty()) {
            myFile = File(realPath)
        } else {
            myFile = File(localMedia.path)
        }
        // The file is sent as a multipart part named "file", with "pay_img" as the second argument
        // of the upload call.
        Http.getHttpServiceV2().uploadImgV2(Http.imageToMultipartBody("file", myFile), "pay_img")
            .enqueue(object : Callback<ResponseData<String>> {
                override fun onResponse(call: Call<ResponseData<String>>, response: Response<ResponseData<String>>) {
                    mEasyProgressDialog.dismissProgressDlg()
                    val result: ResponseData<String>? = response.body()

                    if (result!=null) {
                        when (result.code) {
                            200 -> {
                                // The returned data is stored and the payment-proof request starts
                                // right away, so the second request runs only after the image
                                // upload succeeds.
                                mFileImgUrl = result.data
                                ToastUtil.makeToast(activity, "上传成功")
                                uploadPayImageUrl()
                            }
                            // Code 501 takes the user to the login screen through
                            // gotoLoginActivity. Any other code shows the server message.
                            501 -> gotoLoginActivity()
                            else -> {
                                ToastUtil.makeToast(activity, result.msg)
                            }
                        }
                    } else {
                        ToastUtil.makeToast(activity, "上传失败，请重新上传")
                    }
                }
                override fun onFailure(call: Call<ResponseData<String>>, t: Throwable) {
                    mEasyProgressDialog.dismissProgressDlg()
                    ToastUtil.makeToast(activity, "上传失败，请重新上传")
                }
            })
    }

    private fun uploadPayImageUrl() {
        // Sends nothing if there is no uploaded URL, no selected order, or an order with no detail
        // entries. The order id comes from the first detail entry, and orderid!! throws if that id
        // is null.
        if (mFileImgUrl.length==0 || mSelectGroupItem==null || mSelectGroupItem!!.detail==null || mSelectGroupItem!!.detail.size==0) return
        mEasyProgressDialog.showProgressDlg("正在上传支付凭证...")
        Http.getHttpServiceV2().uploadPayImgReqV2(mToken, mSelectGroupItem!!.detail[0].orderid!!, mFileImgUrl)
                .enqueue(object: Callback<ResponseData<Long>> {
                    override fun onFailure(call: Call<ResponseData<Long>>, t: Throwable) {
                        mEasyProgressDialog.dismissProgressDlg()
                        mFileImgUrl = ""
                        mSelectGroupItem = null
                        ToastUtil.makeToast(activity, "上传支付凭证失败")
                    }
                    override fun onResponse(call: Call<ResponseData<Long>>, response: Response<ResponseData<Long>>) {
                        mEasyProgressDialog.dismissProgressDlg()
                        val result = response.body()
                        // Both fields are cleared whatever the result, so any further attempt has
                        // to start again from the popup.
                        mFileImgUrl = ""
                        mSelectGroupItem = null
                        if (result!=null) {
                            when (result.code) {
                                200 -> {
                                    // Every registered subscriber to this event gets it, and that
                                    // includes this fragment's onEvent, which reloads from page 1
                                    // to show the new state.
                                    EventBus.getDefault().post(NotifyGroupOrderEvent())
                                    ToastUtil.makeToast(activity, "上传支付凭证成功")
                                }
                                501 -> {
                                    gotoLoginActivity()
                                }
                                else -> {
                                    ToastUtil.makeToast(activity, "上传支付凭证失败")
                                }
                            }
                        } else {
                            ToastUtil.makeToast(activity, "上传支付凭证失败")
                        }
                    }
                })
    }

    /**
     * Does the same logout steps as onAttach: it clears the stored token, calls ActivityUtil.exit,
     * opens LoginActivity and finishes the host activity.
     */
    private fun gotoLoginActivity() {
        val login =activity!!.getSharedPreferences("login", Context.MODE_PRIVATE)
        login.edit().putString("token", "").commit()
        ActivityUtil.exit();
        startActivity(Intent(activity, LoginActivity::class.java))
        activity!!.finish()
    }

    /**
     * MAIN thread mode makes refreshData run on the main thread, where the response handler
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event:NotifyGroupOrderEvent) {
        refreshData()
    }
}
