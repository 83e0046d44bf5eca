/*
 * Declares the first endpoint set: each method maps one POST path, relative to the base URL, to a
 * Call whose JSON reply Gson parses into a bean type. Most methods send form-encoded fields, and
 * the multipart ones take a map of parts so that callers choose the part names. Methods that need
 * a session take the token as an ordinary field, since no interceptor in Http adds it. Nothing is
 * sent until the returned Call is executed or enqueued, and each Call can run only once.
 */
package com.next.lbsupermarket.http;

import com.next.lbsupermarket.bean.AddressBean;
import com.next.lbsupermarket.bean.AliPayBean;
import com.next.lbsupermarket.bean.ArticleBean;
import com.next.lbsupermarket.bean.BanBenHaoBean;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.GetCodeBean;
import com.next.lbsupermarket.bean.GouWuCheBean;
import com.next.lbsupermarket.bean.InvoiceBean;
import com.next.lbsupermarket.bean.InvoivceBean;
import com.next.lbsupermarket.bean.MyAwesomeBean;
import com.next.lbsupermarket.bean.OrderDetailsBean;
import com.next.lbsupermarket.bean.OrderNumBean;
import com.next.lbsupermarket.bean.PersonalCenterBean;
import com.next.lbsupermarket.bean.PlatformServiceBean;
import com.next.lbsupermarket.bean.SeePriceBean;
import com.next.lbsupermarket.bean.ServiceDetasilsBean;
import com.next.lbsupermarket.bean.ShouCangBean;
import com.next.lbsupermarket.bean.TuangouBean;
import com.next.lbsupermarket.bean.TuangouDetailsBean;
import com.next.lbsupermarket.bean.WeiXinBean;
import com.next.lbsupermarket.bean.XiaDanBean;
import com.next.lbsupermarket.bean.XiaDanXiaLaBean;
import com.next.lbsupermarket.bean.loginBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface HttpService {

    /**
     * GetCodeBean is also the reply type of reg and forgetPwd, so those three calls share one
     * response shape.
     */
    @FormUrlEncoded
    @POST("Login/sendCode")
    Call<GetCodeBean> getcode(@Field("phone") String phone, @Field("status") String status);

    @FormUrlEncoded
    @POST("Login/login")
    Call<loginBean> login(@Field("phone") String phone, @Field("code") String code, @Field("password") String password, @Field("type") String type);

    /**
     * Registration sends the number under mobile, while the send-code, login and reset calls use
     * phone.
     */
    @FormUrlEncoded
    @POST("Login/reg")
    Call<GetCodeBean> reg(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("Login/forgotPwd")
    Call<GetCodeBean> forgetPwd(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("index/getVersion")
    Call<BanBenHaoBean> getVersion(@Field("type") String type);

    @FormUrlEncoded
    @POST("index/userProtocol")
    Call<ArticleBean> userProtocol(@Field("id") String id);

    /**
     * Page numbers travel as strings here, so the caller formats them; HttpServiceV2 declares its
     * paging fields as int.
     */
    @FormUrlEncoded
    @POST("Goods/getGoodsList")
    Call<TuangouBean> tuangou(@Field("str") String str, @Field("page") String page);

    @FormUrlEncoded
    @POST("Goods/getGoodsOne")
    Call<TuangouDetailsBean> tuangoudetails(@Field("goods_id") String goods_id, @Field("token") String token);

    /**
     * Quantity and spec id are strings, and the reply is the generic Bean that many write calls in
     * this interface share.
     */
    @FormUrlEncoded
    @POST("shopcar/setShopCar")
    Call<Bean> setShopCar(@Field("token") String token, @Field("goods_id") String goods_id, @Field("num") String num, @Field("spec_id") String spec_id);

    @FormUrlEncoded
    @POST("shopcar/getShopCar")
    Call<GouWuCheBean> getShopCar(@Field("token") String token);

    /**
     * Each map key becomes a part name and each value keeps its own content type, for example one
     * made by Http.toRequestBodyOfText; Retrofit throws IllegalArgumentException if the map, a key
     * or a value is null.
     */
    @Multipart
    @POST("order/addOrder")
    Call<XiaDanBean> setShopOrder(@PartMap Map<String, RequestBody> map);

    /**
     * shop_ids is a single string field, so Retrofit sends it as one value, not as a repeated
     * field.
     */
    @FormUrlEncoded
    @POST("shopcar/delShopCar")
    Call<Bean> delShopCar(@Field("token") String token, @Field("shop_ids") String shop_ids);

    @FormUrlEncoded
    @POST("Order/getOrderSelect")
    Call<XiaDanXiaLaBean> getOrderSelect(@Field("token") String token);


    /**
     * The reply is parsed as InvoivceBean, the same type that addInvoice uses, not the InvoiceBean
     * that getInvList returns.
     */
    @FormUrlEncoded
    @POST("Address/addAddress")
    Call<InvoivceBean> addAddress(@Field("token") String token, @Field("name") String name, @Field("phone") String phone, @Field("str") String str, @Field("is_default") String is_default, @Field("id") String id,
                                  @Field("city") String city);

    //Invoice/addInvoice
    @FormUrlEncoded
    @POST("Invoice/addInvoice")
    Call<InvoivceBean> addInvoice(@Field("token") String token,
                                  @Field("name") String name,
                                  @Field("type") String type,
                                  @Field("phone") String phone,
                                  @Field("tax_num") String tax_num,
                                  @Field("address") String address,
                                  @Field("bank") String bank,
                                  @Field("bank_num") String bank_num,
                                  @Field("id") String id);

    /**
     * status, limit and page are all strings, so the caller converts any numbers before the call.
     */
    @FormUrlEncoded
    @POST("order/orderList")
    Call<OrderDetailsBean> orderList(@Field("token") String token, @Field("status") String status, @Field("limit") String limit, @Field("page") String page);

    @FormUrlEncoded
    @POST("order/orderNum")
    Call<OrderNumBean> orderNum(@Field("token") String token);

    //getUserInfo
    @FormUrlEncoded
    @POST("Member/getUserInfo")
    Call<PersonalCenterBean> getUserInfo(@Field("token") String token);

    /**
     * Every measurement is sent as a string, so rounding and number format are decided by the
     * caller, not by Gson or Retrofit.
     */
    @FormUrlEncoded
    @POST("order/priceCost")
    Call<SeePriceBean> priceCost(@Field("token") String token, @Field("yongtu") String yongtu, @Field("hejin") String hejin, @Field("kuandu") String kuandu, @Field("houdu") String houdu, @Field("mi") String mi);

    @FormUrlEncoded
    @POST("Circle/getCircleList")
    Call<PlatformServiceBean> getCircleList(@Field("token") String token, @Field("page") String page);

    /**
     * Multipart like setShopOrder, so the same PartMap rules hold: keys become part names, each
     * value has its own content type, and no key or value may be null.
     */
    @Multipart
    @POST("Advice/setAdvice")
    Call<Bean> setAdvice(@PartMap Map<String, RequestBody> map);


    //Invoice/getInvList
    @FormUrlEncoded
    @POST("Invoice/getInvList")
    Call<InvoiceBean> getInvList(@Field("token") String token);

    @FormUrlEncoded
    @POST("Address/getAddList")
    Call<AddressBean> getaddlist(@Field("token") String token);

    //Address/delAddress
    @FormUrlEncoded
    @POST("Address/delAddress")
    Call<Bean> delAddress(@Field("token") String token,
                          @Field("id") String id);

    //Invoice/delInvoice
    @FormUrlEncoded
    @POST("Invoice/delInvoice")
    Call<Bean> delInvoice(@Field("token") String token,
                          @Field("id") String id);


    /**
     * Sent as parts, so the map can mix text parts with a file part built by
     * Http.toRequestBodyOfImage.
     */
    @Multipart
    @POST("Member/setUserInfo")
    Call<Bean> setUserInfo(@PartMap Map<String, RequestBody> map);



    /**
     * getMyPraiseList and getMyCircle take the same two fields and share MyAwesomeBean, so one
     * parser handles both lists.
     */
    @FormUrlEncoded
    @POST("Circle/getMyPraiseList")
    Call<MyAwesomeBean> getMyPraiseList(@Field("token") String token, @Field("page") String page);

    @FormUrlEncoded
    @POST("Circle/getMyCircle")
    Call<MyAwesomeBean> getMyCircle(@Field("token") String token, @Field("page") String page);


    @FormUrlEncoded
    @POST("order/ConfirmationReceipt")
    Call<Bean> ConfirmationReceipt(@Field("token") String token,
                                   @Field("id") String id);

    //Circle/delMyCircle
    @FormUrlEncoded
    @POST("Circle/delMyCircle")
    Call<Bean> delMyCircle(@Field("token") String token,
                           @Field("cid") String cid);

    @Multipart
    @POST("Circle/setCircle")
    Call<Bean> setCircle(@PartMap Map<String, RequestBody> map);


    /**
     * Fetches one entry by cid; setPraise takes the same cid, but its reply is parsed as
     * ShouCangBean.
     */
    @FormUrlEncoded
    @POST("Circle/getCircle")
    Call<ServiceDetasilsBean> getCircle(@Field("token") String token, @Field("cid") String cid);

    @FormUrlEncoded
    @POST("Circle/setPraise")
    Call<ShouCangBean> setPraise(@Field("token") String token, @Field("cid") String cid);


    /**
     * The payment image goes as a multipart part here, whereas HttpServiceV2.uploadPayImgReqV2
     * sends pay_img as a plain string field.
     */
    @Multipart
    @POST("order/editPayImg")
    Call<Bean> editPayImg(@PartMap Map<String, RequestBody> map);

    //order/deleteOrder
    @FormUrlEncoded
    @POST("order/deleteOrder")
    Call<Bean> deleteOrder(@Field("token") String token,
                           @Field("id") String id);

    //order/CancellationOrder
    @FormUrlEncoded
    @POST("order/CancellationOrder")
    Call<Bean> CancellationOrder(@Field("token") String token,
                                 @Field("id") String id);

   //支付宝支付
    @FormUrlEncoded
    @POST("order/aliPay")
    Call<AliPayBean> aliPay(@Field("token") String token,
                            @Field("id") String id);

    //order/wxPay
    @FormUrlEncoded
    @POST("order/wxPay")
    Call<WeiXinBean> wePay(@Field("token") String token,
                            @Field("id") String id);

    @FormUrlEncoded
    @POST("Member/setMyPhone")
    Call<Bean> setMyPhone(@Field("token") String token,
                           @Field("phone") String phone,
                           @Field("code") String code);


    //setMyPassword
    @FormUrlEncoded
    @POST("Member/setMyPassword")
    Call<Bean> setMyPassword(@Field("token") String token,
                          @Field("password") String password,
                          @Field("newPassword") String newPassword);



}
