/*
 * Starts MainActivity and switches to the shop tab. It then checks that HomeFragment fills its
 * slogan and notice from the backend, and that tapping the first banner page starts
 * TuanGouDetailsActivity with good_id "1".
 */
package com.next.lbsupermarket.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.MainActivity;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.home.TuanGouDetailsActivity;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void shopTabShowsTheServersBannerNewsAndSloganAndABannerOpensItsGoods() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_shop);
        Fragment shop = null;
        // The fragment is found by type among the manager's fragments; if the tab added no
        // HomeFragment, shop stays null and the next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) shop = f;
        View page = shop.getView();
        waitUntil(() -> "鲁北铝箔，品质之选".equals(((TextView) page.findViewById(R.id.slogan)).getText().toString()));
        assertEquals("新用户首单免配送费        定制订单审核后即可付款", ((TextView) page.findViewById(R.id.notice)).getText().toString());

        // The banner's first child is taken as its ViewPager. Pages are added only after the
        // banner data arrives, hence the wait before clicking.
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 0);
        click(pager.getChildAt(0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TuanGouDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));
    }
}
