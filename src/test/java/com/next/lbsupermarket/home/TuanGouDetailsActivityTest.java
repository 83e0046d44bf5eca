/*
 * Covers the goods detail screen: the spec dialog, adding to the cart, buying now, and the phone
 * and cart buttons. It uses the GoodsTest helpers openGoods and buyNow. Spec labels are picked by
 * their text. Results are checked as cart rows on the server, as the beanList extra passed on to
 * checkout, and as the toast shown when a spec is left open. An unknown goods id leaves the
 * details unloaded, so the buttons that depend on them are expected to do nothing.
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.bean.OrderBean;
import com.next.lbsupermarket.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class TuanGouDetailsActivityTest extends GoodsTest {

    @Test
    public void addsThePickedSpecsAndCountToTheCart() {
        signIn("13800000061");
        TuanGouDetailsActivity a = openGoods("1");
        assertEquals("支持自取", text(a.findViewById(R.id.zibuziqu)));
        // The cart badge stays hidden until something is in the cart.
        assertEquals(View.GONE, a.findViewById(R.id.shopping_num).getVisibility());
        click(a, R.id.jiarugouwuche);
        View specs = dialog(R.id.recylerview);
        clickText(specs, "30cm");
        // 30cm and 45cm belong to the same spec, so the later pick replaces the earlier one; the
        // selection becomes 45cm plus 20m.
        clickText(specs, "45cm");
        clickText(specs, "20m");
        click(specs.findViewById(R.id.add));
        // Two taps on add raise the count from 1 to 3, which is the num stored in the cart row.
        click(specs.findViewById(R.id.add));
        assertEquals("45cm, 20m", text(specs.findViewById(R.id.yixuan)));
        click(specs.findViewById(R.id.linear2));
        waitForToast("加入购物车成功");
        Map<String, Object> line = server.table("carts").get(0);
        // The ids of the two picked labels reach the server comma-joined.
        assertEquals("112,122", line.get("spec_id"));
        assertEquals(3, line.get("num"));
        assertEquals("45cm, 20m", text(a.findViewById(R.id.guige_tv)));

        ((SmartRefreshLayout) a.findViewById(R.id.smartRefresh)).autoRefresh();
        waitUntil(() -> "3".equals(text(a.findViewById(R.id.shopping_num))));
    }

    @Test
    public void buyingNeedsOnePickInEverySpec() {
        signIn("13800000061");
        TuanGouDetailsActivity a = openGoods("1");
        // two picks in the same spec leave the other one open
        assertNull(buyNow(a, "30cm", "45cm"));
        assertEquals("请选着商品属性", ShadowToast.getTextOfLatestToast());

        // The beanList extra carries price and count as strings.
        List<OrderBean> items = (List<OrderBean>) buyNow(openGoods("3")).getSerializableExtra("beanList");
        assertEquals("39.90", items.get(0).getPrice());
        assertEquals("2", items.get(0).getNum());
    }

    @Test
    public void buyingFromTheSpecDialogNeedsEveryPickAndClosesIt() {
        signIn("13800000061");
        TuanGouDetailsActivity a = openGoods("1");
        click(a, R.id.xuanze);
        View specs = dialog(R.id.recylerview);
        clickText(specs, "45cm");
        click(specs.findViewById(R.id.lijigoumai));
        assertEquals("请选着商品属性", ShadowToast.getTextOfLatestToast());
        // With one of the two specs picked, buying is refused and nothing is started.
        assertNull(shadowOf(a).getNextStartedActivity());

        clickText(specs, "20m");
        click(specs.findViewById(R.id.lijigoumai));
        List<OrderBean> items = (List<OrderBean>) shadowOf(a).getNextStartedActivity().getSerializableExtra("beanList");
        assertEquals("45cm, 20m", items.get(0).getSpec_str());
        // Once both specs are picked, the buy goes through and the spec dialog is dismissed.
        assertNull(dialogWith(R.id.recylerview));
    }

    /** A goods id the server does not know: the details never load. */
    private TuanGouDetailsActivity openUnknownGoods() {
        // Goods id 999 is not on the server, so the details never arrive.
        return start(TuanGouDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuanGouDetailsActivity.class).putExtra("good_id", "999"));
    }

    @Test
    public void specButtonsBeforeTheDetailsLoadDoNothing() {
        signIn("13800000061");
        TuanGouDetailsActivity a = openUnknownGoods();
        click(a, R.id.xuanze);
        click(a, R.id.jiarugouwuche);
        click(a, R.id.lijigoumai);
        assertNull(dialogWith(R.id.recylerview));
    }

    @Test
    public void phoneButtonsBeforeTheDetailsLoadDoNothing() {
        TuanGouDetailsActivity a = openUnknownGoods();
        click(a, R.id.dianhua);
        click(a, R.id.phone);
        // Without loaded details the phone taps leave the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void cartOpensMainWhenSignedInElseLogin() {
        TuanGouDetailsActivity guest = openGoods("1");
        // As a guest, the cart button opens login.
        click(guest, R.id.gouwuche);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000061");
        TuanGouDetailsActivity a = openGoods("1");
        click(a, R.id.gouwuche_l);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Signed in, the cart button opens MainActivity and closes the detail screen.
        assertTrue(a.isFinishing());
    }
}
