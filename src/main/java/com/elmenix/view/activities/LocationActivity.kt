/*
 * Lets the user choose a location in one of two ways and hands it back to the calling screen.
 * Typing in the search box feeds AutoCompletePlacesAdapter through the shared PlacesClient, and
 * tapping a suggestion fetches that place's details. Tapping the current-location control asks for
 * location permission. It then either reads the last known fix or checks the location settings and
 * starts fused updates, and the first fix goes to getAddressLocation for reverse geocoding.
 * onCreate must run first, because it creates the fused client and the PlacesClient that every
 * later path uses.
 */
package com.elmenix.view.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import com.app.moodmi.utils.PermissionUtil
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.elmenix.R
import com.elmenix.adapters.AutoCompletePlacesAdapter
import com.elmenix.base.BaseActivity
import com.elmenix.utils.AppConstants

import kotlinx.android.synthetic.main.activity_location.*

import java.util.Locale

/**
 * Lets the user pick a place by Places autocomplete or by the device's current location, then
 * returns it to the caller with RESULT_OK and finishes. Both paths put the address under
 * AppConstants.SELECTEDLOCATION, with "lat", "long" and "name".
 */
class LocationActivity : BaseActivity(), OnMapReadyCallback {
    var context: LocationActivity? = null
    private lateinit var mMap: GoogleMap
    /**
     * Request code passed to startResolutionForResult and matched again in onActivityResult, so
     * only the settings dialog's answer restarts updates.
     */
    val REQUEST_CHECK_SETTINGS = 1
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * locationRequest and locationCallback are built only in createLocationRequest, and
     * startLocationUpdates and stopLocationUpdates read them, so those two methods depend on it
     * having run first.
     */
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    internal lateinit var autoCompleteTextView: AutoCompleteTextView
    lateinit var adapter: AutoCompletePlacesAdapter
    internal var request: FetchPlaceRequest? = null
    internal lateinit var placesClient: PlacesClient
    internal  var responseView: TextView? = null
    internal var locationType: String? = null
    /**
     * Holds the place ID of the tapped prediction, or a single space when the adapter returns no
     * item for the position.
     */
    internal lateinit var str_place_id: String
    internal lateinit var ivAcavBackIcon: ImageView
    internal lateinit var tvAcavLocationText: TextView
    var LOCATION_VALUE = "location"
    private val TAG = LocationActivity::class.java.simpleName
    /**
     * Sets up the location client, the title, the click handlers, Places and the search box, in an
     * order where each step has what it needs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location)
        context = this
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val api_key = resources.getString(R.string.google_maps_key)
        // The !! throws if the caller starts this screen without a "title" extra, so every caller
        // must supply one.
        tv_title.text = intent.getStringExtra("title")!!
        setOnClickListener()
        // Places initialization is process-wide, so a later opening of this screen reuses the
        // earlier setup instead of initializing again.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, api_key)
        }
        placesClient = Places.createClient(this)
        // This must come after createClient, because the adapter is built with placesClient.
        initAutoCompleteTextView()
    }

    private fun initAutoCompleteTextView() {
        autoCompleteTextView = findViewById(R.id.actv_search_location)
        autoCompleteTextView.setDropDownVerticalOffset(0)
        // A threshold of 1 makes suggestions appear from the first typed character.
        autoCompleteTextView.setThreshold(1)
        autoCompleteTextView.onItemClickListener = autocompleteClickListener
        adapter = AutoCompletePlacesAdapter(this, placesClient)
        autoCompleteTextView.setAdapter(adapter)
    }

    /**
     * Built when the activity is constructed, but it reads adapter only on a click, which can only
     * happen after initAutoCompleteTextView has assigned it.
     */
    private val autocompleteClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            try {

                val item: AutocompletePrediction? = adapter.getItem(position)
                str_place_id = if (item != null) item.placeId else " "

                Log.d(TAG, "item click")
                // The fetched Place carries only these four fields; the success handler reads the
                // address, the coordinates and the name.
                val fieldList = listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG
                )
                request = FetchPlaceRequest.builder(str_place_id, fieldList).build()
                Log.d(TAG, "place request = $request")
                if (request != null) {
                    // The try around this block covers only building and sending the request. The
                    // listeners below run later, so an exception thrown inside them is not caught
                    // by it.
                    val task = placesClient.fetchPlace(request!!)
                    task.addOnSuccessListener(object :
                        OnSuccessListener<FetchPlaceResponse?> {
                        override fun onSuccess(response: FetchPlaceResponse?) {
                            // The !! on response and on latLng throws if either is absent in the
                            // fetched result.
                            val place = response!!.place
                            val address: String? = place.address
                            val latLng = response.place.latLng
                            // The coordinates are narrowed to Float, so the receiver must read
                            // them with getFloatExtra. A Float keeps about seven significant
                            // digits, so 151.2093 is kept but further decimals are rounded.
                            val latitude: Float = latLng!!.latitude.toFloat()
                            val longitude: Float = latLng.longitude.toFloat()
                            val placeName = response.place.name
                            Log.d(TAG, "onsuccess")
                            val returnIntent = Intent()
                            returnIntent.putExtra(AppConstants.SELECTEDLOCATION, address)
                            returnIntent.putExtra("lat", latitude)
                            returnIntent.putExtra("long", longitude)
                            returnIntent.putExtra("name", placeName)
                            Log.d("getLocation", address.toString())
                            setResult(Activity.RESULT_OK, returnIntent)
                            finish()
                        }
                    }).addOnFailureListener(object : OnFailureListener {
                        // On failure the user sees a generic toast and the screen stays open for
                        // another choice.
                        override fun onFailure(e: java.lang.Exception) {
                            e.printStackTrace()
                            showToast(resources.getString(R.string.something_went_wrong))
                        }
                    })
                }
            } catch (E: Exception) {
                E.printStackTrace()
            }
        }

    /**
     * Wires the back arrow to close the screen and the current-location control to the
     * permission-gated lookup.
     */
    private fun setOnClickListener() {
        iv_back.setOnClickListener {
            finish()

        }
        currentlocation.setOnClickListener() {
            PermissionUtil.askPermissions(
                this,
                PermissionUtil.FINE_LOCATION,
                PermissionUtil.COARSE_LOCATION,
                object : PermissionUtil.Companion.PermissionListener {
                    override fun onPermissionResult(isPermission: Boolean) {
                        // Only once permission is held: with GPS on, the cached last fix is used.
                        // If none is cached it is null, and nothing happens. With GPS off, the
                        // settings check below may prompt the user to turn it on.
                        if (isPermission) {
                            // GPS on picks the quick path through the cached fix; GPS off goes
                            // through the settings check and live updates.
                            if (checkGPSStatus()) {
                                fusedLocationClient.lastLocation
                                    .addOnSuccessListener(this@LocationActivity, OnSuccessListener<Location> { location ->
                                        if (location != null) {
                                            getAddressLocation(LatLng(location.latitude, location.longitude))
                                        }
                                    })
                            } else {
                                createLocationRequest()
                            }
                        }
                    }
                })
        }
    }

    /**
     * Only the GPS provider is checked, so a device with just network location enabled still
     * counts as off and takes the settings path.
     */
    internal fun checkGPSStatus(): Boolean {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Asks for high-accuracy updates, at most every 7000 ms and at least 5000 ms apart. The
     * request is first checked against the device settings: if they satisfy it, updates start at
     * once. A resolvable failure shows the system dialog, and onActivityResult starts the updates
     * once the user accepts.
     */
    internal fun createLocationRequest() {
        locationRequest = LocationRequest.create()
        locationRequest.interval = 7000
        locationRequest.fastestInterval = 5000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        val client: SettingsClient = LocationServices.getSettingsClient(this)

        val task = client.checkLocationSettings(builder.build())
        // Updates are removed before geocoding, so no further batches arrive once a fix has been
        // handled.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    if (location != null) {
                        stopLocationUpdates()
                        getAddressLocation(LatLng(location.latitude,location.longitude))

                    }
                }
            }
        }

        task.addOnSuccessListener(object : OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(p0: LocationSettingsResponse?) {
                startLocationUpdates()
            }
        })

        // Failures that cannot be resolved by a dialog are not handled, so in that case the tap
        // has no visible effect.
        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        e.startResolutionForResult(
                            this@LocationActivity,
                            REQUEST_CHECK_SETTINGS
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }

                }
            }

        })
    }

    /**
     * Any other result, including the user declining the dialog, leaves updates off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Location turned on from the settings dialog: the updates asked for can start.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == Activity.RESULT_OK) {
            startLocationUpdates()
        }
    }

    override fun onDestroy() {
        // Updates still waiting for a fix stop with the screen.
        if (::locationCallback.isInitialized) {
            stopLocationUpdates()
        }
        super.onDestroy()
    }

    /**
     * Removal matches the callback object that was registered, so this must be the same
     * locationCallback that startLocationUpdates passed in.
     */
    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Checks the permission again before registering, because this is also reached from
     * onActivityResult. The null Looper makes the callback run on the calling thread's looper,
     * which is the main thread here.
     */
    private fun startLocationUpdates() {
        PermissionUtil.askPermissions(
            this,
            PermissionUtil.FINE_LOCATION,
            PermissionUtil.COARSE_LOCATION,
            object : PermissionUtil.Companion.PermissionListener {
                override fun onPermissionResult(isPermission: Boolean) {
                    if (isPermission) {
                        fusedLocationClient.requestLocationUpdates(locationRequest,
                            locationCallback, null)
                    }

                }


            })

    }
    /**
     * Reverse-geocodes the point to at most one address and returns it with the coordinates, then
     * finishes. A null point, a null result or an empty result leaves the screen open with nothing
     * shown. Any exception from the geocoder, such as one raised when no geocoding service is
     * reachable, shows a toast.
     */
    internal fun getAddressLocation(latlng: LatLng?) {
        if (latlng != null) {
            val geocoder = Geocoder(this, Locale.getDefault())
            try {
                var addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1)
                if (addresses != null) {
                    if (addresses.size > 0) {
                        val fetchedAddress = addresses[0]
                        val strAddress = StringBuilder()
                        // Each address line is followed by a newline, so lines "A" and "B" give
                        // "A\nB\n". maxAddressLineIndex is -1 when there are no lines, which
                        // leaves the text empty.
                        for (i in 0..fetchedAddress.maxAddressLineIndex) {
                            strAddress.append(fetchedAddress.getAddressLine(i)).append("\n")
                        }
                        val returnIntent = Intent()
                        returnIntent.putExtra(AppConstants.SELECTEDLOCATION, strAddress.toString())
                        returnIntent.putExtra("lat", latlng.latitude.toFloat())
                        returnIntent.putExtra("long", latlng.longitude.toFloat())
                        // When the address has no feature name, the full multi-line text is used
                        // as the name.
                        returnIntent.putExtra("name", fetchedAddress.featureName ?: strAddress.toString())
                        Log.d("getLocation", strAddress.toString())
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            } catch (e: Exception) {
                showToast(resources.getString(R.string.something_went_wrong))
            }
        }


    }
    /**
     * super.onBackPressed may already finish the activity, so hiding the keyboard happens as the
     * screen closes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * In this case, we just add a marker near Sydney, Australia and move the camera there.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // mMap is assigned only here, so no code may read it before this callback has run.
        mMap = googleMap

        // Add a marker in Sydney and move the camera
        val sydney = LatLng(-34.0, 151.0)
        mMap.addMarker(MarkerOptions().position(sydney).title("Marker in Sydney"))
        mMap.moveCamera(CameraUpdateFactory.newLatLng(sydney))
    }
}
