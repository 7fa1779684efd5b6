/*
 * Builds the map info window for a clustered pin by reading the marker's snippet as an index into
 * markersInfo and filling one inflated layout based on that pin's type. The layout has three
 * sections: ll_ir for recalls, ll_rem for reminders and ll_curr_loc for the current location. Each
 * handled type makes exactly one of these sections visible. A recall's thumbnail arrives later
 * through Picasso, and MarkerCallback then re-shows the window, because the map draws an info
 * window as a static snapshot.
 */
package com.elmenix.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.elmenix.R
import com.elmenix.models.MapPinsData
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Custom Info window adapter for cluster marker
 */
class MarkerInfoWindowAdapterCluster(
    private var markersInfo: List<MapPinsData>,
    private val context: Context,
    private val locationStatus: Boolean
) :
    GoogleMap.InfoWindowAdapter {

    private var view: View? = null

    override fun getInfoWindow(marker: Marker?): View? {
        if (marker != null && marker.isInfoWindowShown) {
            marker.hideInfoWindow()
            marker.showInfoWindow()
        }

        // the snippet holds the index of the pin in markersInfo
        val mSnippet = marker?.snippet
        val mIndex = mSnippet?.toInt()
        // The snippet must be a decimal integer and a valid index into markersInfo; a null marker,
        // a non-numeric snippet or an out-of-range index each throw here before any view is built.
        val mMarkerInfo = markersInfo.get(mIndex!!)

        // A fresh view is inflated on every call, so nothing carries over between markers, and the
        // cast requires context to be an Activity.
        val view = (context as Activity).layoutInflater.inflate(R.layout.map_marker_info_window, null)
        // A pin whose type matches none of the three branches gets the layout with its default
        // section visibility.
        if (mMarkerInfo != null && mMarkerInfo.type == "recall") {
            val llIr = view?.findViewById<LinearLayout>(R.id.ll_ir)
            llIr!!.visibility = View.VISIBLE
            val llrem = view?.findViewById<LinearLayout>(R.id.ll_rem)
            llrem!!.visibility = View.GONE
            val llCurrLoc = view?.findViewById<LinearLayout>(R.id.ll_curr_loc)
            llCurrLoc!!.visibility = View.GONE

            val tvIrdesc = view?.findViewById<AppCompatTextView>(R.id.tv_idesc)
            tvIrdesc!!.text = mMarkerInfo.comment
            val tvIrdatetime = view?.findViewById<AppCompatTextView>(R.id.tv_idatetime)
            tvIrdatetime!!.text = mMarkerInfo.dateTime
            val tvTitleHead = view?.findViewById<AppCompatTextView>(R.id.tv_title)
            tvTitleHead!!.text = mMarkerInfo.title
            val tvIraddress = view?.findViewById<AppCompatTextView>(R.id.tv_iaddress)
            tvIraddress!!.text = mMarkerInfo.businessName
            val imgUrl: String?
            imgUrl = if (mMarkerInfo.images?.getOrNull(0) != null) {
                mMarkerInfo.images?.getOrNull(0)?.image
            } else {
                null
            }
            // For a recall the images list must be non-null, and when it is empty no request is
            // made and iv_irecalls is left untouched.
            if (mMarkerInfo.images!!.size != 0) {
                val ivIrecalls = view?.findViewById<ImageView>(R.id.iv_irecalls)
                // Picasso shows dummy_image while loading or on failure and scales the result to
                // 50 by 50 pixels.
                Picasso.get()
                    .load(imgUrl)
                    .placeholder(R.drawable.dummy_image)
                    .error(R.drawable.dummy_image)
                    .resize(50, 50)
                    .into(ivIrecalls, MarkerCallback(marker))
            }
        } else if (mMarkerInfo != null && mMarkerInfo.type == "reminder") {
            val llIr = view?.findViewById<LinearLayout>(R.id.ll_ir)
            llIr!!.visibility = View.GONE
            val llrem = view?.findViewById<LinearLayout>(R.id.ll_rem)
            llrem!!.visibility = View.VISIBLE
            val llCurrLoc = view?.findViewById<LinearLayout>(R.id.ll_curr_loc)
            llCurrLoc!!.visibility = View.GONE


            val tvDatetime = view?.findViewById<AppCompatTextView>(R.id.tv_datetime)
            tvDatetime!!.text = mMarkerInfo.dateTime
            val tvaddress = view?.findViewById<AppCompatTextView>(R.id.tv_address)
            tvaddress!!.text = mMarkerInfo.address
            val tvPlacename = view?.findViewById<AppCompatTextView>(R.id.tv_placename)
            tvPlacename!!.text = mMarkerInfo.placeName
            val tvTitle = view?.findViewById<AppCompatTextView>(R.id.tv_rem_title)
            tvTitle!!.text = mMarkerInfo.title
        } else if (mMarkerInfo.type == "") {
            Log.d(
                "pin_type",
                "currentType"
            )
            val llIr = view?.findViewById<LinearLayout>(R.id.ll_ir)
            llIr!!.visibility = View.GONE
            val llrem = view?.findViewById<LinearLayout>(R.id.ll_rem)
            llrem!!.visibility = View.GONE
            val llCurrLoc = view?.findViewById<LinearLayout>(R.id.ll_curr_loc)
            llCurrLoc!!.visibility = View.VISIBLE
            val tvCurrLoc = view?.findViewById<AppCompatTextView>(R.id.tv_curr_loc)
            tvCurrLoc!!.text = mMarkerInfo.placeName

        }
        return view
    }

    /**
     * The map only falls back to this method when getInfoWindow returns null, which it does not do
     * here, so the inflated view is used as the whole window frame.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    class MarkerCallback(var marker: Marker?) : Callback {
        /**
         * Hiding and re-showing makes the map call getInfoWindow again and redraw the snapshot
         * with the loaded image; this is skipped if the window was closed in the meantime.
         */
        override fun onSuccess() {
            if (marker != null && marker!!.isInfoWindowShown) {
                marker!!.hideInfoWindow()
                marker!!.showInfoWindow()
            }
        }

        override fun onError(e: Exception) {
            Log.e(javaClass.simpleName, "Error loading thumbnail!")
        }


    }

}
