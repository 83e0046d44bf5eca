/*
 * Drives an order screen with three views held in xiadan1, xiadan2 and xiadan3: entering the
 * order, the placed order, and the cancelled order. An order is given as parameters, as free text
 * or as an uploaded image, and mRbCheckPosition holds which. Bottom sheets write purpose, alloy,
 * state, core, delivery, invoice and address choices into fields that order_http and
 * getRequestCall read when the order is posted. Two requests started in initEventAndData supply
 * the select lists and the shop fee data, which price(), pickup and the contact buttons depend on.
 * Text watchers keep the weight and length fields in step, guarded by two flags, and the order id
 * from the reply later drives cancel and delete.
 */
package com.next.lbsupermarket.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Talrovan.FamilyU.utils.GlideUtils;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.AddressBean;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.InvoiceBean;
import com.next.lbsupermarket.bean.InvoivceBean;
import com.next.lbsupermarket.bean.ResponseData;
import com.next.lbsupermarket.bean.SeePriceBean;
import com.next.lbsupermarket.bean.ShoppingFreeBean;
import com.next.lbsupermarket.bean.XiaDanBean;
import com.next.lbsupermarket.bean.XiaDanXiaLaBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.my_address.AddNewAdressActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.DecimalDigitsInputFilter;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MathUtil;
import com.next.lbsupermarket.utils.MyDialog;
import com.next.lbsupermarket.utils.MyDialogBottom;
import com.next.lbsupermarket.utils.OnSingleClickListener;
import com.next.lbsupermarket.utils.PicturePreviewUtil;
import com.next.lbsupermarket.utils.SmallUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils;
import com.next.lbsupermarket.utils.progressDialog.LoadingDialog;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every choice lives in this activity's fields rather than in the dialogs, because each dialog is
 * rebuilt from a fresh layout every time it opens.
 */
public class XiaDanActivity extends BaseActivity {
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.yutu)
    TextView yutu;
    @BindView(R.id.hejin)
    TextView hejin;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.juanxin)
    TextView juanxin;
    @BindView(R.id.xiadan1)
    LinearLayout xiadan1;
    @BindView(R.id.xiadan2)
    ConstraintLayout xiadan2;
    @BindView(R.id.xiadan3)
    LinearLayout xiadan3;
    /**
     * Not bound by annotation: it points at the labels view of the most recently built selection
     * sheet, and stays null until dialog() first runs.
     */
    LabelsView labelsView;
    @BindView(R.id.peisong_stype)
    TextView peisong_stype;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.fapiao)
    TextView fapiao;
    @BindView(R.id.address_tv1)
    TextView address_tv1;
    @BindView(R.id.name_tv1)
    TextView name_tv1;
    @BindView(R.id.phone_tv1)
    TextView phone_tv1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.phone2)
    TextView phone2;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.peisongfangshi2)
    TextView peisongfangshi2;
    @BindView(R.id.last2)
    TextView last2;
    @BindView(R.id.peisong_price2)
    TextView peisong_price2;
    @BindView(R.id.danjuanchangdu)
    EditText danjuanchangdu;
    @BindView(R.id.danjuanchangdu3)
    TextView danjuanchangdu3;
    @BindView(R.id.houdu1)
    EditText houdu1;
    @BindView(R.id.houdu2)
    TextView houdu2;
    @BindView(R.id.houdu3)
    TextView houdu3;
    @BindView(R.id.kuandu1)
    EditText kuandu1;
    @BindView(R.id.kuandu2)
    TextView kuandu2;
    @BindView(R.id.kuandu3)
    TextView kuandu3;
    @BindView(R.id.kg1)
    EditText kg1;
    @BindView(R.id.mi2)
    TextView mi2;
    @BindView(R.id.num1)
    EditText num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.teshuyaoqiu1)
    EditText teshuyaoqiu1;
    @BindView(R.id.years)
    TextView years;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.address_phone3)
    TextView address_phone3;
    @BindView(R.id.address_str3)
    TextView address_str3;
    @BindView(R.id.peisongfangshi3)
    TextView peisongfangshi3;
    @BindView(R.id.last3)
    TextView last3;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.dingdanbiaohao)
    TextView dingdanbiaohao;
    @BindView(R.id.cuangjian_time)
    TextView cuangjian_time;
    @BindView(R.id.yontu2)
    TextView yontu2;
    @BindView(R.id.yontu3)
    TextView yontu3;
    @BindView(R.id.hejin2)
    TextView hejin2;
    @BindView(R.id.hejin3)
    TextView hejin3;
    @BindView(R.id.zhuangtai2)
    TextView zhuangtai2;
    @BindView(R.id.zhuangtai3)
    TextView zhuangtai3;
    @BindView(R.id.juanxin2)
    TextView juanxin2;
    @BindView(R.id.juanxin3)
    TextView juanxin3;
    @BindView(R.id.orderno)
    TextView orderno;
    @BindView(R.id.create_time)
    TextView create_time;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.fanwei)
    TextView fanwei;
    @BindView(R.id.rb_param)
    TextView rb_param;
    @BindView(R.id.rb_text)
    TextView rb_text;
    @BindView(R.id.rb_img)
    TextView rb_img;
    @BindView(R.id.ll_input_param)
    LinearLayout ll_input_param;
    @BindView(R.id.ll_input_text)
    LinearLayout ll_input_text;
    @BindView(R.id.rl_input_img)
    RelativeLayout rl_input_img;
    @BindView(R.id.et_input_text)
    EditText et_input_text;
    @BindView(R.id.btn_input_img)
    LinearLayout btn_input_img;
    @BindView(R.id.iv_input_img)
    ImageView iv_input_img;
    @BindView(R.id.ll_order_wait_text)
    LinearLayout ll_order_wait_text;
    @BindView(R.id.tv_order_wait_text)
    TextView tv_order_wait_text;
    @BindView(R.id.cl_order_wait_param)
    ConstraintLayout cl_order_wait_param;
    @BindView(R.id.rl_order_wait_img)
    RelativeLayout rl_order_wait_img;
    @BindView(R.id.iv_order_wait_img)
    ImageView iv_order_wait_img;
    @BindView(R.id.ll_order_cancel_text)
    LinearLayout ll_order_cancel_text;
    @BindView(R.id.tv_order_cancel_text)
    TextView tv_order_cancel_text;
    @BindView(R.id.cl_order_cancel_param)
    ConstraintLayout cl_order_cancel_param;
    @BindView(R.id.rl_order_cancel_img)
    RelativeLayout rl_order_cancel_img;
    @BindView(R.id.iv_order_cancel_img)
    ImageView iv_order_cancel_img;
    @BindView(R.id.constraint_has_address)
    ConstraintLayout constraint_has_address;
    @BindView(R.id.constraint_empty_address)
    ConstraintLayout constraint_empty_address;
    @BindView(R.id.kuandu_tv)
    TextView kuandu_tv;
    @BindView(R.id.houdu_tv)
    TextView houdu_tv;
    @BindView(R.id.kg1_tv)
    TextView kg1_tv;
    @BindView(R.id.num1_tv)
    TextView num1_tv;
    @BindView(R.id.danjuanchangdu2)
    TextView danjuanchangdu2;
    @BindView(R.id.text_danjuanchangdu3)
    TextView text_danjuanchangdu3;
    /**
     * The purpose, state and core lists are filled by http_xiala_xiadan. list_hejin instead comes
     * from the confirmed purpose, and list_hejin2 holds the alloys of a purpose that has been
     * tapped but not yet confirmed.
     */
    List<XiaDanXiaLaBean.DataBean.PurposeBean> list_yongtu = new ArrayList<>();
    List<XiaDanXiaLaBean.DataBean.PurposeBean.AlloyBean> list_hejin = new ArrayList<>();
    List<XiaDanXiaLaBean.DataBean.PurposeBean.AlloyBean> list_hejin2 = new ArrayList<>();
    List<XiaDanXiaLaBean.DataBean.ZhuangtaiBean> list_zhuangtai = new ArrayList<>();
    List<XiaDanXiaLaBean.DataBean.JuanxinBean> list_juanxin = new ArrayList<>();
    /**
     * Delivery labels. The confirm step compares the picked text with these same two strings to
     * set self_mention, so their text matters.
     */
    List<String> list_peisong = new ArrayList<>();
    /**
     * Address sheet, kept as a field because the row listeners in adapter_address dismiss it.
     */
    MyDialogBottom builder;
    private EasyProgressDialog easyProgressDialog;
    private Gson gson = new Gson();
    private List<AddressBean.DataBean> adrress_list = new ArrayList<>();
    CommonAdapter adapter_address;
    RecyclerView mRecyclerView_address;
    /**
     * Empty until an address row is picked, while pickup stores a fixed text instead.
     * verfityBaseInfo refuses to order while it is empty, but the request sends it only when
     * self_mention is "0".
     */
    private String address_id = "";
    /**
     * Selects which list dialog() shows and which field its confirm button writes: "1" purpose,
     * "2" alloy, "3" state, "4" core, "5" delivery method, matching the sheet titles.
     */
    private String flag = "";
    private String ProcessingFee = "";
    /**
     * Set from the shop fee reply. price() multiplies it by the computed mass and shows no price
     * until it has been set.
     */
    private String lb_price = "";
    /**
     * Each choice has a confirmed id and a *2 id that the label listener writes. The confirm
     * button copies the *2 id over, so validation, pricing and the order request only ever see
     * confirmed ids.
     */
    private String hejin_id = "";
    private String hejin_id2 = "";
    private String zhuangtai_id = "";
    private String zhuangtai_id2 = "";
    private String juanxin_id = "";
    private String juanxin_id2 = "";
    private String yongtu_id = "";
    private String yongtu_id2 = "";
    /**
     * Holds "" until a delivery method is confirmed, then "0" for shop delivery or "1" for pickup.
     * It picks the fee shown in the placed and cancelled views and decides whether address_id is
     * sent.
     */
    private String self_mention = "";
    /**
     * Delivery fee text from the fee reply, shown only when self_mention is "0".
     */
    private String peisongfei = "";
    /**
     * Order id from a successful addOrder reply. Cancel and delete both send it, so both depend on
     * an order having been placed.
     */
    private String Id = "";
    /**
     * Kept from the add reply so the cancelled view can repeat the order number and creation time.
     */
    private String str_create_time = "";
    private String str_orderno = "";
    /**
     * The min~max range of the tapped purpose, shown next to the purpose once that purpose is
     * confirmed.
     */
    private String str_fanwei = "";
    /**
     * Set by the cancel and delete buttons just before delect(): 1 makes its confirm cancel the
     * order, 0 delete it.
     */
    private int type = 0;
    /**
     * Null until the fee reply arrives with code 200.0. buildProductAddress reads the shop's name,
     * phone and address from it.
     */
    private ShoppingFreeBean mShoppingFreeBean;
    private List<InvoiceBean.DataBean> list_invoice = new ArrayList<>();
    private RecyclerView recyclerView_invoice;
    /**
     * Holds "0" until an invoice row is tapped, and is sent as it stands with every order.
     */
    private String invoice_id = "0";
    /**
     * Contact data from the fee reply, empty until that reply arrives. TvPhone is used by the
     * phone button and WeCha by the image in weixin_dialog.
     */
    private String TvPhone = "";
    private String WeCha = "";

    /**
     * Server path of the uploaded image. It is set only by a successful upload, just before
     * order_http runs in image mode.
     */
    private String mFileImgUrl;
    /**
     * Its contents are replaced on each pick result. The upload and the image panels of the placed
     * and cancelled views read element 0.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    /**
     * Order input modes. mRbCheckPosition holds one of them and decides which panel shows, what
     * order1 does and which parameters addOrder gets.
     */
    private final int RB_POSITION_PARAM = 0;
    private final int RB_POSITION_TEXT = 1;
    private final int RB_POSITION_IMG = 2;
    private int mRbCheckPosition = RB_POSITION_PARAM;
    /**
     * Image source popup. It is null whenever it is not showing, because closePopupWindow clears
     * it after dismissing.
     */
    private PopupWindow mBottomPop = null;

    /**
     * Separate progress dialog used only while an image uploads; easyProgressDialog serves the
     * other requests.
     */
    private EasyProgressDialog mEasyProgressDialog = null;

    /**
     * Invoice heading kind used by dialog2 and http_invoice: "0" for personal and "1" for company,
     * which is the default. These match the labels adapter_Invoice shows for item.type.
     */
    private String taitou_stype = "1";
    /**
     * Copy of the invoice being edited, used to prefill dialog2. The new-invoice path blanks all
     * of these fields, id_cp included.
     */
    private String name_cp = "";
    private String phone_cp = "";
    private String tax_num_cp = "";
    private String bank_cp = "";
    private String address_cp = "";
    private String bank_num_cp = "";
    private String id_cp = "";
    private String type_cp = "";
    /**
     * Text of the label last tapped in the open selection sheet; empty means nothing was tapped
     * since the sheet opened.
     */
    String picked_text = "";


    /**
     * Creates only the upload progress dialog; the general one is created in initEventAndData.
     */
    @Override
    protected void onViewCreated() {
        mEasyProgressDialog = new EasyProgressDialog(this);
    }

    /**
     * Starts the fee and select-list requests, shows only the input view, fills the two delivery
     * labels and wires the four size fields. Those fields begin hidden behind tap placeholders,
     * and each field's watcher recomputes the weight or length from the values it needs.
     */
    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // The fee request shows no loader of its own but calls closeProgressDialog. The
        // select-list request opens a loader right after, so whichever reply comes first hides it.
        http_getShoppingFee();
        xiadan1.setVisibility(View.VISIBLE);
        xiadan2.setVisibility(View.GONE);
        xiadan3.setVisibility(View.GONE);
        http_xiala_xiadan();
        // Index 0 is shop delivery and index 1 is pickup. The sheet's confirm compares the picked
        // text with these same strings.
        list_peisong.add("商家配送");
        list_peisong.add("自提");
        // Each size field gets a DecimalDigitsInputFilter with its own count; the limit it
        // enforces is defined in that class.
        houdu1.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(XiaDanActivity.this, 5)});
        kuandu1.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(XiaDanActivity.this, 2)});
        kg1.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(XiaDanActivity.this, 4)});
        num1.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(XiaDanActivity.this, 4)});
        // Shared by the watchers below, so weights and lengths are always written with four
        // decimals: 27 becomes 27.0000.
        DecimalFormat df = new DecimalFormat("##0.0000");

        // The four size fields stay hidden until a placeholder is tapped with a purpose and an
        // alloy both confirmed. Tapping any of the four placeholders reveals all four fields at
        // once.
        houdu1.setVisibility(View.GONE);
        houdu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Purpose is checked before alloy, so with neither chosen only the purpose prompt
                // appears.
                if (TextUtils.isEmpty(yongtu_id))
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择用途");
                else if (TextUtils.isEmpty(hejin_id)) {
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择合金");
                } else {
                    houdu_tv.setVisibility(View.GONE);
                    num1_tv.setVisibility(View.GONE);
                    kuandu_tv.setVisibility(View.GONE);
                    kg1_tv.setVisibility(View.GONE);
                    num1.setVisibility(View.VISIBLE);
                    houdu1.setVisibility(View.VISIBLE);
                    kuandu1.setVisibility(View.VISIBLE);
                    kg1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Recomputes the weight whenever thickness changes and width and length are both filled.
        // The weight is houdu × kuandu × kg1 × 0.0027, computed on strings by MathUtil; for 0.01,
        // 1000 and 1000 that gives 27, written as 27.0000.
        houdu1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    if (!TextUtils.isEmpty(kuandu1.getText().toString()) && !TextUtils.isEmpty(kg1.getText().toString())) {
                        // num1 is cleared first. That change reaches the weight watcher with its
                        // flag still true but with empty text, so it does nothing, and the
                        // following emptiness check then always passes.
                        num1.setText("");
                        if (TextUtils.isEmpty(num1.getText().toString())) {
                            Double gongjin = Double.valueOf(MathUtil.multipleStr(MathUtil.multipleStr(MathUtil.multipleStr(houdu1.getText().toString(), kuandu1.getText().toString()), kg1.getText().toString()), "0.0027"));
                            // Lowering handle_weight_change makes the weight watcher skip this one
                            // written value instead of recomputing the length from it and feeding
                            // back into these fields.
                            handle_weight_change = false;
                            num1.setText(df.format(gongjin));

                        }
                    }
                } else {
                    // Emptying thickness also empties the weight, which the weight watcher ignores
                    // because its text is empty.
                    num1.setText("");
                }
            }
        });

        kuandu1.setVisibility(View.GONE);
        kuandu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(yongtu_id))
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择用途");
                else if (TextUtils.isEmpty(hejin_id)) {
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择合金");
                } else {
                    houdu_tv.setVisibility(View.GONE);
                    num1_tv.setVisibility(View.GONE);
                    kuandu_tv.setVisibility(View.GONE);
                    kg1_tv.setVisibility(View.GONE);
                    num1.setVisibility(View.VISIBLE);
                    houdu1.setVisibility(View.VISIBLE);
                    kuandu1.setVisibility(View.VISIBLE);
                    kg1.setVisibility(View.VISIBLE);
                }
            }
        });

        kuandu1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone 0 is cleared at once and the watcher stops. The clearing re-enters this
                // watcher with empty text, which clears the weight as well.
                if (editable.toString().equals("0")) {
                    kuandu1.setText("");
                    return;
                }
                if (!editable.toString().equals("")) {
                    if (!TextUtils.isEmpty(houdu1.getText().toString()) && !TextUtils.isEmpty(kg1.getText().toString())) {
                        num1.setText("");
                        if (TextUtils.isEmpty(num1.getText().toString())) {
                            Double gongjin = Double.valueOf(MathUtil.multipleStr(MathUtil.multipleStr(MathUtil.multipleStr(houdu1.getText().toString(), kuandu1.getText().toString()), kg1.getText().toString()), "0.0027"));
                            handle_weight_change = false;
                            num1.setText(df.format(gongjin));

                        }
                    }
                    // When there is no decimal point, or it is the first character, text longer
                    // than seven characters loses its eighth: 12345678 becomes 1234567. The
                    // deletion re-enters this watcher, which then finds seven characters and stops
                    // trimming.
                    if (editable.toString().indexOf(".") <= 0 && editable.length() > 7)
                        editable.delete(7, 8);
                } else {
                    // Clearing width clears the weight too.
                    num1.setText("");
                }

            }
        });

        kg1.setVisibility(View.GONE);
        kg1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(yongtu_id))
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择用途");
                else if (TextUtils.isEmpty(hejin_id)) {
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择合金");
                } else {
                    houdu_tv.setVisibility(View.GONE);
                    num1_tv.setVisibility(View.GONE);
                    kuandu_tv.setVisibility(View.GONE);
                    kg1_tv.setVisibility(View.GONE);
                    num1.setVisibility(View.VISIBLE);
                    houdu1.setVisibility(View.VISIBLE);
                    kuandu1.setVisibility(View.VISIBLE);
                    kg1.setVisibility(View.VISIBLE);
                }
            }
        });
        kg1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A literal NaN text is emptied before anything else, ahead of the flag check
                // below.
                if (editable.toString().equals("NaN")) {
                    kg1.setText("");
                    return;
                }
                // The weight watcher lowers handle_length_change just before it writes a length.
                // This check swallows that one update, so a computed length does not recompute the
                // weight, and it raises the flag again.
                if (!handle_length_change) {
                    handle_length_change = true;
                    return;
                }
                // A lone 0 is cleared as in width. Unlike thickness and width, an emptied length
                // leaves the weight as it is, because there is no else branch.
                if (editable.toString().equals("0")) {
                    kg1.setText("");
                    return;
                }
                if (!editable.toString().equals("")) {

                    if (!TextUtils.isEmpty(kuandu1.getText().toString()) && !TextUtils.isEmpty(houdu1.getText().toString())) {
                        num1.setText("");
                        if (TextUtils.isEmpty(num1.getText().toString())) {
                            // Here the flag is lowered before the product is computed rather than
                            // just before the write; either way it is still false when num1
                            // changes.
                            handle_weight_change = false;
                            Double gongjin = Double.valueOf(MathUtil.multipleStr(MathUtil.multipleStr(MathUtil.multipleStr(houdu1.getText().toString(), kuandu1.getText().toString()), kg1.getText().toString()), "0.0027"));
                            num1.setText(df.format(gongjin));

                        }
                    }
                    if (editable.toString().indexOf(".") <= 0 && editable.length() > 7)
                        editable.delete(7, 8);
                }

            }
        });
        num1.setVisibility(View.GONE);
        num1_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(yongtu_id))
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择用途");
                else if (TextUtils.isEmpty(hejin_id)) {
                    ToastUtil.makeToast(XiaDanActivity.this, "请选择合金");
                } else {
                    houdu_tv.setVisibility(View.GONE);
                    num1_tv.setVisibility(View.GONE);
                    kuandu_tv.setVisibility(View.GONE);
                    kg1_tv.setVisibility(View.GONE);
                    num1.setVisibility(View.VISIBLE);
                    houdu1.setVisibility(View.VISIBLE);
                    kuandu1.setVisibility(View.VISIBLE);
                    kg1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Works in the other direction: from a typed weight and the current thickness and width it
        // writes the length as weight ÷ (houdu × kuandu) ÷ 0.0027. With 27, 0.01 and 1000 that is
        // 27 ÷ 10 ÷ 0.0027 = 1000, written as 1000.0000.
        num1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Skips one update written by the thickness, width or length watchers, and raises
                // the flag again so the next typed change is handled.
                if (!handle_weight_change) {
                    handle_weight_change = true;
                    return;
                }
                if (!editable.toString().equals(""))
                    if (!TextUtils.isEmpty(houdu1.getText().toString()) && !TextUtils.isEmpty(kuandu1.getText().toString())) {
                        handle_length_change = false;
                        Double gongjin = Double.valueOf(editable.toString());
                        Double houdu = Double.valueOf(houdu1.getText().toString());
                        Double kuandu = Double.valueOf(kuandu1.getText().toString());
                        // Computed in double and narrowed to float before formatting, so the
                        // written length carries float precision.
                        float mi = (float) (gongjin / (houdu * kuandu) / 0.0027);
                        kg1.setText(df.format(mi));


                    }

            }
        });
        // The per-roll length takes no part in the weight sums. It is only sent as length_each and
        // shown in the placed and cancelled views, and it follows the same lone-0 and
        // seven-character rules as width.
        danjuanchangdu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("0"))
                    danjuanchangdu.setText("");
                if (!editable.toString().equals("") && editable.toString().indexOf(".") <= 0 && editable.length() > 7)
                    editable.delete(7, 8);
            }
        });
    }

    /**
     * Both flags start true. Each is lowered for exactly one written setText so the paired watcher
     * skips it, and that watcher raises it again.
     */
    private boolean handle_length_change = true;
    private boolean handle_weight_change = true;

    /**
     * Does nothing beyond the base class. The address list is reloaded only when an address card
     * is tapped, not on return from the address screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Local price estimate shown in shop_name. It finds a base cost priceCost from the purpose
     * text, the alloy text and the thickness band, then shows (lb_price × mass ÷ 1000 + priceCost)
     * × 0.2, where mass = houdu × kuandu × kg1 × 2.7. It is called only from the selection sheet's
     * confirm, so typing sizes alone does not refresh it.
     */
    private void price() {
        // Without a thickness nothing is shown; otherwise Double.valueOf reads the typed thickness
        // for the band tests.
        if (TextUtils.isEmpty(houdu1.getText().toString())) {
            return;
        }
        String priceCost = "";
        Double houdu = Double.valueOf(houdu1.getText().toString());
        DecimalFormat format = new DecimalFormat("#.00");
        // The bands are tested in order, and a later match overwrites an earlier one. For a
        // thickness of 0.0195 no band here matches, so priceCost stays empty and nothing is shown.
        if (yutu.getText().toString().equals("普通软包")) {
            if (TextUtils.isEmpty(hejin.getText().toString())) {
                return;
            }
            if (houdu >= 0.006 && houdu <= 0.0069 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "7400";
            if (houdu >= 0.007 && houdu <= 0.0079 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "7400";
            if (houdu >= 0.008 && houdu <= 0.0089 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "7200";
            if (houdu >= 0.009 && houdu <= 0.0099 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "7000";
            if (houdu >= 0.01 && houdu <= 0.019 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "6500";
            if (houdu >= 0.02 && houdu <= 0.029 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "6000";
            if (houdu >= 0.03 && houdu <= 0.05 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "5500";
        }
        // Only the first band here accepts all four of 1235, 1100, 1145 and 8079; 1060, 1070 and
        // 8011 have bands of their own.
        if (yutu.getText().toString().equals("电子标签")) {
            if (houdu >= 0.009 && houdu <= 0.0099 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("1100") || hejin.getText().toString().equals("1145") || hejin.getText().toString().equals("8079")))
                priceCost = "7300";
            if (houdu >= 0.01 && houdu <= 0.029 && hejin.getText().toString().equals("1235"))
                priceCost = "6800";
            if (houdu >= 0.03 && houdu <= 0.079 && hejin.getText().toString().equals("1235"))
                priceCost = "6600";
            if (houdu >= 0.009 && houdu <= 0.0099 && (hejin.getText().toString().equals("1060") || hejin.getText().toString().equals("1070")))
                priceCost = "7800";
            if (houdu >= 0.01 && houdu <= 0.029 && (hejin.getText().toString().equals("1060") || hejin.getText().toString().equals("1070")))
                priceCost = "7400";
            if (houdu >= 0.03 && houdu <= 0.079 && (hejin.getText().toString().equals("1060") || hejin.getText().toString().equals("1070")))
                priceCost = "7100";

            if (houdu >= 0.01 && houdu <= 0.029 && (hejin.getText().toString().equals("8011")))
                priceCost = "6500";
        }
        if (yutu.getText().toString().equals("保温隔热铝箔")) {
            if (houdu >= 0.02 && houdu <= 0.099 && (hejin.getText().toString().equals("1050") || hejin.getText().toString().equals("8011")))//0.02～0.099
                priceCost = "5700";
            if (houdu >= 0.1 && houdu <= 0.4 && (hejin.getText().toString().equals("1050") || hejin.getText().toString().equals("8011")))//0.1~0.4
                priceCost = "5200";
        }
        // The two bands meet at 0.05. Because the 0.025–0.05 test comes second, a thickness of
        // exactly 0.05 gets 5800, not 6500.
        if (yutu.getText().toString().equals("封口铝箔")) {
            if (houdu >= 0.05 && houdu <= 0.12 && hejin.getText().toString().equals("8011"))
                priceCost = "6500";
            if (houdu >= 0.025 && houdu <= 0.05 && hejin.getText().toString().equals("8011"))
                priceCost = "5800";
        }
        if (yutu.getText().toString().equals("啤酒标"))
            if (houdu >= 0.009 && houdu <= 0.012 && hejin.getText().toString().equals("8011"))
                priceCost = "6200";
        // For 8011, 1235 and 8079 the bands stop at 0.049, while 5052, 3104, 3004 and 3003 use
        // 0.04 to 0.099.
        if (yutu.getText().toString().equals("容器箔")) {
            if (houdu >= 0.01 && houdu <= 0.019 && hejin.getText().toString().equals("8011"))//0.01~0.019
                priceCost = "6200";
            if (houdu >= 0.02 && houdu <= 0.049 && hejin.getText().toString().equals("8011"))//0.02-0.049
                priceCost = "5800";
            if (houdu >= 0.01 && houdu <= 0.019 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("8079")))
                priceCost = "6500";
            if (houdu >= 0.02 && houdu <= 0.049 && (hejin.getText().toString().equals("1235") || hejin.getText().toString().equals("8079")))
                priceCost = "6000";
            if (houdu >= 0.04 && houdu <= 0.099 && hejin.getText().toString().equals("5052"))
                priceCost = "12000";
            if (houdu >= 0.04 && houdu <= 0.099 && (hejin.getText().toString().equals("3104") || hejin.getText().toString().equals("3004")))
                priceCost = "9000";
            if (houdu >= 0.04 && houdu <= 0.099 && (hejin.getText().toString().equals("3003")))
                priceCost = "6500";
        }
        // Worked example: 0.01 × 100 × 1000 × 2.7 = 2700, and divided by 1000 that is 2.7. With
        // lb_price 20000 the money is 54000, and with priceCost 6500 the shown price is (54000 +
        // 6500) × 0.2 = 12100.
        if (!TextUtils.isEmpty(houdu1.getText().toString()) && !TextUtils.isEmpty(kuandu1.getText().toString()) && !TextUtils.isEmpty(kg1.getText().toString())) {

            String mass = MathUtil.multipleStr(MathUtil.multipleStr(MathUtil.multipleStr(houdu1.getText().toString(), kuandu1.getText().toString()), kg1.getText().toString()), "2.7");
            // The text appears only once lb_price has been set from the fee reply and a band above
            // has set priceCost.
            if (lb_price != "") {
                String money = MathUtil.multipleStr("" + lb_price, MathUtil.chuStr(mass, "1000"));
                if (priceCost != "") {

                    String goods_price = MathUtil.multipleStr(MathUtil.plusStr(money, priceCost), "0.2");
                    shop_name.setText("商品价格：" + "¥" + goods_price);
                }
            }
        }

    }

    /**
     * Dispatches every bound click. Several cases set flag before calling dialog(), which reads it
     * to choose the list.
     */
    @OnClick({R.id.btn_input_img, R.id.order1, R.id.rb_param, R.id.rb_text, R.id.rb_img, R.id.phone_image, R.id.weixin, R.id.peisong_stype, R.id.linear_fapiao, R.id.constraint_empty_address, R.id.img11, R.id.linear_yontu, R.id.hejin, R.id.juanxin, R.id.yutu, R.id.img21, R.id.img31, R.id.date, R.id.zhuangtai, R.id.quxiao_order, R.id.delete33, R.id.see_price, R.id.constraint_has_address, R.id.years, R.id.month, R.id.day})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_input_img:
                // With an image already picked, the button previews it instead of offering a new
                // pick.
                if (mLocalMedia.size() > 0){
                    new PicturePreviewUtil(this).externalPicturePreview(this,0,mLocalMedia);
                    return;
                }
                showBottomPop();
                break;
            case R.id.phone_image:
                SmallUtil.requestCallPermission(XiaDanActivity.this, TvPhone);
                break;
            case R.id.weixin:
                weixin_dialog();
                break;
            case R.id.linear_fapiao:
                dialog_invoice();
                break;
            // Parameter and text orders post straight away. An image order first uploads the
            // image, and uploadImg calls order_http itself after the upload succeeds.
            case R.id.order1:
                switch (mRbCheckPosition) {
                    case RB_POSITION_PARAM:
                        order_http();
                        break;
                    case RB_POSITION_TEXT:
                        order_http();
                        break;
                    case RB_POSITION_IMG:
                        uploadImg();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.see_price:
                httpseeprice();
                break;
            case R.id.rb_param:
                checkRbButton(RB_POSITION_PARAM);
                break;
            case R.id.rb_text:
                checkRbButton(RB_POSITION_TEXT);
                break;
            case R.id.rb_img:
                checkRbButton(RB_POSITION_IMG);
                break;
            // Both address cards fetch the saved addresses and open the picker. During pickup both
            // cards are disabled, so this case is not reached then.
            case R.id.constraint_empty_address:
            case R.id.constraint_has_address:
                http_address_list();
                break;
            case R.id.peisong_stype:
                flag = "5";
                dialog();
                break;
            case R.id.date:
            case R.id.years:
            case R.id.month:
            case R.id.day:
                setDate();
                break;
            // type must be set before delect(), which reads it to choose between cancel and
            // delete.
            case R.id.quxiao_order:
                type = 1;
                delect();
                break;
            case R.id.delete33:
                type = 0;
                delect();
                break;
            case R.id.img11:
            case R.id.img21:
            case R.id.img31:
                finish();
                break;
            // Falls through to the yutu case, so both open the purpose sheet. Opening it clears
            // the confirmed alloy id and text, so an alloy must be picked again even when the same
            // purpose is kept or the sheet is closed unconfirmed.
            case R.id.linear_yontu:
                flag = "1";
                hejin.setText("请选择");
            case R.id.yutu:
                flag = "1";
                hejin.setText("请选择");
                hejin_id = "";
                dialog();
                break;
            case R.id.hejin:
                flag = "2";
                // list_hejin is empty until a purpose is confirmed, so in that state the alloy
                // sheet asks for a purpose instead of opening.
                if (list_hejin.size() == 0)
                    ToastUtil.show("请选择用途");
                else
                    dialog();
                break;
            case R.id.zhuangtai:
                flag = "3";
                dialog();
                break;
            case R.id.juanxin:
                flag = "4";
                dialog();
                break;

        }
    }

    /**
     * Shows the image at WeCha from the fee reply in a plain dialog; before that reply arrives
     * WeCha is empty.
     */
    private void weixin_dialog() {
        View inflate = View.inflate(XiaDanActivity.this, R.layout.weixin_dialog, null);
        MyDialog build = new MyDialog(XiaDanActivity.this, 0, 0, inflate, R.style.DialogTheme);
        ImageView imageView = inflate.findViewById(R.id.image);
        ImageLoader.defaultWith(XiaDanActivity.this, WeCha, imageView);
        build.show();
    }

    /**
     * Binds list_invoice into the RecyclerView of the latest invoice sheet, with a new adapter
     * each time the list arrives. Each row hides its default badge and delete controls and shows
     * personal or company for type "0" or "1". Tapping a row picks it, and edit opens dialog2
     * prefilled.
     */
    private void adapter_Invoice() {
        CommonAdapter commonadapter = new CommonAdapter<InvoiceBean.DataBean>(XiaDanActivity.this, R.layout.item_invice, list_invoice) {
            @Override
            protected void convert(ViewHolder holder, InvoiceBean.DataBean item, int position) {
                CardView moren = holder.getConvertView().findViewById(R.id.moren);
                moren.setVisibility(View.GONE);
                holder.setText(R.id.name, "" + item.name);
                TextView delete = holder.getConvertView().findViewById(R.id.delete);
                View view = holder.getConvertView().findViewById(R.id.view);
                delete.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                TextView type = holder.getConvertView().findViewById(R.id.type);
                TextView bianji = holder.getConvertView().findViewById(R.id.bianji);
                String item_type = item.type;
                LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fapiao.setText(item.name);
                        // The chosen id replaces the default "0" and is sent with the order.
                        invoice_id = "" + item.id;
                        builder_invoice.dismiss();
                    }
                });
                if (item_type.equals("0"))
                    type.setText("个人");
                if (item_type.equals("1"))
                    type.setText("单位");
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder_invoice.dismiss();
                        // The edit path copies every field of the row so dialog2 can prefill the
                        // matching half, and keeps the row's id in id_cp for the save request.
                        taitou_stype = "" + item.type;

                        name_cp = "" + item.name;
                        phone_cp = "" + item.phone;
                        tax_num_cp = "" + item.tax_num;
                        bank_cp = "" + item.bank;
                        address_cp = "" + item.address;
                        bank_num_cp = "" + item.bank_num;
                        id_cp = "" + item.id;
                        type_cp = "0";
                        dialog2();
                    }
                });


            }
        };
        recyclerView_invoice.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_invoice.setAdapter(commonadapter);
    }

    /**
     * Kept as a field so the row listeners in adapter_Invoice can dismiss the sheet that holds
     * them.
     */
    private MyDialogBottom builder_invoice;

    /**
     * Builds the invoice list sheet, points recyclerView_invoice at its list and requests the
     * invoices. The list fills in when http_Invoice returns, which is after the sheet is shown.
     */
    private void dialog_invoice() {
        View inflate = View.inflate(this, R.layout.dialog_bottom_invoice, null);
        builder_invoice = new MyDialogBottom(this, 0, 0, inflate, R.style.DialogTheme);
        TextView select_invoice = inflate.findViewById(R.id.select_invoice);
        TextView new_invoice = inflate.findViewById(R.id.new_invoice);
        select_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_invoice.dismiss();

            }
        });
        new_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_invoice.dismiss();

                // The new-invoice path blanks the copy, id_cp included, so dialog2 opens empty.
                // taitou_stype keeps its last value, so the last chosen heading kind is
                // preselected.
                type_cp = "1";
                name_cp = "";
                phone_cp = "";
                tax_num_cp = "";
                bank_cp = "";
                address_cp = "";
                bank_num_cp = "";
                id_cp = "";

                dialog2();
            }
        });

        recyclerView_invoice = inflate.findViewById(R.id.recylerview);
        http_Invoice();
        builder_invoice.show();
    }

    /**
     * Form for adding or editing an invoice heading, with personal and company halves.
     * taitou_stype decides which half shows on open and is prefilled from the *_cp copy. The two
     * buttons switch it, and on save it decides which fields are checked and sent.
     */
    private void dialog2() {
        View inflate = View.inflate(this, R.layout.dialog_bottom_fapiao, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, inflate, R.style.DialogTheme);
        Button company, personal;
        LinearLayout linear_personal, linear_company;
        TextView add;//保存
        TextView select_invoice;//切换发票
        //单位
        EditText name, tax_num, phone, bank, address, bank_num;
        //个人
        EditText geren_name, geren_phone;
        company = inflate.findViewById(R.id.company);
        personal = inflate.findViewById(R.id.personal);
        linear_personal = inflate.findViewById(R.id.linear_personal);
        linear_company = inflate.findViewById(R.id.linear_company);
        select_invoice = inflate.findViewById(R.id.select_invoice);

        geren_name = inflate.findViewById(R.id.geren_name);
        geren_phone = inflate.findViewById(R.id.geren_phone);

        name = inflate.findViewById(R.id.name);
        tax_num = inflate.findViewById(R.id.tax_num);
        phone = inflate.findViewById(R.id.phone);
        bank = inflate.findViewById(R.id.bank);
        address = inflate.findViewById(R.id.address);
        bank_num = inflate.findViewById(R.id.bank_num);

        add = inflate.findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Personal needs a name and a phone; company needs all six fields. A failed check
                // returns before the dialog closes, so the user can correct the entry.
                if (taitou_stype.equals("0")) {
                    if (TextUtils.isEmpty(geren_name.getText().toString()) || TextUtils.isEmpty(geren_phone.getText().toString())) {
                        ToastUtil.makeToast(XiaDanActivity.this, "请补全信息");
                        return;
                    }
                    http_invoice(geren_name.getText().toString(), geren_phone.getText().toString(), "", "", "", "", id_cp);
                }
                if (taitou_stype.equals("1")) {
                    if (TextUtils.isEmpty(name.getText().toString()) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(tax_num.getText().toString())
                            || TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(bank.getText().toString()) || TextUtils.isEmpty(bank_num.getText().toString())) {
                        ToastUtil.makeToast(XiaDanActivity.this, "请补全信息");
                        return;
                    }
                    http_invoice(name.getText().toString(), phone.getText().toString(), tax_num.getText().toString(), address.getText().toString(), bank.getText().toString(), bank_num.getText().toString(), id_cp);
                }
                // The invoice dialog is rebuilt after saving so the list is fetched again; the
                // save fetches it once more when it has returned, so the saved invoice shows.
                builder.dismiss();
                dialog_invoice();
            }
        });
        // Only the half matching taitou_stype at opening time is prefilled. Switching halves later
        // shows the other half's fields without the copied values.
        if (taitou_stype.equals("0")) {
            company.setBackgroundResource(R.drawable.shape_gray);
            company.setTextColor(getResources().getColor(R.color.Gray666));
            personal.setBackgroundResource(R.drawable.shape_blue_blue);
            personal.setTextColor(getResources().getColor(R.color.blue));
            linear_personal.setVisibility(View.VISIBLE);
            linear_company.setVisibility(View.GONE);
            geren_name.setText(name_cp);
            geren_phone.setText(phone_cp);
        }
        if (taitou_stype.equals("1")) {
            company.setBackgroundResource(R.drawable.shape_blue_blue);
            company.setTextColor(getResources().getColor(R.color.blue));
            personal.setBackgroundResource(R.drawable.shape_gray);
            personal.setTextColor(getResources().getColor(R.color.Gray666));
            linear_personal.setVisibility(View.GONE);
            linear_company.setVisibility(View.VISIBLE);
            name.setText(name_cp);
            tax_num.setText(tax_num_cp);
            phone.setText(phone_cp);
            bank.setText(bank_cp);
            address.setText(address_cp);
            bank_num.setText(bank_num_cp);
        }
        select_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                dialog_invoice();
            }
        });
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taitou_stype = "1";
                company.setBackgroundResource(R.drawable.shape_blue_blue);
                company.setTextColor(getResources().getColor(R.color.blue));
                personal.setBackgroundResource(R.drawable.shape_gray);
                personal.setTextColor(getResources().getColor(R.color.Gray666));
                linear_personal.setVisibility(View.GONE);
                linear_company.setVisibility(View.VISIBLE);

            }
        });
        personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taitou_stype = "0";
                company.setBackgroundResource(R.drawable.shape_gray);
                company.setTextColor(getResources().getColor(R.color.Gray666));
                personal.setBackgroundResource(R.drawable.shape_blue_blue);
                personal.setTextColor(getResources().getColor(R.color.blue));
                linear_personal.setVisibility(View.VISIBLE);
                linear_company.setVisibility(View.GONE);

            }
        });
        builder.show();
    }

    /**
     * Posts the heading with addInvoice, sending empty strings for the four company fields when it
     * is personal. On code 200 it reloads the list through http_Invoice, which rebinds the open
     * invoice sheet.
     */
    private void http_invoice(String name_tv, String phone, String str_tax_num, String address, String str_bank, String str_bank_num, String id) {

        Call<InvoivceBean> invoiceCall = null;
        if (taitou_stype.equals("0")) {
            invoiceCall = Http.getHttpService().addInvoice(ApplicationValues.token, name_tv, taitou_stype, phone, "", "", "", "", id);
        }
        if (taitou_stype.equals("1")) {
            invoiceCall = Http.getHttpService().addInvoice(ApplicationValues.token, name_tv, taitou_stype, phone, str_tax_num, address, str_bank, str_bank_num, id);
        }
        invoiceCall.enqueue(new Callback<InvoivceBean>() {
            @Override
            public void onResponse(Call<InvoivceBean> call, Response<InvoivceBean> response) {
                easyProgressDialog.dismissProgressDlg();
                InvoivceBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.makeToast(XiaDanActivity.this, bean.msg);
                    http_Invoice();
                } else {
                    ToastUtil.makeToast(XiaDanActivity.this, bean.msg);

                }
                // Code 501 clears the stored token, calls ActivityUtil.exit, opens LoginActivity
                // and closes this screen. The same steps follow the other 501 replies in this
                // class, apart from uploadImg.
                if (bean.code == 501) {
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<InvoivceBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(XiaDanActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Loads the user's invoices and rebinds them with adapter_Invoice. A null data keeps the old
     * list, and no rebinding happens.
     */
    private void http_Invoice() {


        Call<InvoiceBean> invoiceListCall = Http.getHttpService().getInvList(ApplicationValues.token);
        invoiceListCall.enqueue(new Callback<InvoiceBean>() {
            @Override
            public void onResponse(Call<InvoiceBean> call, Response<InvoiceBean> response) {
                easyProgressDialog.dismissProgressDlg();
                InvoiceBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    if (bean.data != null) {
                        list_invoice = bean.data;
                        adapter_Invoice();

                    }
                } else {
                    ToastUtil.makeToast(XiaDanActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<InvoiceBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(XiaDanActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * One bottom sheet serves five lists, chosen by flag. The listener stores the tapped label's
     * text and id in picked_text and the *2 fields. The confirm button then copies them to the
     * shown text and the confirmed ids and calls price().
     */
    private void dialog() {
        View inflate = View.inflate(this, R.layout.dialog_bottom, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, inflate, R.style.DialogTheme);
        labelsView = inflate.findViewById(R.id.labels);
        Button button = inflate.findViewById(R.id.srue);
        TextView title = inflate.findViewById(R.id.title);
        // Nothing is picked until a label is tapped in this dialog.
        picked_text = "";
        if (flag.equals("1")) {
            title.setText("用途");
            yongtu_adapter();
        }
        if (flag.equals("2")) {
            title.setText("合金");
            hejin_adapter();
        }
        if (flag.equals("3")) {
            title.setText("状态");
            Zhuangtai_adapter();
        }
        if (flag.equals("4")) {
            title.setText("卷芯");
            juanxin_adapter();
        }
        if (flag.equals("5")) {
            title.setText("配送方式");
            peisong_adapter();
        }
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (flag.equals("1")) {
                    if (label.isSelected()) {

                        // The choice is kept in the *2 fields and in picked_text until the confirm
                        // button is pressed; only then are the real ids and labels updated.
                        // Closing the dialog without confirming leaves the earlier choice in
                        // place.
                        picked_text = list_yongtu.get(position).str;
                        // Choosing a purpose picks that purpose's alloys; confirming replaces the
                        // alloy list with them. The alloy dialog refuses to open while it is empty.
                        list_hejin2 = list_yongtu.get(position).alloy;
                        yongtu_id2 = "" + list_yongtu.get(position).id;
                        str_fanwei = list_yongtu.get(position).purpose_min + "~" + list_yongtu.get(position).purpose_max;
                    }
                }
                // Alloy positions index list_hejin, the list this sheet was bound with when flag
                // is "2".
                if (flag.equals("2")) {
                    if (label.isSelected()) {
                        picked_text = "" + list_hejin.get(position).str;
                        hejin_id2 = "" + list_hejin.get(position).id;
                    }
                }
                if (flag.equals("3")) {
                    if (label.isSelected()) {
                        picked_text = list_zhuangtai.get(position).str;
                        zhuangtai_id2 = "" + list_zhuangtai.get(position).id;
                    }
                }
                if (flag.equals("4")) {
                    if (label.isSelected()) {
                        picked_text = list_juanxin.get(position).str;
                        juanxin_id2 = "" + list_juanxin.get(position).id;
                    }
                }
                // Delivery has no id; the text alone decides self_mention on confirm.
                if (flag.equals("5")) {
                    if (label.isSelected()) {
                        picked_text = list_peisong.get(position);
                    }
                }
            }
        });
        // The sheet starts with no label selected even though a confirmed value may be shown on
        // the screen, so a reopened sheet does not mark the current choice.
        labelsView.clearAllSelect();
        // Single selection that cannot be cleared by tapping again, so once a label is tapped
        // picked_text always holds a value when confirm is pressed.
        labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing tapped keeps every earlier choice, e.g. the confirmed
                // purpose and its alloys.
                if (TextUtils.isEmpty(picked_text)) {
                    builder.dismiss();
                    return;
                }
                if (flag.equals("1")) {
                    yutu.setText(picked_text);
                    yutu.setTextColor(Color.parseColor("#333333"));
                    yongtu_id = yongtu_id2;
                    // The confirmed alloy list changes here, but the confirmed alloy itself was
                    // already cleared when the purpose sheet opened.
                    list_hejin = list_hejin2;
                    fanwei.setText("范围" + str_fanwei);
                }
                if (flag.equals("2")) {
                    hejin_id = hejin_id2;
                    hejin.setText(picked_text);
                    hejin.setTextColor(Color.parseColor("#333333"));
                }
                if (flag.equals("3")) {
                    zhuangtai_id = zhuangtai_id2;
                    zhuangtai.setText(picked_text);
                    zhuangtai.setTextColor(Color.parseColor("#333333"));
                }
                if (flag.equals("4")) {
                    juanxin_id = juanxin_id2;
                    juanxin.setText(picked_text);
                    juanxin.setTextColor(Color.parseColor("#333333"));
                }
                if (flag.equals("5")) {
                    peisong_stype.setText(picked_text);
                    peisong_stype.setTextColor(Color.parseColor("#333333"));
                    // Switching from pickup to delivery clears the shop address and re-enables the
                    // cards. Choosing delivery first or again, with self_mention empty or "0",
                    // keeps any picked address.
                    if (picked_text.equals("商家配送")) {
                        if (!self_mention.isEmpty() && !self_mention.equals("0")) initCustomAddress();
                        self_mention = "0";
                    } else if (picked_text.equals("自提")) {
                        // Pickup fills the address from the shipping-fee response and locks both
                        // address cards. If that response has not arrived yet, mShoppingFreeBean
                        // is still null here and the store's name, phone and address stay empty.
                        buildProductAddress();
                        self_mention = "1";
                    }
                }
                // Recomputes the local price after any confirm, including state, core and
                // delivery, which price() does not read.
                price();
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Returns the address area to its empty card with no address_id, so verfityBaseInfo asks for
     * an address again, and lets both cards open the address list.
     */
    private void initCustomAddress() {
        constraint_has_address.setVisibility(View.GONE);
        constraint_empty_address.setVisibility(View.VISIBLE);
        name_tv1.setText("");
        phone_tv1.setText("");
        address_tv1.setText("");
        address_id = "";

        constraint_empty_address.setEnabled(true);
        constraint_has_address.setEnabled(true);
    }

    /**
     * Shows the shop's contact in the address card and stores a fixed pickup text as address_id.
     * That text passes verfityBaseInfo but is never sent, because self_mention becomes "1".
     * Disabling both cards stops the user from replacing it with a saved address.
     */
    private void buildProductAddress() {
        constraint_has_address.setVisibility(View.VISIBLE);
        constraint_empty_address.setVisibility(View.GONE);
        if (mShoppingFreeBean != null) {
            name_tv1.setText(mShoppingFreeBean.data.name);
            phone_tv1.setText(mShoppingFreeBean.data.Phone);
            address_tv1.setText(mShoppingFreeBean.data.address);
        }

        address_id = "自提";

        constraint_empty_address.setEnabled(false);
        constraint_has_address.setEnabled(false);
    }

    /**
     * Binds the purposes by their str text. A label's position here is the index the label
     * listener uses in list_yongtu.
     */
    private void yongtu_adapter() {
        labelsView.setLabels(list_yongtu, new LabelsView.LabelTextProvider<XiaDanXiaLaBean.DataBean.PurposeBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, XiaDanXiaLaBean.DataBean.PurposeBean data) {
                // Called once for each label while binding, so until a purpose is tapped the
                // picked alloys are those of the last purpose; list_hejin changes only when a
                // tapped purpose is confirmed.
                list_hejin2 = list_yongtu.get(position).alloy;
                return data.str;
            }
        });
    }

    /**
     * Binds the alloys of the confirmed purpose by their str text.
     */
    private void hejin_adapter() {
        labelsView.setLabels(list_hejin, new LabelsView.LabelTextProvider<XiaDanXiaLaBean.DataBean.PurposeBean.AlloyBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, XiaDanXiaLaBean.DataBean.PurposeBean.AlloyBean data) {
                return "" + data.str;
            }
        });

    }

    /**
     * Binds the state list from the select-list reply.
     */
    private void Zhuangtai_adapter() {
        labelsView.setLabels(list_zhuangtai, new LabelsView.LabelTextProvider<XiaDanXiaLaBean.DataBean.ZhuangtaiBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, XiaDanXiaLaBean.DataBean.ZhuangtaiBean data) {
                return data.str;
            }
        });

    }

    /**
     * Binds the core list from the select-list reply.
     */
    private void juanxin_adapter() {
        labelsView.setLabels(list_juanxin, new LabelsView.LabelTextProvider<XiaDanXiaLaBean.DataBean.JuanxinBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, XiaDanXiaLaBean.DataBean.JuanxinBean data) {
                return data.str;
            }
        });

    }

    /**
     * Binds the two fixed delivery labels.
     */
    private void peisong_adapter() {
        labelsView.setLabels(list_peisong, new LabelsView.LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });

    }

    /**
     * Shows the saved addresses in a bottom sheet. The new-address button opens
     * AddNewAdressActivity with an empty id and stype "0" and closes the sheet. The list is not
     * refreshed on return, but the next tap on an address card fetches it again.
     */
    private void dialog_address() {
        View inflate = View.inflate(this, R.layout.dialog_bottom_address, null);
        builder = new MyDialogBottom(this, 0, 0, inflate, R.style.DialogTheme);
        mRecyclerView_address = inflate.findViewById(R.id.recyclerView);
        TextView new_address = inflate.findViewById(R.id.new_address);
        new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(XiaDanActivity.this, AddNewAdressActivity.class).putExtra("id", "").putExtra("stype", "0"));
                builder.dismiss();
            }
        });
        adapter_address();
        builder.show();
    }

    private void adapter_address() {

        adapter_address = new CommonAdapter<AddressBean.DataBean>(XiaDanActivity.this, R.layout.item_myaddress, adrress_list) {
            @Override
            protected void convert(ViewHolder holder, AddressBean.DataBean item, int position) {
                TextView bianji = holder.getConvertView().findViewById(R.id.bianji);
                TextView moren = holder.getConvertView().findViewById(R.id.moren);
                holder.setText(R.id.name, "" + item.name);
                holder.setText(R.id.phone_tv, "" + item.phone);
                holder.setText(R.id.str, item.city + "  " + item.str);
                // The default badge shows only when is_default is "1".
                if (item.is_default.equals("1")) {
                    moren.setVisibility(View.VISIBLE);
                } else {
                    moren.setVisibility(View.GONE);
                }
                LinearLayout linear = holder.getConvertView().findViewById(R.id.linear_address);
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking a row fills the card and sets address_id to the row's id, which
                        // is what the order sends when delivery is chosen.
                        constraint_has_address.setVisibility(View.VISIBLE);
                        constraint_empty_address.setVisibility(View.GONE);
                        name_tv1.setText("" + item.name);
                        phone_tv1.setText("" + item.phone);
                        address_tv1.setText(item.city + "  " + item.str);
                        address_id = "" + item.id;

                        builder.dismiss();
                    }
                });
                // Edit passes the row's fields to AddNewAdressActivity so that screen can prefill
                // them.
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(XiaDanActivity.this, AddNewAdressActivity.class).putExtra("id", "" + item.id).putExtra("name", item.name).putExtra("phone", item.phone).putExtra("city", item.city).putExtra("str", item.str).putExtra("is_default", item.is_default).putExtra("stype", "0"));
                        builder.dismiss();
                    }
                });

            }
        };
        mRecyclerView_address.setAdapter(adapter_address);
        mRecyclerView_address.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Loads the purpose, state and core lists while the loader shows. The lists are replaced only
     * when data and its purpose list are both present, with state and core taken from the same
     * reply. If a sheet has already been opened, they are rebound into its labelsView.
     */
    private void http_xiala_xiadan() {
        showProgressDialog();
        Call<XiaDanXiaLaBean> selectCall = Http.getHttpService().getOrderSelect(ApplicationValues.token);
        selectCall.enqueue(new Callback<XiaDanXiaLaBean>() {
            @Override
            public void onResponse(Call<XiaDanXiaLaBean> call, Response<XiaDanXiaLaBean> response) {
                closeProgressDialog();
                XiaDanXiaLaBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    if (bean.data != null)
                        if (bean.data.purpose != null) {
                            list_yongtu = bean.data.purpose;
                            list_zhuangtai = bean.data.zhuangtai;
                            list_juanxin = bean.data.juanxin;
                            if (labelsView != null) {
                                yongtu_adapter();
                                Zhuangtai_adapter();
                                juanxin_adapter();
                            }
                        }
                } else {
                    ToastUtil.makeToast(XiaDanActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<XiaDanXiaLaBean> call, Throwable t) {
                closeProgressDialog();
            }
        });
    }

    private void http_address_list() {
        // With no token, login is started at once and the address request below is not made.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
            SharedPreferences.Editor editor = login.edit();//获取编辑器
            editor.putString("token", "");   //保存
            editor.commit();
            ActivityUtil.exit();
            startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
            finish();
            return;
        }
        // On code 200 with data, the list replaces adrress_list and the picker opens. A null body,
        // any other code or a failure leaves no picker.
        showProgressDialog();

        Call<AddressBean> addressListCall = Http.getHttpService().getaddlist(
                ApplicationValues.token);
        addressListCall.enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                closeProgressDialog();
                AddressBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    if (bean.data != null) {
                        adrress_list = bean.data;
                        dialog_address();
                    }
                } else {
                    ToastUtil.makeToast(XiaDanActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
                closeProgressDialog();
            }
        });
    }

    /**
     * Reads shop data with a plain POST: the reply is parsed once into a map to read code, then
     * again as ShoppingFreeBean. Gson maps JSON numbers to Double in an Object map, so a code of
     * 200 reads as "200.0" and 501 as "501.0".
     */
    private void http_getShoppingFee() {
        OkHttpUtils.post().url(ApplicationValues.URL + "Goods/getShoppingFee").build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                ToastUtil.show("获取数据失败，请重试");
                closeProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                closeProgressDialog();
                HashMap<String, Object> map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                String code = "";
                if (map != null) if (map.get("code") != null) code = map.get("code").toString();
                if (code.equals("200.0")) {
                    mShoppingFreeBean = gson.fromJson(response, new TypeToken<ShoppingFreeBean>() {
                    }.getType());
                    Logger.json(Instance.gson.toJson(mShoppingFreeBean));
                    // These four values feed price(), the fee shown for delivery, the phone button
                    // and the image in weixin_dialog.
                    if (mShoppingFreeBean.code == 200) {
                        lb_price = mShoppingFreeBean.data.lb_price;
                        peisongfei = mShoppingFreeBean.data.fee;
                        TvPhone = mShoppingFreeBean.data.Phone;
                        WeCha = mShoppingFreeBean.data.WeChat;
                    }
                } else if (code.equals("501.0")) {
                    ToastUtil.show(map.get("msg").toString());
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Checks the inputs of the current mode, then the shared address, delivery and date rules, and
     * posts addOrder. On success it stores the order id, switches to the placed-order view and
     * fills the panels of that mode from the input fields, which still hold what was sent.
     */
    private void order_http() {

        String order_need_txt = "";
        String order_need_img = "";
        // Parameter mode needs purpose, alloy, thickness, width, length, weight, state and core,
        // checked in that order; the per-roll length is optional.
        if (mRbCheckPosition == RB_POSITION_PARAM){
            if (TextUtils.isEmpty(yongtu_id)) {
                ToastUtil.show("请选择用途");
                return;
            }
            if (TextUtils.isEmpty(hejin_id)) {
                ToastUtil.show("请选择合金");
                return;
            }
            if (TextUtils.isEmpty(houdu1.getText().toString())) {
                ToastUtil.show("请输入厚度");
                return;
            }
            if (TextUtils.isEmpty(kuandu1.getText().toString())) {
                ToastUtil.show("请输入宽度");
                return;
            }
            if (TextUtils.isEmpty(kg1.getText().toString())) {
                ToastUtil.show("请输入长度");
                return;
            }
            if (TextUtils.isEmpty(num1.getText().toString())) {
                ToastUtil.show("请输入重量");
                return;
            }
            if (TextUtils.isEmpty(zhuangtai_id)) {
                ToastUtil.show("请选择状态");
                return;
            }
            if (TextUtils.isEmpty(juanxin_id)) {
                ToastUtil.show("请选择卷芯");
                return;
            }
        }else if (mRbCheckPosition == RB_POSITION_TEXT){
            order_need_txt = et_input_text.getText().toString();
            if (order_need_txt.isEmpty()){
                ToastUtil.show("请先填写下单需求");
                return;
            }
        }else if (mRbCheckPosition == RB_POSITION_IMG){
            order_need_img = mFileImgUrl;
            if (order_need_img.isEmpty()){
                ToastUtil.show("请先上传图片");
                return;
            }
        }


        // Checked after the mode's own inputs, so a missing address is reported only once those
        // inputs are complete.
        if (!verfityBaseInfo())
            return;

        // For pickup the address id is sent empty, whatever address_id holds.
        String send_address_id = "";
        if (self_mention.equals("0"))
            send_address_id = address_id;


        easyProgressDialog.showProgressDlg(R.string.common_loading);
        getRequestCall(send_address_id,order_need_txt,order_need_img).execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                ToastUtil.show("获取数据失败，请重试");
                easyProgressDialog.dismissProgressDlg();
            }

            @Override
            public void onResponse(String response, int id) {
                easyProgressDialog.dismissProgressDlg();
                HashMap<String, Object> map = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                }.getType());
                String code = "";
                if (map != null) if (map.get("code") != null) code = map.get("code").toString();

                // code was read through the Gson map, so 200 appears as "200.0".
                if (code.equals("200.0")) {
                    XiaDanBean bean = gson.fromJson(response, new TypeToken<XiaDanBean>() {
                    }.getType());

                    ToastUtil.show(map.get("msg"));

                    Id = "" + bean.data.id;

                    buildOrderWaitBaseInfo(bean);

                    // In parameter mode all three panels of the placed-order view are made
                    // visible, and only the parameter panel is filled.
                    if (mRbCheckPosition == RB_POSITION_PARAM){
                        cl_order_wait_param.setVisibility(View.VISIBLE);
                        ll_order_wait_text.setVisibility(View.VISIBLE);
                        rl_order_wait_img.setVisibility(View.VISIBLE);

                        houdu2.setText(houdu1.getText().toString() + "mm");
                        // The optional per-roll length shows a dash when empty and otherwise gets
                        // an m suffix.
                        if (TextUtils.isEmpty(danjuanchangdu.getText().toString())) {
                            danjuanchangdu2.setText( "-");
                        } else {
                            danjuanchangdu2.setText( danjuanchangdu.getText().toString() + "m");
                        }
                        kuandu2.setText(kuandu1.getText().toString() + "mm");
                        yontu2.setText(yutu.getText().toString());
                        hejin2.setText("" + hejin.getText().toString());
                        num2.setText(num1.getText().toString() + "公斤");
                        if (TextUtils.isEmpty(kg1.getText().toString())) {
                            mi2.setText("-");
                        } else {
                            mi2.setText("" + kg1.getText().toString());
                        }
                        zhuangtai2.setText(zhuangtai.getText().toString());
                        juanxin2.setText(juanxin.getText().toString());
                    }else if (mRbCheckPosition == RB_POSITION_TEXT){
                        cl_order_wait_param.setVisibility(View.GONE);
                        ll_order_wait_text.setVisibility(View.VISIBLE);
                        rl_order_wait_img.setVisibility(View.GONE);
                        tv_order_wait_text.setText(et_input_text.getText().toString());
                    }else if (mRbCheckPosition == RB_POSITION_IMG){
                        cl_order_wait_param.setVisibility(View.GONE);
                        ll_order_wait_text.setVisibility(View.GONE);
                        rl_order_wait_img.setVisibility(View.VISIBLE);
                        // Loads the picked local file for display, not the uploaded URL.
                        new GlideUtils().loadImg(XiaDanActivity.this,mLocalMedia.get(0).getPath(),iv_order_wait_img,R.mipmap.bannerzanwei2);
                    }

                }
                if (map.get("code").toString().equals("501.0")) {
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                    ToastUtil.show(map.get("msg") + "");
                }

                // This toast runs for every reply, after the branches above.
                ToastUtil.show(map.get("msg"));
            }
        });
    }

    /**
     * Switches from the input view to the placed-order view and copies contact, delivery, date and
     * the server's order number and time into it. The number and time are also kept for the
     * cancelled view. The fee shown depends on self_mention, and pickup shows 0.
     */
    private void buildOrderWaitBaseInfo(XiaDanBean bean) {
        linear1.setVisibility(View.VISIBLE);
        xiadan1.setVisibility(View.GONE);
        xiadan2.setVisibility(View.VISIBLE);
        if (self_mention.equals("0"))
            peisong_price2.setText("配送费" + "¥" + peisongfei);
        if (self_mention.equals("1"))
            peisong_price2.setText("配送费" + "¥" + "0");
        name2.setText("" + name_tv1.getText().toString());
        phone2.setText("" + phone_tv1.getText().toString());
        address2.setText("" + address_tv1.getText().toString());
        peisongfangshi2.setText("" + peisong_stype.getText().toString());
        // Joins the date texts that setDate wrote, adding the year, month and day characters.
        last2.setText(years.getText().toString() + "年" + month.getText().toString() + "月" + day.getText().toString() + "日");
        dingdanbiaohao.setText("" + bean.data.orderno);
        cuangjian_time.setText("" + bean.data.create_time);
        str_create_time = "" + bean.data.create_time;
        str_orderno = "" + bean.data.orderno;
    }

    /**
     * Builds the addOrder POST for the current mode. Every mode sends token, type "1", notice,
     * self_mention, arrival_time, address_id and invoice_id. Text and image modes send an empty
     * yongtu plus their need field, and parameter mode sends the confirmed ids, the four sizes and
     * length_each.
     */
    private RequestCall getRequestCall(String send_address_id,String order_need_txt,String order_need_img) {
        RequestCall requestCall = null;
        if (mRbCheckPosition == RB_POSITION_TEXT){
            requestCall = OkHttpUtils.post().url(ApplicationValues.URL + "order/addOrder")
                    .addParams("token", ApplicationValues.token)
                    .addParams("type", "1")
                    .addParams("notice", teshuyaoqiu1.getText().toString())
                    .addParams("self_mention", self_mention)
                    .addParams("arrival_time", years.getText().toString() + "-" + month.getText().toString() + "-" + day.getText().toString())
                    .addParams("address_id", send_address_id)
                    .addParams("invoice_id", invoice_id)
                    .addParams("yongtu","")
                    .addParams("order_need_txt",order_need_txt)
                    .build();
        }else if (mRbCheckPosition == RB_POSITION_IMG){
            requestCall = OkHttpUtils.post().url(ApplicationValues.URL + "order/addOrder")
                    .addParams("token", ApplicationValues.token)
                    .addParams("type", "1")
                    .addParams("notice", teshuyaoqiu1.getText().toString())
                    .addParams("self_mention", self_mention)
                    .addParams("arrival_time", years.getText().toString() + "-" + month.getText().toString() + "-" + day.getText().toString())
                    .addParams("address_id", send_address_id)
                    .addParams("invoice_id", invoice_id)
                    .addParams("yongtu","")
                    .addParams("order_need_img",order_need_img)
                    .build();
        }else {
            // Here the weight is sent as gongjin from num1 and the length as mi from kg1.
            // arrival_time joins the three date texts with dashes and no padding, so month 7 goes
            // as 7, not 07.
            requestCall =OkHttpUtils.post().url(ApplicationValues.URL + "order/addOrder")
                    .addParams("token", ApplicationValues.token)
                    .addParams("type", "1")
                    .addParams("houdu", houdu1.getText().toString())
                    .addParams("kuandu", kuandu1.getText().toString())
                    .addParams("hejin", hejin_id)
                    .addParams("zhuangtai", zhuangtai_id)
                    .addParams("juanxin", juanxin_id)
                    .addParams("yongtu", yongtu_id)
                    .addParams("gongjin", num1.getText().toString())
                    .addParams("mi", kg1.getText().toString())
                    .addParams("notice", teshuyaoqiu1.getText().toString())
                    .addParams("self_mention", self_mention)
                    .addParams("arrival_time", years.getText().toString() + "-" + month.getText().toString() + "-" + day.getText().toString())
                    .addParams("address_id", send_address_id)
                    .addParams("invoice_id", invoice_id)
                    .addParams("length_each", danjuanchangdu.getText().toString())
                    .build();
        }
        return requestCall;
    }


    /**
     * Shows a date picker starting at today and records today's year, month and day as the lower
     * bound. The confirm button writes the picked date into years, month and day, or clears all
     * three with a toast when the date is before today. With years empty, verfityBaseInfo then
     * refuses the order.
     */
    public void setDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = linearLayout.findViewById(R.id.date_picker);
//		隐藏不需要显示的时间
        datePicker.setCalendarViewShown(false);

        // calendar is reused between calls, so it is reset to now before each use.
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(linearLayout);
        builder.setTitle("设置日期信息");
        double min_year = datePicker.getYear();
        // DatePicker months count from 0, which is why 1 is added when the month text is written;
        // the bounds are compared in that same 0-based form.
        double min_month = datePicker.getMonth();
        double min_day = datePicker.getDayOfMonth();
        builder.setPositiveButton("确  定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        // Compared field by field: an earlier year, the same year with an earlier
                        // month, or the same year and month with an earlier day counts as before
                        // today. Today itself is accepted.
                        if (datePicker.getYear() < min_year
                                || (datePicker.getYear() == min_year && datePicker.getMonth() < min_month)
                                || (datePicker.getYear() == min_year && datePicker.getMonth() == min_month && datePicker.getDayOfMonth() < min_day)) {
                            years.setText("");
                            month.setText("");
                            day.setText("");
                            ToastUtil.show("最晚到货时间不能小于当前时间");

                        } else {
                            years.setText("" + datePicker.getYear());
                            month.setText("" + (datePicker.getMonth() + 1));
                            day.setText("" + datePicker.getDayOfMonth());
                            dialog.cancel();
                        }
                    }
                });
        builder.setNegativeButton("取  消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Created once with the activity and reset to the current time by setDate each time.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.xiadan_activity;
    }

    /**
     * Only the most recent loader is kept. showProgressDialog replaces the reference, so
     * closeProgressDialog closes only the last one created.
     */
    private LoadingDialog ld;

    public void showProgressDialog() {
        ld = new LoadingDialog(this);
        ld.setInterceptBack(true)
                .setLoadingText("加载中...")
                .setLoadStyle(0)
                .show();
    }

    public void closeProgressDialog() {
        if (ld != null) {
            ld.close();
        }
    }

    /**
     * Cancels the placed order by Id. On success it switches to the cancelled view and fills the
     * panel for the current mode from the input fields, which are unchanged since the order was
     * placed.
     */
    private void httpCancellationOrder() {
        Call<Bean> beanCall = Http.getHttpService().CancellationOrder(ApplicationValues.token, Id);
        beanCall.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.show(bean.msg);

                    buildOrderCancelBaseInfo();

                    // Here only the panel of the current mode is made visible.
                    if (mRbCheckPosition == RB_POSITION_PARAM){
                        cl_order_cancel_param.setVisibility(View.VISIBLE);
                        ll_order_cancel_text.setVisibility(View.GONE);
                        rl_order_cancel_img.setVisibility(View.GONE);
                        kuandu3.setText(kuandu1.getText().toString() + "mm");
                        yontu3.setText(yutu.getText().toString());
                        hejin3.setText("" + hejin.getText().toString());
                        num3.setText(num1.getText().toString() + "公斤");
                        zhuangtai3.setText(zhuangtai.getText().toString());
                        juanxin3.setText(juanxin.getText().toString());
                        houdu3.setText(houdu1.getText().toString() + "mm");
                        if (TextUtils.isEmpty(danjuanchangdu.getText().toString())) {
                            danjuanchangdu3.setText( "-");
                        } else {
                            danjuanchangdu3.setText( danjuanchangdu.getText().toString() + "m");
                        }

                    }else if (mRbCheckPosition == RB_POSITION_TEXT){
                        cl_order_cancel_param.setVisibility(View.GONE);
                        ll_order_cancel_text.setVisibility(View.VISIBLE);
                        rl_order_cancel_img.setVisibility(View.GONE);
                        tv_order_cancel_text.setText(et_input_text.getText().toString());
                    }else if (mRbCheckPosition == RB_POSITION_IMG){
                        cl_order_cancel_param.setVisibility(View.GONE);
                        ll_order_cancel_text.setVisibility(View.GONE);
                        rl_order_cancel_img.setVisibility(View.VISIBLE);
                        new GlideUtils().loadImg(XiaDanActivity.this,mLocalMedia.get(0).getPath(),iv_order_cancel_img,R.mipmap.bannerzanwei2);
                    }

                } else {
                    ToastUtil.show(bean.msg);
                }
                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                ToastUtil.makeToast(XiaDanActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Hides the input and placed-order views and fills the cancelled view from the same fields the
     * placed view used, with the order number and creation time kept from the add reply.
     */
    private void buildOrderCancelBaseInfo() {
        linear1.setVisibility(View.GONE);
        xiadan1.setVisibility(View.GONE);
        xiadan2.setVisibility(View.GONE);
        xiadan3.setVisibility(View.VISIBLE);
        name3.setText("" + name_tv1.getText().toString());
        address_phone3.setText("" + phone_tv1.getText().toString());
        address_str3.setText("" + address_tv1.getText().toString());
        peisongfangshi3.setText("" + peisong_stype.getText().toString());
        last3.setText(years.getText().toString() + "年" + month.getText().toString() + "月" + day.getText().toString() + "日");
        if (self_mention.equals("0"))
            yunfei.setText("¥" + peisongfei);
        if (self_mention.equals("1"))
            yunfei.setText("¥" + "0");
        orderno.setText("订单编号:" + str_orderno);
        create_time.setText("创建时间:" + str_create_time);
        notice.setText(teshuyaoqiu1.getText().toString());
    }

    /**
     * Deletes the order by Id. Success closes this screen and then shows the reply message.
     */
    private void httpDelect() {
        Call<Bean> beanCall = Http.getHttpService().deleteOrder(ApplicationValues.token, Id);
        beanCall.enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    finish();
                    ToastUtil.show(bean.msg);
                } else {
                    ToastUtil.show(bean.msg);
                }
                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                ToastUtil.makeToast(XiaDanActivity.this, "网络连接失败");
            }
        });
    }


    /**
     * Confirm dialog for cancel or delete, chosen by type. Only the values 0 and 1 get a confirm
     * action, and each action closes the dialog right after starting its request.
     */
    private void delect() {
        View inflate = View.inflate(this, R.layout.delect, null);
        MyDialog builder = new MyDialog(this, 0, 0, inflate, R.style.DialogTheme);
        TextView sure = inflate.findViewById(R.id.sure);
        TextView content = inflate.findViewById(R.id.text);
        if (type == 0) {
            content.setText("是否删除订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpDelect();
                    builder.dismiss();
                }
            });
        }
        if (type == 1) {
            content.setText("是否取消订单");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    httpCancellationOrder();
                    builder.dismiss();
                }
            });
        }

        TextView dissmiss = inflate.findViewById(R.id.diss);
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks the server for the price of the confirmed purpose and alloy with the typed width,
     * thickness and length, after the same checks order_http makes for those five. The reply's
     * priceCost replaces the local estimate that price() wrote into shop_name.
     */
    private void httpseeprice() {
        if (TextUtils.isEmpty(yongtu_id)) {
            ToastUtil.show("请选择用途");
            return;
        }
        if (TextUtils.isEmpty(hejin_id)) {

            ToastUtil.show("请选择合金");
            return;
        }
        if (TextUtils.isEmpty(houdu1.getText().toString())) {

            ToastUtil.show("请输入厚度");
            return;
        }
        if (TextUtils.isEmpty(kuandu1.getText().toString())) {

            ToastUtil.show("请输入宽度");
            return;
        }
        if (TextUtils.isEmpty(kg1.getText().toString())) {

            ToastUtil.show("请输入长度");
            return;
        }

        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Call<SeePriceBean> seePriceBeanCall = Http.getHttpService().priceCost(ApplicationValues.token, yongtu_id, hejin_id,
                kuandu1.getText().toString(), houdu1.getText().toString(), kg1.getText().toString());
        seePriceBeanCall.enqueue(new Callback<SeePriceBean>() {
            @Override
            public void onResponse(Call<SeePriceBean> call, Response<SeePriceBean> response) {
                easyProgressDialog.dismissProgressDlg();
                SeePriceBean bean = response.body();

                if (bean == null) {
                    return;
                }

                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {

                    // The server's priceCost is shown as received, both in shop_name and in a
                    // toast.
                    if (bean.data != null) {
                        DecimalFormat format = new DecimalFormat("##0.00");
                        Double a = Double.valueOf(bean.data.priceCost);
                        shop_name.setText("商品价格：" + "¥" + bean.data.priceCost);
                        ToastUtil.show("商品价格：" + "¥" + bean.data.priceCost);
                    }
                } else {
                    ToastUtil.show(bean.msg);
                }
                if (bean.code == 501) {
                    ToastUtil.show(bean.msg);
                    SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
                    SharedPreferences.Editor editor = login.edit();//获取编辑器
                    editor.putString("token", "");   //保存
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(XiaDanActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SeePriceBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Stores the mode and styles the three tabs so the chosen one is highlighted and only its
     * input panel shows. Inputs of the other modes are kept, but order_http reads only the current
     * mode.
     */
    private void checkRbButton(int checkId) {
        mRbCheckPosition = checkId;
        switch (checkId){
            case RB_POSITION_PARAM:
                rb_param.setTextColor(getResources().getColor(R.color.color_FF38B7FA));
                rb_param.setBackgroundResource(R.drawable.shape_order_check_on);
                ll_input_param.setVisibility(View.VISIBLE);

                rb_text.setTextColor(getResources().getColor(R.color.black333));
                rb_text.setBackgroundResource(R.drawable.shape_order_check_off);
                ll_input_text.setVisibility(View.GONE);

                rb_img.setTextColor(getResources().getColor(R.color.black333));
                rb_img.setBackgroundResource(R.drawable.shape_order_check_off);
                rl_input_img.setVisibility(View.GONE);
                break;
            case RB_POSITION_TEXT:
                rb_param.setTextColor(getResources().getColor(R.color.black333));
                rb_param.setBackgroundResource(R.drawable.shape_order_check_off);
                ll_input_param.setVisibility(View.GONE);

                rb_text.setTextColor(getResources().getColor(R.color.color_FF38B7FA));
                rb_text.setBackgroundResource(R.drawable.shape_order_check_on);
                ll_input_text.setVisibility(View.VISIBLE);

                rb_img.setTextColor(getResources().getColor(R.color.black333));
                rb_img.setBackgroundResource(R.drawable.shape_order_check_off);
                rl_input_img.setVisibility(View.GONE);
                break;
            case RB_POSITION_IMG:
                rb_param.setTextColor(getResources().getColor(R.color.black333));
                rb_param.setBackgroundResource(R.drawable.shape_order_check_off);
                ll_input_param.setVisibility(View.GONE);

                rb_text.setTextColor(getResources().getColor(R.color.black333));
                rb_text.setBackgroundResource(R.drawable.shape_order_check_off);
                ll_input_text.setVisibility(View.GONE);

                rb_img.setTextColor(getResources().getColor(R.color.color_FF38B7FA));
                rb_img.setBackgroundResource(R.drawable.shape_order_check_on);
                rl_input_img.setVisibility(View.VISIBLE);
                break;
                default:
                    break;
        }

    }

    /**
     * Popup offering album, camera or cancel. The window is dimmed to half alpha while it shows
     * and restored by the dismiss listener, and both picks return through onActivityResult with
     * CHOOSE_REQUEST.
     */
    private void showBottomPop() {
        View view = View.inflate(this,R.layout.layout_bottom_dialog,null);
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        mBottomPop = new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//让PopupWindow的背景为透明。这样才能点到项目。否则PopupWindow会阻拦下面的事件
        mBottomPop.setOutsideTouchable(true);//这必须设置，应为你PopupWindow的大小并没有把Activity铺满，要点击PopupWindow外部关闭PopupWindow，这需要设置。
        mBottomPop.setFocusable(true);//使PopupWindow获取事件
        //使其聚集 ,要想监听菜单里控件的事件就必须要调用此方法
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);

        mBottomPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1.0f;
                getWindow().setAttributes(attributes);
            }
        });
        mBottomPop.setAnimationStyle(R.style.main_menu_photo_anim);//添加弹出、弹入的动画

        tv_album.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The album allows exactly one image, since the minimum and maximum are both 1.
                PictureSelector.create(XiaDanActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadCacheResourcesCallback((context, url) -> {
                            File cacheFileTo4x = ImageCacheUtils.getCacheFileTo4x(context, url);
                            return cacheFileTo4x != null? cacheFileTo4x.getAbsolutePath() : "";
                        })
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }
        });
        tv_camera.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PictureSelector.create(XiaDanActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadCacheResourcesCallback((context, url) -> {
                            File cacheFileTo4x = ImageCacheUtils.getCacheFileTo4x(context, url);
                            return cacheFileTo4x != null? cacheFileTo4x.getAbsolutePath() : "";
                        })
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        tv_cancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                closePopupWindow();
            }
        });
        mBottomPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM,0,0);
    }

    /**
     * Clearing mBottomPop after dismiss makes a second call do nothing.
     */
    private void closePopupWindow() {
        if (mBottomPop != null && mBottomPop.isShowing()){
            mBottomPop.dismiss();
            mBottomPop = null;
        }
    }

    /**
     * Handles only successful picks with CHOOSE_REQUEST. It closes the popup, replaces mLocalMedia
     * with the result, chooses the display path and hides the pick button in favour of the image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != PictureConfig.CHOOSE_REQUEST)
                return;
            closePopupWindow();

            mLocalMedia.clear();
            mLocalMedia.addAll(PictureSelector.obtainMultipleResult(data));

            LocalMedia localMedia = mLocalMedia.get(0);
            String path = null;
            // A cut-only image uses its cut path, any compressed image uses its compress path, and
            // an untouched image uses its original path.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                path = localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = localMedia.getCompressPath();
            } else {
                // 原图
                path = localMedia.getPath();
            }

            btn_input_img.setVisibility(View.GONE);

            new GlideUtils().loadImg(XiaDanActivity.this,path,iv_input_img,R.mipmap.bannerzanwei2);
        }
    }

    /**
     * Image-mode order: checks that an image is picked and that the shared address, delivery and
     * date rules pass, then uploads the file. On code 200 it stores the returned URL and calls
     * order_http to post the order.
     */
    private void uploadImg() {
        if (mLocalMedia == null || mLocalMedia.size() == 0){
            ToastUtil.makeToast(this,"请选择图片");
            return;
        }
        if (!verfityBaseInfo())
            return;

        mEasyProgressDialog.showProgressDlg("正在上传图片...");

        LocalMedia localMedia = mLocalMedia.get(0);
        File imgFile;
        // The uploaded file comes from getRealPath, or from getPath when that is empty, not from
        // the cut or compressed path used for display.
        if (localMedia.getRealPath() == null || localMedia.getRealPath().isEmpty()) {
            imgFile = new File(localMedia.getPath());
        }else {
            imgFile = new File(localMedia.getRealPath());
        }

        // Uses the second HTTP service, with a multipart part named file and the tag request_img.
        Call<ResponseData<String>> responseDataCall = Http.getHttpServiceV2().uploadImgV2(Http.imageToMultipartBody("file", imgFile), "request_img");
        responseDataCall.enqueue(new Callback<ResponseData<String>>() {
            @Override
            public void onResponse(Call<ResponseData<String>> call, Response<ResponseData<String>> response) {
                mEasyProgressDialog.dismissProgressDlg();

                ResponseData<String> responseData = response.body();
                if (responseData == null) {
                    return;
                }
                if (responseData.code == 200){
                    mFileImgUrl = responseData.data;
                    ToastUtil.makeToast(XiaDanActivity.this,"上传成功");
                    order_http();
                }else if (responseData.code == 500){
                    ToastUtil.makeToast(XiaDanActivity.this,"当前没登录，请先登录");
                    gotoLoginActivity();
                }else if (responseData.code == 501){
                    ToastUtil.makeToast(XiaDanActivity.this,"当前账号在其他地方登录，请重新登录");
                    gotoLoginActivity();
                }else {
                    ToastUtil.makeToast(XiaDanActivity.this,responseData.msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseData<String>> call, Throwable t) {
                mEasyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(XiaDanActivity.this,"上传失败，请重新上传");
            }
        });



    }

    /**
     * Clears the stored token and opens LoginActivity. Unlike the 501 handlers elsewhere, it
     * neither calls ActivityUtil.exit nor finishes this screen.
     */
    private void gotoLoginActivity() {
        SharedPreferences login = getSharedPreferences("login", Context.MODE_PRIVATE);//私有数据
        SharedPreferences.Editor editor = login.edit();//获取编辑器
        editor.putString("token", "");   //保存
        editor.commit();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Shared checks for every mode, in this order: an address, a delivery method, then a date.
     * Pickup passes the first check because buildProductAddress fills address_id, while delivery
     * needs a row picked in the address sheet.
     */
    private boolean verfityBaseInfo(){
        if (TextUtils.isEmpty(address_id)){
            ToastUtil.show("请输入地址");
            return false;
        }
        if (TextUtils.isEmpty(self_mention)){
            ToastUtil.show("请选择配送方式");
            return false;
        }
        if (TextUtils.isEmpty(years.getText().toString())){
            ToastUtil.show("请选择最晚到货时间");
            return false;
        }
        return true;
    }
}
