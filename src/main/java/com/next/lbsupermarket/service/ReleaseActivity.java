/*
 * Collects a new post and uploads it as one multipart request. The add-picture button opens the
 * PictureSelector gallery for as many images as are still allowed. onActivityResult appends the
 * chosen images to pictures and shows each one as a thumbnail. submit turns the four text fields,
 * the sell choice and every picture into parts. A progress dialog shows during the upload, and
 * both callbacks dismiss it before anything else; a 200 reply closes the screen and 501 logs out.
 */
package com.next.lbsupermarket.service;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.Bean;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.utils.ActivityUtil;
import com.next.lbsupermarket.utils.BaseActivity;
import com.next.lbsupermarket.utils.EasyProgressDialog;
import com.next.lbsupermarket.utils.ImageLoader;
import com.next.lbsupermarket.utils.ToastUtil.ToastUtil;
import com.next.lbsupermarket.utils.pictureselector.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes a 求购/出售 post: title, price, phone, text and up to 3 pictures, sent to Circle/setCircle.
 */
public class ReleaseActivity extends BaseActivity {
    /**
     * Pictures chosen so far, in choice order; the list only grows, and each index becomes a part
     * name: img0, img1, img2.
     */
    private final List<LocalMedia> pictures = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.release;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.add_picture).setOnClickListener(v -> {
            // The cap of three holds across several picks: with one picture already chosen,
            // maxSelectNum is 3 - 1 = 2, and at three the button does nothing.
            if (pictures.size() < 3) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(3 - pictures.size())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other requests, so only gallery results reach
        // the list.
        if (resultCode != RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) {
            return;
        }
        LinearLayout row = findViewById(R.id.pictures);
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            pictures.add(media);
            ImageView image = new ImageView(this);
            // Each thumbnail is 200 by 200 pixels, since LayoutParams takes pixels, and is added
            // after earlier ones, in the same order as pictures.
            row.addView(image, new LinearLayout.LayoutParams(200, 200));
            ImageLoader.defaultWith(this, media.getPath(), image);
        }
    }

    /**
     * Trimmed text of the EditText with the given id; submit checks these trimmed values and sends
     * them.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        if (text(R.id.name).isEmpty() || text(R.id.price).isEmpty() || text(R.id.phone).isEmpty() || text(R.id.str).isEmpty()) {
            ToastUtil.show("请补全信息");
            return;
        }
        // LinkedHashMap keeps insertion order, so the text parts are added before the pictures, in
        // the order written here.
        Map<String, RequestBody> map = new LinkedHashMap<>();
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("name", Http.toRequestBodyOfText(text(R.id.name)));
        // is_sell is "1" when the sell button is checked and "0" otherwise, including when neither
        // button is checked.
        map.put("is_sell", Http.toRequestBodyOfText(((RadioButton) findViewById(R.id.sell)).isChecked() ? "1" : "0"));
        map.put("price", Http.toRequestBodyOfText(text(R.id.price)));
        map.put("phone", Http.toRequestBodyOfText(text(R.id.phone)));
        map.put("str", Http.toRequestBodyOfText(text(R.id.str)));
        for (int i = 0; i < pictures.size(); i++) {
            LocalMedia media = pictures.get(i);
            // Uses the real path when the picker gives one, otherwise the plain path.
            File file = new File(TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
            // The key carries the filename into the part's header, as PersonalInformationActivity does.
            map.put("img" + i + "\"; filename=\"" + file.getName(), Http.toRequestBodyOfImage(file));
        }
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().setCircle(map).enqueue(new Callback<Bean>() {
            @Override
            public void onResponse(Call<Bean> call, Response<Bean> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean bean = response.body();
                // The dialog is already dismissed, so a missing body ends quietly.
                if (bean == null) {
                    return;
                }
                ToastUtil.show(bean.msg);
                if (bean.code == 501) {
                    ActivityUtil.logout(ReleaseActivity.this);
                } else if (bean.code == 200) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Bean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
