/*
 * Searches goods by keyword. A miss shows the 暂无数据 toast; a hit fills the list with one row whose
 * name and price are checked. Tapping that row opens TuanGouDetailsActivity with the goods id "2"
 * as its extra.
 */
package com.next.lbsupermarket.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.home.TuanGouDetailsActivity;

import org.junit.Test;

public class SearchActivityTest extends AppTest {

    @Test
    public void listsMatchingGoodsAndOpensOne() {
        SearchActivity a = start(SearchActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        type(a, R.id.et_search, "没有这种");
        click(a, R.id.tv_search);
        waitForToast("暂无数据");

        type(a, R.id.et_search, "锡纸");
        click(a, R.id.tv_search);
        // The same RecyclerView is reused across both searches; waiting on its child count covers
        // the asynchronous reply.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("烧烤锡纸", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("¥18.00", ((TextView) list.getChildAt(0).findViewById(R.id.price)).getText().toString());
        click(list.getChildAt(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TuanGouDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("good_id"));
    }
}
