/*
 * Form for adding or editing an invoice title of one of two kinds: type "1" for a company with
 * name, tax number, address, phone, bank and account, and type "0" for a person with name and
 * phone. The type field decides which panel is visible, which fields are checked and which values
 * httpAddInvoice sends. When an "id" extra is present, initEventAndData takes the type and the
 * field values from the intent to prefill the form. The id, which is null when no extra was
 * passed, is sent with the request. On success a MessageEvent is posted on EventBus and the screen
 * closes.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoiceActivity extends BaseActivity {

    @BindView(R.id.company)
    Button company;
    @BindView(R.id.personal)
    Button personal;
    @BindView(R.id.linear_personal)
    LinearLayout linear_personal;
    @BindView(R.id.linear_company)
    LinearLayout linear_company;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.tax_num)
    EditText tax_num;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.bank)
    EditText bank;
    @BindView(R.id.bank_num)
    EditText bank_num;
    @BindView(R.id.geren_name)
    EditText geren_name;
    @BindView(R.id.geren_phone)
    EditText geren_phone;
    /**
     * Starts as "1" (company), so validation and submit use the company fields until the personal
     * button is tapped. When editing, the intent replaces this value.
     */
    private String type = "1";
    private EasyProgressDialog easyProgressDialog;
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.add_invoice;
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        // TextUtils.isEmpty treats null and "" alike.
        id = getIntent().getStringExtra("id");

        if (!TextUtils.isEmpty(id)) {
            // When editing, the caller must also pass "type". The branches below restyle the two
            // buttons and prefill the matching panel.
            type = getIntent().getStringExtra("type");
            // Personal case: greys the company button, highlights the personal one, shows the
            // personal panel, and fills name and phone from the extras.
            if (getIntent().getStringExtra("type").equals("0")) {

                company.setBackgroundResource(R.drawable.shape_gray);
                company.setTextColor(getResources().getColor(R.color.Gray666));
                personal.setBackgroundResource(R.drawable.shape_blue_blue);
                personal.setTextColor(getResources().getColor(R.color.blue));
                linear_personal.setVisibility(View.VISIBLE);
                linear_company.setVisibility(View.GONE);

                geren_name.setText(getIntent().getStringExtra("name"));
                geren_phone.setText(getIntent().getStringExtra("phone"));

            }
            // Company case: the same styling the other way round, then all six company fields are
            // filled from the extras.
            if (getIntent().getStringExtra("type").equals("1")) {
                company.setBackgroundResource(R.drawable.shape_blue_blue);
                company.setTextColor(getResources().getColor(R.color.blue));
                personal.setBackgroundResource(R.drawable.shape_gray);
                personal.setTextColor(getResources().getColor(R.color.Gray666));
                linear_personal.setVisibility(View.GONE);
                linear_company.setVisibility(View.VISIBLE);

                name.setText(getIntent().getStringExtra("name"));
                tax_num.setText(getIntent().getStringExtra("tax_num"));
                phone.setText(getIntent().getStringExtra("phone"));
                bank.setText(getIntent().getStringExtra("bank"));
                address.setText(getIntent().getStringExtra("address"));
                bank_num.setText(getIntent().getStringExtra("bank_num"));
            }
        }
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.add, R.id.company, R.id.personal,R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                if (type.equals("1")){
                    // A company needs all six fields non-empty. Text is not trimmed, so a field
                    // holding only spaces counts as filled.
                    if(TextUtils.isEmpty(name.getText().toString())||TextUtils.isEmpty(tax_num.getText().toString())||
                            TextUtils.isEmpty(address.getText().toString())||TextUtils.isEmpty(phone.getText().toString())
                            ||TextUtils.isEmpty(bank.getText().toString())||TextUtils.isEmpty(bank_num.getText().toString())){
                        ToastUtil.makeToast(AddInvoiceActivity.this, "请补全信息");
                        return;
                    }
                }
                // Only the panel for the current type is checked, and values left in the hidden
                // panel are ignored.
                if (type.equals("0")){
                    if(TextUtils.isEmpty(geren_name.getText().toString())||TextUtils.isEmpty(geren_phone.getText().toString())){
                        ToastUtil.makeToast(AddInvoiceActivity.this, "请补全信息");
                        return;
                    }
                }
                httpAddInvoice();
                break;
            // Switching type only changes styling and visibility. Text already typed in either
            // panel is kept and can come back when the user switches again.
            case R.id.company:
                company.setBackgroundResource(R.drawable.shape_blue_blue);
                company.setTextColor(getResources().getColor(R.color.blue));
                personal.setBackgroundResource(R.drawable.shape_gray);
                personal.setTextColor(getResources().getColor(R.color.Gray666));
                linear_personal.setVisibility(View.GONE);
                linear_company.setVisibility(View.VISIBLE);
                type = "1";
                break;
            case R.id.personal:
                company.setBackgroundResource(R.drawable.shape_gray);
                company.setTextColor(getResources().getColor(R.color.Gray666));
                personal.setBackgroundResource(R.drawable.shape_blue_blue);
                personal.setTextColor(getResources().getColor(R.color.blue));
                linear_personal.setVisibility(View.VISIBLE);
                linear_company.setVisibility(View.GONE);
                type = "0";
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void httpAddInvoice() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The service takes token, name, type, phone, tax number, address, bank, account and id in
        // that order. For a person, the four company-only values are sent as empty strings.
        Call<InvoivceBean> call = null;
        if (type.equals("0")) {
            //个人
            call = Http.getHttpService().addInvoice(ApplicationValues.token, geren_name.getText().toString(), type, geren_phone.getText().toString(),  "",
                    "", "", "",id);
        }
        if (type.equals("1")) {
            //企业
            call = Http.getHttpService().addInvoice(ApplicationValues.token, name.getText().toString(), type, phone.getText().toString(), tax_num.getText().toString(),
                    address.getText().toString(), bank.getText().toString(), bank_num.getText().toString(),id);
        }

        // Retrofit runs these callbacks on the Android main thread, so the dialog and the views
        // are used directly.
        call.enqueue(new Callback<InvoivceBean>() {

            @Override

            public void onResponse(Call<InvoivceBean> call, Response<InvoivceBean> response) {
                // The dialog is dismissed first on every response, whatever its body.
                easyProgressDialog.dismissProgressDlg();
                InvoivceBean bean = response.body();
                // A null body, such as for an HTTP error status that Retrofit delivers here with
                // no parsed body, ends the callback silently.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code == 200) {
                    ToastUtil.makeToast(AddInvoiceActivity.this, bean.msg);
                    // Posted before finish so that subscribers hear about the saved invoice while
                    // this screen is still closing.
                    EventBus.getDefault().post(new MessageEvent("", 0));
                    finish();
                } else {
                    ToastUtil.makeToast(AddInvoiceActivity.this, bean.msg);
                }

                // Code 501 is handled after the toast above: the token stored in the "login"
                // preferences is blanked, ActivityUtil.exit runs and the login screen opens.
                // commit writes synchronously, so the empty token is stored before the login
                // screen starts.
                if (bean.code == 501) {
                    SharedPreferences user_login = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor edit = user_login.edit();
                    edit.putString("token", "");
                    edit.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(AddInvoiceActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<InvoivceBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(AddInvoiceActivity.this, "网络连接失败");
            }
        });
    }
}
