/*
 * Holds app-wide static values for the HTTP code: member id, session token, API base URL read from
 * resources, and a payment app id.
 */
package com.next.lbsupermarket.http;

import com.next.lbsupermarket.MyApplication;
import com.next.lbsupermarket.R;

public class ApplicationValues {

    public static String memberId = "";
    public static String token = "";

     public final static String URL = MyApplication.getAppContext().getString(R.string.def_head_url);

   //微信支付id
    public static String appid = "YOUR_WECHAT_APP_ID";


}
