/*
 * Settings menu screen: each row opens one settings screen, back finishes, and the constraint7 row
 * logs out.
 */
package com.next.lbsupermarket.personal_center;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.OnClick;

import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.personal_center.setting.AboutOursActivity;
import com.next.lbsupermarket.personal_center.setting.AccountAndSecurityActivity;
import com.next.lbsupermarket.personal_center.setting.FeedbackActivity;
import com.next.lbsupermarket.personal_center.setting.InvoiceActivity;
import com.next.lbsupermarket.personal_center.setting.PersonalInformationActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;

/**
 * 功能：设置
 */

public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.setting;
    }
    @Override
    protected void onViewCreated() {

    }
    /**
     * Nothing to load here; all behaviour comes from the clicks the binding wires to onClick.
     */
    @Override
    protected void initEventAndData() {
    }
    /**
     * Only these seven ids reach this method, since the binding sets listeners on exactly these
     * views.
     */
    @OnClick({R.id.back,R.id.constraint2,R.id.constraint3,R.id.constraint5,R.id.constraint4,R.id.constraint6,R.id.constraint7})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.constraint2:
                //个人信息
                startActivity(new Intent(SettingActivity.this,PersonalInformationActivity.class));
                break;
            case R.id.constraint3:
                //账户与安全
                startActivity(new Intent(SettingActivity.this,AccountAndSecurityActivity.class));
                break;
            case R.id.constraint5:
                //意见反馈
                startActivity(new Intent(SettingActivity.this,FeedbackActivity.class));
                break;
            case R.id.constraint4:
                //发票抬头维护
                startActivity(new Intent(SettingActivity.this,InvoiceActivity.class));
                break;
            case R.id.constraint6:
                //关于我们
                startActivity(new Intent(SettingActivity.this,AboutOursActivity.class));
                break;
            // The empty token is written with commit, which finishes before ActivityUtil.exit and
            // the restart run; this logout then opens MainActivity, not LoginActivity.
            case R.id.constraint7:
                //退出登录
                SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("token","");
                editor.commit();
                ActivityUtil.exit();
                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                finish();
                break;
                // Unreached for the bound ids, kept only to close the switch.
                default:
                    break;
        }
    }
}
