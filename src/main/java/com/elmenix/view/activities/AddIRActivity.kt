/*
 * Lets the user build an instant-recall entry (business or place name, title, comment, star
 * rating, up to three photos and one optional video of at most 15 seconds) and submits it through
 * InstantRecallViewModel. Location fields arrive as intent extras in onCreate and are passed
 * through unchanged to the submit call. Each media source is a separate activity launched for a
 * result, and onActivityResult routes replies by request code into two shared pieces of state. The
 * first is a pair of parallel photo lists, and the second is videoPath. createRecall validates the
 * fields in a fixed order before handing everything to the ViewModel, whose LiveData observers,
 * registered in setObserver, close the screen on success or show a dialog on failure.
 */
package com.elmenix.view.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import com.google.android.material.snackbar.Snackbar
import com.elmenix.R
import com.elmenix.adapters.NewImagePreviewAdapter
import com.elmenix.base.BaseActivity
import com.elmenix.utils.GPSTracker
import com.elmenix.utils.MediaUtils
import com.elmenix.utils.Utility
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.viewmodel.InstantRecallViewModel
import com.willy.ratingbar.BaseRatingBar
import kotlinx.android.synthetic.main.activity_add_i_r.*
import java.io.File
import java.io.FileNotFoundException

/**
 * Acts as the click listener for every tappable view wired in onCreate, and onClick dispatches on
 * the view id.
 */
class AddIRActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before setObserver runs, because the observers read its LiveData
     * fields.
     */
    private lateinit var recallViewModel: InstantRecallViewModel

    /**
     * Holds the rating bar value as text, such as "3.5". It stays "" until the user changes the
     * bar, and createRecall rejects both "" and "0.0".
     */
    var ratings: String = ""
    /**
     * The request codes only need to be distinct from one another so that onActivityResult can
     * tell which launched activity is replying.
     */
    private var IMAGE_PICKER_REQUEST_CODE = 100
    private var CAMERA_REQUEST_CODE = 101
    private var VIDEO_PICKER_REQUEST_CODE = 102
    private var VIDEO_RECORD_REQUEST_CODE = 103
    private var VIDEO_TRIMMER_REQ_CODE = 104

    private var PERMISSIONS_MULTIPLE_REQUEST = 123
    private var MAPS_PIN_REQUEST_CODE = 456

    /**
     * Holds the file paths of the chosen photos, sent to the server, index for index alongside
     * bitmapArray, which feeds the preview adapter. Its size is what enforces the three-photo
     * limit.
     */
    private var imgaeFilePthList = ArrayList<String>()
    private var bitmapArray = ArrayList<Bitmap>()

    /**
     * Read only by launchCamera, where it names a File that is never used further.
     */
    private var mFilePath: String = ""
    private var newImagePreviewAdapter: NewImagePreviewAdapter? = null

    /**
     * An empty string means no video is attached. The gallery, recorder and trimmer results each
     * set it, and the remove button clears it.
     */
    private var videoPath = ""

    /**
     * These location fields are filled once from intent extras in onCreate and passed unchanged to
     * recallViewModel.createRecall.
     */
    private var lat = ""
    var long = ""
    private var address = ""
    private var country = ""
    private var pinCode = ""
    private var bName = ""
    private var city = ""
    private var state = ""
    private var placeName = ""

    /**
     * Both are set by launchCamera before the camera starts, and the camera branch of
     * onActivityResult reads the file back. If the camera reply arrives with the file never set,
     * the read throws and the catch there shows the error toast.
     */
    lateinit var capturedImageUri: Uri
    lateinit var capturedImageFile: File

    /**
     * Sets up the screen: it requests permissions, reads the location extras, hides the video
     * preview, wires the click listeners, character counters and rating bar, and registers the
     * observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_i_r)

        checkPermission()
        recallViewModel =
            ViewModelProviders.of(this).get(InstantRecallViewModel::class.java)

        val intent = getIntent()
        // Each extra is force-unwrapped, so launching this activity without any one of the eight
        // string extras throws a NullPointerException during onCreate.
        city = intent.getStringExtra("city")!!
        state = intent.getStringExtra("state")!!
        pinCode = intent.getStringExtra("pincode")!!
        address = intent.getStringExtra("address")!!
        lat = intent.getStringExtra("latitude")!!
        long = intent.getStringExtra("longitude")!!
        bName = intent.getStringExtra("businessName")!!
        placeName = intent.getStringExtra("placeName")!!

        // The card and its remove and play-icon overlays stay invisible until a video thumbnail is
        // set in onActivityResult.
        cv_vprev.setCardBackgroundColor(Color.TRANSPARENT)
        cv_vprev.setCardElevation(0F)
        iv_vremove.setVisibility(View.GONE)
        iv_video_thumb.setVisibility(View.GONE)
        iv_vremove.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        ll_select_photo.setOnClickListener(this)
        ll_select_video.setOnClickListener(this)
        iv_pin_location.setOnClickListener(this)
        tv_myir.setOnClickListener(this)

        // The counters start at zero because the fields are empty, and the 25 and 250 in the text
        // are the limits the text watchers keep showing.
        tv_cmnt_count.text = "0 / 250"
        tv_title_count.text = "0 / 25"
        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs after onTextChanged for each edit, so the count left on
                // screen is the real length. For example, typing a fifth character shows "5 / 25".
                var length = et_title.getText()!!.length
                tv_title_count.text = "$length / 25"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var length = et_title.getText()!!.length + 1
                tv_title_count.text = "$length / 25"
            }
        })
        et_add_comment.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var length = et_add_comment.getText()!!.length
                tv_cmnt_count.text = "$length / 250"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var length = et_add_comment.getText()!!.length + 1
                tv_cmnt_count.text = "$length / 250"
            }
        })
        // Prefills the editable name field with the place name from the intent, and the user may
        // overwrite it before saving.
        et_bname.setText(placeName)
        setObserver()
        // The listener fires on every change, including programmatic ones, and stores only the
        // latest value as text.
        ratingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(
                ratingBar: BaseRatingBar?,
                rating: Float,
                fromUser: Boolean
            ) {

                Log.w("Rating", "onRatingChange: $rating")
                // "0.0" means no stars, and createRecall rejects it.
                ratings = rating.toString()
            }
        })
    }

    /**
     * All three observers hide the progress bar shown by createRecall, so each outcome of a submit
     * ends the loading state.
     */
    fun setObserver() {
        recallViewModel.mCreateRecallSuccess.observe(this, Observer {
            hideProgressBar()
            Utility.showToast(recallViewModel.mCreateRecallSuccess.value.toString())
            // On success the toast shows the ViewModel's message, and onBackPressed then leaves
            // the screen, or pops the recall-list fragment first if it is on the back stack.
            onBackPressed()
        })

        recallViewModel.mCreateRecallFailure.observe(this, Observer {
            hideProgressBar()
            val msg = recallViewModel.mCreateRecallFailure.value.toString()
            Utility.showDialog(msg, this)
        })

        // Server errors share the failure path, and the dialog text is the emitted value converted
        // with toString.
        recallViewModel.mServerError.observe(this, Observer {
            hideProgressBar()
            val msg = it.toString()
            Utility.showDialog(msg, this)
        })
    }

    /**
     * v is force-unwrapped, so this must only be called by the Android framework with the clicked
     * view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_select_video -> {
                pickVideo()
            }

            // Clearing videoPath is what detaches the video: createRecall then sends "" for it.
            // The thumbnail and overlays are hidden to match.
            R.id.iv_vremove -> {
                videoPath = ""
                iv_vprev.setImageBitmap(null)
                iv_vremove.setVisibility(View.GONE)
                iv_video_thumb.setVisibility(View.GONE)
            }

            // Saving is silently skipped when Utility.isNetworkAvailable is false, so no dialog
            // appears in that case.
            R.id.tv_save -> {
                if (Utility.isNetworkAvailable(this)) {
                    // Reads the current text of the name field, which shadows the bName field from
                    // the intent, so any edit the user made wins.
                    val bName = et_bname.text.toString()
                    val comm: String = et_add_comment.text.toString()
                    val title: String = et_title.text.toString()
                    createRecall(bName, address, comm, ratings, title)
                }
            }

            R.id.ll_select_photo -> {
                // The three-photo limit is checked here before the picker opens and again in
                // onActivityResult before adding, since a result can arrive after the list has
                // changed.
                if (imgaeFilePthList.size < 3) {
                    selectImage()
                } else {
                    val msg: String =
                        resources.getString(R.string.you_cant_add_more_than_three_images)
                    Utility.showDialog(msg, this)
                }
            }

            R.id.iv_pin_location -> {
                // MapsActivity starts only if GPSTracker reports that location is available, and
                // it receives the typed name as "fetchedAddr".
                if (GPSTracker(this).canGetLocation()) {
                    val addr = et_bname.text.toString()
                    val intent = Intent(this, MapsActivity::class.java)
                    intent.putExtra("fetchedAddr", addr)
                    startActivityForResult(intent,MAPS_PIN_REQUEST_CODE)
                } else {
                    val msg: String =
                        resources.getString(R.string.please_turn_on_your_location)
                    Utility.showDialog(msg, this)
                }
            }
            // Adds InstantRecallFragment over R.id.container with "mFrom" set to "add_ir".
            // addToBackStack lets the back button remove it again instead of closing the activity.
            R.id.tv_myir -> {
                val bundle = Bundle()
                bundle.putString("mFrom", "add_ir")
                val fragment: Fragment = InstantRecallFragment()
                fragment.setArguments(bundle)
                val fm: FragmentManager = supportFragmentManager
                fm.beginTransaction().add(R.id.container, fragment).addToBackStack(null)
                    .commit()
            }
        }
    }

    /**
     * Opens any app that handles ACTION_PICK for video MIME types. The reply is handled in the
     * VIDEO_PICKER_REQUEST_CODE branch.
     */
    private fun selectVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE)
    }

    /**
     * PERMISSION_GRANTED is 0 and a denial is -1, so the six results sum to 0 only when every
     * permission is granted. For example, one denial gives -1 and triggers the request.
     */
    private fun checkPermission() {
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                    + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
                    + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            )
                    + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            )
                    + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                    + ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            // When the system says a rationale should be shown for any of the six, an indefinite
            // Snackbar asks first, and its Enable action makes the same request as the plain path
            // below.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.RECORD_AUDIO
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                || ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                val snackbar = Snackbar
                    .make(
                        this.findViewById(android.R.id.content),
                        getResources().getString(R.string.please_grant_permissions_to_continue),
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(getResources().getString(R.string.enable),
                        object : View.OnClickListener {
                            override fun onClick(view: View?) {
                                this@AddIRActivity.requestPermissions(
                                    arrayOf<String>(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ), PERMISSIONS_MULTIPLE_REQUEST
                                )
                            }
                        }).show()
            } else {
                this.requestPermissions(
                    arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), PERMISSIONS_MULTIPLE_REQUEST
                )
            }
        }
    }

    /**
     * Routes each reply by request code. Photo results append to the photo lists, and video
     * results set videoPath and show a thumbnail. The trimmer reply is checked in a separate if
     * after the main chain.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // photo select from gallery================================
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST_CODE) {
            try {
                var imgUri = data?.data
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor =
                    contentResolver.query(imgUri!!, projection, null, null, null)
                // Looks up the gallery item's file path through the MediaStore DATA column, but
                // the value is replaced a few lines later by the path of the rewritten copy.
                cursor!!.moveToFirst()
                var picturePath = cursor.getString(cursor.getColumnIndex(projection[0]))
                cursor.close()
                // The bitmap is first sampled and rotated from the Uri, then passed to resizeImage
                // with 1024 by 1024 limits before being saved.
                var bitmapImg = MediaUtils.handleSamplingAndRotationBitmap(this, imgUri)
                bitmapImg = MediaUtils.resizeImage(this@AddIRActivity, bitmapImg, 1024, 1024)
                val tempUri = MediaUtils.getImageUri(this, bitmapImg!!)
                picturePath = MediaUtils.getAbsolutePath(this, tempUri)
                // If three photos are already stored, the processed image is discarded without any
                // message.
                if (imgaeFilePthList.size < 3) {
                    imgaeFilePthList.add(picturePath!!)
                    bitmapArray.add(bitmapImg)
                    // Rebuilds the adapter over the whole bitmapArray on each add rather than
                    // updating the old one, so the preview always reflects the full list.
                    newImagePreviewAdapter = NewImagePreviewAdapter(
                        bitmapArray,
                        this,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The adapter puts the row position in the view's tag. The same
                                // index is removed from both the adapter and imgaeFilePthList,
                                // which keeps paths aligned with previews.
                                var itemPos: Int? = v?.tag as Int
                                var item = imgaeFilePthList.get(itemPos!!)
                                if (v.id == R.id.iv_remove) {
                                    newImagePreviewAdapter!!.removeItem(itemPos)
                                    imgaeFilePthList.removeAt(itemPos)
                                }
                            }
                        })
                    addImgrecycler.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
                    addImgrecycler.adapter = newImagePreviewAdapter
                    newImagePreviewAdapter!!.notifyDataSetChanged()
                }
            } catch (e: FileNotFoundException) {
                Log.e("Exception", e.toString())
            }

            // photo from camera===================================
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            try {
                var takenImage = MediaUtils.getBitmapImageFromFilePath(capturedImageFile)
                takenImage = MediaUtils.resizeImage(this, takenImage, 1024, 1024)
                val tempUri = MediaUtils.getImageUri(this, takenImage!!)
                val capturedImg = MediaUtils.getAbsolutePath(this, tempUri)

                if (imgaeFilePthList.size < 3) {
                    imgaeFilePthList.add(capturedImg!!)

                    bitmapArray.add(takenImage)
                    newImagePreviewAdapter = NewImagePreviewAdapter(
                        bitmapArray,
                        this,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                var itemPos: Int? = v?.tag as Int
                                var item = imgaeFilePthList.get(itemPos!!)
                                if (v.id == R.id.iv_remove) {
                                    newImagePreviewAdapter!!.removeItem(itemPos)
                                    imgaeFilePthList.removeAt(itemPos)
                                }
                            }
                        })
                    addImgrecycler.layoutManager = LinearLayoutManager(this, HORIZONTAL, false)
                    addImgrecycler.adapter = newImagePreviewAdapter
                    newImagePreviewAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // Any failure while decoding, resizing or saving the camera photo ends here with a
                // generic toast, and the lists are left unchanged.
                Log.e("Exceptioon", e.toString())
                showToast(resources.getString(R.string.something_went_wrong))
            }

            //video recording==============================================
        } else if (requestCode == VIDEO_RECORD_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                showToast("Canceled")
            } else if (resultCode == RESULT_OK && data != null) {
                try {
                    val recordUri: Uri? = data.getData()
                    val recordPath: String? = data.getStringExtra("RecordedFilePath")
                    // A missing or empty path leaves any earlier videoPath in place. A thumbnail
                    // is still shown if a Uri came back.
                    if (recordPath != null && recordPath != "") {
                        videoPath = recordPath
                    }
                    if (recordUri != null) {
                        // frameAtTime gives a representative frame of the video, and the retriever
                        // is released right after to free its native resources.
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(this, recordUri)
                        val bmp1 = retriever.frameAtTime
                        retriever.release()
                        if (bmp1 != null) {
                            iv_vprev.setImageBitmap(bmp1)
                            iv_vremove.visibility = View.VISIBLE
                            iv_video_thumb.setVisibility(View.VISIBLE)
                        }
                    }

                } catch (e: Exception) {
                    Log.d("Exception", e.toString())
                }
            }

            //video selection from gallery============================================
        } else if (requestCode == VIDEO_PICKER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // Get the Uri of the selected file
                    val uri: Uri? = data!!.data
                    // Gets the real file path from the MediaStore DATA column, because both
                    // MediaPlayer and the trimmer are given a file path, not the content Uri.
                    val filePathColumn = arrayOf(MediaStore.Video.VideoColumns.DATA)
                    val cursor = contentResolver?.query(uri!!, filePathColumn, null, null, null)
                    cursor!!.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])

                    val filePath = cursor.getString(columnIndex)
                    cursor.close()
                    val mp: MediaPlayer = MediaPlayer.create(
                        this,
                        Uri.fromFile(File(filePath))
                    )
                    // The duration is in milliseconds and the division truncates. For example,
                    // 15999 ms gives 15 and is accepted, while 16000 ms gives 16 and goes to the
                    // trimmer.
                    val duration = mp.duration
                    mp.release()
                    if ((duration / 1000 <= 15)) {
                        videoPath = filePath

                        // set thumbnail
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(this, uri)
                        val bmp1 = retriever.frameAtTime
                        retriever.release()

                        if (bmp1 != null) {
                            iv_vprev.setImageBitmap(bmp1)
                            iv_vremove.visibility = View.VISIBLE
                            iv_video_thumb.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // The trimmer's reply is handled by the VIDEO_TRIMMER_REQ_CODE block
                        // below, which checks the length again.
                        val intent = Intent(this, VideoTrimmerActivity::class.java)
                        intent.putExtra("EXTRA_VIDEO_PATH", filePath)
                        startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE)
                    }
                } catch (e: Exception) {
                    Log.d("Exception", e.toString())
                }
            }
        }

        //video trimming if selected video is more than 15 second============
        if (requestCode == VIDEO_TRIMMER_REQ_CODE && data != null) {
            if (resultCode == RESULT_OK) {
                val videoUri: Uri? = data.getData()
                if (videoUri != null) {
                    val dfilePath = data.getData()!!.path
                    var sourcePath: String? = videoUri.path
                    // Builds a MICRO_KIND thumbnail straight from the Uri path, so the trimmer is
                    // expected to return a file-style Uri.
                    var bmp1: Bitmap? =
                        ThumbnailUtils.createVideoThumbnail(
                            sourcePath!!, MediaStore.Video.Thumbnails.MICRO_KIND
                        )
                    val mp: MediaPlayer = MediaPlayer.create(this, videoUri)
                    val duration: Int? = mp.duration / 1000
                    mp.release()
                    Log.d("duration", duration.toString())

                    // The trimmed length is checked again. For example, 16 s shows the 15-second
                    // dialog and leaves videoPath unchanged, while 12 s is accepted and shows the
                    // thumbnail.
                    if (duration!! > 15) {
                        val msg = resources.getString(R.string.video_cant_be_more_than_15)
                        Utility.showDialog(msg, this)
                    } else {
                        videoPath = dfilePath!!
                        iv_vprev.setImageBitmap(bmp1)
                        iv_vremove.visibility = View.VISIBLE
                        iv_video_thumb.setVisibility(View.VISIBLE)
                    }
                } else {
                    val msg = resources.getString(R.string.something_went_wrong)
                    showToast(msg)
                }
            }
        }
    }

    /**
     * The choices are matched by their label text, so changing a label string requires changing
     * the matching comparison below.
     */
    private fun selectImage() {
        val options = arrayOf<CharSequence>(
            "Take Photo",
            "Choose from Photos",
            "Cancel"
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Add Photo!")
        builder.setItems(options, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {
                if (options[item] == "Take Photo") {
                    launchCamera()
                } else if (options[item] == "Choose from Photos") {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
                } else if (options[item] == "Cancel") {
                    dialog.dismiss()
                }
            }
        })
        builder.show()
    }

    /**
     * Creates a uniquely named target file using the current time in milliseconds plus ".jpg",
     * exposes it through FileProvider, and asks a camera app to write the photo there.
     */
    fun launchCamera() {
        // create Intent to take a picture and return control to the calling application
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        capturedImageFile = getPhotoFile(fileName)!!


        // wrap File object into a content provider
        val file = File(filesDir, mFilePath);
        // getUriForFile requires the authority to match a FileProvider configured for the app
        // whose paths cover capturedImageFile, otherwise it throws.
        capturedImageUri =
            FileProvider.getUriForFile(this, "com.instantrecall.fileprovider", capturedImageFile)

        // The read and write grants let the camera app write to the content Uri, which it could
        // not do with a plain file path.
        intent.flags = FLAG_GRANT_READ_URI_PERMISSION
        intent.addFlags(FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageUri)

        // if the intent resolves to have a package name component, start the camera activity
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_REQUEST_CODE)
        }
    }

    // Returns the File for a photo stored on disk given the fileName
    fun getPhotoFile(fileName: String): File? {
        // Get safe storage directory for photos
        // Use `getExternalFilesDir` on Context to access package-specific directories.
        val mediaStorageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IR_TAG");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            // A failed mkdirs is only logged, and the method still returns the path, so a later
            // write to that file can fail.
            Log.d("IR_TAG", "failed to create directory");
        }

        // Return the file target for the photo based on filename
        return File(mediaStorageDir.path + File.separator.toString() + fileName);
    }

    /**
     * Offers a gallery pick through EXTERNAL_CONTENT_URI, and its result goes through the same
     * IMAGE_PICKER_REQUEST_CODE branch as selectImage's choice.
     */
    fun onPickPhoto() {
        // Create intent for picking a photo from the gallery
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )

        // Bring up gallery to select a photo
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, IMAGE_PICKER_REQUEST_CODE)
        }
    }

    /**
     * Like selectImage, this dispatches on the label text. Recording goes to
     * VideoRecordingActivity, and choosing uses selectVideo.
     */
    private fun pickVideo() {
        val options = arrayOf<CharSequence>(
            "Record Video",
            "Choose from Gallery",
            "Cancel"
        )
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Add Video!")
        builder.setItems(options, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, item: Int) {
                if (options[item] == "Record Video") {
                    val intent = Intent(this@AddIRActivity, VideoRecordingActivity::class.java)
                    startActivityForResult(intent, VIDEO_RECORD_REQUEST_CODE)
                } else if (options[item] == "Choose from Gallery") {
                    selectVideo()
                } else if (options[item] == "Cancel") {
                    dialog.dismiss()
                }
            }
        })
        builder.show()
    }

    /**
     * Checks the fields in order (name, title, comment, at least one photo, rating) and shows the
     * first failing message, then returns without submitting.
     */
    fun createRecall(
        bName: String,
        address: String,
        comment: String,
        rating: String,
        title: String
    ) {
        if (bName.equals("")) {
            val msg = resources.getString(R.string.please_enter_location_or_bussiness_name)
            Utility.showDialog(msg, this)
            return
        } else if (title.equals("")) {
            val msg = resources.getString(R.string.please_add_title)
            Utility.showDialog(msg, this)
            return
        } else if (comment.equals("")) {
            val msg = resources.getString(R.string.please_add_comment)
            Utility.showDialog(msg, this)
            return
        } else if (imgaeFilePthList.size == 0) {
            val msg: String = resources.getString(R.string.please_select_photo)
            Utility.showDialog(msg, this)
            return
        } else if (rating.equals("") || rating.equals("0.0")) {
            val msg: String = resources.getString(R.string.please_rate)
            Utility.showDialog(msg, this)
            return
        } else if (rating.toFloat() < 1) {
            val msg: String = resources.getString(R.string.min_one_rating_is_required)
            Utility.showDialog(msg, this)
            return
        } else if (!videoPath.equals("")) {
            showProgressBar()
            recallViewModel.createRecall(
                bName,
                address,
                lat,
                long,
                city,
                state,
                pinCode,
                placeName,
                rating,
                comment,
                imgaeFilePthList,
                videoPath,
                title
            )
        } else {
            showProgressBar()
            recallViewModel.createRecall(
                bName,
                address,
                lat,
                long,
                city,
                state,
                pinCode,
                placeName,
                rating,
                comment,
                imgaeFilePthList,
                "",
                title
            )
        }
    }
}
