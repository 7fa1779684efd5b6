/*
 * Builds the custom info window for a Google Map marker by looking up the marker's MapPinsData. It
 * fills one of three sections of map_marker_info_window, recall, reminder or current location,
 * picked by the pin's type. Because getInfoWindow always returns a view, the map uses it as the
 * whole window and never falls back to getInfoContents.
 */
package com.elmenix.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.elmenix.R
import com.elmenix.models.MapPinsData
import com.elmenix.utils.Utility

class MarkerInfoWindowAdapter(
    private val markersInfo: HashMap<Marker, MapPinsData>,
    private val context: Context,
    private val locationStatus: Boolean,
) : GoogleMap.InfoWindowAdapter {
    private var view: View? = null

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker?): View {
        // Every marker that can show a window must be a key in markersInfo; an unknown marker
        // makes the !! throw.
        val getData = markersInfo[marker]!!
        val view = (context as Activity).layoutInflater.inflate(R.layout.map_marker_info_window, null)
        // Each branch makes one section visible and hides the other two. A type matching none of
        // recall, reminder or an empty string leaves the layout's default visibility.
        if (getData != null && getData.type == "recall") {
            view.findViewById<LinearLayout>(R.id.ll_ir).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_rem).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_curr_loc).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.tv_idesc).text = getData.comment
            view.findViewById<AppCompatTextView>(R.id.tv_idatetime).text = getData.dateTime
            view.findViewById<AppCompatTextView>(R.id.tv_title).text = getData.title
            view.findViewById<AppCompatTextView>(R.id.tv_iaddress).text =
                getData.businessName


            // images must not be null here. Only the first image is loaded, and with none the
            // image view keeps its layout default.
            if (getData.images!!.size != 0) {
                Utility.setMapImageGlide(
                    context,
                    view.findViewById(R.id.iv_irecalls),
                    getData.images?.get(0)?.image
                )
            }
        } else if (getData != null && getData.type == "reminder") {

            view.findViewById<LinearLayout>(R.id.ll_ir).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_rem).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_curr_loc).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.tv_datetime).text = getData.dateTime
            view.findViewById<AppCompatTextView>(R.id.tv_address).text = getData.address
            view.findViewById<AppCompatTextView>(R.id.tv_placename).text = getData.placeName
            view.findViewById<AppCompatTextView>(R.id.tv_rem_title).text = getData.title

        } else if (getData.type == "") {
            Log.d("pin_type", "currentType")
            view.findViewById<LinearLayout>(R.id.ll_ir).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_rem).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_curr_loc).visibility = View.VISIBLE
            view.findViewById<AppCompatTextView>(R.id.tv_curr_loc).text = getData.placeName
        }
        return view
    }


}
