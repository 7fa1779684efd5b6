/*
 * Shows the images from the "photosList" extra in a swipeable pager, opening at the position in
 * the "index" extra, or at the first image when it is absent.
 */
package com.elmenix.view.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.elmenix.R
import com.elmenix.adapters.ImageSliderAdapter
import com.elmenix.models.SliderImagesModel

class ViewImageActivity : AppCompatActivity() {
    var getImagesList = ArrayList<SliderImagesModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_image)
        val index=intent.getIntExtra("index",0)
        // The extra must hold an ArrayList of SliderImagesModel, or the cast fails.
        getImagesList = getIntent().getSerializableExtra("photosList") as ArrayList<SliderImagesModel>
        val adapter = ImageSliderAdapter(this, getImagesList,index)
        val viewPager : ViewPager = findViewById<ViewPager>(R.id.vp_image_slider)!!
        viewPager.adapter = adapter
        viewPager.setCurrentItem(index)
    }
}
