/*
 * Tests the custom-order screen, where a buyer describes the goods by parameters, by text or by a
 * picture, then sees the placed order on the same screen. open() signs in and waits until the
 * purpose options are loaded and no HTTP call is still running. fillParameters sets purpose,
 * alloy, thickness, width and length. submit sets the arrival date one day ahead, taps order, and
 * waits for the placed-order panel. Tests check the computed weight and price, the stored rows,
 * the address and invoice dialogs, cancel then delete, how the picker dialogs treat taps that were
 * never confirmed, and the order of the form checks.
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.next.lbsupermarket.personal_center.my_address.AddNewAdressActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class XiaDanActivityTest extends AppTest {

    /** Opens the screen as the home page does, once its options and the store info have arrived. */
    private XiaDanActivity open() {
        signIn("13800000004");
        XiaDanActivity a = start(XiaDanActivity.class);
        // list_yongtu is read directly for the loaded purposes; a zero running-call count shows
        // the store info request has also finished.
        waitUntil(() -> !a.list_yongtu.isEmpty() && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return a;
    }

    private void addAddress(String name) throws Exception {
        Http.getHttpService().addAddress(ApplicationValues.token, name, "13800000004", "黄河五路1号", "1", "", "滨州").execute();
    }

    private void fillParameters(XiaDanActivity a) {
        pick(a, R.id.yutu, "普通软包");
        pick(a, R.id.hejin, "1235");
        click(a, R.id.houdu_tv);
        type(a, R.id.houdu1, "0.01");
        type(a, R.id.kuandu1, "500");
        type(a, R.id.kg1, "1000");
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Map<String, Object> onlyOrder() {
        assertEquals(1, server.table("orders").size());
        return server.table("orders").get(0);
    }

    private void submit(XiaDanActivity a) {
        // A date one day ahead passes the date check; -1 is rejected, as checksBeforeAnOrder
        // shows.
        setDate(a, 1);
        click(a, R.id.order1);
        // xiadan2 is the panel shown once the order is placed, so its visibility marks the
        // server's reply.
        waitUntil(() -> a.findViewById(R.id.xiadan2).getVisibility() == View.VISIBLE);
    }

    private XiaDanActivity submitTextForPickup() {
        XiaDanActivity a = open();
        click(a, R.id.rb_text);
        type(a, R.id.et_input_text, "0.02mm 铝箔 500kg");
        pick(a, R.id.peisong_stype, "自提");
        submit(a);
        return a;
    }

    @Test
    public void ordersByParametersWithWeightAndLocalPrice() throws Exception {
        XiaDanActivity a = open();
        addAddress("张三");
        fillParameters(a);
        // The allowed thickness range appears once the purpose and the alloy 1235 are chosen.
        assertEquals("范围0.006~0.05", text(a, R.id.fanwei));
        // The weight comes from thickness 0.01, width 500 and length 1000, and is linear in the
        // width: 600 gives 16.2000 later.
        assertEquals("13.5000", text(a, R.id.num1));
        pick(a, R.id.zhuangtai, "软态 O");
        pick(a, R.id.juanxin, "铝管芯 76mm");
        // (20 × 13.5 + 6500) × 0.2
        assertEquals("商品价格：¥1354", text(a, R.id.shop_name));
        pick(a, R.id.peisong_stype, "商家配送");
        click(a, R.id.constraint_empty_address);
        clickText(inDialog(R.id.new_address, R.id.recyclerView), "张三");
        assertEquals("张三", text(a, R.id.name_tv1));
        submit(a);

        Map<String, Object> order = onlyOrder();
        // Row values go through String.valueOf so the checks hold whether the server stored
        // numbers or text.
        assertEquals("1", String.valueOf(order.get("type")));
        assertEquals("0", String.valueOf(order.get("status")));
        assertEquals("0", String.valueOf(order.get("self_mention")));
        // The order number and creation time shown on the placed panel must match the stored row.
        assertEquals(String.valueOf(order.get("orderno")), text(a, R.id.dingdanbiaohao));
        assertEquals(String.valueOf(order.get("create_time")), text(a, R.id.cuangjian_time));
        assertEquals("普通软包", text(a, R.id.yontu2));
        assertEquals("13.5000公斤", text(a, R.id.num2));
        // Delivery shows a ¥30 fee; pickup shows ¥0.
        assertEquals("配送费¥30", text(a, R.id.peisong_price2));
    }

    @Test
    public void showsTheServersPrice() {
        XiaDanActivity a = open();
        fillParameters(a);
        click(a, R.id.see_price);
        waitForToast("商品价格：¥1354.00");
        assertEquals("商品价格：¥1354.00", text(a, R.id.shop_name));
    }

    @Test
    public void ordersByTextForPickupAtTheStore() {
        XiaDanActivity a = submitTextForPickup();
        Map<String, Object> order = onlyOrder();
        assertEquals("1", String.valueOf(order.get("self_mention")));
        // A pickup order is stored with address 0 and the store's address is displayed instead.
        assertEquals("0", String.valueOf(order.get("address_id")));
        assertEquals("0.02mm 铝箔 500kg", order.get("order_need_txt"));
        assertEquals("鲁北铝箔直营店", text(a, R.id.name2));
        assertEquals("山东省滨州市滨城区黄河五路88号", text(a, R.id.address2));
        assertEquals("配送费¥0", text(a, R.id.peisong_price2));
        assertEquals("0.02mm 铝箔 500kg", text(a, R.id.tv_order_wait_text));
    }

    @Test
    public void ordersByAnUploadedImage() throws Exception {
        XiaDanActivity a = open();
        click(a, R.id.rb_img);
        click(a, R.id.btn_input_img);
        Field pop = XiaDanActivity.class.getDeclaredField("mBottomPop");
        pop.setAccessible(true);
        click(((PopupWindow) pop.get(a)).getContentView().findViewById(R.id.tv_album));
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // The album tap hands off to the picture library's own activity, answered below with one
        // LocalMedia.
        assertTrue(gallery.getComponent().getClassName().startsWith("com.luck.picture.lib"));

        File picture = File.createTempFile("need", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        pick(a, R.id.peisong_stype, "自提");
        submit(a);

        String url = String.valueOf(onlyOrder().get("order_need_img"));
        assertTrue(url, url.startsWith(ApplicationValues.URL + "uploads/"));
        // An image order shows the picture area on the waiting panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_order_wait_img).getVisibility());
    }

    @Test
    public void picksAndAddsAnAddressAndAnInvoiceTitle() throws Exception {
        XiaDanActivity a = open();
        click(a, R.id.constraint_empty_address);
        click(inDialog(R.id.new_address, R.id.new_address));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddNewAdressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("", add.getStringExtra("id"));
        AddNewAdressActivity form = start(AddNewAdressActivity.class, add);
        type(form, R.id.name, "李四");
        type(form, R.id.phone, "13800000005");
        type(form, R.id.city, "滨州");
        type(form, R.id.str, "渤海七路2号");
        click(form, R.id.add);
        // The form closes once the new address is saved; only then does the address dialog list
        // it.
        waitUntil(form::isFinishing);

        click(a, R.id.constraint_empty_address);
        clickText(inDialog(R.id.new_address, R.id.recyclerView), "李四");
        // The chosen address shows city and street joined by two spaces.
        assertEquals("滨州  渤海七路2号", text(a, R.id.address_tv1));

        click(a, R.id.linear_fapiao);
        click(inDialog(R.id.new_invoice, R.id.new_invoice));
        click(inDialog(R.id.bank_num, R.id.add));
        // Saving the invoice form with every field empty is refused with a toast.
        assertEquals("请补全信息", ShadowToast.getTextOfLatestToast());
        // Pairs of field id (kept as a string) and value; each id is parsed back and its EditText
        // is filled.
        String[][] fields = {{"" + R.id.name, "滨州铝业"}, {"" + R.id.tax_num, "91371600"}, {"" + R.id.phone, "05431234567"},
                {"" + R.id.address, "滨州"}, {"" + R.id.bank, "工商银行"}, {"" + R.id.bank_num, "6222"}};
        for (String[] f : fields) ((EditText) inDialog(R.id.bank_num, Integer.parseInt(f[0]))).setText(f[1]);
        click(inDialog(R.id.bank_num, R.id.add));
        waitForToast("保存成功");
        // The saved title lands in the invoices table and is then offered in the invoice picker.
        assertEquals("滨州铝业", server.table("invoices").get(0).get("name"));

        click(a, R.id.linear_fapiao);
        clickText(inDialog(R.id.new_invoice, R.id.recylerview), "滨州铝业");
        assertEquals("滨州铝业", text(a, R.id.fapiao));
    }

    @Test
    public void cancelsThenDeletesTheOrder() {
        XiaDanActivity a = submitTextForPickup();
        String orderno = String.valueOf(onlyOrder().get("orderno"));
        click(a, R.id.quxiao_order);
        // Cancelling asks for confirmation first.
        assertEquals("是否取消订单", ((TextView) inDialog(R.id.sure, R.id.text)).getText().toString());
        click(inDialog(R.id.sure, R.id.sure));
        waitUntil(() -> a.findViewById(R.id.xiadan3).getVisibility() == View.VISIBLE);
        // After the confirm the order's status becomes 8 and the cancelled panel shows its number.
        assertEquals("8", String.valueOf(onlyOrder().get("status")));
        assertEquals("订单编号:" + orderno, text(a, R.id.orderno));

        click(a, R.id.delete33);
        click(inDialog(R.id.sure, R.id.sure));
        waitUntil(a::isFinishing);
        // Deleting removes the row from the server and closes the screen.
        assertTrue(server.table("orders").isEmpty());
    }

    @Test
    public void typingTheThicknessOrWidthLastKeepsTheLength() {
        XiaDanActivity a = open();
        pick(a, R.id.yutu, "普通软包");
        pick(a, R.id.hejin, "1235");
        click(a, R.id.houdu_tv);
        type(a, R.id.kuandu1, "500");
        type(a, R.id.kg1, "1000");
        // The thickness is typed last, going through 0 before 0.01; the length stays 1000 and the
        // weight is recomputed.
        type(a, R.id.houdu1, "0");
        type(a, R.id.houdu1, "0.01");
        assertEquals("1000", text(a, R.id.kg1));
        assertEquals("13.5000", text(a, R.id.num1));
        type(a, R.id.kuandu1, "600");
        assertEquals("1000", text(a, R.id.kg1));
        // Only the width changed: 13.5 × 600 / 500 = 16.2.
        assertEquals("16.2000", text(a, R.id.num1));
    }

    @Test
    public void aPurposeDialogClosedWithoutConfirmKeepsTheAlloys() {
        XiaDanActivity a = open();
        pick(a, R.id.yutu, "普通软包");
        click(a, R.id.yutu);
        clickText(inDialog(R.id.labels, R.id.labels), "电子标签");
        // The purpose tap is dismissed unconfirmed, so the purpose stays 普通软包 and the alloy list
        // still holds 8079 but not 1060.
        dialogWith(R.id.labels).dismiss();
        click(a, R.id.hejin);
        View alloys = inDialog(R.id.labels, R.id.labels);
        assertNotNull(find(alloys, "8079"));
        assertNull(find(alloys, "1060"));
        dialogWith(R.id.labels).dismiss();
        // confirmed with no purpose tapped
        click(a, R.id.yutu);
        click(inDialog(R.id.labels, R.id.srue));
        // Confirming without a tap keeps the earlier purpose.
        assertEquals("普通软包", text(a, R.id.yutu));
        click(a, R.id.hejin);
        assertNotNull(find(inDialog(R.id.labels, R.id.labels), "8079"));
        // an alloy tapped, then the dialog closed; confirmed later with no tap
        clickText(inDialog(R.id.labels, R.id.labels), "8079");
        dialogWith(R.id.labels).dismiss();
        click(a, R.id.hejin);
        click(inDialog(R.id.labels, R.id.srue));
        // The earlier 8079 tap was never confirmed, and a later confirm with no tap does not apply
        // it; the field still reads 请选择.
        assertEquals("请选择", text(a, R.id.hejin));
    }

    @Test
    public void pickupCanBeChosenBeforeTheStoreInfoArrives() {
        signIn("13800000004");
        XiaDanActivity a;
        // the server answers once the pick is made
        synchronized (server) {
            a = start(XiaDanActivity.class);
            // The pickup choice is made while the store info is held back; once the reply arrives,
            // the choice is still shown.
            pick(a, R.id.peisong_stype, "自提");
        }
        assertEquals("自提", text(a, R.id.peisong_stype));
    }

    @Test
    public void checksBeforeAnOrder() {
        XiaDanActivity a = open();
        click(a, R.id.order1);
        // With nothing filled, the purpose is the first thing checked.
        assertEquals("请选择用途", ShadowToast.getTextOfLatestToast());
        fillParameters(a);
        // a state tapped, then its dialog closed without confirm
        click(a, R.id.zhuangtai);
        clickText(inDialog(R.id.labels, R.id.labels), "软态 O");
        dialogWith(R.id.labels).dismiss();
        click(a, R.id.order1);
        // A state that was tapped but never confirmed counts as not chosen.
        assertEquals("请选择状态", ShadowToast.getTextOfLatestToast());
        pick(a, R.id.yutu, "电子标签");
        // Changing the purpose resets the alloy to 请选择.
        assertEquals("请选择", text(a, R.id.hejin));
        click(a, R.id.order1);
        assertEquals("请选择合金", ShadowToast.getTextOfLatestToast());

        click(a, R.id.rb_text);
        type(a, R.id.et_input_text, "铝箔");
        click(a, R.id.order1);
        // In text mode the parameter checks are skipped and the address is checked next.
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        setDate(a, -1);
        assertEquals("最晚到货时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        // A past date is refused and the date field is left empty.
        assertEquals("", text(a, R.id.years));
        assertFalse(server.table("orders").size() > 0);
    }
}
