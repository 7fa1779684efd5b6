/*
 * Lets the user edit an existing recall. Business name, title, comment, rating, saved photos and
 * saved video are pre-filled from intent extras. Saved media is deleted on the server as soon as
 * the user removes it. New photos come from the camera or gallery, up to three photos in total,
 * and one new video of at most 15 seconds can be added; longer videos go through
 * VideoTrimmerActivity first. Picked media is gathered in the activity's lists, and on save
 * editRecall validates the fields and hands them to InstantRecallViewModel. The LiveData observers
 * registered in setObserver react to the server's reply, hiding the progress bar, showing messages
 * and closing the screen on success.
 */
package com.elmenix.view.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.app.Activity
import android.util.Log
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.elmenix.R
import com.elmenix.adapters.AddedImagesPreviewAdapter
import com.elmenix.adapters.NewImagePreviewAdapter
import com.elmenix.base.BaseActivity
import com.elmenix.models.ImagesData
import com.elmenix.models.VideoData
import com.elmenix.utils.MediaUtils
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.InstantRecallViewModel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import kotlinx.android.synthetic.main.activity_edit_recall.*

class EditRecallActivity : BaseActivity(), View.OnClickListener {
    // Shows the images already saved for this recall; its remove callback deletes the chosen image
    // on the server.
    var addedImagesPreviewAdapter: AddedImagesPreviewAdapter? = null
    // Previews newly picked images; a new instance is built each time an image is added.
    var newImagePreviewAdapter: NewImagePreviewAdapter? = null
    private lateinit var recallViewModel: InstantRecallViewModel
    // Filled from the "recallId" extra and passed to every view model call.
    private var recallId = ""
    // Id of the saved video, taken from the first entry of the video list; sent to
    // deleteImageVideo when that video is removed.
    var videoId = ""
    // Kept as text: it starts as the "rating" extra exactly as sent, and once the user moves the
    // bar it becomes Float.toString of the new value, e.g. four stars gives "4.0".
    private var ratings = ""
    private var comment = ""
    private var title = ""
    // These codes tell onActivityResult which launched activity a result belongs to, so they must
    // stay distinct.
    private var IMAGE_PICKER_REQUEST_CODE = 100
    private var CAMERA_REQUEST_CODE = 101
    private var VIDEO_PICKER_REQUEST_CODE = 102
    private var VIDEO_TRIMMER_REQ_CODE = 104
    // Images already saved on the server, from the "photosList" extra; each carries the imageId
    // used for deletion. Together with addedImagesList it is capped at three.
    var getImagesList: ArrayList<ImagesData> = ArrayList()
    // Saved videos; only index 0 is read, and new video picks are blocked while this list holds
    // one entry.
    var getVideoListData: ArrayList<VideoData> = ArrayList()
    // File paths of newly picked images that are not yet saved; sent to editRecall on save.
    var addedImagesList: ArrayList<String> = ArrayList()
    // Bitmaps for the new-image previews, appended in step with addedImagesList.
    var arrayBitmap: ArrayList<Bitmap> = ArrayList()
    // Path of a newly chosen, possibly trimmed video that is not yet saved; "" means none, and
    // both the remove button and editRecall rely on that.
    var videoPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_recall)
        cv_vprev.setCardBackgroundColor(Color.TRANSPARENT)
        cv_vprev.cardElevation = 0F
        recallViewModel = ViewModelProviders.of(this).get(InstantRecallViewModel::class.java)
        tv_title.text = resources.getString(R.string.edit_instant_recall)
        iv_vremove.setOnClickListener(this)
        tv_save.setOnClickListener(this)
        iv_vremove.visibility = View.GONE
        // Each string extra is read with !!, so a missing extra throws here; the rating text must
        // also parse as a float further down, e.g. "3.5".
        val bName = intent.getStringExtra("bName")!!
        recallId = intent.getStringExtra("recallId")!!
        ratings = intent.getStringExtra("rating")!!
        comment = intent.getStringExtra("comment")!!
        title = intent.getStringExtra("title")!!
        et_title.setText(title)
        getImagesList = intent.getSerializableExtra("photosList") as ArrayList<ImagesData>
        getVideoListData = intent.getSerializableExtra("videoList") as ArrayList<VideoData>
        // Only when a saved video exists: a frame of it is fetched 100 ms later through a Handler
        // on the main thread's looper. The remove and play controls appear only if a frame was
        // returned.
        if (getVideoListData.size != 0) {
            Handler().postDelayed({
                val thumb = MediaUtils.retriveVideoFrameFromVideo(getVideoListData[0].video)
                iv_vprev.setImageBitmap(thumb)
                if (thumb != null) {
                    iv_vremove.visibility = View.VISIBLE
                    iv_play_button.visibility = View.VISIBLE
                }
            }, 100)
            videoId = getVideoListData[0].videoId
        }
        et_bname.setText(bName)
        et_add_comment.setText(comment)
        ratingBar.rating = ratings.toFloat()
        // The counters show the current length against limits of 250 characters for the comment
        // and 25 for the title.
        tv_cmnt_count.text = comment.length.toString() + " / 250"
        tv_title_count.text = title.length.toString() + " /25"
        et_add_comment.addTextChangedListener(object : TextWatcher {
            // afterTextChanged runs after onTextChanged for each edit, so the counter ends on the
            // field's actual length.
            override fun afterTextChanged(s: Editable?) {
                val chars = et_add_comment.text!!.length
                tv_cmnt_count.text = chars.toString() + " / 250"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val chars = et_add_comment.text!!.length + 1
                tv_cmnt_count.text = chars.toString() + " / 250"
            }
        })

        et_title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val chars = et_title.text!!.length
                tv_title_count.text = chars.toString() + " / 25"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val chars = et_title.text!!.length + 1
                tv_title_count.text = chars.toString() + " / 25"
            }

        })

        addedImagesPreviewAdapter =
            AddedImagesPreviewAdapter("edit", null, getImagesList, this,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The adapter stores the item's position in the clicked view's tag.
                        val position = v!!.tag as Int
                        if (v.id == R.id.iv_remove) {
                            // With only one saved image left, removal is refused and a dialog
                            // explains why. Its text depends on whether unsaved new images are
                            // pending. This keeps at least one saved image on the recall.
                            if (getImagesList.size == 1) {
                                if (addedImagesList.size >= 1) {
                                    Utility.showDialog(
                                        "Please save the newly added image(s) first to remove this image",
                                        this@EditRecallActivity
                                    )
                                } else {
                                    Utility.showDialog(
                                        "Please add and save at least one more image to remove this one",
                                        this@EditRecallActivity
                                    )
                                }
                            } else {
                                // The delete request is sent and the item is dropped locally at
                                // once, without waiting for the server; the outcome arrives
                                // through mDeleteImageVideoSuccess or mDeleteImageVideoFailure.
                                val model = getImagesList[position]
                                recallViewModel.deleteImageVideo(recallId, model.imageId)
                                getImagesList.removeAt(position)
                                addedImagesPreviewAdapter!!.notifyItemRemoved(position)
                            }
                        }
                    }
                })
        addedprev_recycler.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        addedprev_recycler.adapter = addedImagesPreviewAdapter
        iv_back.setOnClickListener(this)
        ll_select_photo.setOnClickListener(this)
        ll_select_video.setOnClickListener(this)
        // Only stores the new value; nothing is sent until save.
        ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            Log.w("Rating", "onRatingChange: ${rating.toInt()}")
            ratings = rating.toString()
        }
        // Observers are registered once, tied to this activity's lifecycle.
        setObserver()
    }

    // Wires the view model's LiveData to the UI. Every callback hides the progress bar started by
    // editRecall, then reports the result.
    fun setObserver() {
        recallViewModel.mDeleteImageVideoSuccess.observe(this, Observer {
            hideProgressBar()
            showToast(recallViewModel.mDeleteImageVideoSuccess.value.toString())
        })

        recallViewModel.mDeleteImageVideoFailure.observe(this, Observer {
            hideProgressBar()
            showToast(it.toString())
        })

        // A successful edit leaves the screen, with onBackPressed followed by finish, and toasts
        // the value the view model posted.
        recallViewModel.mEditRecallSuccess.observe(this, Observer {
            hideProgressBar()
            onBackPressed()
            finish()
            showToast(it.toString())
        })

        // Edit failures and server errors show the same generic message instead of the posted
        // value.
        recallViewModel.mEditRecallFailure.observe(this, Observer {
            hideProgressBar()
            showToast(resources.getString(R.string.something_went_wrong))
        })

        recallViewModel.mServerError.observe(this, Observer {
            hideProgressBar()
            showToast(resources.getString(R.string.something_went_wrong))
        })
    }

    // Routes every click registered in onCreate by view id.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_vremove -> {
                // A non-empty videoPath means a new, unsaved video, so it is only cleared locally
                // with no server call. Otherwise the saved video is deleted on the server by
                // videoId and removed from getVideoListData, which makes ll_select_video open the
                // picker again.
                if (videoPath != "") {
                    videoPath = ""
                    iv_vprev.setImageBitmap(null)
                    iv_vremove.visibility = View.GONE
                    iv_play_button.visibility = View.GONE
                } else {
                    if (getVideoListData.size > 0) {
                        iv_vprev.setImageBitmap(null)
                        recallViewModel.deleteImageVideo(recallId, videoId)
                        getVideoListData.removeAt(0)
                        iv_vremove.visibility = View.GONE
                        iv_play_button.visibility = View.GONE
                    }
                }
            }
            R.id.ll_select_photo -> {
                // The limit counts saved and new images together: for example, 2 saved plus 1 new
                // gives 3, so the dialog shows instead of the picker.
                if (addedImagesList.size + getImagesList.size < 3) {
                    selectImage()
                } else {
                    Utility.showDialog(
                        "You can't add more than 3 images",
                        this
                    )
                }
            }
            R.id.tv_save -> {
                // Save runs only when Utility.isNetworkAvailable returns true; otherwise this
                // branch does nothing. Only the title is trimmed before validation.
                if (Utility.isNetworkAvailable(this)) {
                    val bName = et_bname.text.toString()
                    val comment = et_add_comment.text.toString()
                    val title = et_title.text!!.trim()
                    editRecall(bName, comment, ratings, title.toString())
                }
            }

            R.id.ll_select_video -> {
                // A saved video blocks picking another; after it is removed the list is empty and
                // the picker opens.
                if (getVideoListData.size == 1) {
                    Utility.showDialog(
                        resources.getString(R.string.max_one_video_can_be_uploaded),
                        this
                    )
                } else {
                    selectVideo()
                }
            }
        }
    }

    // Opens a video picker; the result arrives under VIDEO_PICKER_REQUEST_CODE.
    private fun selectVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE)

    }

    // Offers camera, gallery or cancel in a dialog. The choice is matched by its label text, so
    // the strings in options and in the comparisons must stay identical.
    private fun selectImage() {
        val options = arrayOf<CharSequence>("Take Photo", "Choose from Photos", "Cancel")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Add Photo!")
        builder.setItems(options, object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, item: Int) {
                if (options[item] == "Take Photo") {
                    // Without EXTRA_OUTPUT the camera returns only a small bitmap in the "data"
                    // extra, which onActivityResult reads.
                    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    startActivityForResult(takePicture, CAMERA_REQUEST_CODE)


                } else if (options[item] == "Choose from Photos") {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    startActivityForResult(
                        intent,
                        IMAGE_PICKER_REQUEST_CODE
                    )
                } else if (options[item] == "Cancel") {
                    dialog!!.dismiss()
                }

            }

        })
        builder.show()

    }

    // Inserts the bitmap into the MediaStore image collection under the title "Title" and returns
    // the URI string that insertImage gives back, parsed into a Uri.
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path: String =
            MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }

    // Reads the DATA column, a file path, from the first row that the URI resolves to via
    // managedQuery; returns null only if the cursor is null.
    fun getAbsolutePath(uri: Uri?): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor = managedQuery(uri, projection, null, null, null)
        if (cursor != null) {
            val column_index: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } else return null
    }

    // Looks up the MediaStore _ID for the URI and asks the video thumbnail store for a micro-size
    // thumbnail with that id.
    fun getThumbnailForLocalFile(context: Activity, fileUri: Uri?): Bitmap? {
        val fileId: Long = getFileId(context, fileUri)
        return MediaStore.Video.Thumbnails.getThumbnail(
            context.contentResolver,
            fileId,
            MediaStore.Images.Thumbnails.MICRO_KIND,
            null
        )
    }

    // Returns the _ID of the first row, or 0 when the query finds no rows.
    fun getFileId(context: Activity, fileUri: Uri?): Long {
        val cursor: Cursor = context.managedQuery(fileUri, arrayOf(MediaStore.Images.ImageColumns._ID), null, null, null)
        return if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
            cursor.getInt(columnIndex).toLong()
        } else 0
    }

    // Gallery, camera and video-picker results are handled only on RESULT_OK; the trimmer's result
    // is handled separately below with its own checks.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if ((requestCode == IMAGE_PICKER_REQUEST_CODE)) {
                try {
                    val imageUri: Uri? = data?.data
                    // The decoded bitmap is used only for the preview; the upload path is read
                    // separately from the DATA column.
                    val imageStream: InputStream? = contentResolver.openInputStream(imageUri!!)
                    val selectedImage = BitmapFactory.decodeStream(imageStream!!)
                    imageStream.close()
                    val selectedImageUri = data.data
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = contentResolver.query(
                        selectedImageUri!!,
                        projection, null, null, null
                    )
                    cursor!!.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(projection[0])
                    // The limit is checked again on return: for example, with 1 saved image there
                    // is room for 2 new ones, and a third pick is dropped without a message.
                    if (addedImagesList.size < 3 - getImagesList.size) {
                        addedImagesList.add(cursor.getString(columnIndex))
                        arrayBitmap.add(selectedImage)
                        // The adapter is rebuilt over the shared arrayBitmap on each addition. Its
                        // remove callback removes the same position from the adapter and from
                        // addedImagesList, so bitmaps and paths must stay in the same order.
                        newImagePreviewAdapter =
                            NewImagePreviewAdapter(arrayBitmap, this,
                                object : View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        val position = v!!.tag as Int
                                        val data = addedImagesList[position]
                                        if (v.id == R.id.iv_remove) {
                                            newImagePreviewAdapter!!.removeItem(position)
                                            addedImagesList.removeAt(position)
                                        }
                                    }
                                })
                        newimage_recycler.layoutManager = LinearLayoutManager(
                            this,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                        newimage_recycler.adapter = newImagePreviewAdapter
                        newImagePreviewAdapter!!.notifyDataSetChanged()
                    }
                    cursor.close()
                } catch (e: FileNotFoundException) {
                    Log.e("Exception", e.toString())
                }
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                //getting bitmap object from camera
                val thumbnail = data?.extras?.get("data") as Bitmap
                val bytes = ByteArrayOutputStream()
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
                // The thumbnail is written as a JPEG at quality 90 to the external storage root,
                // named after the current time in milliseconds. The path that is queued for upload
                // comes from the MediaStore copy made by getImageUri, not from this file.
                val destination = File(
                    Environment.getExternalStorageDirectory(),
                    (System.currentTimeMillis()).toString() + ".jpg"
                )
                val fo: FileOutputStream
                try {
                    destination.createNewFile()
                    fo = FileOutputStream(destination)
                    fo.write(bytes.toByteArray())
                    fo.close()

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val tempUri = getImageUri(this, thumbnail)
                // Same combined three-image limit as for gallery picks.
                if (addedImagesList.size < 3 - getImagesList.size) {
                    addedImagesList.add(getAbsolutePath(tempUri)!!)
                    arrayBitmap.add(thumbnail)
                    newImagePreviewAdapter = NewImagePreviewAdapter(arrayBitmap, this,
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val position = v!!.tag as Int
                                val data = addedImagesList[position]
                                if (v.id == R.id.iv_remove) {
                                    newImagePreviewAdapter!!.removeItem(position)
                                    addedImagesList.removeAt(position)
                                }
                            }
                        })
                    newimage_recycler.layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    newimage_recycler.adapter = newImagePreviewAdapter
                    newImagePreviewAdapter!!.notifyDataSetChanged()
                }
            } else if (requestCode == VIDEO_PICKER_REQUEST_CODE) {
                try {
                    val selectedVideo = data!!.data

                    val filePathColumn = arrayOf(MediaStore.Video.Media.DATA)

                    val cursor =
                        contentResolver.query(
                            selectedVideo!!, filePathColumn, null, null,
                            null
                        )

                    cursor!!.moveToFirst()

                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    // The file path from the DATA column is used both to measure the duration and
                    // as videoPath.
                    val mediaPath = cursor.getString(columnIndex)
                    cursor.close()

                    val mp = MediaPlayer.create(
                        this,
                        Uri.fromFile(File(mediaPath))
                    )
                    // MediaPlayer reports milliseconds and integer division truncates: 15900 ms
                    // gives 15 and is accepted, while 16000 ms gives 16 and goes to the trimmer.
                    val duration = mp.duration / 1000
                    mp.release()
                    Log.d("Video_duration",duration.toString())
                    if (duration <= 15) {
                        videoPath = mediaPath
                        // A frame of the picked video serves as the preview; the controls appear
                        // only if one was returned.
                        val mRetriever = MediaMetadataRetriever()
                        mRetriever.setDataSource(this, selectedVideo)
                        val bmp = mRetriever.frameAtTime
                        mRetriever.release()
                        if (bmp != null) {
                            iv_vprev.setImageBitmap(bmp)
                            iv_vremove.visibility = View.VISIBLE
                            iv_play_button.visibility = View.VISIBLE
                        }
                    } else {
                        // Longer videos are sent to VideoTrimmerActivity with their path under
                        // "EXTRA_VIDEO_PATH"; the trimmed result comes back under
                        // VIDEO_TRIMMER_REQ_CODE.
                        val intent = Intent(this, VideoTrimmerActivity::class.java)
                        intent.putExtra("EXTRA_VIDEO_PATH", mediaPath)
                        startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE)
                    }
                } catch (e: Exception) {
                    Log.d("Exception", e.toString())
                    showToast(resources.getString(R.string.something_went_wrong))
                }
            }
        }
        // The trimmer's result URI path is used as a file path for both the thumbnail and
        // videoPath. The duration is checked again, and a clip over 15 seconds shows a dialog and
        // leaves videoPath unchanged.
        if ((requestCode == VIDEO_TRIMMER_REQ_CODE) && data != null && resultCode == Activity.RESULT_OK) {
            try {
                val trimmedVideoUri = data.data
                if (trimmedVideoUri != null) {
                    val selectedVideoPath = data.data!!.path

                    val selectedVideoPathValue = trimmedVideoUri.path

                    val thumbnail =
                        ThumbnailUtils.createVideoThumbnail(
                            selectedVideoPathValue!!,
                            MediaStore.Video.Thumbnails.MICRO_KIND
                        )

                    val mp = MediaPlayer.create(this, trimmedVideoUri)
                    val duration = mp.duration / 1000
                    mp.release()
                    Log.d("duration",duration.toString())
                    if (duration > 15) {
                        Utility.showDialog(
                            resources.getString(R.string.video_cant_be_more_than_15),
                            this
                        )
                    } else {
                        videoPath = selectedVideoPath!!
                        iv_vprev.setImageBitmap(thumbnail)
                        iv_vremove.visibility = View.VISIBLE
                        iv_play_button.visibility = View.VISIBLE
                    }
                } else {
                    showToast(resources.getString(R.string.something_went_wrong))
                }
            } catch (e: Exception) {
                Log.e("Exception", e.toString())
            }
        }
    }

    // Checks the fields in order, and the first failing check shows its dialog without sending
    // anything. "0.0" is the value the rating listener stores when the bar is set to zero.
    fun editRecall(bName: String, comment: String, rating: String, title: String) {
        when {
            bName.equals("") -> {
                Utility.showDialog(
                    resources.getString(R.string.please_enter_location_or_bussiness_name),
                    this
                )
            }
            title.equals("") -> {
                Utility.showDialog(
                    resources.getString(R.string.please_add_title),
                    this
                )
            }
            comment.equals("") -> {
                Utility.showDialog(
                    resources.getString(R.string.please_add_comment),
                    this
                )
            }
            rating.equals("") || rating.equals("0.0") -> {
                Utility.showDialog(
                    resources.getString(R.string.please_rate),
                    this
                )
            }
            // At least one image, saved or new, is required.
            getImagesList.size == 0 && addedImagesList.size == 0 -> {
                Utility.showDialog(
                    resources.getString(R.string.please_select_photo),
                    this)
            }
            // With no new images and no new video, the shorter overload sends only the text fields
            // and rating. Otherwise the full overload also sends videoPath, which may be "", and
            // the new image paths.
            addedImagesList.size == 0 && videoPath == "" -> {
                showProgressBar()
                recallViewModel.editRecall(recallId, bName, rating, comment, title)
            }
            else -> {
                showProgressBar()
                recallViewModel.editRecall(
                    recallId,
                    bName,
                    rating,
                    comment,
                    videoPath,
                    addedImagesList,
                    title
                )
            }
        }
    }
}
