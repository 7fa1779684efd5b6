/*
 * Shows a map of the user's saved pins, fetched from the server and grouped into clusters, and
 * registers geofences for the pins of type recall. onActivityCreated checks the location
 * permissions and calls hitReminderListAPI. A 200 reply refills mapPinsDataList, starts the
 * geofence thread and calls setupMapPins, whose onMapReady callback runs setUpClusterer and then
 * addItems. Each pin's list index, stored as the cluster item's snippet, is how cluster clicks,
 * info-window clicks and the list dialog find the pin's data again. The permission, settings and
 * location-dialog paths all lead either back to the fetch or to a HomeFragment replacing this one.
 */
package com.elmenix.view.fragments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.GridBasedAlgorithm
import com.elmenix.ApiService
import com.elmenix.Geofence.GeofenceReminderRepository
import com.elmenix.Helper.MarkerClusterRenderer
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.adapters.MarkerCloseAdapter
import com.elmenix.adapters.MarkerInfoWindowAdapterCluster
import com.elmenix.application.InstantRecallApplication
import com.elmenix.base.BaseFragment
import com.elmenix.dialogs.Alert
import com.elmenix.models.FetchMapPinsModel
import com.elmenix.models.GeofenceReminderModel
import com.elmenix.models.MapPinsData
import com.elmenix.models.MyItem
import com.elmenix.utils.LocationUtils
import com.elmenix.utils.Utility
import com.elmenix.view.activities.ViewIRActivity
import com.elmenix.view.activities.ViewReminderActivity

import java.io.Serializable
import java.util.Locale

import kotlin.math.floor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * textView is optional. When given, it receives the user's points after a successful fetch.
 */
class MapViewFragmentVikas(textView: TextView? = null) : BaseFragment(), OnMapReadyCallback,
    ClusterManager.OnClusterItemInfoWindowClickListener<MyItem> {
    lateinit var locationUtils: LocationUtils
    /**
     * Only a permission result carrying this request code is handled in
     * onRequestPermissionsResult.
     */
    private var LOCATION_PERMISSIONS_REQUEST = 123
    var isLocationPermissionGranted = false
    /**
     * Both coordinates stay 0.0 until onMapReady copies them from locationUtils.
     */
    var currentLat: Double = 0.0
    var currentLong: Double = 0.0
    /**
     * Kept as a field so onActivityResult can dismiss the dialog that checkLocation opened.
     */
    var mAlertDialog: AlertDialog? = null
    lateinit var session: Session
    lateinit var mapIcon: BitmapDescriptor
    lateinit var map: GoogleMap
    lateinit var geoRepository: GeofenceReminderRepository
    /**
     * May be null; the safe call in the fetch callback then skips the points label.
     */
    var pointTV = textView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The layout must contain the SupportMapFragment with id map that setupMapPins looks up.
        return inflater.inflate(R.layout.fragment_map_view, container, false)

    }

    /**
     * Session, locationUtils and geoRepository are created before any request, because the response
     * callback and the geofence runnable use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        session = Session(requireActivity())
        locationUtils = LocationUtils(requireContext())
        geoRepository = GeofenceReminderRepository(requireContext())
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted; fine granted (0) plus coarse denied (-1) gives -1 and shows the popup.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Alert.showLocationAccessPopUp(requireActivity(),this)
        } else {
            // Without a network nothing is fetched, so this path never sets up the map.
            if (Utility.isNetworkAvailable(requireContext())) {
                hitReminderListAPI()
            }
        }
        // Runs after either branch above, so the referral dialog can appear together with the
        // location popup; the match ignores case.
        if (session.referralUsed.equals("no", ignoreCase = true)) {
            Alert.showReferralMessageDialog(activity as Activity,session.userName)
        }
    }

    /**
     * Each call ends in a new onMapReady, which builds a fresh cluster manager from the current
     * mapPinsDataList.
     */
    fun setupMapPins() {
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * The location is read from locationUtils when the map becomes ready. Whatever it holds at that
     * moment positions both the marker and the camera.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        currentLat = locationUtils.latitude
        currentLong = locationUtils.longitude
        Log.e("current lat long ", "$currentLat |  $currentLong")
        getCurrentAddressFromLatLong(currentLat, currentLong)
        // map must be assigned before setUpClusterer, which reads it throughout.
        map = googleMap
        setUpClusterer()
    }

    /**
     * Assigned in setUpClusterer; addItems and the click handlers need it to exist first.
     */
    private lateinit var mClusterManager: ClusterManager<MyItem>
    private fun setUpClusterer() {

        Log.e("setUpClusterer", "IN SIDE CLUSTER")
        mClusterManager = ClusterManager<MyItem>(requireContext(), map)
        // The grid algorithm groups items that fall into the same screen grid cell at the current
        // zoom.
        mClusterManager.algorithm = GridBasedAlgorithm()
        // This marker is added straight to the map rather than to the cluster manager, so it is
        // never clustered.
        setCurrentLocationMarker()

        // Position the map.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(currentLat, currentLong), 10f))
        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        map.setOnCameraIdleListener(mClusterManager)

        mClusterManager.setOnClusterClickListener(object :
            ClusterManager.OnClusterClickListener<MyItem?> {
            override fun onClusterClick(cluster: Cluster<MyItem?>?): Boolean {
                // At zoom 20.6 the target is floor(22.6) = 22, below 23, so the camera zooms in.
                // At 21.3 the target is 23, so the items' list opens instead. Both calls read the
                // camera before the animation starts, so they return the same value.
                if (increaseMapZoom() < 23) {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            cluster!!.position, increaseMapZoom()
                        ), 500, null
                    )
                } else {
                    // Each snippet is a pin's list index as a string, which lets the dialog's
                    // adapter look the pins up in mapPinsDataList.
                    val myitemarray = arrayListOf<String?>()
                    // set MarkerData as String to get the Index here

                    cluster?.items?.forEach { myitem ->
                        myitemarray.add(myitem?.snippet)


                    }

                    //Open Dialog out here to show the recycler view on it

                    markerDialog(myitemarray)
                }
                // Returning true marks the click as handled, so the map does not apply its own
                // click behaviour.
                return true
            }
        })


        // The adapter gets the same list object, so it reads the pins present when an info window
        // is drawn.
        val customAdapter =
            MarkerInfoWindowAdapterCluster(mapPinsDataList, requireContext(), true)
        // Set only on the marker collection, which holds the single items, so only single items
        // get this info window.
        mClusterManager.markerCollection.setInfoWindowAdapter(customAdapter)

        // Marker clicks go through the cluster manager, which dispatches them to the cluster and
        // item listeners set here.
        map.setOnMarkerClickListener(mClusterManager)
        mClusterManager.setOnClusterItemInfoWindowClickListener(this)
        // Add cluster items (markers) to the cluster manager.
        addItems()
    }

    /**
     * Two levels above the current zoom, rounded down: 10.4 becomes floor(12.4) = 12.0.
     */
    private fun increaseMapZoom(): Float {

        Log.e("map zoom laevel ", "" + floor(map.cameraPosition.zoom + 2).toFloat())

        return floor(map.cameraPosition.zoom + 2).toFloat()
    }

    /**
     * The position of each pin in this list is the key that cluster items carry in their snippet.
     */
    private var mapPinsDataList: ArrayList<MapPinsData> = ArrayList()
    /**
     * Adds one cluster item per pin, using the list index as the snippet and choosing the icon
     * from the pin's type.
     */
    private fun addItems() {

        for (i in mapPinsDataList.indices) {
            val lat = mapPinsDataList[i].latitude.toDouble()
            val lng = mapPinsDataList[i].longitude.toDouble()
            val title = mapPinsDataList[i].title
            val snippet = "$i"

            // The type comparisons are exact and case-sensitive. recall gets orange, reminder gets
            // blue, and any other value gets green.
            if (mapPinsDataList[i].type.equals("recall")) {
                mapIcon = fromResource(R.mipmap.ic_marker_orange)
            } else if (mapPinsDataList[i].type.equals("reminder")) {
                mapIcon = fromResource(R.mipmap.ic_marker_blue)
            } else {
                mapIcon = fromResource(R.mipmap.ic_marker_green)
            }

            mClusterManager.addItem(MyItem(lat, lng, title, snippet, mapIcon))
            mClusterManager.renderer = MarkerClusterRenderer(requireContext(), map, mClusterManager)
        }
    }

    /**
     * Parses the clicked item's snippet back into an index and opens the matching detail screen.
     */
    override fun onClusterItemInfoWindowClick(item: MyItem?) {
        // Snippets come from addItems, so they are decimal indices; toInt would throw on anything
        // else.
        val item_index = item?.snippet?.toInt()
        if (item_index != null) {
            // The index is read against the list as it is now, so it matches only while the list
            // keeps the order addItems saw.
            val data = mapPinsDataList[item_index]
            // Pins of any type other than recall or reminder open nothing.
            if (data.type.equals("recall")) {
                val intent = Intent(context, ViewIRActivity::class.java)
                intent.putExtra("from", "Home")
                intent.putExtra("recallId", data.id)
                intent.putExtra("comment", data.comment)
                intent.putExtra("rating", data.rating)
                intent.putExtra("bName", data.businessName)
                // These casts throw ClassCastException if the lists are not Serializable.
                intent.putExtra("photosList", data.images as Serializable)
                intent.putExtra("videoList", data.video as Serializable)
                intent.putExtra("title", data.title)
                intent.putExtra("userName", data.userName)
                requireContext().startActivity(intent)
            } else if (data.type.equals("reminder")) {
                val intent = Intent(context, ViewReminderActivity::class.java)
                intent.putExtra("reminderId", data.id)
                intent.putExtra("address", data.placeName)
                intent.putExtra("time", data.time)
                intent.putExtra("date", data.date)
                intent.putExtra("description", data.description)
                intent.putExtra("title", data.title)
                startActivity(intent)
            }

        }
    }

    /**
     * The snippet comes from a new LocationUtils built for this call, not from the locationUtils
     * field.
     */
    fun setCurrentLocationMarker() {
        val latLng = LatLng(currentLat, currentLong)
        val markerOptions = MarkerOptions()
        markerOptions.position(latLng)
        markerOptions.title("Your current  location")
            .snippet(LocationUtils(requireContext()).getAddressFromLocation(requireContext()))
        markerOptions.icon(fromResource(R.mipmap.ic_marker_green))
        // The same position and zoom 10 are applied again by setUpClusterer right after this
        // returns.
        map.addMarker(markerOptions)
        // For zooming automatically to the location of the marker
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(currentLat, currentLong), 10f
            )
        )
    }


    /**
     * The progress bar shown here is hidden on every path through onResponse and onFailure.
     */
    private fun hitReminderListAPI() {
        showProgressBar()
        val apiService = ApiService.Factory.init()
        // The stored token must be non-null, or the !! throws before the request is sent.
        apiService.getAllMapPinsMap("Bearer " + Utility.getLong("token", InstantRecallApplication.instance)!!)
            .enqueue(object :
                Callback<FetchMapPinsModel?> {
                override fun onResponse(
                    call: Call<FetchMapPinsModel?>,
                    response: Response<FetchMapPinsModel?>,
                ) {
                    // A reply that comes after the fragment has left its activity only closes the
                    // progress bar.
                    if (!isAdded) { hideProgressBar(); return }
                    Log.e("POST RESPONSE  DATA ", "" + response.body())
                    if (response.isSuccessful) {
                        // A successful HTTP reply is taken to carry a body, and the !! throws if
                        // it does not. The status below is the body's own field, not the HTTP
                        // code.
                        mStoreResponse = response.body()!!
                        when (mStoreResponse!!.status) {
                            200 -> {
                                // The label is updated only for a non-empty value, with pts
                                // appended: 120 becomes 120pts.
                                session.points = mStoreResponse.points
                                if(!TextUtils.isEmpty(session.points)){
                                    pointTV?.text = session.points + "pts"
                                }
                                // An empty data list leaves the earlier pins in place, and the map
                                // is still set up with them.
                                if (mStoreResponse!!.data.size > 0) {
                                    mapPinsDataList.clear()
                                    mapPinsDataList.addAll(mStoreResponse!!.data)
                                    // Geofences are registered on a separate thread from a copy of
                                    // the list, which a later reply may refill meanwhile.
                                    Thread(runnable(ArrayList(mapPinsDataList))).start()
                                    setupMapPins()
                                } else {
                                    setupMapPins()
                                }
                            }
                            // Status 400 shows the server's own message, and any other status
                            // shows a generic error.
                            400 -> {
                                toastDisplayForLong(requireActivity(), mStoreResponse!!.message)
                            }
                            else -> {
                                toastDisplayForLong(
                                    requireActivity(),
                                    getString(R.string.something_went_wrong)
                                )
                            }
                        }
                        hideProgressBar()
                    } else {
                        hideProgressBar()
                        toastDisplayForLong(
                            requireActivity(), getString(R.string.something_went_wrong)
                        )
                    }
                }

                override fun onFailure(call: Call<FetchMapPinsModel?>, t: Throwable) {
                    // The progress bar is hidden before the isAdded check, so it closes even after
                    // the fragment has left its activity.
                    hideProgressBar()
                    if (!isAdded) return
                    toastDisplayForLong(
                        requireActivity(), getString(R.string.something_went_wrong)
                    )
                }
            })
    }


    //location settings dialogue
    private lateinit var mStoreResponse: FetchMapPinsModel
    /**
     * If location services are off, shows a dialog whose OK opens the system location settings;
     * onActivityResult handles the return. Otherwise this fragment is replaced with HomeFragment.
     */
    fun checkLocation() {
        if (!locationUtils.hasLocationEnabled()) {
            val dialogView = LayoutInflater.from(
                context
            ).inflate(R.layout.enable_location_dialog, null)
            val dialogBuilder = AlertDialog.Builder(context)
            dialogBuilder.setView(dialogView)
            mAlertDialog = dialogBuilder.create()
            // Tapping outside cancels the dialog. The OK button only opens settings and leaves the
            // dialog open.
            mAlertDialog!!.setCanceledOnTouchOutside(true)
            val txtOk: TextView = dialogView.findViewById<TextView>(R.id.txt_ok)
            mAlertDialog!!.show()
            mAlertDialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mAlertDialog!!.window!!.setGravity(Gravity.CENTER_HORIZONTAL)
            mAlertDialog!!.window!!
                .setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            txtOk.setOnClickListener {
                startActivityForResult(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                    1001
                )
            }
        } else {
            // Location is already on here, so HomeFragment replaces this fragment in the
            // container.
            fragmentManager!!.beginTransaction().replace(R.id.container, HomeFragment()).commit()

        }
    }

    /**
     * The request code is not checked, so any activity result closes the location dialog and
     * repeats the location check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (mAlertDialog != null) {
            if (mAlertDialog!!.isShowing) {
                mAlertDialog!!.dismiss()
            }
        }


        // With location still off, checkLocation shows the dialog again, and this repeats until
        // location is turned on.
        if (locationUtils.hasLocationEnabled()) {
            locationUtils.beginUpdates(requireActivity())
            if (Utility.isNetworkAvailable(requireContext())) {
                hitReminderListAPI()
            }
        } else {
            checkLocation()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only grantResults[0] is checked, which is the fine-location permission, first in the
        // requested array.
        if (requestCode == LOCATION_PERMISSIONS_REQUEST) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isLocationPermissionGranted = true
                // A grant with location already on replaces this fragment with HomeFragment.
                // Otherwise the user is sent to the location dialog.
                if (locationUtils.hasLocationEnabled()) {
                    fragmentManager!!.beginTransaction()
                        .replace(R.id.container, HomeFragment()).commit()

                } else {
                    checkLocation()
                }
            } else showToast("Permission Denied")
        }
    }

    /**
     * The same summed check as in onActivityCreated decides whether permissions are missing.
     */
    fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) + ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With no rationale due for any of the three permissions, the request goes out at
            // once. Otherwise a snackbar that stays until acted on asks first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                )
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                // Background location is requested together with fine and coarse location only
                // before Android 11, which refuses such a request.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ).dropLast(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 1 else 0).toTypedArray(),
                    LOCATION_PERMISSIONS_REQUEST
                )
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Please Grant permissions to continue.", Snackbar.LENGTH_INDEFINITE
                ).setAction("ENABLE") { v: View? ->
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        ).dropLast(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) 1 else 0).toTypedArray(),
                        LOCATION_PERMISSIONS_REQUEST
                    )
                }.show()
            }
        } else {
            // Both permissions are granted here, so only location services and the network decide
            // whether the fetch runs.
            if (!locationUtils.hasLocationEnabled()) {
                checkLocation()
            } else {
                locationUtils.beginUpdates(requireActivity())
                isLocationPermissionGranted = true
                if (Utility.isNetworkAvailable(requireContext())) {
                    hitReminderListAPI()
                }
            }
        }
    }

    /**
     * Asks the geocoder for at most one address and joins its feature name, sub-locality, admin
     * area and postal code with spaces. The first three become blank when missing.
     */
    fun getCurrentAddressFromLatLong(lt: Double, lg: Double): String {
        var addr  = ""
        try {
            val geocoder = Geocoder(context, Locale.getDefault())
            val addressesList: List<Address>? = geocoder.getFromLocation(lt, lg, 1)
            if (addressesList != null && addressesList.isNotEmpty()) {
                addressesList[0].getAddressLine(0)
                var postalCode = addressesList[0].postalCode
                var subLocality: String = addressesList[0].subLocality ?: ""
                var adminArea: String = addressesList[0].adminArea ?: ""
                var featureName: String = addressesList[0].featureName ?: ""
                if(addressesList[0].postalCode != null){
                    postalCode = addressesList[0].postalCode
                }

                addr = featureName + " " + subLocality + " " + adminArea + " " + postalCode
                Log.d("location",addr)
            }
        } catch (e: Exception) {
            Log.d("Exception", e.toString())
        }
        return addr
    }

    /**
     * Shows the items of one cluster in a list dialog. The entries are the index strings collected
     * on a cluster click.
     */
    fun markerDialog(myItemList: List<String?>) {

        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_instant_marker)
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        // Screen width minus the d_10dp dimension in pixels: a 1080 px screen and a 30 px
        // dimension give 1050.
        layoutParams.width =
            (requireActivity().resources.displayMetrics.widthPixels - requireActivity().resources.getDimension(
                R.dimen.d_10dp
            )).toInt()

        dialog.window!!.attributes = layoutParams
        dialog.window!!
            .setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        // Errors finding the views or building the adapter are only printed, and the dialog is
        // still shown.
        try {
            val ivClose: View = dialog.findViewById(R.id.iv_cancel)


            ivClose.setOnClickListener { v: View? ->
                dialog.dismiss()

            }
            val rvAllRecallList: RecyclerView = dialog.findViewById(R.id.rv_all_recall_list)

            // The adapter resolves each index string against the full pin list.
            rvAllRecallList.adapter =
                MarkerCloseAdapter(requireContext(), myItemList, mapPinsDataList)


        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.show()
    }
    /**
     * Runs on the background thread started in hitReminderListAPI, over the copy it was given.
     * Only pins of type recall get a geofence, each with 150.0 as its radius argument and a
     * message built from the pin's address.
     */
    fun runnable(mapPinsDataList: List<MapPinsData>) = Runnable {
        for (i in mapPinsDataList.indices){
            if (mapPinsDataList[i].type.equals("recall")) {
                val geofenceLatLang =
                    LatLng(mapPinsDataList[i].latitude.toDouble(), mapPinsDataList[i].longitude.toDouble())
                geoRepository.add(GeofenceReminderModel(
                    mapPinsDataList[i].id,
                    geofenceLatLang,
                    mapPinsDataList[i].title,
                    mapPinsDataList[i].comment,
                    mapPinsDataList[i].images,
                    mapPinsDataList[i].video,
                    mapPinsDataList[i].rating,
                    mapPinsDataList[i].businessName,
                    150.0,
                    "You have visited " + mapPinsDataList[i].address + " earlier"
                ))
            }
        }


    }
}
