/*
 * Shows one group-buy item whose id arrives in the starting intent. A details request fills the
 * banner, title, price, text, pickup label and a vertical image list, and keeps the response data.
 * The choose, add-to-cart and buy-now buttons each set flag and open a bottom dialog whose footer
 * depends on that flag. In the dialog the user picks one label per spec row and a count.
 * Confirming either sends an add-to-cart request or starts TuanGouOrderActivity with a one-item
 * OrderBean list, while an empty token or a 501 reply clears the stored token and opens
 * LoginActivity.
 */
package com.next.lbsupermarket.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.donkingliang.labels.LabelsView;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.bean.OrderBean;
import com.next.lbsupermarket.bean.TuangouDetailsBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.GlideImageLoader;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MathUtil;
import com.next.lbsupermarket.utils.MyDialogBottom;
import com.next.lbsupermarket.utils.SmallUtil;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情页
 */
public class TuanGouDetailsActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;

    /**
     * Data of the last successful details response; the dialog's head image, the order's image and
     * price, and the phone number all come from it.
     */
    private TuangouDetailsBean.DataBean dataBean;
    @BindView(R.id.caizhi)
    TextView caizhi;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.guige_tv)
    TextView guige_tv;
    @BindView(R.id.zibuziqu)
    TextView zibuziqu;
    @BindView(R.id.shopping_num)
    TextView shopping_num;
    /**
     * Label group of the spec row the adapter bound last; once it exists, reopening the dialog
     * uses it as the sign that earlier picks must be cleared.
     */
    LabelsView labelsView;

    /**
     * Selected-spec text view inside the current dialog, replaced each time the dialog is built.
     */
    TextView yixuan;
    TextView tvCount;

    ImageView btnReduce;//加减按钮
    ImageView btnAdd;//加减按钮
    /**
     * Current count shown in tvCount; add and reduce keep it between minValue and maxValue.
     */
    private int value;

    private OnValueChangeListener onValueChangeListene;

    /**
     * Spec rows of the item; replaced by the response's spec list only when that list is non-null,
     * and empty for items without specs.
     */
    private List<TuangouDetailsBean.DataBean.SpecBean> list = new ArrayList<>();
    private List<TuangouDetailsBean.DataBean.SpecBean.SonBean> list_lable = new ArrayList<>();
    private int minValue = 1;
    private int maxValue = 150;
    /**
     * Names, ids and prices of the picked labels, three parallel lists rebuilt from picks in row
     * order after every pick; their size equals the spec row count only once every row has a pick.
     */
    private List<String> list_guige = new ArrayList<>();
    private List<String> list_guige_id = new ArrayList<>();
    private ArrayList<String> list_guige_price = new ArrayList<>();
    /**
     * Picked label per spec row, keyed by row index so that iterating the values follows row
     * order.
     */
    private TreeMap<Integer, TuangouDetailsBean.DataBean.SpecBean.SonBean> picks = new TreeMap<>();
    private String is_service = "";
    /**
     * Price of the label picked last, used as the order price when the item has specs.
     */
    private String guige_price = "";
    /**
     * Dialog mode set just before each dialog: 1 from the choose button, 2 from add-to-cart, 3
     * from buy-now.
     */
    private int flag = 1;
    private String good_id = "";

    /**
     * Optional listener that receives the new count after each add or reduce.
     */
    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * Upper bound checked by add; lowering it does not change a count that is already above it.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Banner image URLs, also passed as banner titles and as the preview list on banner taps.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * Detail image URLs for the lower list; cleared and refilled on each successful response.
     */
    ArrayList<String> img_list = new ArrayList<>();
    @BindView(R.id.recylerview_img)
    RecyclerView recylerview_img;
    /**
     * Token copied once at start; the buttons test this copy, while the requests read
     * ApplicationValues.token directly.
     */
    String token = "";

    /**
     * Picked names joined for display, and picked ids joined by commas with no spaces for
     * requests.
     */
    String str_yixuan = "";
    String str_yixuan_id = "";

    @Override
    protected void initEventAndData() {
        // good_id must be read before the details request is sent. setSmartRefresh then starts a
        // refresh that sends the same request again.
        token = ApplicationValues.token;
        Intent intent = getIntent();
        good_id = intent.getStringExtra("good_id");

        httpTuangouDetails();
        setSmartRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tuangoudetails;
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * Choose, add-to-cart and buy-now need a token. Without one, the stored token is cleared and
     * LoginActivity opens. With one, flag is set to the dialog mode before dialog builds the
     * dialog. The two cart buttons open MainActivity and post a MessageEvent carrying 2 on the
     * default EventBus, or take the same login path. The back image only finishes.
     */
    @OnClick({R.id.xuanze, R.id.jiarugouwuche, R.id.lijigoumai, R.id.gouwuche, R.id.img, R.id.dianhua, R.id.gouwuche_l, R.id.phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xuanze:
                if ("".equals(token) || TextUtils.isEmpty(token)) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                flag = 1;
                dialog();
                break;
            case R.id.jiarugouwuche:
                if ("".equals(token) || TextUtils.isEmpty(token)) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                flag = 2;
                dialog();
                break;
            case R.id.lijigoumai:
                if ("".equals(token) || TextUtils.isEmpty(token)) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    return;
                }
                flag = 3;
                dialog();
                break;
            case R.id.gouwuche:
                if (!"".equals(token) && !TextUtils.isEmpty(token)) {
                    startActivity(new Intent(this, MainActivity.class));
                    EventBus.getDefault().post(new MessageEvent("", 2));
                    finish();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.gouwuche_l:
                if (!"".equals(token) && !TextUtils.isEmpty(token)) {
                    startActivity(new Intent(this, MainActivity.class));
                    EventBus.getDefault().post(new MessageEvent("", 2));
                    finish();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.img:
                finish();
                break;
            case R.id.dianhua:
                // Passes the phone number from the loaded details to the call-permission helper;
                // before the details have loaded the tap does nothing. The + "" turns a null phone
                // into the text "null".
                if (dataBean == null) break;
                SmallUtil.requestCallPermission(this, dataBean.phone + "");
                break;
            case R.id.phone:
                if (dataBean == null) break;
                SmallUtil.requestCallPermission(this, dataBean.phone + "");
                break;
        }
    }

    /**
     * Load-more is never used here. autoRefresh runs onRefresh at once, which sends the details
     * request again.
     */
    private void setSmartRefresh() {
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout layout) {
                // The refresh indicator ends as soon as the request is queued, not when the reply
                // arrives; the reply handler clears and refills img_list itself.
                httpTuangouDetails();
                img_list.clear();
                //结束下拉刷新
                layout.finishRefresh();
                //设置不能再次上拉加载数据
                layout.setEnableLoadMore(false);

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        smartRefresh.autoRefresh();
    }

    /**
     * Builds a new bottom dialog on every call and does nothing until dataBean is loaded. If a
     * label group exists from an earlier dialog, its selection, the old selected text and all
     * picks are cleared, so the new dialog starts with no picks.
     */
    private void dialog() {
        if (dataBean == null) return;
        if (labelsView != null) {
            labelsView.clearAllSelect();
            yixuan.setText("");
            list_guige.clear();
            list_guige_id.clear();
            list_guige_price.clear();
            picks.clear();
        }
        View view = View.inflate(this, R.layout.item_tuangoudetails, null);

        MyDialogBottom bottomDialog = new MyDialogBottom(this, 0, 0, view, R.style.DialogTheme);

        LinearLayout linear1 = view.findViewById(R.id.linear1);
        LinearLayout linear2 = view.findViewById(R.id.linear2);

        TextView button_text = view.findViewById(R.id.button_text);

        ImageView head = view.findViewById(R.id.head);
        tvCount = view.findViewById(R.id.tv_count);
        TextView linear1_jiarugouwuche = view.findViewById(R.id.linear1_jiarugouwuche);
        LinearLayout lijigoumai = view.findViewById(R.id.lijigoumai);

        // Shows the first banner image as the dialog's head picture. With an empty banner list the
        // loop body never runs and nothing is loaded.
        for (int i = 0; i < dataBean.banner.size(); i++) {
            ImageLoader.defaultWith(this, dataBean.banner.get(0), head);
        }

        TextView price2 = view.findViewById(R.id.price2);
        // Starts from the price shown on the page; picking a label later replaces it with that
        // label's price.
        price2.setText(price.getText().toString());
        yixuan = view.findViewById(R.id.yixuan);

        // Mode 1 shows both footer buttons; modes 2 and 3 show a single button whose text names
        // the action.
        if (flag == 1) {
            linear1.setVisibility(View.VISIBLE);
            linear2.setVisibility(View.GONE);
            linear1_jiarugouwuche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every spec row must have a pick, and for an item with no specs both sizes
                    // are zero so the check passes. The count text and the joined spec ids go to
                    // the cart request.
                    if (list_guige.size() == list.size()) {
                        guige_tv.setText(str_yixuan);
                        httpAddCar(tvCount.getText().toString(), str_yixuan_id);

                        bottomDialog.dismiss();
                    } else {
                        ToastUtil.makeToast(TuanGouDetailsActivity.this, "请选着商品属性");
                    }
                }
            });
            lijigoumai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same pick check as add-to-cart, then opens TuanGouOrderActivity
                    // with a one-item order and an empty car_id.
                    if (list_guige.size() != list.size()) {
                        ToastUtil.makeToast(TuanGouDetailsActivity.this, "请选着商品属性");
                        return;
                    }
                    List<OrderBean> beanList = new ArrayList<>();
                    OrderBean orderBean = new OrderBean();
                    orderBean.setGoods_id(good_id);
                    orderBean.setSpec_id(str_yixuan_id);
                    orderBean.setNum(tvCount.getText().toString());
                    orderBean.setGoodsName(title.getText().toString());
                    orderBean.setGoodsImg(dataBean.banner.get(0) + "");
                    orderBean.setSpec_str(yixuan.getText().toString());
                    orderBean.setPrice(list.isEmpty() ? dataBean.price : guige_price);
                    orderBean.setIs_service("");
                    beanList.add(orderBean);
                    startActivity(new Intent(TuanGouDetailsActivity.this, TuanGouOrderActivity.class)
                            .putExtra("beanList", (Serializable) beanList)
                            .putExtra("car_id", "")
                            .putExtra("is_service", is_service)
                    );
                    bottomDialog.dismiss();

                }
            });
        } else if (flag == 2) {
            // Confirming in mode 2 checks that every spec row has a pick, writes the picked names
            // into the page's spec text and sends the add-to-cart request with the count and ids.
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
            button_text.setText("确认加入");
            linear2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (list_guige.size() == list.size()) {
                        guige_tv.setText(str_yixuan);

                        httpAddCar(tvCount.getText().toString(), str_yixuan_id);

                        if (flag == 3) {
                            List<OrderBean> beanList = new ArrayList<>();
                            OrderBean orderBean = new OrderBean();
                            orderBean.setGoods_id(good_id);
                            orderBean.setSpec_id(str_yixuan_id);
                            orderBean.setNum(tvCount.getText().toString());
                            orderBean.setGoodsName(title.getText().toString());
                            orderBean.setGoodsImg(dataBean.banner.get(0) + "");
                            orderBean.setSpec_str(yixuan.getText().toString());
                            orderBean.setPrice(dataBean.price);
                            orderBean.setIs_service(is_service);
                            beanList.add(orderBean);
                            startActivity(new Intent(TuanGouDetailsActivity.this, TuanGouOrderActivity.class)
                                    .putExtra("beanList", (Serializable) beanList)
                                    .putExtra("car_id", "")
                                    .putExtra("is_service", is_service)
                            );
                        }
                        if (flag == 2) {
                            bottomDialog.dismiss();
                        }
                        bottomDialog.dismiss();
                    } else {
                        ToastUtil.makeToast(TuanGouDetailsActivity.this, "请选着商品属性");
                    }
                }
            });

        } else if (flag == 3) {
            // Confirming in mode 3 builds the order instead of calling the cart request and passes
            // is_service from the details response with it.
            linear1.setVisibility(View.GONE);
            linear2.setVisibility(View.VISIBLE);
            button_text.setText("立即购买");
            linear2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (list_guige.size() == list.size()) {
                        guige_tv.setText(str_yixuan);
                        if (flag == 3) {
                            List<OrderBean> beanList = new ArrayList<>();
                            OrderBean orderBean = new OrderBean();
                            orderBean.setGoods_id(good_id);
                            orderBean.setSpec_id(str_yixuan_id);
                            orderBean.setNum(tvCount.getText().toString());
                            orderBean.setGoodsName(title.getText().toString());
                            orderBean.setGoodsImg(dataBean.banner.get(0) + "");
                            orderBean.setSpec_str(yixuan.getText().toString());
                            // In buy-now mode the price is the price of the most recently picked
                            // label; goods without specs keep the price from the detail response.
                            orderBean.setPrice(list.isEmpty() ? dataBean.price : guige_price);
                            orderBean.setIs_service(is_service);
                            beanList.add(orderBean);
                            startActivity(new Intent(TuanGouDetailsActivity.this, TuanGouOrderActivity.class)
                                    .putExtra("beanList", (Serializable) beanList)
                                    .putExtra("car_id", "")
                                    .putExtra("is_service", is_service)
                            );
                        }
                        if (flag == 2) {
                            bottomDialog.dismiss();
                        }
                        bottomDialog.dismiss();
                    } else {
                        ToastUtil.makeToast(TuanGouDetailsActivity.this, "请选着商品属性");
                    }
                }
            });

        }
        RecyclerView recylerview = view.findViewById(R.id.recylerview);
        btnReduce = view.findViewById(R.id.btn_reduce);
        btnAdd = view.findViewById(R.id.add);
        tvCount = view.findViewById(R.id.tv_count);

        // The count starts from the number already in the dialog layout's count view, so parseInt
        // needs numeric text there.
        value = Integer.parseInt(tvCount.getText().toString());

        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        // Makes one row per spec, and each row shows the spec name and a label group of its son
        // entries.
        CommonAdapter adapter = new CommonAdapter<TuangouDetailsBean.DataBean.SpecBean>(TuanGouDetailsActivity.this, R.layout.adapter_tuangoudetails, list) {
            @Override
            protected void convert(ViewHolder holder, TuangouDetailsBean.DataBean.SpecBean o, final int position) {
                holder.setText(R.id.text, o.name);

                // After binding, list_lable and labelsView point to the last row the adapter
                // bound.
                list_lable = o.son;
                labelsView = holder.getConvertView().findViewById(R.id.labels);

                labelsView.setLabels(list_lable, new LabelsView.LabelTextProvider<TuangouDetailsBean.DataBean.SpecBean.SonBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, TuangouDetailsBean.DataBean.SpecBean.SonBean data) {
                        return data.name;
                    }
                });

                labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                    @Override
                    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int positions) {
                        // Acts only when a label becomes selected. The nested loops find the
                        // tapped row and label by identity, so i equals position and the label at
                        // positions is stored as that row's pick, replacing any earlier pick in
                        // that row.
                        if (label.isSelected()) {
                            //点击的id
                            String name = list.get(position).son.get(positions).name;
                            String id = list.get(position).son.get(positions).id;
                            String price = list.get(position).son.get(positions).price;

                            for (int i = 0; list.size() > i; i++) {
                                if (list.get(i) == list.get(position)) {
                                    for (int j = 0; list.get(position).son.size() > j; j++) {
                                        if (list.get(i).son.get(j) == list.get(position).son.get(positions)) {

                                            // One pick per spec row, kept in row order: a
                                            // later pick in a row replaces that row's pick.
                                            picks.put(i, list.get(i).son.get(j));
                                            list_guige.clear();
                                            list_guige_id.clear();
                                            list_guige_price.clear();
                                            for (TuangouDetailsBean.DataBean.SpecBean.SonBean son : picks.values()) {
                                                list_guige.add(son.name);
                                                list_guige_id.add(son.id);
                                                list_guige_price.add(son.price);
                                            }
                                            Logger.e(list_guige.toString());
                                        }
                                    }
                                }
                            }
                            // Takes the text between the brackets of the id list and removes the
                            // spaces: ids [12, 15] give "12,15", and an empty list gives an empty
                            // string.
                            String substring = list_guige_id.toString().substring(list_guige_id.toString().indexOf("[") + 1, list_guige_id.toString().indexOf("]"));
                            str_yixuan_id = substring.replaceAll(" ", "");

                            // Wraps each single character that stands between two word boundaries
                            // in quotes. For example, "M, 500g" becomes "'M', 500g".
                            Pattern pattern = Pattern.compile("\\b([\\w\\W])\\b");
                            Matcher matcher = pattern.matcher(list_guige.toString().substring(1, list_guige.toString().length() - 1));
                            str_yixuan = matcher.replaceAll("'$1'");
                            yixuan.setText(str_yixuan);

                            MathUtil.plusStr(list_guige_price);
                            // The dialog price and guige_price both take the price of the label
                            // just picked.
                            price2.setText(list.get(position).son.get(positions).price);
                            guige_price = list.get(position).son.get(positions).price;
                        }
                    }
                });
                // Selection is cleared on each bind. SINGLE_IRREVOCABLY lets each row hold one
                // selected label.
                labelsView.clearAllSelect();
                labelsView.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
            }
        };
        recylerview.setLayoutManager(new LinearLayoutManager(this));
        recylerview.setAdapter(adapter);

        bottomDialog.show();

    }

    /**
     * Steps the count down by one but never below minValue. At 1 it stays 1, and the view and the
     * listener still receive the value.
     */
    private void reduce() {
        if (value > minValue) {
            value--;
        }

        setValue(value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);

        }
    }

    /**
     * Steps the count up by one, to at most maxValue (150 unless setMaxValue changes it).
     */
    private void add() {
        if (value < maxValue) {
            value++;
        }

        setValue(value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);

        }

    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    /**
     * Reads the count back from the text. Integer.valueOf throws NumberFormatException if the text
     * is not a number.
     */
    public int getValue() {
        String valueStr = tvCount.getText().toString().trim();
        if (valueStr != null) {
            value = Integer.valueOf(valueStr);
        }

        return value;
    }

    /**
     * Stores the count and copies it into the dialog's count view, whose text the confirm handlers
     * send as num.
     */
    public void setValue(int value) {
        this.value = value;
        tvCount.setText(value + "");
    }


    /**
     * 团购商品详情接口
     */
    private void httpTuangouDetails() {
        // Null bodies are ignored. Code 200 with data fills the page, code 501 clears the stored
        // token and opens LoginActivity, and any other code changes nothing.
        Http.getHttpService().tuangoudetails(good_id, ApplicationValues.token).enqueue(new Callback<TuangouDetailsBean>() {
            @Override
            public void onResponse(Call<TuangouDetailsBean> call, Response<TuangouDetailsBean> response) {
                TuangouDetailsBean tuangouDetailsBean = response.body();
                if (tuangouDetailsBean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(tuangouDetailsBean));
                if (tuangouDetailsBean.code == 200) {
                    if (tuangouDetailsBean.data != null) {
                        // The cart count badge is hidden when shopCount is "0" and shows the count
                        // otherwise.
                        if (tuangouDetailsBean.data.shopCount.equals("0")) {
                            shopping_num.setVisibility(View.GONE);
                        } else {
                            shopping_num.setVisibility(View.VISIBLE);
                            shopping_num.setText(tuangouDetailsBean.data.shopCount);
                        }
                        // is_service "0" and "1" choose the pickup text; any other value leaves
                        // the text as it was.
                        if (tuangouDetailsBean.data.is_service.equals("0")) {
                            zibuziqu.setText("不支持自取");
                        }
                        if (tuangouDetailsBean.data.is_service.equals("1")) {
                            zibuziqu.setText("支持自取");
                        }
                        // dataBean stays null until the first successful response. Before then,
                        // the dialog and the phone buttons do nothing.
                        dataBean = tuangouDetailsBean.data;
                        title.setText(tuangouDetailsBean.data.name + "");
                        price.setText(tuangouDetailsBean.data.price + "");
                        caizhi.setText(tuangouDetailsBean.data.details + "");
                        is_service = tuangouDetailsBean.data.is_service + "";

                        images.clear();
                        // images is cleared before it is refilled, so a refresh does not add the
                        // banner twice.
                        for (String bannerUrl : tuangouDetailsBean.data.banner) {
                            images.add(bannerUrl);
                        }
                        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);//设置指示器模式为带数字的样式
                        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
                        banner.setImages(images); //设置图片集合
                        banner.setBannerTitles(images);//图片对应标题
                        banner.setBannerAnimation(Transformer.Default);/*设置切换过渡效果*/
                        banner.setIndicatorGravity(BannerConfig.RIGHT);//设置指示器位置
                        banner.isAutoPlay(false);
                        banner.start();
                        img_list.clear();
                        // Tapping a banner page previews the whole banner list, starting at that
                        // page.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                ImagePreview.getInstance().setContext(TuanGouDetailsActivity.this).setIndex(position).setImageList(images).start();

                            }
                        });


                        // The detail image list is rebuilt only when imgs is present.
                        if (tuangouDetailsBean.data.imgs != null) {
                            for (String img : tuangouDetailsBean.data.imgs) {
                                img_list.add(img);
                            }
                            img();
                        }
                        if (tuangouDetailsBean.data.spec != null) {
                            list = tuangouDetailsBean.data.spec;
                        }
                    }
                }
                if (tuangouDetailsBean.code == 501) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouDetailsActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<TuangouDetailsBean> call, Throwable t) {
                // A network failure only shows a toast; all fields keep their earlier values.
                ToastUtil.makeToast(TuanGouDetailsActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Binds img_list into the lower vertical list with one image per row. Tapping an image
     * previews all detail images, starting at the tapped one.
     */
    private void img() {
        CommonAdapter adapter = new CommonAdapter<String>(TuanGouDetailsActivity.this, R.layout.item_img, img_list) {
            @Override
            protected void convert(ViewHolder holder, String o, final int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);

                ImageLoader.defaultWith(TuanGouDetailsActivity.this, img_list.get(position) + "", image);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(TuanGouDetailsActivity.this).setIndex(position).setImageList(img_list).start();

                    }
                });
            }

        };
        recylerview_img.setLayoutManager(new LinearLayoutManager(this));
        recylerview_img.setAdapter(adapter);
    }

    /*
     * 添加进购物车
     * */
    private void httpAddCar(String num, String spec) {
        // Sends the current token, item id, count and comma-joined spec ids. Code 200 shows the
        // server message, 501 clears the stored token and opens LoginActivity, and other codes
        // also show the message. Null bodies are ignored.
        Http.getHttpService().setShopCar(ApplicationValues.token, good_id, num, spec).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                Bean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.makeToast(TuanGouDetailsActivity.this, bean.msg);
                }
                if (bean.code == 501) {
                    SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(TuanGouDetailsActivity.this, LoginActivity.class));
                    finish();
                } else if (bean.code != 200) {
                    ToastUtil.makeToast(TuanGouDetailsActivity.this, bean.msg);
                }

            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // A failed request only shows a network toast.
                ToastUtil.makeToast(TuanGouDetailsActivity.this, "网络连接失败");
            }
        });
    }

}
