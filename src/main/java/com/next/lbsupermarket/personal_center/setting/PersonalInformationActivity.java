/*
 * Loads, edits and saves the profile of the user whose token is in ApplicationValues.token. On
 * start it fetches the profile and fills the avatar, nickname, phone, sex and birthday views. The
 * user can then pick a new avatar, sex and date, and the typed nickname is filtered. The sure
 * button checks the fields and posts them all as a multipart form. A 200 reply broadcasts the
 * "info_modify_head_iv" action and closes the screen; a 501 reply from either request clears the
 * stored token and reopens login. selectList and sex_id carry the picks to the save request, and
 * the receiver registered at start is unregistered in onDestroy.
 */
package com.next.lbsupermarket.personal_center.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.bean.PersonalCenterBean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.login.LoginActivity;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.Instance;
import com.next.lbsupermarket.utils.MyDialogBottom;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;
import com.next.lbsupermarket.utils.pictureselector.ImageCacheUtils;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.info_modify_head_iv)
    CircleImageView info_modify_head_iv;
    @BindView(R.id.birthday_tv)
    TextView birthday_tv;
    @BindView(R.id.sex_tv)
    TextView sex_tv;
    @BindView(R.id.nick_name)
    EditText nick_name;
    @BindView(R.id.ID)
    TextView ID;

    private List<String> list = new ArrayList<>();
    /**
     * Stays empty until an image is picked; httpSetUserInfo adds the avatar part only when it
     * holds exactly one item.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private SendHeadImgReceiver sendHeadImgReceiver;
    /**
     * Dismissed in every callback path of both requests, including a null body.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Server sex code, "1" for 男 and "0" for 女; httpGetUserInfo sets it from the profile, a pick
     * changes it.
     */
    private String sex_id = "";

    /**
     * Set only by checkPermission, and only when both permissions were already granted.
     */
    private boolean hasPermission = false;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information;
    }

    @Override
    protected void onViewCreated() {
    }

    /**
     * The nickname watcher is attached before any fetched reply can arrive, so the fetched name
     * also passes through it.
     */
    @Override
    protected void initEventAndData() {
        // Register before httpGetUserInfo runs, so a save broadcast from this screen can trigger a
        // reload while it is still open.
        registerBroad();
        checkPermission();
        // Must exist before httpGetUserInfo below, which shows it at once.
        easyProgressDialog = new EasyProgressDialog(this);
        ImageLoader.defaultWith(this, "", info_modify_head_iv);
        // The sex dialog shows its rows in this list's order.
        list.add("男");
        list.add("女");

        httpGetUserInfo();

        nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any disallowed character blanks the whole field rather than removing one
                // character: "ab!" gives "". The setText call fires this watcher again, but the
                // text then equals its filtered value, so it stops after one round.
                String nickName = nick_name.getText().toString();            //通过正则表达式来过滤
                String filtered = stringFilter(nickName);

                if (!nickName.equals(filtered)) {
                    nick_name.setText(filtered);
                    // Puts the cursor at the end of the replaced text, since setText moves it.
                    nick_name.setSelection(filtered.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * If either permission is missing, asks for storage and camera together under request code 1;
     * when both are granted it only records that.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * The pattern needs one or more characters, so "" also returns "". For example, "ab_01" comes
     * back unchanged and "a b" becomes "". Every allowed character is a single UTF-16 char. The
     * pattern is compiled again on each call.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许中文、字母、数字和下划线，含其他字符时返回空串
        if (str == null) {
            return "";
        }
        String regEx ="^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        if(m.matches()){
            return str;
        }
        return "";
    }

    @OnClick({R.id.info_modify_head_iv, R.id.constraint6, R.id.constraint5, R.id.sure, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.info_modify_head_iv:
                // Opens the gallery for one image with a circular crop and compression. The result
                // returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .loadCacheResourcesCallback((context, url) -> {
                            // Gives the picker a cached file path for url, or an empty string when
                            // there is none.
                            File cacheFile = ImageCacheUtils.getCacheFileTo4x(context, url);
                            return cacheFile != null ? cacheFile.getAbsolutePath() : "";
                        })
                        .enableCrop(true)// 是否裁剪
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .rotateEnabled(false)
                        .circleDimmedLayer(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);  //结果回调onActivityResult code
                break;

            case R.id.constraint6:
                setDate();
                break;

            case R.id.back:
                finish();
                break;

            case R.id.constraint5://性别选择
                sex_adapter();
                break;

            case R.id.sure://确定
                // Length counts UTF-16 chars, and every character that stringFilter lets through
                // is one char, so the 2–13 bound is a count of visible characters.
                if (nick_name.length()<2){
                    ToastUtil.show("昵称长度为2到13位");
                    return;
                }
                if (nick_name.length()>13){
                    ToastUtil.show("昵称长度为2到13位");
                    return;
                }

                // Once the length check has passed, this stops a save only when sex_tv or
                // birthday_tv is still blank.
                if (TextUtils.isEmpty(nick_name.getText().toString())||TextUtils.isEmpty(sex_tv.getText().toString())||TextUtils.isEmpty(birthday_tv.getText().toString())){
                    ToastUtil.show("请补全信息");
                    return;
                }
                httpSetUserInfo();
                break;
        }
    }

    //自定义性别下拉菜单
    private void sex_adapter() {
        // The list layout is hosted in the bottom dialog, and each row's click closes it through
        // builder.
        final View view = View.inflate(PersonalInformationActivity.this, R.layout.item_dialog, null);//设置布局
        final MyDialogBottom builder = new MyDialogBottom(PersonalInformationActivity.this,
                0, 0, view, R.style.DialogTheme);
        RecyclerView recyclerView = view.findViewById(R.id.recylerview);
        CommonAdapter<String> adapter;
        adapter = new CommonAdapter<String>(PersonalInformationActivity.this, R.layout.item_sex, list) {

            @Override
            protected void convert(final ViewHolder holder, String s, int position) {
                final TextView tx = holder.getConvertView().findViewById(R.id.text);
                tx.setText(list.get(position));
                tx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shows the chosen label and maps it to the server code. Any other label
                        // would leave sex_id as it was.
                        sex_tv.setText(list.get(position));

                        if (list.get(position).equals("男")) {
                            sex_id = "1";
                        }
                        if (list.get(position).equals("女")) {
                            sex_id = "0";
                        }
                        builder.dismiss();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(PersonalInformationActivity.this));
        recyclerView.setAdapter(adapter);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other resultCode, such as a cancelled picker, keeps the earlier selection and
        // preview.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // selectList is replaced rather than appended to, so a second pick supersedes the
                // first. In single mode index 0 is the chosen image, and its compressed file is
                // both the preview and the first file httpSetUserInfo tries to upload.
                case PictureConfig.CHOOSE_REQUEST: //选择图片回调
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    ImageLoader.headWith(this, selectList.get(0).getCompressPath(), info_modify_head_iv);
                    break;
            }
        }
    }

    //设置日期
    Calendar calendar = Calendar.getInstance();

    public void setDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linear_date = (LinearLayout) this.getLayoutInflater().inflate(R.layout.date_dialog, null);
        final DatePicker datePicker = linear_date.findViewById(R.id.date_picker);
        datePicker.setCalendarViewShown(false);
        // The shared calendar is reset to now on every opening, so the picker starts on today's
        // date, not on the birthday already shown.
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(linear_date);
        builder.setTitle("设置日期信息");
        builder.setPositiveButton("确  定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // DatePicker months are zero-based, hence the +1. Month index 0 and day 5 produce
                // the suffix "-01-05".
                sb.append(String.format("%d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                birthday_tv.setText(sb);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }


    //保存信息
    private void httpSetUserInfo() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> map = new HashMap<>();
        // The avatar part is added only after a successful pick; otherwise just the four text
        // fields are sent.
        if (selectList.size() == 1) {
            LocalMedia localMedia = selectList.get(0);
            File img = null;
            // The cropped, compressed file shown in the preview; else the real path, else getPath.
            if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                img = new File(localMedia.getCompressPath());
            } else if (localMedia.getRealPath() != null && !localMedia.getRealPath().isEmpty()) {
                img = new File(localMedia.getRealPath());
            } else {
                img = new File(localMedia.getPath());
            }
            // The quotes inside the key make a part header written as name="key" read as name img
            // with filename icon.png. The bytes go out under that file name whatever the real
            // file's type.
            map.put("img\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), img));
        }

        // sex_id holds the code from the fetched profile unless the user has picked again.
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("nick_name", Http.toRequestBodyOfText(nick_name.getText().toString()));
        map.put("sex", Http.toRequestBodyOfText(sex_id));
        map.put("birthday", Http.toRequestBodyOfText(birthday_tv.getText().toString()));

        Http.getHttpService().setUserInfo(map).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                // A null body, as Retrofit gives for a non-2xx status, ends the call silently once
                // the dialog is closed.
                Bean bean = response.body();
                easyProgressDialog.dismissProgressDlg();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                int code = bean.code;
                String msg = bean.msg;
                // On success this broadcast also reaches this activity's own receiver, which
                // starts httpGetUserInfo just before finish.
                if (code == 200) {
                    ToastUtil.show("" + msg);
                    Intent intent = new Intent();
                    intent.setAction("info_modify_head_iv");
                    // The img extra is added only when a new avatar was picked; name is always
                    // sent.
                    if (selectList.size() == 1) {
                        intent.putExtra("img", "" + selectList.get(0).getCompressPath());
                    }
                    intent.putExtra("name", nick_name.getText().toString());
                    sendBroadcast(intent);
                    finish();
                }

                // 501 is treated as an expired session: the stored token is cleared, every
                // activity in ActivityUtil is closed, and login opens. Any other code shows msg.
                else if (bean.code == 501) {
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putString("token", "");
                    spEditor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(PersonalInformationActivity.this, LoginActivity.class));
                    finish();
                } else {
                    ToastUtil.show("" + msg);
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                // A network or conversion failure closes the dialog and shows a generic toast. The
                // screen stays open so the user can press sure again.
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(PersonalInformationActivity.this, "网络连接失败");
            }
        });

    }

    //获取信息
    private void httpGetUserInfo() {
        // Runs at start and again from the receiver after a save broadcast.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getUserInfo(ApplicationValues.token).enqueue(new Callback<PersonalCenterBean>() {
            @Override
            public void onResponse(Call<PersonalCenterBean> call, Response<PersonalCenterBean> response) {
                easyProgressDialog.dismissProgressDlg();
                PersonalCenterBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // The views are overwritten only on a 200 reply that carries data; otherwise they
                // keep their current values.
                if (bean.code == 200 && bean.data != null) {
                    ImageLoader.defaultWith(PersonalInformationActivity.this, bean.data.img + "", info_modify_head_iv);
                    // This setText runs the nickname watcher, so a stored name with any character
                    // outside stringFilter's set shows as empty.
                    nick_name.setText(bean.data.nick_name + "");
                    ID.setText(bean.data.phone + "");
                    // Any sex value other than "0" or "1" leaves the label unchanged.
                    sex_id = bean.data.sex;
                    if ("0".equals(bean.data.sex)) {
                        sex_tv.setText("女");
                    }
                    if ("1".equals(bean.data.sex)) {
                        sex_tv.setText("男");
                    }

                    // A null birthday shows as empty, not as the text "null".
                    birthday_tv.setText(bean.data.birthday == null ? "" : bean.data.birthday);
                }
                // Checked separately from 200, and it takes the same logout path as
                // httpSetUserInfo.
                if (bean.code == 501) {
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putString("token", "");
                    spEditor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(PersonalInformationActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<PersonalCenterBean> call, Throwable t) {
                // A failure only closes the dialog, with no toast, and leaves the fields as they
                // were.
                easyProgressDialog.dismissProgressDlg();
            }
        });

    }

    /**
     * Receives the action that httpSetUserInfo broadcasts on success and answers by reloading the
     * profile.
     */
    class SendHeadImgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals("info_modify_head_iv")) {
                httpGetUserInfo();
            }
        }
    }

    private void registerBroad() {
        // The null check keeps a repeated call from registering a second receiver.
        if (sendHeadImgReceiver == null) {
            sendHeadImgReceiver = new SendHeadImgReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("info_modify_head_iv");
            registerReceiver(sendHeadImgReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the one receiver that registerBroad made, and skips this if none was
        // created.
        if (sendHeadImgReceiver != null) {
            unregisterReceiver(sendHeadImgReceiver);
        }
    }
}
