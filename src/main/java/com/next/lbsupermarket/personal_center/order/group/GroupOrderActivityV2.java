/*
 * Shows group orders as four tabs over a ViewPager, one tab per entry in titles, and opens on the
 * tab index passed in the intent extra "id". initEventAndData finds the views and reads that
 * index, then initInfoTypeItem builds the tabs and the pager adapter and selects the starting
 * page. The back button closes the screen.
 */
package com.next.lbsupermarket.personal_center.order.group;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.next.lbsupermarket.R;
import com.next.lbsupermarket.utils.BaseActivity;

/**
 * 群购订单
 */
public class GroupOrderActivityV2 extends BaseActivity {

    private ViewPager vpInformation;
    /**
     * The order of these titles fixes the tab indices that the "id" extra refers to, with 0 being
     * the first tab.
     */
    private String[] titles = {"全部","未购买","已购买","已废弃"};

    private GroupOrderTabAdapterV2 mGroupTabAdapter;

    private TabLayout tabLayout;
    private int tabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_order_v2;
    }

    @Override
    protected void initEventAndData() {

        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);

        // Defaults to 0 when the extra is absent, and must be below titles.length because getTabAt
        // returns null for an index out of range.
        tabIndex = getIntent().getIntExtra("id",0);

        initInfoTypeItem();
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    private void initInfoTypeItem() {

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));

       }
        mGroupTabAdapter = new GroupOrderTabAdapterV2(getSupportFragmentManager(),titles);
        // There are only four pages, so a limit of 4 keeps every page alive and switching tabs
        // does not rebuild any of them.
        vpInformation.setOffscreenPageLimit(4);
        vpInformation.setAdapter(mGroupTabAdapter);
        // Links the tab strip and the pager, so a tap on a tab moves the pager and a swipe moves
        // the tab.
        tabLayout.setupWithViewPager(vpInformation);
        // The page is set first and the matching tab is then selected, so both start on tabIndex.
        vpInformation.setCurrentItem(tabIndex);
        tabLayout.getTabAt(tabIndex).select();

    }
}
