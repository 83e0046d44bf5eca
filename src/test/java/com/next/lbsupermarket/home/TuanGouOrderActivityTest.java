/*
 * Tests the group-goods checkout. checkout() signs in, adds an address through the HTTP service,
 * buys two of goods 1 with 20m then 45cm picked, and waits until both the delivery fee and the
 * default address are shown. Tests then switch the address, delivery mode and invoice and read the
 * total. They also pay twice through the payment button (the second time with EasyPay's test flag
 * set) and by bank transfer with an uploaded proof, checking each row in the orders table. Totals:
 * 2 × ¥32 = 64, plus the ¥30 delivery fee makes 94; pickup drops the fee and leaves 64.
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.http.Http;
import com.xgr.easypay.EasyPay;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class TuanGouOrderActivityTest extends GoodsTest {

    private void addAddress(String name) throws Exception {
        // Adds the address directly through the HTTP service with the signed-in token, outside the
        // UI, so the checkout has a default address to show.
        Http.getHttpService().addAddress(ApplicationValues.token, name, "13800000062", "黄河五路1号", "0", "", "滨州").execute();
    }

    /** Two of goods 1 bought now, 20m picked before 45cm: ¥32.00 each, the price of the label picked last;
     *  the checkout once the fee and the address are in. */
    private TuanGouOrderActivity checkout() throws Exception {
        signIn("13800000062");
        addAddress("张三");
        Intent buy = buyNow(openGoods("1"), "20m", "45cm");
        TuanGouOrderActivity a = start(TuanGouOrderActivity.class, buy);
        // The fee and the address arrive by separate requests; both must be on screen before the
        // tests read totals.
        waitUntil(() -> text(a.findViewById(R.id.fee)).length() > 0 && text(a.findViewById(R.id.name3)).length() > 0);
        return a;
    }

    private String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private void pickAddress(Activity a, String name) {
        click(a, R.id.cardview31);
        clickText(dialog(R.id.new_address), name);
    }

    private void pickMode(Activity a, String mode) {
        click(a, R.id.peisong_stype);
        // The delivery mode is picked by tapping its row in the list inside the mode dialog.
        tapRow(dialog(R.id.recylerview).findViewById(R.id.recylerview), mode);
    }

    private Map<String, Object> order(int i) {
        return server.table("orders").get(i);
    }

    @Test
    public void showsTheOrderAndSwitchesAddressDeliveryAndInvoice() throws Exception {
        TuanGouOrderActivity a = checkout();
        View row = ((RecyclerView) a.findViewById(R.id.recylerview)).getChildAt(0);
        assertEquals("家用铝箔纸", text(row.findViewById(R.id.name)));
        // The picks were made as 20m then 45cm, yet they are shown as "45cm, 20m".
        assertEquals("已选：45cm, 20m", text(row.findViewById(R.id.spec_str)));
        assertEquals("共2件", text(a, R.id.num_tv));
        assertEquals("配送费¥30", text(a, R.id.fee));
        // 2 × 32 + 30 = 94, with the fee included while the mode is delivery.
        assertEquals("94", text(a, R.id.all_price));
        assertEquals("张三", text(a, R.id.name3));

        addAddress("李四");
        pickAddress(a, "李四");
        assertEquals("李四", text(a, R.id.name3));

        pickMode(a, "自提");
        // Pickup replaces the buyer's address with the store's name and phone.
        assertEquals("鲁北铝箔直营店", text(a, R.id.name3));
        assertEquals("05431234567", text(a, R.id.phone3));
        assertEquals(View.GONE, a.findViewById(R.id.fee).getVisibility());
        // With pickup the fee line is hidden and the total drops to 2 × 32 = 64.
        assertEquals("64", text(a, R.id.all_price));
        pickAddress(a, "张三");
        // Picking an address switches the mode back to delivery, restoring the fee and the total
        // of 94.
        assertEquals("商家配送", text(a, R.id.peisong));
        assertEquals("94", text(a, R.id.all_price));

        Http.getHttpService().addInvoice(ApplicationValues.token, "滨州铝业", "1", "05431234567", "91371600", "滨州", "工商银行", "6222", "").execute();
        click(a, R.id.linear_fapiao);
        clickText(dialog(R.id.new_invoice), "滨州铝业");
        assertEquals("滨州铝业", text(a, R.id.fapiao));
    }

    @Test
    public void paysByAlipayThenByWeChat() throws Exception {
        TuanGouOrderActivity a = checkout();
        click(a, R.id.fukuan);
        // Without the test flag the payment fails, but the order row is already stored, priced
        // "94.00" with delivery.
        waitForToast("支付失败");
        assertEquals(2, order(0).get("type"));
        assertEquals(1, order(0).get("status"));
        assertEquals(0, order(0).get("self_mention"));
        assertEquals("94.00", order(0).get("sprice"));

        click(a, R.id.duihao31);
        View paid;
        // The flag is reset in finally so a failed assertion cannot leave later tests paying
        // successfully.
        EasyPay.setPaidForTest(true);
        try {
            click(a, R.id.fukuan);
            paid = dialog(R.id.finish);
        } finally {
            EasyPay.setPaidForTest(false);
        }
        // The second attempt creates a second order row rather than reusing the first.
        assertEquals(2, order(1).get("pay_type"));
        assertEquals("¥94", text(paid.findViewById(R.id.price)));
        click(paid.findViewById(R.id.finish));
        assertTrue(a.isFinishing());
    }

    @Test
    public void sendsABankTransferWithItsProofForPickup() throws Exception {
        TuanGouOrderActivity a = checkout();
        pickMode(a, "自提");
        click(a, R.id.duihao32);
        assertEquals("6222021612001234567", text(a, R.id.card));
        // The proof picker grid fills in asynchronously; its first cell opens the photo popup.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.recycler)).getChildCount() > 0);
        click(((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.fiv));
        // pop is private, so reflection reaches the popup's album button.
        Field pop = TuanGouOrderActivity.class.getDeclaredField("pop");
        pop.setAccessible(true);
        click(((PopupWindow) pop.get(a)).getContentView().findViewById(R.id.tv_album));
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("proof", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getAbsolutePath());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        click(a, R.id.fukuan);
        waitForToast("订单已成功提交");
        assertTrue(a.isFinishing());
        assertEquals(3, order(0).get("pay_type"));
        assertEquals(1, order(0).get("self_mention"));
        // Pickup plus bank transfer stores the fee-free price of 64.00 and the URL of the uploaded
        // proof.
        assertEquals("64.00", order(0).get("sprice"));
        assertTrue(String.valueOf(order(0).get("pay_img")).startsWith(ApplicationValues.URL + "uploads/"));
    }
}
