/*
 * Shows a form for one delivery address, used both to add a new one and to edit one picked from
 * the list. initEventAndData reads the intent extras, and a non-empty id fills the four text
 * fields and the default switch. Taps on the switch flip is_default. The add button checks that
 * every field has text and that VerfityUtils accepts the phone, then httpAddAddress sends all
 * values with the token in one request. A 200 reply posts a MessageEvent and closes the form,
 * while a 501 reply clears the saved token and moves to the login screen.
 */
package com.next.lbsupermarket.personal_center.my_address;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.InvoivceBean;
import com.next.lbsupermarket.bean.MessageEvent;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.VerfityUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加地址
 *
 */
public class AddNewAdressActivity extends BaseActivity {
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.moren)
    ImageView moren;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.str)
    EditText str;
    /**
     * Created in initEventAndData, so it exists before any tap can start a request.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * is_default is sent as the string "0" or "1"; it starts at "0", takes the prefilled value in
     * edit mode, and a tap on the toggle flips it.
     */
    private String is_default = "0", id = "", stype = "";

    @Override
    protected int getLayoutId() {
        return R.layout.addnewadress;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The switch is first drawn off, matching the initial is_default of "0"; edit mode may
        // redraw it below.
        moren.setBackgroundResource(R.mipmap.guan);
        easyProgressDialog = new EasyProgressDialog(this);
        // id selects the mode: the list's add button passes "" and its edit link passes the row's
        // id, so both callers always supply it. The same value is sent back with the save request.
        id = getIntent().getStringExtra("id");
        String nameExtra = getIntent().getStringExtra("name");
        String phoneExtra = getIntent().getStringExtra("phone");
        String cityExtra = getIntent().getStringExtra("city");
        String strExtra = getIntent().getStringExtra("str");
        String is_defaultExtra = getIntent().getStringExtra("is_default");
        stype = getIntent().getStringExtra("stype");
        if (!id.equals("")) {
            name.setText(nameExtra);
            phone.setText(phoneExtra);
            city.setText(cityExtra);
            str.setText(strExtra);
            // is_defaultExtra is read only in edit mode, where the list screen always supplies it;
            // only "1" shows the switch as on.
            if (is_defaultExtra.equals("1")) {
                moren.setBackgroundResource(R.mipmap.kai);
                moren.setSelected(true);
                is_default = "1";
            } else {
                moren.setBackgroundResource(R.mipmap.guan);
            }
        }
    }

    /**
     * Handles the three bound views and tells them apart by view id.
     */
    @OnClick({R.id.back, R.id.add, R.id.moren})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.moren:
                // Selected means on ("1"): the first tap finds the view unselected and turns the
                // default on.
                if (view.isSelected()) {//判断View的isSelect属性
                    moren.setSelected(false);
                    moren.setBackgroundResource(R.mipmap.guan);
                    is_default = "0";
                } else {//设置为选中
                    moren.setSelected(true);
                    moren.setBackgroundResource(R.mipmap.kai);
                    is_default = "1";

                }
                break;
            case R.id.add:
                // Empty fields are checked first, so the phone format is tested only once all four
                // have text. Either failure shows a toast and returns before any request or
                // progress dialog.
                if (TextUtils.isEmpty(name.getText().toString())
                        || TextUtils.isEmpty(phone.getText().toString())
                        || TextUtils.isEmpty(city.getText().toString())
                        || TextUtils.isEmpty(str.getText().toString())) {
                    ToastUtil.makeToast(AddNewAdressActivity.this, "请补全信息");
                    return;
                } else if (!VerfityUtils.verfityPhoneNum(phone.getText().toString())) {
                    ToastUtil.makeToast(AddNewAdressActivity.this, "请输入正确的手机号码 ");
                    return;
                }

                httpAddAddress();
                break;
        }
    }


    /**
     * 新增地址
     */
    private void httpAddAddress() {
        // This dialog is closed in both callbacks, including the early return for an empty body.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The arguments follow the service method's order: token, name, phone, street text,
        // is_default, id, city. Each value is read from its field at the moment of the tap.
        Http.getHttpService().addAddress(ApplicationValues.token, name.getText().toString(), phone.getText().toString(),
                str.getText().toString(), is_default, id, city.getText().toString()).enqueue(new Callback<InvoivceBean>() {
            @Override
            public void onResponse(Call<InvoivceBean> call, Response<InvoivceBean> response) {
                easyProgressDialog.dismissProgressDlg();
                InvoivceBean bean = response.body();
                // An empty body, as Retrofit gives for a non-2xx status, stops here with no
                // message, and the form stays open.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Reply codes are handled as follows: 200 shows a toast and closes, 500 shows a
                // toast in the last branch, and any other code shows one here. A 501 then also
                // runs the logout block, so every code yields exactly one toast.
                if (bean.code == 200) {
                    ToastUtil.makeToast(AddNewAdressActivity.this, bean.msg);
                    // Posting the event makes a live MyAddressActivity reload its list; the form
                    // closes, back to the screen that opened it.
                    EventBus.getDefault().post(new MessageEvent("", 0));
                    finish();
                } else if (bean.code != 500) {
                    ToastUtil.makeToast(AddNewAdressActivity.this, bean.msg);
                }
                // commit writes the empty token at once, before ActivityUtil.exit runs and
                // LoginActivity opens, so the login screen finds the token already cleared.
                if (bean.code == 501) {//登录信息失效
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    Intent intent = new Intent(AddNewAdressActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                if (bean.code == 500) {
                    ToastUtil.makeToast(AddNewAdressActivity.this, bean.msg);

                }
            }

            @Override
            public void onFailure(Call<InvoivceBean> call, Throwable t) {
                // A transport failure closes the dialog and shows a generic network message. The
                // form keeps its input, so the user can tap add again.
                if (easyProgressDialog != null)
                    easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(AddNewAdressActivity.this, "网络连接失败");
            }
        });

    }
}
