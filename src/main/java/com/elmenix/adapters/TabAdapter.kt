/*
 * Supplies the tab pager's fragments: position 0 is InstantRecallFragment, position 1 is
 * RemindersFragment, and the page count is totalTabs.
 */
package com.elmenix.adapters

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.view.fragments.RemindersFragment

class TabAdapter(private val myContext: Context, fm: FragmentManager, internal var totalTabs: Int) : FragmentPagerAdapter(fm) {

    /**
     * A new fragment is built for each call, and any position other than 0 or 1 throws.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return InstantRecallFragment()
            1 -> return RemindersFragment()
            else -> throw NullPointerException()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }
}
