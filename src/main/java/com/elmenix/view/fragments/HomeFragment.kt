package com.elmenix.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elmenix.R
import com.elmenix.base.BaseFragment
import com.elmenix.view.activities.RefferalExpandableActivity
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * The Home tab: a top bar with the user's points and the list-view switch, over the map of pins.
 * The map goes into fragment_container through the activity's fragment manager, the one that
 * MapViewFragmentVikas uses to put a new HomeFragment into R.id.container.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_points.setOnClickListener(this)
        tv_listview.setOnClickListener(this)
        // The map fragment writes the user's points ("120pts") into tv_points.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, MapViewFragmentVikas(tv_points)).commit()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_points -> startActivity(Intent(requireContext(), RefferalExpandableActivity::class.java))
            // HomeActivity's back puts a HomeFragment in place of the list again.
            R.id.tv_listview -> parentFragmentManager.beginTransaction()
                .replace(R.id.container, ListViewFragment()).commit()
        }
    }
}
