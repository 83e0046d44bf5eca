/*
 * Tests the group-buy request screen against the test server. Each test signs in or stays a guest,
 * opens item 1 through open(), describes the need as text or as a picked picture, fills the
 * contact fields through contact(), and taps submit. It then checks the toast, whether the screen
 * closes, and the row written to the group_orders table. Sign-in state set by signIn carries over
 * to screens opened later in the same test, and to a screen that is already open.
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class TuanGouDetailActivityV2Test extends AppTest {

    /** Opens the detail of group item 1 as the list and the home banner do, once it has loaded. */
    private TuanGouDetailActivityV2 open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuanGouDetailActivityV2.class).putExtra("good_id", "1");
        TuanGouDetailActivityV2 a = start(TuanGouDetailActivityV2.class, intent);
        // The detail loads asynchronously, so the test waits for the SKU name to show the loaded
        // item before reading prices or filling the form.
        waitUntil(() -> text(a, R.id.tv_sku_name).equals("家用铝箔纸团购"));
        return a;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void contact(Activity a, String phone) {
        type(a, R.id.et_name, "鲁北包装厂");
        type(a, R.id.et_phone, phone);
    }

    @Test
    public void showsTheItemAndSubmitsARequestInWords() {
        // signIn returns the session token, which is used at the end to tie the stored order to
        // the signed-in member.
        String token = signIn("13800000007");
        TuanGouDetailActivityV2 a = open();
        assertEquals("团购价 ¥20/卷", text(a, R.id.tv_price));
        assertEquals("支持自提服务", text(a, R.id.tv_server));
        type(a, R.id.et_sku_desc_info, "0.01mm 家用箔 100 卷");
        contact(a, "13800000007");
        click(a, R.id.tv_submit);
        waitForToast("创建团购成功");
        // A successful request closes the screen.
        assertTrue(a.isFinishing());

        Map<String, Object> order = server.table("group_orders").get(0);
        assertEquals("0.01mm 家用箔 100 卷", order.get("order_need_txt"));
        assertEquals("鲁北包装厂", order.get("name"));
        assertEquals(1, order.get("status"));
        // The order's member_id goes through String.valueOf before the comparison, because the
        // tokens table is compared as holding it as text.
        assertEquals(server.find("tokens", token).get("member_id"), String.valueOf(order.get("member_id")));
    }

    @Test
    public void uploadsThePictureFirst() throws Exception {
        signIn("13800000007");
        TuanGouDetailActivityV2 a = open();
        click(a, R.id.rb_img);
        click(a, R.id.ll_photo);
        // mBottomPop is private, so reflection reads the popup to reach its album button.
        Field pop = TuanGouDetailActivityV2.class.getDeclaredField("mBottomPop");
        pop.setAccessible(true);
        click(((PopupWindow) pop.get(a)).getContentView().findViewById(R.id.tv_album));
        // Tapping the album starts an activity for result; the captured Intent is answered below
        // with one LocalMedia as if the picker had returned it.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("need", ".png");
        // The file starts with the four bytes of the PNG signature followed by three filler bytes,
        // enough for it to be uploaded as a picture.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        contact(a, "13800000007");
        click(a, R.id.tv_submit);
        waitForToast("创建团购成功");
        String url = String.valueOf(server.table("group_orders").get(0).get("order_need_img"));
        // The stored image URL lies under the server's uploads path, which shows the picture was
        // uploaded before the order was created.
        assertTrue(url, url.startsWith(ApplicationValues.URL + "uploads/"));
    }

    @Test
    public void checksThePhoneAndTheLogin() {
        // Not signed in: the 7-digit phone is also bad, yet login is opened, so the login check
        // runs before the phone check.
        TuanGouDetailActivityV2 a = open();
        type(a, R.id.et_sku_desc_info, "需求");
        contact(a, "1380000");
        click(a, R.id.tv_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000007");
        a = open();
        type(a, R.id.et_sku_desc_info, "需求");
        contact(a, "1380000");
        click(a, R.id.tv_submit);
        // Once signed in, the same short phone is rejected with a toast and no order is stored.
        waitForToast("您输入的联系电话有误请重新输入");
        assertTrue(server.table("group_orders").isEmpty());
    }

    @Test
    public void aSubmitBeforeLoginSendsNothingAndOneAfterLoginIsSent() {
        TuanGouDetailActivityV2 a = open();
        type(a, R.id.et_sku_desc_info, "需求");
        contact(a, "13800000007");
        click(a, R.id.tv_submit);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // As a guest, the submit tap opens login without showing any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // signed in on the login screen, then back here
        signIn("13800000007");
        // The same instance keeps its typed fields and now sends the request, so login is checked
        // at each tap rather than once at start.
        click(a, R.id.tv_submit);
        waitForToast("创建团购成功");
        assertEquals(1, server.table("group_orders").size());
    }
}
