/*
 * Builds a home screen with a header of banner images and scrolling announcements, and below it a
 * paged list of group orders inside a pull-to-refresh layout. initView wires four click targets to
 * one listener, sets up the refresh layout and the list, and styles the marquee. autoRefresh fires
 * onRefresh, which loads the header through a raw OkHttp post and page 1 of the list through a
 * Retrofit service. mIsRefresh and mCurrentPage are shared between the refresh and load-more
 * paths. They decide whether a response replaces or appends rows, which indicator is closed and
 * which page comes next. Every success and list-failure callback checks mIsDestory before it
 * touches views.
 */
package com.next.lbsupermarket.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.marquee.dingrui.marqueeviewlib.MarqueeView
import com.next.lbsupermarket.MainActivity
import com.next.lbsupermarket.R
import com.next.lbsupermarket.bean.HomeBean
import com.next.lbsupermarket.bean.HomeOrderListBean
import com.next.lbsupermarket.bean.HomeOrderRespBean
import com.next.lbsupermarket.bean.ResponseData
import com.next.lbsupermarket.home.ProductDescriptionActivity
import com.next.lbsupermarket.home.TuanGouActivityV2
import com.next.lbsupermarket.home.TuanGouDetailActivityV2
import com.next.lbsupermarket.home.XiaDanActivity
import com.next.lbsupermarket.home.adapter.HomeOrderAdapterV2
import com.next.lbsupermarket.http.ApplicationValues
import com.next.lbsupermarket.http.Http
import com.next.lbsupermarket.login.LoginActivity
import com.next.lbsupermarket.utils.ActivityUtil
import com.next.lbsupermarket.utils.BaseFragment
import com.next.lbsupermarket.utils.GlideImageLoader
import com.next.lbsupermarket.utils.Instance
import com.next.lbsupermarket.utils.OnSingleClickListener
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 首页-V2新版
 */
class HomeFragmentV2 : BaseFragment() {
    /**
     * Assigned in initRecyclerView with mOrderListData. The list response handler changes that
     * list and then notifies this adapter, so it must be assigned before the first list response
     * is handled.
     */
    private lateinit var mAdapter: HomeOrderAdapterV2
    /**
     * Set to true by refreshData and to false by onLoadMore. The list callbacks read it to choose
     * between replacing and appending, whether the empty placeholder shows, and which indicator
     * stopRefreshLayout closes.
     */
    private var mIsRefresh = false
    private var mOrderListData: ArrayList<HomeOrderListBean> = ArrayList()
    /**
     * Cleared and refilled on each banner response that carries announcements, then handed to the
     * marquee.
     */
    var mAnnouncementList= ArrayList<String>()                   // 公告集合
    /**
     * Holds only the image URLs. The same list also serves as the banner titles.
     */
    var mBannerDataList = ArrayList<String>()               // banner图

    /**
     * The next page to request. refreshData resets it to 1, and it goes up by one on every
     * code-200 list response.
     */
    private var mCurrentPage = 1
    /**
     * Page size sent with every list request.
     */
    private val QUERY_LIMIT = 10

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // All four targets share mOnSingleClickListener, which dispatches on the view id. That
        // property is initialized at construction, so it already exists when this runs.
        requireView().findViewById<LinearLayout>(R.id.tv_order).setOnClickListener(mOnSingleClickListener)
        requireView().findViewById<LinearLayout>(R.id.tv_group).setOnClickListener(mOnSingleClickListener)
        requireView().findViewById<LinearLayout>(R.id.tv_server).setOnClickListener(mOnSingleClickListener)
        requireView().findViewById<ImageView>(R.id.iv_product).setOnClickListener(mOnSingleClickListener)
        // initSmartRefresh calls autoRefresh before initRecyclerView assigns mAdapter. This relies
        // on the list response arriving asynchronously, after initView has returned.
        initSmartRefresh()  // 刷新框架
        initRecyclerView()  // 初始化列表

        requireView().findViewById<MarqueeView>(R.id.tv_announcement).setTextSize(14F)  // 设置公告文字大小
        requireView().findViewById<MarqueeView>(R.id.tv_announcement).setTextColor(resources.getColor(R.color.colorWhite))      //设置公共文字颜色
    }

    // 刷新组件
    private fun initSmartRefresh() {
        // Lets load-more trigger even when a short first page does not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh).setEnableLoadMoreWhenContentNotFull(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh).setOnRefreshLoadMoreListener(object :
                OnRefreshLoadMoreListener {
            // A pull reloads both the header and page 1 of the list. Each is a separate request.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                queryBannerInfo()// banner图查询
                refreshData()
            }

            // Requests mCurrentPage as it stands. With mIsRefresh false, the response is appended
            // and the footer is closed.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mIsRefresh = false
                queryGroupOrderList()
            }
        })
        // Gives the first load. No other call starts either request.
        requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh).autoRefresh() // 进来触发刷新
    }

    // 列表初始化
    private fun initRecyclerView() {
        mAdapter = HomeOrderAdapterV2(activity!!, mOrderListData)
        requireView().findViewById<RecyclerView>(R.id.rv_order).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_order).adapter = mAdapter
    }

    // 开团
    private fun gotoXiadanActivity() {
        // 首先检测本地是否有token，判断是否已登录
        if ("" != ApplicationValues.token && !TextUtils.isEmpty(
                        ApplicationValues.token
                )
        ) {
            // The token must be non-null and non-empty, since TextUtils.isEmpty covers null. Only
            // then does order creation open.
            activity!!.startActivity(Intent(context, XiaDanActivity::class.java))
        } else {
            // With no token, the stored "login" token is blanked synchronously through commit
            // before ActivityUtil.exit runs, the login screen starts and the host activity
            // finishes.
            val prefs = activity!!.getSharedPreferences("login", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("token", "")
            editor.commit()
            ActivityUtil.exit()
            activity!!.startActivity(Intent(context, LoginActivity::class.java))
            activity!!.finish()
        }
    }


    /**
     * 查询banner图片信息
     */
    private fun queryBannerInfo() {
        val PATH_BANNER = ApplicationValues.URL + "index/index" // 首页信息
        OkHttpUtils.post().url(PATH_BANNER).build().execute(object : StringCallback() {
            // Only shows a toast. The refresh indicator is closed by the list request's callbacks,
            // not by this one.
            override fun onError(call: okhttp3.Call, e: Exception, id: Int) {
                ToastUtil.makeToast(activity, "获取数据失败，请重试")
            }

            override fun onResponse(response: String, id: Int) {
                if (mIsDestory) {
                    return
                }
                // Parsed first as a generic map to read code. Gson turns JSON numbers in an
                // untyped map into Double, so "code": 200 arrives as 200.0 and toInt gives 200.
                val map = Instance.gson.fromJson<HashMap<String, Any>>(response, object :
                        TypeToken<HashMap<String, Any>>() {
                }.type)
                // An empty response makes Gson return null, and a missing code also leads here.
                // Both become -1, which matches no branch, so the header keeps its old content.
                val code = if (null == map) {
                    -1
                } else if (null == map["code"]) {
                    -1
                } else {
                    (map["code"] as Double).toInt()
                }
                when (code) {
                    200 -> {
                        // Parsed a second time into the typed bean, now that the code is known to
                        // be 200.
                        val bean =
                                Instance.gson.fromJson<HomeBean>(response, object : TypeToken<HomeBean>() {}.type)
                        if (bean.data != null) {
                            // Announcements are replaced only when the field is present. A
                            // response without it leaves the marquee as it was.
                            if (bean.data.anment!=null){            // 公告
                                mAnnouncementList.clear()
                                for (anment in bean.data.anment){
                                    mAnnouncementList.add(anment)
                                }
                                requireView().findViewById<MarqueeView>(R.id.tv_announcement).setContent(mAnnouncementList)
                            }
                            if (bean.data.banner != null) {
                                mBannerDataList.clear()
                                for (banner in bean.data.banner) {
                                    mBannerDataList.add(banner.url)
                                }
                                // The banner is configured fully before start() runs, and the
                                // click listener is attached afterwards.
                                requireView().findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
                                requireView().findViewById<Banner>(R.id.banner).setImages(mBannerDataList)
                                requireView().findViewById<Banner>(R.id.banner).setBannerTitles(mBannerDataList)
                                requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(
                                        Transformer.Default
                                )
                                // 关闭自动轮播
                                requireView().findViewById<Banner>(R.id.banner).isAutoPlay(false)
                                requireView().findViewById<Banner>(R.id.banner).start()
                                requireView().findViewById<Banner>(R.id.banner).setOnBannerListener(object :
                                        OnBannerListener {
                                    // position indexes bean.data.banner, the same list that
                                    // produced mBannerDataList, so a click maps to the banner that
                                    // was shown.
                                    override fun OnBannerClick(position: Int) {
                                        val goodsId = bean.data.banner[position].goods_id
                                        // An empty goods_id makes the click do nothing. Otherwise
                                        // the id goes out under the "good_id" extra.
                                        if (goodsId.length > 0) {
                                            startActivity(
                                                    Intent(activity, TuanGouDetailActivityV2::class.java).putExtra(
                                                            "good_id",
                                                            "" + bean.data.banner[position].goods_id
                                                    )
                                            )

                                        }
                                    }
                                })
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * 查询群单列表
     */
    private fun queryGroupOrderList() {
        // After a refresh this asks for page 1 with limit 10. Each later load-more asks for the
        // next page.
        Http.getHttpServiceV2().queryHomeOrderList(ApplicationValues.token, mCurrentPage, QUERY_LIMIT)
                .enqueue(object : Callback<ResponseData<HomeOrderRespBean>> {
                    // A failure closes the active indicator and leaves mCurrentPage and the list
                    // unchanged, so a retry asks for the same page.
                    override fun onFailure(call: Call<ResponseData<HomeOrderRespBean>>, t: Throwable) {
                        if (mIsDestory) {
                            return
                        }
                        stopRefreshLayout()
                        ToastUtil.makeToast(this@HomeFragmentV2.activity, "网络错误")
                    }

                    override fun onResponse(
                            call: Call<ResponseData<HomeOrderRespBean>>,
                            response: Response<ResponseData<HomeOrderRespBean>>
                    ) {
                        if (mIsDestory) {
                            return
                        }
                        // This is called before the body check, so the indicator closes even when
                        // the body is missing.
                        stopRefreshLayout()
                        val body = response.body()
                        // A missing body leaves mCurrentPage and the list untouched; an empty page
                        // (code 201) goes to the branches below.
                        if (body == null) {
                            return
                        }
                        if (body.code == 200) {
                            // The page advances only on a 200 response. After a refresh that loaded
                            // page 1, the next load-more asks for page 2.
                            mCurrentPage += 1
                            val orderList = body.data.data
                            if (orderList != null) {
                                if (orderList.size > 0) {
                                    // On refresh, a non-empty page hides the placeholder and
                                    // replaces every row, followed by a full notify.
                                    if (mIsRefresh) {
                                        requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.GONE
                                        mOrderListData.clear()
                                        mOrderListData.addAll(orderList)
                                        mAdapter!!.notifyDataSetChanged()
                                    } else {
                                        // Appending records the old size as the insert start. With
                                        // 10 rows and 10 new ones, this notifies an insert of 10
                                        // items at position 10.
                                        val positionStart = mOrderListData.size
                                        mOrderListData.addAll(orderList)
                                        mAdapter!!.notifyItemRangeInserted(positionStart, orderList.size)
                                    }
                                } else {
                                    // A 200 with an empty page still advanced mCurrentPage above.
                                    // On load-more it only shows a toast; on refresh the rows and
                                    // placeholder stay as they were.
                                    if (!mIsRefresh) {
                                        ToastUtil.makeToast(activity, "没有数据了")
                                    }
                                }
                            }
                        } else {
                            // Any code other than 200 leaves the page number alone. On refresh it
                            // only shows the placeholder, and the existing rows remain.
                            if (mIsRefresh) {
                                requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.VISIBLE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.zanwu_shuju).visibility = View.GONE
                                ToastUtil.makeToast(this@HomeFragmentV2.activity, "没有数据了")
                            }
                        }
                    }
                })
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshLayout() {
        // requireView throws once the view is gone, and the callbacks guard against that with
        // mIsDestory before calling here.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh) != null) {
            // A request from refreshData closes the pull-to-refresh indicator; a load-more closes
            // the load-more footer.
            if (mIsRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh).finishRefresh()
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.sr_fresh).finishLoadMore()
            }
        }
    }

    /**
     * The flag and the page are set before the query, so the response and stopRefreshLayout both
     * see refresh mode and page 1.
     */
    private fun refreshData() {
        mIsRefresh = true
        mCurrentPage = 1
        queryGroupOrderList()           // 查询团单
    }


    /**
     * 点击事件
     */
    private val mOnSingleClickListener = object : OnSingleClickListener() {
        // Ids other than the four handled here fall through and do nothing. tv_server expects the
        // host to be MainActivity, and the cast fails otherwise.
        override fun onSingleClick(v: View?) {
            when (v!!.id) {
                R.id.tv_server -> {      // 切换到第二个标签页
                    val activity = activity as MainActivity?
                    activity!!.tabFragmentPublic(1)
                }
                R.id.tv_group -> {      // 进入拼团页面
                    startActivity(Intent(activity, TuanGouActivityV2::class.java))
                }
                R.id.tv_order -> {         // 开团
                    gotoXiadanActivity()
                }
                R.id.iv_product -> {        // 产品说明
                    startActivity(Intent(activity, ProductDescriptionActivity::class.java))
                }

            }
        }
    }

}
