/*
 * Pager adapter that builds one GroupOrderListFragmentV2 per tab title. The page count and titles
 * come from the same array, so their indices line up. Each fragment gets a "query_status" argument
 * derived from its position.
 */
package com.next.lbsupermarket.personal_center.order.group

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.next.lbsupermarket.utils.CacheFragmentStatePagerAdapter

class GroupOrderTabAdapterV2(fm: FragmentManager, private val mData: Array<String>)
    : CacheFragmentStatePagerAdapter(fm) {


    override fun getCount(): Int {
        return mData.size
    }

    override fun createItem(position: Int): Fragment {
        return gotoGroupOrderListFragment(position)
    }

    private fun gotoGroupOrderListFragment(
        position: Int,
    ): GroupOrderListFragmentV2 {
        val fragment = GroupOrderListFragmentV2()
        val bundle = Bundle()
        // Positions 0, 1 and 2 pass through unchanged, and any later position gets 8. For example,
        // position 3 gets 8.
        bundle.putInt(
            "query_status",
            when (position) {
                0 -> {
                    0
                }
                1 -> {
                    1
                }
                2 -> {
                    2
                }
                else -> {
                    8
                }
            }
        )
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title for each position is the array entry at the same index.
        return mData[position]
    }

}
