/*
 * Supplies ViewPager pages for a list of slider items, each page showing one item's image. A video
 * item also shows a play icon, and tapping its page opens ViewVideoActivity with that item's URL.
 * Each page view is built in instantiateItem, added to the pager and returned as its own key, and
 * destroyItem removes it again.
 */
package com.elmenix.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.elmenix.R
import com.elmenix.models.SliderImagesModel
import com.elmenix.utils.Utility
import com.elmenix.view.activities.ViewVideoActivity

class ImageSliderAdapter(
    val context: Context,
    var bannerData: ArrayList<SliderImagesModel>, var index: Int,
) : PagerAdapter() {
    private var layoutInflater: LayoutInflater? = null

    override fun getCount(): Int {
        return bannerData.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so a page matches its key only when
     * they are the same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = layoutInflater!!.inflate(R.layout.image_slider_layout, null)
        val imageView = itemView.findViewById<ImageView>(R.id.iv_photo)
        val ivPlayIcon = itemView.findViewById<ImageView>(R.id.iv_play_icon)

        Utility.setViewImageGlide(context, imageView, bannerData[position].image)
        if (bannerData[position].type == "video") {
            ivPlayIcon.visibility = View.VISIBLE
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent =
                        Intent(context, ViewVideoActivity::class.java)
                    // For video items the image field holds the video URL, passed on under the
                    // "videoUrl" extra.
                    intent.putExtra("videoUrl", bannerData[position].image)
                    context.startActivity(intent)
                }
            })
        } else {
            ivPlayIcon.visibility = View.GONE
        }

        (container as ViewPager).addView(itemView)

        return itemView
    }

    /**
     * Removes the view given as the key, which is the same view that instantiateItem added and
     * returned.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }
}
