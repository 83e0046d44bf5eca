/*
 * Checkout screen that takes a list of OrderBean items from the launching Intent, totals them and
 * submits one order with delivery, payment and invoice choices. initEventAndData starts three
 * flows: the shipping-fee request, the item list with its goods total, and the address-list
 * request. Their replies fill the price, merchant and recipient views. Taps change shared string
 * fields (address_id, dis, pay_id, invoice_id) that http() later sends as multipart parts. A
 * successful order reply then hands the new order id to the Alipay or WeChat Pay request, or ends
 * the screen for the image-proof option. Bottom dialogs for addresses, delivery type and invoice
 * titles write into the same fields, and a PictureSelector popup supplies the proof image.
 */
package com.next.lbsupermarket.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.AddressBean;
import com.next.lbsupermarket.bean.AliPayBean;
import com.next.lbsupermarket.bean.InvoiceBean;
import com.next.lbsupermarket.bean.InvoivceBean;
import com.next.lbsupermarket.bean.OrderBean;
import com.next.lbsupermarket.bean.ShoppingFreeBean;
import com.next.lbsupermarket.bean.WeiXinBean;
import com.next.lbsupermarket.bean.XiaDanBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.personal_center.my_address.AddNewAdressActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MathUtil;
import com.next.lbsupermarket.utils.MyDialog;
import com.next.lbsupermarket.utils.MyDialogBottom;
import com.next.lbsupermarket.utils.PicturePreviewUtil;
import com.next.lbsupermarket.utils.RecyclerItemClickListener;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.pictureselector.FullyGridLayoutManager;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;
import com.next.lbsupermarket.utils.pictureselector.GridImageAdapter;
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils;
import com.orhanobut.logger.Logger;
import com.xgr.alipay.alipay.AliPay;
import com.xgr.alipay.alipay.AlipayInfoImpli;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TuanGouOrderActivity extends BaseActivity {
    /**
     * Grid of picked proof images, driven by adapter and selectList and set up in initWidget.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Shows selectList plus an add tile that opens showPop, and is given the list again after each
     * pick in onActivityResult.
     */
    private GridImageAdapter adapter;
    /**
     * Caps both the adapter and the gallery picker at one image, which matches http() uploading
     * only the first entry.
     */
    private int maxSelectNum = 1;
    /**
     * Images returned by PictureSelector; the adapter shares this list, and http() reads its index
     * 0 only when pay_id is "3".
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;

    /**
     * Lists the ordered items from mList and is bound in setAdapter.
     */
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    /**
     * Amount payable: the goods total plus fee for merchant delivery, or the goods total alone for
     * self pickup; zhifu_dialog reads this text back for the success dialog.
     */
    @BindView(R.id.price)
    TextView price;

    /**
     * Current photo-source popup; closePopupWindow dismisses it and clears the reference.
     */
    private PopupWindow pop;
    /**
     * card, bank and name are filled from the number, bank and name fields of the shipping-fee
     * reply.
     */
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.name)
    TextView name;

    /**
     * cardview35 and cardview36 are visible only while pay_id is "3" and hidden for the other two
     * payment options.
     */
    @BindView(R.id.cardview35)
    CardView cardview35;
    @BindView(R.id.cardview36)
    CardView cardview36;
    /**
     * Three radio-style check marks: the chosen one gets R.mipmap.duihao and the other two get
     * R.mipmap.duihaohui.
     */
    @BindView(R.id.duihao3)
    ImageView duihao3;
    @BindView(R.id.duihao31)
    ImageView duihao31;
    @BindView(R.id.duihao32)
    ImageView duihao32;

    /**
     * Recipient shown on the order: the chosen address for merchant delivery, or the merchant's
     * own name, phone and address from Fee_name, Fee_phone and Fee_address for self pickup.
     */
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.phone3)
    TextView phone3;
    @BindView(R.id.address)
    TextView address;
    /**
     * Both labels show the summed quantity computed in setAdapter.
     */
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.num_tv2)
    TextView num_tv2;
    /**
     * Free-text remark, sent as the notice part.
     */
    @BindView(R.id.note)
    EditText note;
    /**
     * Recycler inside the current address dialog; dialog_address replaces it with each new layout
     * it inflates, and adapter_address binds to it.
     */
    RecyclerView mRecyclerView_address;
    /**
     * Address dialog shown by dialog_address; the row click listeners dismiss it through this
     * field, so it must be assigned before adapter_address runs.
     */
    MyDialogBottom builder;
    /**
     * Last address list from the server, replaced on every successful http_address_list; index 0
     * is the default pick for merchant delivery.
     */
    private List<AddressBean.DataBean> adrress_list = new ArrayList<>();
    private Gson gson=new Gson();
    /**
     * Shows the name of the selected invoice title.
     */
    @BindView(R.id.fapiao)
    TextView fapiao;
    /**
     * Invoice title list dialog; each dialog_invoice call replaces it, and the row listeners in
     * adapter_Invoice dismiss whichever one is current.
     */
    private MyDialogBottom builder_invoice;
    /**
     * Set by dialog_invoice before http_Invoice, so that adapter_Invoice, which runs when the list
     * arrives, has a view to bind to.
     */
    private RecyclerView recyclerView_invoice;
    private List<InvoiceBean.DataBean> list_invoice = new ArrayList<>();
    /**
     * Replaced by the "beanList" extra in initEventAndData; getSerializableExtra returns null when
     * that extra is missing, and setAdapter is then skipped.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Delivery type label, set in ziti_dialog, adapter_address and the shipping-fee reply; its
     * text is compared to decide which branch of ziti_dialog runs.
     */
    @BindView(R.id.peisong)
    TextView peisong;
    /**
     * Stays 0 until the address card is tapped, then 1 for the rest of the screen's life;
     * http_address_list fills the recipient while it is 0 and opens the address dialog while it is
     * 1.
     */
    private int flag = 0;
    /**
     * Choices for the delivery-type dialog; cleared and refilled on each tap so entries do not
     * pile up.
     */
    private List<String> ziti_list =new ArrayList<>();
    /**
     * From the "is_service" extra; when it is "0" the delivery-type tap does nothing, so dis keeps
     * "0" and self pickup cannot be picked.
     */
    private String is_service="";
    /**
     * Id of the chosen address, sent as the address_id part; empty until the address list or a
     * dialog pick sets it, and left as it is when self pickup is chosen.
     */
    private String address_id="";
    private String dis="0";//0快递1自提
    /**
     * "1" leads to Alipay, "2" to WeChat Pay and "3" to the option that uploads an image, as the
     * order reply in http() shows; initEventAndData presets "1".
     */
    private String pay_id="";
    /**
     * Sent as the invoice_id part; stays "0" unless a title is picked in adapter_Invoice.
     */
    private String invoice_id="0";
    /**
     * From the "car_id" extra and sent as the shop_id part.
     */
    private String car_id="";
    /**
     * Merchant name, phone and address from the shipping-fee reply, shown as the recipient when
     * self pickup is picked.
     */
    private String Fee_name="";
    private String Fee_phone="";
    private String Fee_address="";
    /**
     * Goods total without the fee, set in setAdapter; stays empty if mList is null.
     */
    private String all_price_str="";
    @BindView(R.id.all_price)
    TextView all_price;
    @BindView(R.id.fee)
    TextView fee;
    /**
     * Delivery fee as text, "0" until the shipping-fee reply arrives; it is added to all_price_str
     * for merchant delivery only.
     */
    String fee_str="0";
    @Override
    protected int getLayoutId() {
        return R.layout.tuangouorder;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // Created first because the callbacks of the requests started below dismiss it.
        easyProgressDialog=new EasyProgressDialog(this);
        // Asynchronous; its reply adds fee_str to all_price_str, which setAdapter fills in further
        // down.
        http_getShoppingFee();
        // Hides the two payment cards until the image-proof option is picked.
        cardview35.setVisibility(View.GONE);
        cardview36.setVisibility(View.GONE);
        initWidget();
        mList = (List<OrderBean>) getIntent().getSerializableExtra("beanList");
        car_id=getIntent().getStringExtra("car_id");
        is_service=getIntent().getStringExtra("is_service");
        Logger.json(Instance.gson.toJson(mList));
        if (null != mList) {
            setAdapter();
        }

        // Defaults to the first payment option, with the same view state as tapping duihao3.
        pay_id="1";
        duihao3.setBackgroundResource(R.mipmap.duihao);
        duihao31.setBackgroundResource(R.mipmap.duihaohui);
        duihao32.setBackgroundResource(R.mipmap.duihaohui);
        cardview35.setVisibility(View.GONE);
        cardview36.setVisibility(View.GONE);

        // flag is still 0 here, so the reply fills the recipient views from the first address
        // instead of opening the dialog.
        http_address_list();



    }

    @OnClick({R.id.back,R.id.cardview31, R.id.duihao3, R.id.duihao31, R.id.duihao32, R.id.linear_fapiao,R.id.fukuan,R.id.peisong_stype,R.id.tv_alipay,R.id.tv_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cardview31:
                // Setting flag before the request makes the reply open dialog_address with a fresh
                // list.
                flag = 1;
                http_address_list();
                break;
            case R.id.duihao3:
                // Each payment branch sets pay_id, marks its own check image and sets the
                // visibility of the two cards; only "3" shows them.
                pay_id="1";
                duihao3.setBackgroundResource(R.mipmap.duihao);
                duihao31.setBackgroundResource(R.mipmap.duihaohui);
                duihao32.setBackgroundResource(R.mipmap.duihaohui);
                cardview35.setVisibility(View.GONE);
                cardview36.setVisibility(View.GONE);

                break;
            case R.id.duihao31:
                pay_id="2";
                duihao3.setBackgroundResource(R.mipmap.duihaohui);
                duihao31.setBackgroundResource(R.mipmap.duihao);
                duihao32.setBackgroundResource(R.mipmap.duihaohui);
                cardview35.setVisibility(View.GONE);
                cardview36.setVisibility(View.GONE);
                break;
            case R.id.duihao32:
                pay_id="3";
                duihao3.setBackgroundResource(R.mipmap.duihaohui);
                duihao31.setBackgroundResource(R.mipmap.duihaohui);
                duihao32.setBackgroundResource(R.mipmap.duihao);
                cardview35.setVisibility(View.VISIBLE);
                cardview36.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_fapiao:
                dialog_invoice();
                break;
            case R.id.fukuan:
                // Sends the order built from the fields as they stand at this moment.
                http();
                break;

            case R.id.peisong_stype:
                // Rebuilt on each tap; when is_service is "0" the list stays empty and no dialog
                // opens.
                ziti_list.clear();
                if(is_service.equals("0")){
                }else {
                    ziti_list.add("商家配送");
                    ziti_list.add("自提");
                    ziti_dialog();
                }
                break;

        }

    }
    private void ziti_dialog(){
        // Bottom sheet listing ziti_list; picking a row sets the delivery label, the recipient
        // views, dis and the payable amount, then closes the sheet.
        View dialogContent = View.inflate(this, R.layout.ziti_dialog, null);
        // Local builder, distinct from the field of the same name that dialog_address uses; the
        // row listener closes this one.
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, dialogContent, R.style.DialogTheme);
        RecyclerView recyclerView = dialogContent.findViewById(R.id.recylerview);
        CommonAdapter adapter_ziti = new CommonAdapter<String>(TuanGouOrderActivity.this, R.layout.ziti_item, ziti_list) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                holder.setText(R.id.text, ziti_list.get(position));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter_ziti);
        // Rows respond through RecyclerItemClickListener rather than view click listeners, with
        // the adapter position indexing ziti_list.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(TuanGouOrderActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                peisong.setText(ziti_list.get(position));
                // Self pickup shows the merchant's details from the fee reply, hides the fee and
                // charges only the goods total, so a goods total of "28.0" shows as "28.0" in both
                // price views.
                if(peisong.getText().toString().equals("自提")){
                    name3.setText(""+Fee_name);
                    phone3.setText(""+Fee_phone);
                    address.setText(""+Fee_address);
                    fee.setVisibility(View.GONE);
                    dis="1";
                    price.setText(all_price_str);
                    all_price.setText(all_price_str);
                }
                if(peisong.getText().toString().equals("商家配送")){
                    fee.setVisibility(View.VISIBLE);
                    // Merchant delivery reverts to the first address when one exists; with an
                    // empty list the recipient views and address_id keep their previous values.
                    if (adrress_list.size() > 0) {
                        name3.setText(""+adrress_list.get(0).name);
                        phone3.setText(""+adrress_list.get(0).phone);
                        address.setText(""+adrress_list.get(0).city+"  "+adrress_list.get(0).str);
                        address_id=""+adrress_list.get(0).id;
                    }
                    dis="0";
                    // Payable becomes fee plus goods through MathUtil.plusStr, for example fee_str
                    // "5" with all_price_str "28.0".
                    String price_=MathUtil.plusStr(""+fee_str,all_price_str);
                    price.setText(price_);
                    all_price.setText(price_);
                }
                builder.dismiss();
            }
        }));


        builder.show();
    }
    private void dialog_address() {
        // Bottom sheet of saved addresses with a link to add one; the instance goes into the
        // builder field so the row listeners can close it.
        View dialogContent = View.inflate(this, R.layout.dialog_bottom_address, null);
        builder = new MyDialogBottom(this, 0, 0, dialogContent, R.style.DialogTheme);

        mRecyclerView_address = dialogContent.findViewById(R.id.recyclerView);
        TextView new_address = dialogContent.findViewById(R.id.new_address);
        new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty id with stype "0" opens the editor to create an address. The list here is
                // only refreshed when http_address_list runs again.
                startActivity(new Intent(TuanGouOrderActivity.this,AddNewAdressActivity.class).putExtra("id", "").putExtra("stype", "0"));
                builder.dismiss();
            }
        });


        adapter_address();
        builder.show();
    }

    private void
    adapter_address() {
        // Binds adrress_list as it is now; each row shows name, phone, city and street, with a
        // default tag and pick and edit actions.
        CommonAdapter adapter_address = new CommonAdapter<AddressBean.DataBean>(TuanGouOrderActivity.this, R.layout.item_myaddress, adrress_list) {
            @Override
            protected void convert(ViewHolder holder, AddressBean.DataBean item, final int position) {

                TextView bianji = holder.getConvertView().findViewById(R.id.bianji);
                TextView moren = holder.getConvertView().findViewById(R.id.moren);
                holder.setText(R.id.name, "" + item.name);
                holder.setText(R.id.phone_tv, "" + item.phone);
                holder.setText(R.id.str, item.city + "  " + item.str);
                // is_default "1" marks the default address, and any other value hides the tag.
                if (item.is_default.equals("1")) {
                    moren.setVisibility(View.VISIBLE);
                } else {
                    moren.setVisibility(View.GONE);
                }
                LinearLayout linear_address = holder.getConvertView().findViewById(R.id.linear_address);
                linear_address.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking an address switches to merchant delivery, fee included.
                        peisong.setText("商家配送");
                        fee.setVisibility(View.VISIBLE);
                        dis="0";
                        price.setText(MathUtil.plusStr(""+fee_str,all_price_str));
                        all_price.setText(price.getText());
                        name3.setText("" + item.name);
                        phone3.setText("" + item.phone);
                        address.setText(item.city + "  " + item.str);
                        address_id="" + item.id;

                        builder.dismiss();
                    }
                });
                // Edit passes the row's current values and id, so the editor opens prefilled for
                // that address.
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(TuanGouOrderActivity.this,AddNewAdressActivity.class).putExtra("id", "" + item.id).putExtra("name", item.name)
                                .putExtra("phone", item.phone).putExtra("city", item.city)
                                .putExtra("str", item.str).putExtra("is_default", item.is_default).putExtra("stype", "0"));
                        builder.dismiss();
                    }
                });
            }
        };
        // Attaches to the recycler found in dialog_address, so it must run after that lookup.
        mRecyclerView_address.setAdapter(adapter_address);
        mRecyclerView_address.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initWidget() {

        //设置RecyclerView 布局管理器为3列垂直排列
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter gets the add-tile callback; setList shares selectList and setSelectMax
        // limits the tiles to maxSelectNum.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Tapping a picked image previews selectList from that position; nothing happens while the
        // list is empty.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectList.size() > 0) {
                new PicturePreviewUtil(TuanGouOrderActivity.this).externalPicturePreview(TuanGouOrderActivity.this, position, selectList);
            }

        });
    }

    /**
     * The add tile opens the album and camera popup.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> showPop();



    /**
     * 弹窗
     */
    private void showPop() {
        // Popup at the bottom with album, camera and cancel rows; the window is dimmed to half
        // alpha while it shows and restored on dismiss.
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable, outside-touchable and focusable all set, a tap outside or
        // the back key dismisses the popup.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        // Restores full alpha however the popup closes, including through closePopupWindow.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album://相册

                        // Opens the image gallery, allowing one to maxSelectNum picks with
                        // compression; the result returns to onActivityResult under
                        // CHOOSE_REQUEST.
                        PictureSelector.create(TuanGouOrderActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .loadCacheResourcesCallback((c, u) -> {
                                    // Cache lookup for the image loader; returns an empty path
                                    // when no cached file exists.
                                    File cacheFile = ImageCacheUtils.getCacheFileTo4x(c,u);
                                    return cacheFile != null ? cacheFile.getAbsolutePath() : "";
                                })
                                .maxSelectNum(maxSelectNum)
                                .minSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera://拍照
                        // Camera capture uses the same request code, so both sources land in the
                        // same onActivityResult branch.
                        PictureSelector.create(TuanGouOrderActivity.this).openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .loadCacheResourcesCallback((c, u) -> {
                                    File cacheFile = ImageCacheUtils.getCacheFileTo4x(c,u);
                                    return cacheFile != null ? cacheFile.getAbsolutePath() : "";
                                })
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:

                        break;
                }
                // Runs after every row, cancel included, so the popup closes after any choice.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }




    /***
     * 关闭弹窗方法
     */
    public void closePopupWindow() {
        // Guarded so that a second call, or a call after the popup closed some other way, does
        // nothing; the field is cleared for the next showPop.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, or any other resultCode, leave selectList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    // New picks are appended, not substituted, so selectList can grow beyond one
                    // item, while only index 0 is uploaded.
                    selectList.addAll(PictureSelector.obtainMultipleResult(data));
                    // The adapter gets the list again and is refreshed so the new tiles appear.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }


        }

    }


    private void delect() {
        View dialogContent = View.inflate(this, R.layout.delect, null);
        MyDialog builder = new MyDialog(this, 0, 0, dialogContent, R.style.DialogTheme);
        TextView text = dialogContent.findViewById(R.id.text);
        text.setText("是否保存发票抬头");
        TextView sure = dialogContent.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.dismiss();
            }
        });
        TextView diss = dialogContent.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    //结算上传
    private void http() {
        // Builds every part of the order as a RequestBody keyed by part name; the image part is
        // added only for pay_id "3" with at least one picked image.
        Map<String, RequestBody> params = new HashMap<>();
        if(pay_id.equals("3")){
            //只能选择一张图片
            if(selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                File file;
                // Prefers the real file path and falls back to getPath when it is null or empty.
                if (media.getRealPath() != null && !media.getRealPath().isEmpty()){
                    file = new File(media.getRealPath());
                }else {
                    file = new File(media.getPath());
                }
                // The file is wrapped as-is with a multipart/form-data content type.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The quotes in the key extend the part name, so when the map is sent as multipart
                // parts the Content-Disposition reads name="pay_img"; filename="icon.png".
                params.put("pay_img\"; filename=\"icon.png", body);
            }
        }


            // Shown before the request; both onResponse and onFailure dismiss it.
            easyProgressDialog.showProgressDlg(R.string.common_loading);

        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        // type is always "2" from this screen.
        params.put("type", Http.toRequestBodyOfText("2"));
        params.put("address_id", Http.toRequestBodyOfText(address_id));
        // Items serialized back to JSON, in the same form that initEventAndData logs.
        params.put("goods_spec_json", Http.toRequestBodyOfText(Instance.gson.toJson(mList)));
        // dis is "0" for merchant delivery and "1" for self pickup, as chosen in ziti_dialog.
        params.put("self_mention", Http.toRequestBodyOfText(dis));
        params.put("pay_type", Http.toRequestBodyOfText(pay_id));
        params.put("invoice_id", Http.toRequestBodyOfText(invoice_id));
        params.put("notice", Http.toRequestBodyOfText(note.getText().toString()));
        params.put("shop_id", Http.toRequestBodyOfText(car_id));

        // On code 200 the flow splits by pay_id: "3" ends the screen, while "2" and "1" request
        // payment parameters for the new order id bean.data.id.
        Http.getHttpService().setShopOrder(params).enqueue(new Callback<XiaDanBean>() {
            @Override
            public void onResponse(Call<XiaDanBean> call, Response<XiaDanBean> response) {
                easyProgressDialog.dismissProgressDlg();
                XiaDanBean bean = response.body();
                // A null body, which Retrofit gives for non-2xx replies, ends handling silently
                // after the dialog is dismissed.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                   if(pay_id.equals("3")){
                       ToastUtil.show("订单已成功提交");

                       finish();
                    }
                    if(pay_id.equals("2")){
                        http_weiixn(""+bean.data.id);
                    }
                    if(pay_id.equals("1")){
                        http_zhifubao(""+bean.data.id);
                    }
                } else {
                    ToastUtil.show(""+ bean.msg);
                }
                // Kept apart from the 200 check, so a 501 first shows its message above, then
                // clears the saved token, calls ActivityUtil.exit, opens LoginActivity and closes
                // this screen; every Retrofit callback below repeats this handling.
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<XiaDanBean> call, Throwable t) {
                // Network errors only show a toast, and the order choices stay as they were for a
                // retry.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(TuanGouOrderActivity.this, "网络连接失败");
            }
        });
    }
    private void zhifu_dialog() {
        // Success dialog after a completed payment, showing ¥ plus the price view's text, such as
        // "¥33.0"; its button closes both the dialog and this screen.
        View dialogContent = View.inflate(this, R.layout.zhifu_dialog, null);
        MyDialog builder = new MyDialog(this, 0, 0, dialogContent, R.style.DialogTheme);
        // This local view shadows the price field, hence this.price on the next line.
        TextView price = dialogContent.findViewById(R.id.price);
        price.setText("¥"+this.price.getText().toString());
        Button finish = dialogContent.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                finish();
            }
        });


        builder.show();
    }

    private void http_weiixn(String id) {

        // Asks the server for WeChat Pay parameters for the order id, then launches the payment
        // through EasyPay with the returned fields.
        Http.getHttpService().wePay(ApplicationValues.token,id).enqueue(new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                easyProgressDialog.dismissProgressDlg();
                WeiXinBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    if (bean.data != null) {

                        WXPay wxPay = WXPay.getInstance();
                        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
                        wxPayInfoImpli.setAppid(ApplicationValues.appid);
                        // The timestamp is turned into text by concatenating it with an empty
                        // string.
                        wxPayInfoImpli.setTimestamp("" + bean.data.timestamp);
                        wxPayInfoImpli.setSign(bean.data.sign);
                        wxPayInfoImpli.setPrepayId(bean.data.prepay_id);
                        wxPayInfoImpli.setPartnerid(bean.data.mch_id);
                        // This second setAppid replaces the value from ApplicationValues, so the
                        // server's appid is the one used.
                        wxPayInfoImpli.setAppid(bean.data.appid);
                        wxPayInfoImpli.setNonceStr(bean.data.nonce_str);
                        // Fixed package value passed with every WeChat Pay request from this
                        // screen.
                        wxPayInfoImpli.setPackageValue("Sign=WXPay");
                        // success opens zhifu_dialog; failure and cancel only show a toast and
                        // leave the screen open, with the order already created.
                        EasyPay.pay(wxPay, TuanGouOrderActivity.this, wxPayInfoImpli, new IPayCallback() {

                            @Override
                            public void success() {
                                zhifu_dialog();
                            }

                            @Override
                            public void failed(int errorCode, String errorMsg) {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void cancel() {
                                ToastUtil.show("支付取消");
                            }
                        });


                    }
                } else {
                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(TuanGouOrderActivity.this, "网络连接失败");
            }
        });
    }

    private void http_zhifubao(String id) {
        // Same pattern for Alipay: the server returns the order string in bean.data, which is
        // passed to EasyPay as the order info.
        Http.getHttpService().aliPay(ApplicationValues.token,id).enqueue(new Callback<AliPayBean>() {
            @Override
            public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                easyProgressDialog.dismissProgressDlg();
                AliPayBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    if (bean.data != null) {
                        AliPay aliPay = new AliPay();
                        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
                        // Concatenating with an empty string turns data into a String.
                        alipayInfoImpli.setOrderInfo(""+bean.data);
                        EasyPay.pay(aliPay, TuanGouOrderActivity.this, alipayInfoImpli, new IPayCallback() {
                            @Override
                            public void success() {
                                zhifu_dialog();
                            }

                            @Override
                            public void failed(int errorCode, String errorMsg) {
                                ToastUtil.show("支付失败");
                            }

                            @Override
                            public void cancel() {
                                ToastUtil.show("支付取消");
                            }
                        });


                    }
                } else {
                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<AliPayBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(TuanGouOrderActivity.this, "网络连接失败");
            }
        });
    }
    private void setAdapter() {
        // Binds each OrderBean to an item row, then derives the goods total and item count that
        // the price views use.
        CommonAdapter<OrderBean> adater = new CommonAdapter<OrderBean>(this, R.layout.item_order, mList) {

            @Override
            protected void convert(ViewHolder holder, OrderBean item, int position) {
                ImageView iv_image = holder.getConvertView().findViewById(R.id.iv_image);
                // Concatenating the image value with an empty string turns a null into the text
                // "null" rather than passing null to the loader.
                ImageLoader.defaultWith(TuanGouOrderActivity.this, item.getGoodsImg()+"", iv_image);
                holder.setText(R.id.name, item.getGoodsName() + "");
                holder.setText(R.id.price1, item.getPrice() + "");
                holder.setText(R.id.spec_str, "已选：" + item.getSpec_str());
                holder.setText(R.id.num, item.getNum());
            }
        };
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.setAdapter(adater);
        //产品集合
        List<String> price_list=new ArrayList<>();
        //产品数量集合
        List<String> num_list=new ArrayList<>();
        // Each line's price times its quantity, both parsed with Double.valueOf: price "12.5" with
        // num "2" gives "25.0", and the quantity is stored as "2.0"; a non-numeric value throws
        // NumberFormatException.
        for (int i=0;i<mList.size();i++){
            double priceCount = Double.valueOf(mList.get(i).getPrice()) * Double.valueOf(mList.get(i).getNum() + "");//产品总价

            //获取产品总价集合
            price_list.add(priceCount + "");
            //获取产品数量集合
            num_list.add(Double.valueOf(mList.get(i).getNum()) + "");
        }
        //计算总价
        String price_sum = MathUtil.plusStr(price_list);
        //计算数量
        String num_sum = MathUtil.plusStr(num_list);
        // The log shows "0.00" only when the item list is empty.
        Logger.e("求mList中的价格总和:" + (price_list.size() > 0 ? price_sum : "0.00"));
        // Stores the goods total without the fee; the shipping-fee reply and the delivery choices
        // add fee_str to it.
        all_price_str=price_sum;
        // Both count labels show num_sum; items with quantities 2 and 1 contribute "2.0" and "1.0"
        // to it.
        num_tv.setText("共"+num_sum+"件");
        num_tv2.setText("共"+num_sum+"件");

    }

    private void http_getShoppingFee() {
        // Plain OkHttpUtils POST without a token; the reply is read twice, first as a generic map
        // for the code, then as a ShoppingFreeBean.
        OkHttpUtils.post()
                .url(ApplicationValues.URL + "Goods/getShoppingFee")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtil.show("获取数据失败，请重试");
                        easyProgressDialog.dismissProgressDlg();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        easyProgressDialog.dismissProgressDlg();
                        // Gson reads JSON numbers in a Map<String, Object> as Double, so a code of
                        // 200 becomes 200.0, and its toString "200.0" is what the check below
                        // compares.
                        Map<String, Object> responseMap = gson.fromJson(response, new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                        String code = responseMap != null && responseMap.get("code") != null ? responseMap.get("code").toString() : "";
                        if (code.equals("200.0")) {
                            // Parsed again as the typed bean once the code is known to be 200.
                            ShoppingFreeBean bean = gson.fromJson(response, new TypeToken<ShoppingFreeBean>() {
                            }.getType());
                            Logger.json(Instance.gson.toJson(bean));
                            if (bean.code == 200) {
                                // Starts in merchant delivery and shows the fee, which matches dis
                                // keeping its initial "0".
                                peisong.setText("商家配送");
                                fee.setVisibility(View.VISIBLE);
                                fee.setText("配送费¥"+bean.data.fee);
                                fee_str=""+bean.data.fee;
                                Fee_name=""+bean.data.name;
                                Fee_phone=""+bean.data.Phone;
                                Fee_address=""+bean.data.address;

                                // The payable amount becomes fee plus goods, for example fee "5"
                                // added to all_price_str "28.0" through MathUtil.plusStr.
                                String sum= MathUtil.plusStr(""+fee_str,all_price_str);
                                price.setText(sum);
                                all_price.setText(sum);
                                // The merchant's name, number and bank fill the payment card
                                // views.
                                name.setText(""+bean.data.name);
                                card.setText(""+bean.data.number);
                                bank.setText(""+bean.data.bank);


                            }
                        }
                    }
                });
    }

    private void http_address_list() {
        // Fetches saved addresses with the token; on success it replaces adrress_list, then either
        // fills the recipient from index 0 or opens the address dialog, depending on flag.
        Http.getHttpService().getaddlist(ApplicationValues.token).enqueue(new Callback<AddressBean>() {
            @Override
            public void onResponse(Call<AddressBean> call, Response<AddressBean> response) {
                easyProgressDialog.dismissProgressDlg();
                AddressBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {

                    if (bean.data != null) {
                        adrress_list = bean.data;
                        if(flag==0){
                            // An empty list leaves the recipient views and address_id unchanged.
                            if(bean.data.size()>0){
                                name3.setText("" + bean.data.get(0).name);
                                phone3.setText("" + bean.data.get(0).phone);
                                address.setText(bean.data.get(0).city + "  " + bean.data.get(0).str);
                                address_id=""+bean.data.get(0).id;

                            }

                        }
                        if(flag==1){
                            dialog_address();
                        }
                    }
                } else {
                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<AddressBean> call, Throwable t) {
                // Failure only dismisses the dialog, without a toast.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }
    private void http_Invoice() {
        // Loads invoice titles and, on success, replaces list_invoice and rebinds
        // recyclerView_invoice through adapter_Invoice.
        Http.getHttpService().getInvList(ApplicationValues.token).enqueue(new Callback<InvoiceBean>() {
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
                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<InvoiceBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(TuanGouOrderActivity.this, "网络连接失败");
            }
        });
    }
    private void adapter_Invoice() {
        // Rows reuse the invoice item layout with the default tag, delete button and divider
        // hidden.
        CommonAdapter adapter_invoice = new CommonAdapter<InvoiceBean.DataBean>(this, R.layout.item_invice, list_invoice) {
            @Override
            protected void convert(ViewHolder holder, InvoiceBean.DataBean item, final int position) {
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
                // Picking a row makes it the order's invoice: the label and invoice_id are set and
                // the list closes.
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fapiao.setText(item.name);
                        invoice_id=""+item.id;
                        builder_invoice.dismiss();
                    }
                });
                // type "0" shows 个人 and "1" shows 单位; any other value leaves the view's text
                // unchanged.
                if (item_type.equals("0")) {
                    type.setText("个人");
                }
                if (item_type.equals("1")) {
                    type.setText("单位");
                }
                bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Editing copies the row into the _cp fields and taitou_stype, so dialog()
                        // opens prefilled and http_invoice sends this row's id.
                        builder_invoice.dismiss();
                        taitou_stype=""+item.type;
                        name_cp=""+item.name;
                        phone_cp=""+item.phone;
                        tax_num_cp=""+item.tax_num;
                        bank_cp=""+item.bank;
                        address_cp=""+item.address;
                        bank_num_cp=""+item.bank_num;
                        id_cp=""+item.id;
                        type_cp="0";
                        dialog();
                    }
                });
            }
        };
        recyclerView_invoice.setLayoutManager(new LinearLayoutManager(TuanGouOrderActivity.this));
        recyclerView_invoice.setAdapter(adapter_invoice);



    }
    private void dialog_invoice() {
        // Opens the title list and starts the fetch that fills it; recyclerView_invoice is looked
        // up before http_Invoice so the reply has a view to bind.
        View dialogContent = View.inflate(this, R.layout.dialog_bottom_invoice, null);
        builder_invoice = new MyDialogBottom(this, 0, 0, dialogContent, R.style.DialogTheme);
        TextView select = dialogContent.findViewById(R.id.select_invoice);
        TextView new_invoice = dialogContent.findViewById(R.id.new_invoice);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the list.
                builder_invoice.dismiss();
            }
        });
        new_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder_invoice.dismiss();
                // A new title clears every _cp field, id_cp included, so the save sends an empty
                // id; taitou_stype keeps its last value, which is "1" at first.
                type_cp="1";
                name_cp="";
                phone_cp="";
                tax_num_cp="";
                bank_cp="";
                address_cp="";
                bank_num_cp="";
                id_cp="";
                dialog();
            }
        });

        recyclerView_invoice = dialogContent.findViewById(R.id.recylerview);

        http_Invoice();
        builder_invoice.show();
    }

    private void dialog() {
        // Form for one invoice title; taitou_stype picks the personal or company panel and which
        // _cp fields prefill it.
        View dialogContent = View.inflate(this, R.layout.dialog_bottom_fapiao, null);
        MyDialogBottom builder = new MyDialogBottom(this, 0, 0, dialogContent, R.style.DialogTheme);

        Button company = dialogContent.findViewById(R.id.company);
        Button personal = dialogContent.findViewById(R.id.personal);
        LinearLayout linear_personal = dialogContent.findViewById(R.id.linear_personal);
        LinearLayout linear_company = dialogContent.findViewById(R.id.linear_company);
        TextView selectText = dialogContent.findViewById(R.id.select_invoice);
        EditText geren_name = dialogContent.findViewById(R.id.geren_name);
        EditText geren_phone = dialogContent.findViewById(R.id.geren_phone);
        EditText company_name = dialogContent.findViewById(R.id.name);
        EditText tax_num = dialogContent.findViewById(R.id.tax_num);
        EditText phone = dialogContent.findViewById(R.id.phone);
        EditText bank = dialogContent.findViewById(R.id.bank);
        EditText address = dialogContent.findViewById(R.id.address);
        EditText bank_num = dialogContent.findViewById(R.id.bank_num);
        TextView add = dialogContent.findViewById(R.id.add);
        // Saving reads only the panel that matches taitou_stype; the personal panel sends empty
        // tax, address and bank fields.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taitou_stype.equals("0")) {
                    http_invoice(geren_name.getText().toString(), geren_phone.getText().toString(), "",
                            "", "", "", id_cp);
                }
                if (taitou_stype.equals("1")) {
                    http_invoice(company_name.getText().toString(), phone.getText().toString(), tax_num.getText().toString(),
                            address.getText().toString(), bank.getText().toString(), bank_num.getText().toString(), id_cp);
                }
                builder.dismiss();
                // Reopening the list refetches titles; the save refetches them again once it has
                // returned, so a saved title shows up.
                dialog_invoice();

            }
        });

        // Initial panel state, set the same way as by the personal and company button handlers
        // below.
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
            company_name.setText(name_cp);
            tax_num.setText(tax_num_cp);
            phone.setText(phone_cp);
            bank.setText(bank_cp);
            address.setText(address_cp);
            bank_num.setText(bank_num_cp);
        }
        // Goes back to the title list without saving.
        selectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                dialog_invoice();
            }
        });
        // Switching panels only changes taitou_stype and the views; text typed in the other panel
        // stays but is not sent.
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
                //个人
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
    private void http_invoice(String name, String phone, String tax_num, String address, String bank, String bank_num, String id) {
        // Picks the addInvoice call by taitou_stype; the argument order is token, name, type,
        // phone, tax number, address, bank, bank account, id.
        Call<InvoivceBean> invoiceCall = null;
        //个人
        if (taitou_stype.equals("0")) {
            invoiceCall = Http.getHttpService().addInvoice(
                    ApplicationValues.token, name, taitou_stype, phone,
                    "", "", "", "", id);
        }
        //公司
        if (taitou_stype.equals("1")) {
            invoiceCall = Http.getHttpService().addInvoice(
                    ApplicationValues.token, name, taitou_stype, phone,
                    tax_num, address, bank, bank_num, id);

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
                // Success shows the message and reloads the list, so the saved title appears in
                // the current list dialog.
                if (bean.code == 200) {

                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                    http_Invoice();

                } else {
                    ToastUtil.makeToast(TuanGouOrderActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences sharedPreferences = TuanGouOrderActivity.this.getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouOrderActivity.this, LoginActivity.class));
                    finish();
                }

            }

            @Override
            public void onFailure(Call<InvoivceBean> call, Throwable t) {
                // Failure only dismisses the progress dialog.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Title type for the form: "0" personal, "1" company, starting as company; dialog,
     * http_invoice and the edit handler all share it.
     */
    private String taitou_stype="1";
    /**
     * Prefill values for dialog(), copied from a row when editing and cleared for a new title;
     * id_cp is sent as the id.
     */
    private String name_cp="";
    private String phone_cp="";
    private String tax_num_cp="";
    private String bank_cp="";
    private String address_cp="";
    private String bank_num_cp="";
    private String id_cp="";
    private String type_cp="";


}
