/*
 * Lets the user pick a spot on a map near the device's GPS fix and returns the chosen coordinates
 * to the calling screen as an activity result. onCreate reads the fix into lat and long, shows the
 * caller's address text and requests the map. onMapReady draws a draggable marker and a 15 m
 * circle there. Each drag end is checked with distanceBetween: drops within 15 m become the new
 * lat and long and are reverse-geocoded into the text field, while farther ones open a dialog
 * whose OK button puts the marker back.
 */
package com.elmenix.view.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.elmenix.R
import com.elmenix.base.BaseActivity
import com.elmenix.utils.GPSTracker
import kotlinx.android.synthetic.main.activity_maps.*

import java.io.IOException
import java.util.Locale

class MapsActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * lat and long hold the last accepted position. They start as the GPS fix and change on each
     * drag end within 15 m. onMapReady draws them and the set-location button returns them.
     */
    var lat = 0.0
    var long = 0.0
    var location : String = ""
    /**
     * Holds the current rejection dialog, and the OK listener reads it back to dismiss that
     * dialog.
     */
    var mAlertDialog : AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maps)

        // The fix is read once, before the map is requested, so onMapReady always starts from it.
        val gpsTracker = GPSTracker(this)
        lat = gpsTracker.getLatitude()
        long = gpsTracker.getLongitude()
        Log.d("msg", "" + lat  + long)

        et_location.setText(intent.getStringExtra("fetchedAddr"))
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)


        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onBackPressed()
            }
        })


        // Sends back the last accepted coordinates as selectedLat and selectedLong. If no drag was
        // accepted, these are still the starting GPS fix.
        iv_set_location.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                val returnIntent = Intent()
                returnIntent.putExtra("selectedLat", lat)
                returnIntent.putExtra("selectedLong", long)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })
    }

    /**
     * Runs once the map is ready. It draws the marker and circle at lat/long, zooms to level 18
     * and installs the drag listener that enforces the 15 m limit.
     */
    override fun onMapReady(gmap: GoogleMap?) {
        val position = LatLng(lat, long)
        gmap!!.addMarker(MarkerOptions().position(position).draggable(true)).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_orange))

        gmap.animateCamera(CameraUpdateFactory.newCameraPosition(
            CameraPosition.Builder().
            target(LatLng(lat, long)).
            zoom(18F).
            build()))

        gmap.uiSettings.isZoomControlsEnabled = true


        // The radius is in meters and matches the 15 m limit checked in onMarkerDragEnd.
        gmap.addCircle(CircleOptions().center(position).radius(15.0).strokeWidth(3f).strokeColor(resources.getColor(R.color.text_black)))


        gmap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener{
            override fun onMarkerDragEnd(marker: Marker) {
                val newCurPos = marker.position
                // The distance is measured from the last accepted point, not from the circle's
                // center. After an accepted drag, the next check starts from the new spot, while
                // the circle stays where it was drawn.
                val acceptedPosition: LatLng = LatLng(lat, long)
                val distance = distanceBetween(acceptedPosition, newCurPos)

                // Dragging further than the circle radius is rejected and the marker is reset
                if(distance>15){
                    val inflater = LayoutInflater.from(this@MapsActivity)
                    val mView = inflater.inflate(R.layout.message_dialog, null)
                    val alertDialogBuilder = AlertDialog.Builder(this@MapsActivity)
                    alertDialogBuilder.setView(mView)
                    val tv_message = mView.findViewById<View>(R.id.tv_msg) as TextView
                    tv_message.setText(""+resources.getString(R.string.you_can_set_location_uto_50_ft_only))
                        mAlertDialog = alertDialogBuilder.create()
                    val tv_ok = mView.findViewById<View>(R.id.tv_ok) as TextView
                        mAlertDialog!!.show()

                    mAlertDialog!!.getWindow()!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    mAlertDialog!!.getWindow()!!.setGravity(Gravity.CENTER_HORIZONTAL)
                    mAlertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mAlertDialog!!.setCanceledOnTouchOutside(false)

                    // Clearing the map removes the dragged marker and the circle, then both are
                    // drawn again at lat/long. The rejected drag did not change those values, so
                    // the marker returns to the last accepted point.
                    tv_ok.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            mAlertDialog!!.dismiss()
                            gmap.clear()
                            val position = LatLng(lat, long)
                            gmap.addMarker(MarkerOptions().position(position).draggable(true)).setIcon(
                                BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_orange)
                            )
                            gmap.addCircle(
                                CircleOptions().center(position).radius(15.0).strokeWidth(2f)
                            )
                        }
                    })

                }
                else{
                    // Only drops within the limit update lat and long.
                    lat = marker.position.latitude
                    long = marker.position.longitude

                    Log.d("latlng", ""+newCurPos.toString())
                    val geocoder = Geocoder(this@MapsActivity, Locale.getDefault())
                    try {
                        // A spot without a known address (an empty list or null) keeps the text as
                        // it was, as an IOException does.
                        val addresses: List<Address> =
                                geocoder.getFromLocation(newCurPos.latitude, newCurPos.longitude, 1) ?: return
                        val address = addresses.firstOrNull() ?: return
                        // Missing parts become empty strings, but their separators stay. For
                        // example, featureName "12", no subLocality, adminArea "North" and
                        // postalCode "1000" give "12 , North 1000".
                        val postalCode: String? = addresses[0].postalCode ?: ""
                        val knownName: String? = addresses[0].featureName ?: ""
                        val sublocality: String? = addresses[0].subLocality ?: ""
                        val city: String? = addresses[0].adminArea ?: ""
                        val fullAddress =
                                knownName + " " + sublocality + ", " + city + " " + postalCode
                        et_location.setText("" + fullAddress)
                        Log.d("addr", "" + address.toString())

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

            }

            // Only the drag end is acted on, and these two callbacks do nothing.
            override fun onMarkerDrag(marker: Marker) {
            }

            override fun onMarkerDragStart(marker: Marker) {
            }

        })



    }

    /**
     * Copies both points into Location objects and returns distanceTo, the distance in meters. For
     * example, two points 0.0001 degrees of latitude apart are about 11 m apart and pass the 15 m
     * check.
     */
    fun distanceBetween(marker1: LatLng, marker2: LatLng): Float {
        val location1 = Location("gps")
        val location2 = Location("gps")
        location1.latitude = marker1.latitude
        location1.longitude = marker1.longitude
        location2.latitude = marker2.latitude
        location2.longitude = marker2.longitude

        return location1.distanceTo(location2)
    }

}
