/*
 * Shows orders under five tab buttons; selecting a tab marks that button and puts a new
 * AllFragment for the tab's index into order_content.
 */
package com.next.lbsupermarket.personal_center.my_order;

import android.view.View;

import com.next.lbsupermarket.R;
import com.next.lbsupermarket.utils.BaseActivity;

/**
 * 我的订单: five tabs 全部/待付款/待配送/自提/配送中, each an AllFragment of type "0".."4".
 * Opens on the tab of the String extra "id".
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Order matters: a button's position here becomes the type string passed to AllFragment.
     */
    private final int[] tabIds = {R.id.tab_all, R.id.tab_payment, R.id.tab_delivery, R.id.tab_self_lifting, R.id.tab_distribution};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int i = 0; i < tabIds.length; i++) {
            // Copied on each iteration so each listener keeps its own value.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        String id = getIntent().getStringExtra("id");
        // The extra must be a decimal number; a non-numeric one throws, and one outside 0 to 4
        // marks no button but still loads that type.
        selectTab(id == null ? 0 : Integer.parseInt(id));
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        // Tapping the tab that is already selected still replaces the fragment with a new one;
        // commitNow applies the change before returning.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.order_content, AllFragment.newInstance(String.valueOf(index))).commitNow();
    }
}
