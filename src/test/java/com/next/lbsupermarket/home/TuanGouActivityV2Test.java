/*
 * Runs the group-buy list TuanGouActivityV2 over twelve items: a first page of ten, a second page
 * of two, then the no-more-data toast. The first row's buy button then opens
 * TuanGouDetailActivityV2. Submitting a group order there must raise the first row's participant
 * count on the still-open list.
 */
package com.next.lbsupermarket.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.next.lbsupermarket.AppTest;
import com.next.lbsupermarket.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class TuanGouActivityV2Test extends AppTest {

    private String rowText(RecyclerView rows, int position, int id) {
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPagesBuysAndReloadsAfterAGroupOrder() {
        signIn("13800000006");
        for (int i = 3; i <= 12; i++) {
            // Each added item copies the second seeded item and overrides its id ("3".."12") and
            // name, bringing the list to twelve.
            Map<String, Object> item = new HashMap<>(server.table("group_items").get(1));
            item.put("id", String.valueOf(i));
            item.put("name", "团购" + i);
            server.table("group_items").add(item);
        }
        TuanGouActivityV2 list = start(TuanGouActivityV2.class);
        RecyclerView rows = list.findViewById(R.id.rv_group);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("家用铝箔纸团购", rowText(rows, 0, R.id.name));
        assertEquals("当前参团人数0人", rowText(rows, 0, R.id.tv_people_num));
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollBy(0, 100000);
        waitForToast("没有数据了");

        // Scrolls back so row 0 is bound again; rowText waits for its view holder before the buy
        // button is clicked.
        rows.scrollToPosition(0);
        rowText(rows, 0, R.id.name);
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy));
        Intent detail = waitForStarted(list);
        assertEquals(TuanGouDetailActivityV2.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("good_id"));

        TuanGouDetailActivityV2 buy = start(TuanGouDetailActivityV2.class, detail);
        type(buy, R.id.et_sku_desc_info, "0.012mm 电池箔 2 吨");
        type(buy, R.id.et_name, "李四");
        type(buy, R.id.et_phone, "13800000006");
        click(buy, R.id.tv_submit);
        waitForToast("创建团购成功");
        // After the order, the same list activity shows row 0 going from 0 to 1 participants, so
        // it must reload on its own.
        waitUntil(() -> "当前参团人数1人".equals(rowText(rows, 0, R.id.tv_people_num)));
    }
}
