/*
 * Declares the second endpoint set, in which every reply is wrapped in the generic ResponseData
 * around its payload type, so Gson reads the full parameterized type from each method signature.
 * Paging fields are int and order ids are long, unlike the all-string fields of HttpService.
 */
package com.next.lbsupermarket.http;

import com.next.lbsupermarket.bean.GroupDetailBean;
import com.next.lbsupermarket.bean.GroupListBaseBean;
import com.next.lbsupermarket.bean.GroupOrderListBaseBean;
import com.next.lbsupermarket.bean.HomeOrderRespBean;
import com.next.lbsupermarket.bean.ResponseData;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * uploadImgV2 sends a whole MultipartBody as the request body, such as one built by
 * Http.imageToMultipartBody, and carries type in the URL query; createOrderV2 takes its fields as
 * a map, and Retrofit throws if a key or value in it is null.
 */
public interface HttpServiceV2 {

    //查询团购列表
    @FormUrlEncoded
    @POST("group/getList")
    public Call<ResponseData<GroupListBaseBean>> queryGroupListV2(@Field("pageNum") int pageNum,
                                                                  @Field("keyword") String keyword
    );

    //查询团购详情
    @FormUrlEncoded
    @POST("group/getDetail")
    public Call<ResponseData<GroupDetailBean>> queryGroupDetailV2(@Field("id") String id
    );

    //图片基础上传
    @POST("group/uploadImage")
    Call<ResponseData<String>> uploadImgV2(@Body MultipartBody file,@Query("type")String type);

    //设置订单支付凭证图片
    @FormUrlEncoded
    @POST("group/setOrderPayImage")
    Call<ResponseData<Long>> uploadPayImgReqV2(@Field("token") String token,
                                                 @Field("order_id") long order_id,
                                                 @Field("pay_img") String pay_image);


    /**
     * Posts the same three fields as uploadPayImgReqV2, with order_id as a long, and reads a Long
     * payload out of ResponseData.
     */
    @FormUrlEncoded
    @POST("order/orderNum ")
    Call<ResponseData<Long>> queryGroupOrderNum(@Field("token") String token,
                                                 @Field("order_id") long order_id,
                                                 @Field("pay_img") String pay_img);


    /**
     * Pages with int fields named page and limit, unlike the group calls above, which use pageNum;
     * Retrofit writes the ints as decimal text.
     */
    @FormUrlEncoded
    @POST("index/neworderList ")
    Call<ResponseData<HomeOrderRespBean>> queryHomeOrderList(@Field("token") String token,
                                                   @Field("page") int pageNum,
                                                   @Field("limit") int limit);

    //管理订单列表
    @FormUrlEncoded
    @POST("group/getOrderList")
    Call<ResponseData<GroupOrderListBaseBean>> queryGroupOrderListV2(@Field("token") String token,
                                                                     @Field("pageNum") int pageNum,
                                                                     @Field("status") int status);

    //创建订单接口
    @FormUrlEncoded
    @POST("group/order")
    public Call<ResponseData<String>> createOrderV2(@FieldMap Map<String, String> params
    );



}
