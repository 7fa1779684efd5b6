/*
 * Builds the two list tabs and links them to a pager of their fragments. The tabs are added first,
 * because TabAdapter is given their count. Page changes update the selected tab, and a selected
 * tab moves the pager, so the two stay in step from either side.
 */
package com.elmenix.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import com.elmenix.R
import com.elmenix.adapters.TabAdapter
import com.elmenix.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_list_view.*

/**
 * The list view of the Home tab: the "recalls" tab (InstantRecallFragment) and the "reminders"
 * tab (RemindersFragment). Only the tabs change the page; the pager does not swipe.
 */
class ListViewFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of addition sets the positions: recalls is 0 and reminders is 1, which the
        // adapter maps to its pages.
        tabLayout.addTab(tabLayout.newTab().setText("recalls"))
        tabLayout.addTab(tabLayout.newTab().setText("reminders"))
        // The child fragment manager makes the pages belong to this fragment, so they are removed
        // along with it when the list is replaced.
        viewPager.adapter = TabAdapter(requireContext(), childFragmentManager, tabLayout.tabCount)
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Reselecting a tab does nothing, since its page is already showing.
                viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }
}
