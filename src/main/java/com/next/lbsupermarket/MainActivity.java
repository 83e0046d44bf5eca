/*
 * Runs a bottom tab bar of four tabs. Each tab is backed by a fragment that is made the first time
 * its tab is selected and afterwards is only shown or hidden, so a fragment stays alive while
 * other tabs are in front. onViewCreated copies the saved login token into
 * ApplicationValues.token. initEventAndData wires each tab's click to tabFragmentPublic and opens
 * tab 0.
 */
package com.next.lbsupermarket;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.next.lbsupermarket.fragment.HomeFragment;
import com.next.lbsupermarket.fragment.HomeFragmentV2;
import com.next.lbsupermarket.fragment.PersonalCenterFragment;
import com.next.lbsupermarket.http.ApplicationValues;
import com.next.lbsupermarket.service.ServiceFragment;
import com.next.lbsupermarket.utils.BaseActivity;

public class MainActivity extends BaseActivity {

    /**
     * Position in this array is the tab index used by fragments and createFragment.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_service, R.id.tab_shop, R.id.tab_mine};
    /**
     * A null slot means that tab has not been selected yet.
     */
    private final Fragment[] fragments = new Fragment[tabIds.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewCreated() {
        // Falls back to an empty string when no token was saved.
        ApplicationValues.token = getSharedPreferences("login", Context.MODE_PRIVATE).getString("token", "");
    }

    @Override
    protected void initEventAndData() {
        for (int i = 0; i < tabIds.length; i++) {
            // Copied because the anonymous listener can only capture an effectively final value.
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabFragmentPublic(index);
                }
            });
        }
        tabFragmentPublic(0);
    }

    /** Selects a tab; its fragment is made when the tab is first selected. */
    public void tabFragmentPublic(int index) {
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // commitNow adds the fragment at once, so the show/hide transaction below already
            // finds it added.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragments[index]).commitNow();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
            // Tabs never opened have no fragment to show or hide.
            if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        transaction.commitNow();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0: return new HomeFragmentV2();
            case 1: return new ServiceFragment();
            case 2: return new HomeFragment();
            // Index 3, and any other index, gets this fragment.
            default: return new PersonalCenterFragment();
        }
    }
}
