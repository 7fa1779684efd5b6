/*
 * Builds the form for a new instant recall: a place name, a title, a comment and a rating, plus up
 * to three images and one video, sent with the device position and a reverse-geocoded address.
 * Location arrives in several ways: from checkPermission at creation, from LocationUtils on every
 * resume, from GPSTracker after permissions are granted, and from the map pin result. Each of
 * these writes the shared lat, long and address fields. Images and videos come back through
 * startActivityForResult and are sorted by request code in onActivityResult, which fills
 * imgaeFilePthList, bitmapArray and videoPath. Save runs createRecall, which checks the inputs and
 * passes the shared fields to the ViewModel, whose observers report the outcome and, on success,
 * swap in a fresh empty form.
 */
package com.elmenix.view.fragments

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.elmenix.R
import com.elmenix.adapters.NewImagePreviewAdapter
import com.elmenix.base.BaseFragment
import com.elmenix.dialogs.MessageDialogFragment
import com.elmenix.utils.GPSTracker
import com.elmenix.utils.LocationUtils
import com.elmenix.utils.MediaUtils
import com.elmenix.utils.PermissionsUtil
import com.elmenix.utils.Utility
import com.elmenix.view.activities.CameraActivity
import com.elmenix.view.activities.MapsActivity
import com.elmenix.view.activities.VideoRecordingActivity
import com.elmenix.view.activities.VideoTrimmerActivity
import com.elmenix.viewmodel.InstantRecallViewModel
import com.willy.ratingbar.BaseRatingBar
import kotlinx.android.synthetic.main.fragment_add_instant_recall.*
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale

/**
 * Acts as the single click listener for every view registered in onViewCreated, dispatching on
 * view id, and as a LocationListener whose callback re-reads the providers' last known fix.
 */
class AddInstantRecallFragment : BaseFragment(), View.OnClickListener, LocationListener {
    private lateinit var recallViewModel: InstantRecallViewModel
    lateinit var capturedImageFile: File
    lateinit var capturedImageUri: Uri
    /**
     * Filled in parallel with imgaeFilePthList, so index i of each refers to the same image: the
     * adapter shows these bitmaps while the path list is what gets uploaded.
     */
    var bitmapArray: ArrayList<Bitmap> = ArrayList()
    /**
     * Holds at most three paths, checked both in onClick before the chooser opens and again in
     * onActivityResult before adding.
     */
    var imgaeFilePthList: ArrayList<String> = ArrayList()
    var mFilePath = ""
    /**
     * An empty string means no video. It is set by a recording, by a gallery pick of 15 s or less,
     * or by an accepted trim, and cleared by iv_vremove.
     */
    var videoPath = ""
    /**
     * Starts at 0.0 and stays there until a location source assigns it; createRecall sends it with
     * toString, so with no fix the server receives "0.0". Nullable because the map result reads it
     * through data?.
     */
    private var lat: Double? = 0.0
    var long: Double? = 0.0
    /**
     * The rating bar's float as text, for example 3.5 becomes "3.5". It stays "" until the user
     * rates, and createRecall rejects both "" and "0.0".
     */
    var ratings = ""
    /**
     * The address fields below are written by getCurrentAddr and, except address and placename, by
     * the map-pin result branch.
     */
    private var address = ""
    private var country = ""
    private var pinCode = ""
    private var city = ""
    private var state = ""
    private var placename = ""
    private var permissionsUtil: PermissionsUtil? = null
    /**
     * Request codes used to tell results apart in onActivityResult; they must stay distinct from
     * each other.
     */
    private var IMAGE_PICKER_REQUEST_CODE = 100
    private var CAMERA_REQUEST_CODE = 101
    private var VIDEO_PICKER_REQUEST_CODE = 102
    private var VIDEO_RECORD_REQUEST_CODE = 103
    private var VIDEO_TRIMMER_REQ_CODE = 104
    private var PERMISSIONS_MULTIPLE_REQUEST = 123
    private var MAPS_PIN_REQUEST_CODE = 456
    private var isFromMapPinActivity: Boolean = false
    var newImagePreviewAdapter: NewImagePreviewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists. On the already-granted path it geocodes at once, so
        // placename may be filled before onViewCreated copies it into et_bname.
        checkPermission()
    }

    override fun onResume() {
        super.onResume()
        // Re-geocodes each time the fragment becomes visible. The returned string is dropped, so
        // only the address fields change and et_bname is left as it is.
        val mLocationUtils = LocationUtils(context)
        if (mLocationUtils.hasLocationEnabled()) {
            getCurrentAddr(mLocationUtils.getLatitude(), mLocationUtils.getLongitude())
        } else {
            // Without location enabled, the user is sent to the settings prompt instead, and the
            // address fields keep whatever they held before.
            showLocationSettingsAlert()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_instant_recall, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so a fresh fragment from reloadFragment gets a
        // fresh ViewModel.
        recallViewModel = ViewModelProviders.of(this).get(InstantRecallViewModel::class.java)
        permissionsUtil = PermissionsUtil(requireActivity())

        // The video preview card starts see-through with its remove and play icons hidden; the
        // video branches of onActivityResult make them visible.
        cv_vprev.setCardBackgroundColor(Color.TRANSPARENT)
        cv_vprev.setCardElevation(0f)
        iv_vremove.visibility = View.GONE
        iv_video_thumb.visibility = View.GONE

        iv_vremove.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        ll_select_photo.setOnClickListener(this)
        ll_select_video.setOnClickListener(this)
        iv_pin_location.setOnClickListener(this)
        tv_myir.setOnClickListener(this)
        tv_cmnt_count.text = "0 / 250"

        tv_title_count.text = "0 / 25"
        // For each edit onTextChanged runs before afterTextChanged, so the label ends on the real
        // length. For example, typing a fifth character leaves "5 / 25".
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_title_count.text = "${et_title.text!!.length} / 25"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_title_count.text = "${et_title.text!!.length + 1} / 25"

            }
        })

        et_add_comment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_cmnt_count.text = "${et_add_comment.text!!.length} / 250"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                tv_cmnt_count.text = "${et_add_comment.text!!.length + 1} / 250"

            }
        })

        // Copies the place name found during onCreate, if geocoding finished by then; otherwise
        // this sets "".
        et_bname.setText(placename)
        setObserver()
        ratingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(baseRatingBar: BaseRatingBar, rating: Float, b: Boolean) {
                Log.w("Rating", "onRatingChange: $rating")
                ratings = rating.toString()
            }

            fun onRatingChange(baseRatingBar: BaseRatingBar, v: Int, b: Boolean) {
            }
        })
    }

    /**
     * Called once from onViewCreated. Each observer hides the progress bar that createRecall
     * showed before calling the ViewModel.
     */
    fun setObserver() {
        recallViewModel.mCreateRecallSuccess.observe(this, Observer { s ->
            hideProgressBar()
            // On success the form is replaced by a new empty instance, then the message dialog
            // shows the success value on top.
            reloadFragment()
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            val dialogFragment = MessageDialogFragment.newInstance(recallViewModel.mCreateRecallSuccess.value.toString())
            dialogFragment.show(ft, "TAG")
        })

        recallViewModel.mCreateRecallFailure.observe(this, Observer {
            hideProgressBar()
            Utility.showDialog(it.toString(), context!!)
        })

        recallViewModel.mServerError.observe(this, Observer {
            hideProgressBar()
            Utility.showDialog(it.toString(), context!!)
        })
    }

    /**
     * Dispatches every registered click by view id. Any id not listed here is ignored.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_save -> {
                // When there is no network, save does nothing and shows no message.
                if (Utility.isNetworkAvailable(context!!)) {
                    val bname = et_bname.text.toString()
                    val comment = et_add_comment.text.toString()
                    val title = et_title.text.toString()
                    // The address passed here is the geocoded field, not the text the user typed
                    // in et_bname.
                    createRecall(bname, address, comment, ratings, title)
                }
            }

            R.id.tv_myir -> {
                val bundle = Bundle()
                bundle.putString("mFrom", "add_ir")
                val instantRecallFragment = InstantRecallFragment()
                instantRecallFragment.arguments = bundle
                // The list fragment is added on top with a back stack entry, so going back returns
                // to this form with its inputs intact.
                fragmentManager!!.beginTransaction().add(R.id.container, instantRecallFragment).addToBackStack(null).commit()
            }

            R.id.iv_pin_location -> {
                // The map only opens when GPSTracker reports that it can get a location. The
                // current et_bname text goes along as "fetchedAddr", and the chosen point comes
                // back to the MAPS_PIN_REQUEST_CODE branch.
                if (GPSTracker(context).canGetLocation()) {
                    val addrStr = et_bname.text.toString()
                    val mapsIntent = Intent(context, MapsActivity::class.java)
                    mapsIntent.putExtra("fetchedAddr", addrStr)
                    startActivityForResult(mapsIntent, MAPS_PIN_REQUEST_CODE)
                } else {
                    Utility.showDialog(resources.getString(R.string.please_turn_on_your_location), context!!)
                }
            }

            R.id.ll_select_photo -> {
                // A fourth image is refused here before the chooser opens.
                if (imgaeFilePthList.size < 3)
                    selectImage()
                else
                    Utility.showDialog(resources.getString(R.string.you_cant_add_more_than_three_images), context!!)
            }

            R.id.ll_select_video -> {
                pickVideo()
            }

            R.id.iv_vremove -> {
                // Clearing videoPath makes createRecall send "" for the video.
                videoPath = ""
                iv_vprev.setImageBitmap(null)
                iv_vremove.visibility = View.GONE
                iv_video_thumb.visibility = View.GONE
            }
        }
    }

    /**
     * Gallery video picker; the chosen video is handled in the VIDEO_PICKER_REQUEST_CODE branch.
     */
    private fun selectVideo() {
        val videoPickerIntent = Intent(Intent.ACTION_PICK)
        videoPickerIntent.type = "video/*"
        startActivityForResult(videoPickerIntent, VIDEO_PICKER_REQUEST_CODE)
    }

    private fun checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all six
        // are granted. With camera and audio both denied, for example, the sum is -2.
        val permissionCheck = ContextCompat.checkSelfPermission(activity!!, READ_EXTERNAL_STORAGE) +
                ContextCompat.checkSelfPermission(activity!!, WRITE_EXTERNAL_STORAGE) +
                ContextCompat.checkSelfPermission(activity!!, CAMERA) +
                ContextCompat.checkSelfPermission(activity!!, RECORD_AUDIO) +
                ContextCompat.checkSelfPermission(activity!!, ACCESS_FINE_LOCATION) +
                ContextCompat.checkSelfPermission(activity!!, ACCESS_COARSE_LOCATION)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // If a rationale applies to any of the six, the request waits until the user taps the
            // snackbar action.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity!!, WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity!!, CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity!!, RECORD_AUDIO)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity!!, ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity!!, ACCESS_COARSE_LOCATION)) {
                Snackbar.make(activity!!.findViewById(android.R.id.content),
                        resources.getString(R.string.please_grant_permissions_to_continue),
                        Snackbar.LENGTH_INDEFINITE).setAction(resources.getString(R.string.enable), View.OnClickListener {
                    // This array order is READ, CAMERA, RECORD_AUDIO, WRITE, FINE, COARSE, and
                    // onRequestPermissionsResult reads grantResults by these positions, so the two
                    // request arrays and that method must keep the same order.
                    requestPermissions(
                            arrayOf(READ_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO,
                                    WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION,
                                    ACCESS_COARSE_LOCATION
                            ), PERMISSIONS_MULTIPLE_REQUEST)
                }).show()
            } else {
                requestPermissions(arrayOf(READ_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), PERMISSIONS_MULTIPLE_REQUEST)
            }
        } else {
            // All six are already granted, so the position can be read at once.
            getLastKnownLocation(context!!)
        }

    }


    /**
     * Walks the enabled providers from last to first and keeps the first non-null last-known fix.
     * With no fix, lat, long and the address fields stay unchanged.
     */
    fun getLastKnownLocation(context: Context) {
        val mLocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = mLocationManager.getProviders(true)
        var bestLocation: Location? = null
        for (i in providers.indices.reversed()) {
            // Without either location permission it returns before touching any field.
            if (ActivityCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            bestLocation = mLocationManager.getLastKnownLocation(providers[i])
            if (bestLocation != null)
                break
        }
        val coordinates = DoubleArray(2)
        if (bestLocation != null) {
            coordinates[0] = bestLocation.latitude
            coordinates[1] = bestLocation.longitude
            this.lat = coordinates[0]
            this.long = coordinates[1]
            // Geocoding the fix fills the address fields and placename, which onViewCreated later
            // copies into et_bname.
            getCurrentAddr(this.lat!!, this.long!!)
        }
    }

    /**
     * Reverse-geocodes only the first match. City, country, state and pinCode are overwritten only
     * by non-null parts, so a missing part keeps its previous value. Returns placename, which may
     * be left from an earlier lookup.
     */
    fun getCurrentAddr(lat: Double, long: Double): String {

        val geocoder = Geocoder(context, Locale.getDefault())

        try {
            val addresses = geocoder.getFromLocation(lat, long, 1)

            if (addresses != null && addresses.isNotEmpty()) {
                address = addresses[0].getAddressLine(0)

                if (addresses[0].locality != null)
                    city = addresses[0].locality
                if (addresses[0].countryName != null)
                    country = addresses[0].countryName
                if (addresses[0].adminArea != null)
                    state = addresses[0].adminArea

                val cityname = if (addresses[0].subLocality != null) addresses[0].subLocality else ""
                val statename = if (addresses[0].adminArea != null) addresses[0].adminArea else ""
                val placHouseadrres= if (addresses[0].featureName != null) addresses[0].featureName else ""

                if (addresses[0].postalCode != null)
                    pinCode = addresses[0].postalCode

                // Built as "feature sub admin pin" joined by spaces, with missing parts as "". For
                // example, featureName "12", no subLocality, adminArea "North" and postalCode
                // "500" give "12  North 500".
                placename = placHouseadrres + " " + cityname + " " + statename + " " + pinCode
                var mapAddress = addresses[0].locality + " " + addresses[0].subLocality + " " + addresses[0].adminArea
                Log.e("addr", "$address $city $state $pinCode $country $placename $mapAddress")
                Log.e("gpsLat", "" + lat)
                Log.e("gpsLong", "" + long)
            }
        } catch (e: Exception) {
        }
        return placename
    }

    override fun onLocationChanged(location: Location) {
        // The delivered location is not used for the address; the method re-reads the providers'
        // last known fix instead.
        getLastKnownLocation(context!!)
        Log.e("location", "" + location.latitude)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, as from a cancelled request, is ignored, and only
        // PERMISSIONS_MULTIPLE_REQUEST is handled.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                PERMISSIONS_MULTIPLE_REQUEST -> {

                    // Positions follow the request array: 0 storage read, 1 camera, 2 audio, 3
                    // storage write, 4 fine location. Only the first three decide the branch.
                    val camera = grantResults[1] == PackageManager.PERMISSION_GRANTED
                    val readstorage = grantResults[0] == PackageManager.PERMISSION_GRANTED
                    val volume = grantResults[2] == PackageManager.PERMISSION_GRANTED
                    val writestorage = grantResults[3]
                    val accesstofinelocation = grantResults[4]

                    if (camera && readstorage && volume) {
                        // Runs 100 ms later on the main thread. When GPSTracker has a position, it
                        // updates lat and long and writes the geocoded place into et_bname.
                        Handler().postDelayed(
                                {
                                    val gpsTracker = GPSTracker(context)
                                    if (gpsTracker.canGetLocation()) {
                                        val latitude = gpsTracker.latitude
                                        val longitude = gpsTracker.longitude
                                        // createRecall sends this position.
                                        lat = latitude
                                        long = longitude

                                        val addrstr = getCurrentAddr(latitude, longitude)
                                        et_bname.setText(addrstr)
                                    }
                                }, 100)

                    } else {
                        // After a denial, the snackbar action opens this app's system settings
                        // page, so permissions can be granted there.
                        Snackbar.make(activity!!.findViewById(android.R.id.content),
                                resources.getString(R.string.please_grant_permissions_to_continue),
                                Snackbar.LENGTH_INDEFINITE).setAction(resources.getString(R.string.enable), View.OnClickListener {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", activity!!.application.packageName, null)
                            startActivity(intent)
                        }).show()
                    }
                }
            }
        }
    }

    /**
     * Routes each returned result by request code. The image branches add at most up to three
     * images, the video branches set videoPath and the preview, and the map branch rewrites the
     * location fields.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICKER_REQUEST_CODE) {
            try {
                val uri = data!!.data
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = context!!.contentResolver.query(uri!!, projection, null, null, null)
                cursor!!.moveToFirst()
                cursor.close()

                var resizeBitmap: Bitmap?
                var bit: Bitmap?

                bit = MediaUtils.handleSamplingAndRotationBitmap(context!!, uri)
                // The picked image is decoded with sampling and rotation handling, then resized
                // with 1024 by 1024 limits and stored through getImageUri. The absolute path of
                // that stored copy is what gets uploaded.
                resizeBitmap = MediaUtils.resizeImage(context!!, bit!!, 1024, 1024)
                var tempUri = MediaUtils.getImageUri(context!!, resizeBitmap!!)
                var imageFilePath = MediaUtils.getAbsolutePath(activity!!, tempUri)

                // If three images are already held, the new one is dropped without a message.
                if (imgaeFilePthList.size < 3) {
                    imgaeFilePthList.add(imageFilePath!!)
                    bitmapArray.add(resizeBitmap)
                    val onRemoveClickListener = View.OnClickListener { v ->
                        val itemPos = v?.tag as Int
                        val clickedItem = imgaeFilePthList[itemPos]
                        when (v.id) {
                            R.id.iv_remove -> {
                                newImagePreviewAdapter!!.removeItem(itemPos)
                                imgaeFilePthList.removeAt(itemPos)
                            }
                        }
                    }
                    // A new adapter over the shared bitmapArray is built on every add and attached
                    // to the recycler.
                    newImagePreviewAdapter = NewImagePreviewAdapter(bitmapArray, activity!!, onRemoveClickListener)
                    addImgrecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    addImgrecycler.adapter = newImagePreviewAdapter
                    newImagePreviewAdapter!!.notifyDataSetChanged()
                }
            } catch (ex: FileNotFoundException) {
                Log.e("Exception", ex.toString())
            }

        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // CameraActivity returns its file path in the "camerax" extra. The image then goes
                // through the same resize, store and three-image limit as a picked image. Any
                // failure is logged and the image is dropped.
                val cameraOutputPath = data!!.getStringExtra("camerax")
                capturedImageFile = File(cameraOutputPath)
                var cameraBit = MediaUtils.getBitmapImageFromFilePath(capturedImageFile)
                var resizedCameraBit = MediaUtils.resizeImage(context!!, cameraBit!!, 1024, 1024)
                var uri = MediaUtils.getImageUri(context!!, resizedCameraBit!!)
                var cameraCapture = MediaUtils.getAbsolutePath(activity!!, uri)

                if (imgaeFilePthList.size < 3) {
                    imgaeFilePthList.add(cameraCapture!!)
                    bitmapArray.add(resizedCameraBit)
                    val onRemoveClickListener = View.OnClickListener { v ->
                        val itemPos = v?.tag as Int
                        val clickedItem = imgaeFilePthList[itemPos]
                        when (v.id) {
                            R.id.iv_remove -> {
                                newImagePreviewAdapter!!.removeItem(itemPos)
                                imgaeFilePthList.removeAt(itemPos)
                            }
                        }
                    }
                    newImagePreviewAdapter = NewImagePreviewAdapter(bitmapArray, activity!!, onRemoveClickListener)
                    addImgrecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    addImgrecycler.adapter = newImagePreviewAdapter
                    newImagePreviewAdapter!!.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                Log.e("Exceptioon", e.toString())

            }
        } else if (requestCode == VIDEO_RECORD_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_CANCELED) {
                showToast("Canceled")
            } else {

                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        val videoUri = data.data
                        // The path comes from the "RecordedFilePath" extra, while the preview
                        // frame is read from the data Uri. This branch applies no duration check.
                        val recordedVideoPath = data.getStringExtra("RecordedFilePath")
                        if (recordedVideoPath != null && recordedVideoPath != "") {
                            videoPath = recordedVideoPath
                        }

                        if (videoUri != null) {
                            val retriever = MediaMetadataRetriever()
                            retriever.setDataSource(context, videoUri)
                            val bitmap = retriever.getFrameAtTime()
                            retriever.release()

                            if (bitmap != null) {
                                iv_vprev.setImageBitmap(bitmap)
                                iv_vremove.visibility = View.VISIBLE
                                iv_video_thumb.visibility = View.VISIBLE
                            }
                        }
                    } catch (ex: Exception) {
                        Log.d("Exception", ex.toString())
                    }
                }
            }
        } else if (requestCode == MAPS_PIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lat = data?.getDoubleExtra("selectedLat", 0.0)
            long = data?.getDoubleExtra("selectedLong", 0.0)
            val geocoder = Geocoder(context, Locale.getDefault())
            // Offline or without a geocoder service the lookup throws; the pin then has no address.
            val listAddresses = try { geocoder.getFromLocation(lat!!, long!!, 1) } catch (e: IOException) { null }

            var cityname = ""
            var statename = ""
            var placHouseadrres = ""
            // City, state and pinCode are reset so they describe only the pin. Address and
            // placename are not reset, so createRecall still sends the ones from the last
            // getCurrentAddr.
            city = ""
            state = ""
            pinCode = ""

            if (null != listAddresses && listAddresses.size > 0) {

                if (listAddresses[0].locality != null)
                    city = listAddresses[0].locality
                if (listAddresses[0].adminArea != null)
                    state = listAddresses[0].adminArea
                if (listAddresses[0].postalCode != null)
                    pinCode = listAddresses[0].postalCode

                placHouseadrres = listAddresses[0].featureName ?: ""
                cityname = listAddresses[0].subLocality ?: ""
                statename = listAddresses[0].adminArea ?: ""

            }
            // The result has the form "feature sub, admin pin". With no address match the parts
            // stay "".
            et_bname.setText("$placHouseadrres $cityname, $statename $pinCode")
            Log.d("getaddr", "$city$state$pinCode")
        } else if (requestCode == VIDEO_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                val uri = data!!.data
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = context?.contentResolver?.query(uri!!, projection, null, null, null)
                cursor!!.moveToFirst()
                val columnIndex = cursor.getColumnIndex(projection[0])

                // This local value shadows the field, so the field is written as this.videoPath
                // only when the video is accepted.
                val videoPath = cursor.getString(columnIndex)
                cursor.close()
                var videoDurationCheck = MediaPlayer.create(context, Uri.fromFile(File(videoPath)))
                // Integer division truncates, so 15 999 ms becomes 15 and is accepted, while 16
                // 000 ms becomes 16 and goes to the trimmer.
                var duration = videoDurationCheck.duration/1000
                videoDurationCheck.release()

                if (duration <=15){
                    this.videoPath = videoPath
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(context, uri)
                    val bitmap = retriever.getFrameAtTime()
                    retriever.release()

                    if (bitmap != null) {
                        iv_vprev.setImageBitmap(bitmap)
                        iv_vremove.visibility = View.VISIBLE
                        iv_video_thumb.visibility = View.VISIBLE
                    }
                } else {
                    // Longer videos are sent to the trimmer by file path, and the trimmed result
                    // comes back to the block below.
                    var intent = Intent(context, VideoTrimmerActivity::class.java)
                    intent.putExtra("EXTRA_VIDEO_PATH", videoPath)
                    this.startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE)
                }
            } catch (ex: Exception) {
                Log.d("Exception", ex.toString())
            }

        }
        // This is a separate if rather than part of the chain above. It still runs only for the
        // trimmer's code, because every request code is distinct.
        if (requestCode == VIDEO_TRIMMER_REQ_CODE && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                val videoUri = data.data

                if (videoUri != null) {
                    val path = data.data!!.path
                    val videoFilePath = videoUri.path!!
                    // The Uri's path is used as a file path for a micro-size thumbnail, and the
                    // duration is checked again in whole seconds.
                    val bitmap = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Images.Thumbnails.MICRO_KIND)
                    val videoDurationCheck = MediaPlayer.create(context, videoUri)
                    val duration = videoDurationCheck.duration / 1000
                    videoDurationCheck.release()
                    Log.d("duration",duration.toString())

                    // If the trim is still over 15 s, a dialog is shown and videoPath keeps its
                    // previous value.
                    if (duration>15){
                        Utility.showDialog(resources.getString(R.string.video_cant_be_more_than_15),context!!)
                    }else {
                        this.videoPath = path!!

                        iv_vprev.setImageBitmap(bitmap)
                        iv_vremove.visibility = View.VISIBLE
                        iv_video_thumb.visibility = View.VISIBLE
                    }
                } else {
                    // An OK result with no Uri shows a generic error toast.
                    showToast(resources.getString(R.string.something_went_wrong))
                }

            }
        }

    }

    private fun openCameraToCaptureVideo() {
        // Opens the system recorder only on devices with a camera, with a 15 s limit. Quality 0
        // asks for low quality.
        if (requireActivity().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val recordVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            recordVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
            recordVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0)
            startActivityForResult(recordVideoIntent, VIDEO_RECORD_REQUEST_CODE)
        }
    }

    fun playVideoInDevicePlayer(videoPath: String) {
        // setDataAndType replaces the Uri given to the constructor and fixes the type to
        // video/mp4.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(videoPath))
        intent.setDataAndType(Uri.parse(videoPath), "video/mp4")
        startActivity(intent)
    }

    private fun selectImage() {
        // The handler below compares against these exact labels, so changing a label here means
        // changing it there too.
        val items = arrayOf<CharSequence>("Take Photo", "Choose from Photos", "Cancel")

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("Add Photo!")
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Take Photo") {
                launchCamera()
            } else if (items[item] == "Choose from Photos") {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"

                startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        })
        builder.show()
    }

    fun launchCamera() {
        // CameraActivity is expected to return the captured file path in the "camerax" extra.
        startActivityForResult(Intent(activity, CameraActivity::class.java), CAMERA_REQUEST_CODE)
    }

    fun getPhotoFile(fileName: String): File {
        // Uses an "IR_TAG" folder in the app's external pictures directory. If the folder cannot
        // be created, this is only logged and the File is still returned.
        val mediaStorageDir = File(context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IR_TAG")
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Log.d("IR_TAG", "failed to create directory")
        }
        return File(mediaStorageDir.path + File.separator + fileName)
    }

    private fun pickVideo() {
        // Recording opens VideoRecordingActivity and its result goes to the
        // VIDEO_RECORD_REQUEST_CODE branch; choosing from the gallery goes through selectVideo.
        val items = arrayOf<CharSequence>("Record Video", "Choose from Gallery", "Cancel")

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle("Add Video!")
        builder.setItems(items, DialogInterface.OnClickListener { dialog, item ->
            if (items[item] == "Record Video") {
                startActivityForResult(Intent(context!!, VideoRecordingActivity::class.java), VIDEO_RECORD_REQUEST_CODE)
            } else if (items[item] == "Choose from Gallery") {
                selectVideo()
            } else if (items[item] == "Cancel") {
                dialog.dismiss()
            }
        })
        builder.show()
    }

    /**
     * Checks run in order, and the first failure shows its dialog and stops. For example, rating
     * "0.5" passes the empty and "0.0" test but fails the below-1 test. The address parameter
     * shadows the field.
     */
    fun createRecall(bName: String, address: String, comment: String, rating: String, title: String) {

        if (bName.equals("")) {
            Utility.showDialog(resources.getString(R.string.please_enter_location_or_bussiness_name), context!!)
        } else if (title.equals("")) {
            Utility.showDialog(resources.getString(R.string.please_add_title), context!!)
        } else if (comment.equals("")) {
            Utility.showDialog(resources.getString(R.string.please_add_comment), context!!)
        } else if (rating.equals("") || rating.equals("0.0")) {
            Utility.showDialog(resources.getString(R.string.please_rate), context!!)
        } else if (rating.toFloat() < 1) {
            Utility.showDialog(resources.getString(R.string.min_one_rating_is_required), context!!)
        } else if (!videoPath.equals("")) {
            showProgressBar()
            // A null lat or long is sent as the text "null", since toString is called on the
            // nullable value.
            recallViewModel.createRecall(bName, address, lat.toString(), long.toString(), city, state, pinCode, placename, rating, comment, imgaeFilePthList, videoPath, title)
        } else {
            showProgressBar()
            recallViewModel.createRecall(bName, address, lat.toString(), long.toString(), city, state, pinCode, placename, rating, comment, imgaeFilePthList, "", title)

        }
    }


    /**
     * Replaces this fragment in R.id.container with a new instance and adds no back stack entry,
     * so the form resets. The new instance runs checkPermission again in its onCreate.
     */
    fun reloadFragment() {
        val fragmentTransaction = fragmentManager!!.beginTransaction()
        fragmentTransaction.replace(R.id.container, AddInstantRecallFragment())
        fragmentTransaction.commit()

    }
}
