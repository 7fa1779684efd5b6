package com.elmenix.recall

import android.Manifest.permission.*
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.KnownPlaces
import com.elmenix.R
import com.elmenix.awaitReplies
import com.elmenix.awaitValue
import com.elmenix.models.RecallsData
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.viewmodel.InstantRecallViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The device's gallery: content://gallery/<file path>, its path in the "_data" column; see [inGallery]. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf("_data")).apply { addRow(arrayOf(uri.path)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

val app get() = RuntimeEnvironment.getApplication()

/** Grants the app's permissions and puts the device at 12 MG Road, which the geocoder knows. */
fun placeDevice(lat: Double = 12.9716, lng: Double = 77.5946) {
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    KnownPlaces.places.clear()
    KnownPlaces.offline = false
    place(lat, lng, "12", "MG Road")
    val manager = app.getSystemService(LocationManager::class.java)
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    Robolectric.setupContentProvider(Gallery::class.java, "gallery")
}

fun place(lat: Double, lng: Double, number: String, street: String) = KnownPlaces.places.add(Address(Locale.US).apply {
    latitude = lat; longitude = lng; featureName = number; subLocality = street; locality = "Bengaluru"
    adminArea = "Karnataka"; postalCode = "560001"; setAddressLine(0, "$number $street, Bengaluru")
})

fun jpeg(width: Int = 64, height: Int = 48): File = File.createTempFile("photo", ".jpg", app.cacheDir).also { f ->
    f.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
}

fun clip(suffix: String = ".mp4"): File = File.createTempFile("clip", suffix, app.cacheDir).apply { writeBytes(ByteArray(2048) { it.toByte() }) }

/** The gallery's content Uri for [file], readable through the content resolver. */
fun inGallery(file: File): Uri = Uri.parse("content://gallery" + file.absolutePath).also {
    shadowOf(app.contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
}

fun galleryImage(width: Int = 64, height: Int = 48) = inGallery(jpeg(width, height))

/** A clip of [seconds] in the gallery. */
fun galleryVideo(seconds: Int): Uri = clip().let { knowVideo(Uri.fromFile(it), seconds); inGallery(it).also { u -> knowVideo(u, seconds) } }

/** Tells the host's media player and frame reader (no decoder here) a clip's length and a frame. */
fun knowVideo(uri: Uri, seconds: Int) {
    for (source in listOf(DataSource.toDataSource(app, uri), DataSource.toDataSource(uri.path))) {
        ShadowMediaPlayer.addMediaInfo(source, ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
    }
}

fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { idle() }

fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

fun string(id: Int): String = app.getString(id)

/** Picks [label] in the list dialog that is showing. */
fun choose(label: String) {
    val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
    list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }, 0)
}

fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The text of the latest message dialog. */
fun message(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_msg)?.text?.toString()

fun awaitMessage() = awaitValue { message()?.takeIf { it.isNotEmpty() } }

/** Answers the activity's next startActivityForResult with [data]. */
fun answer(activity: Activity, data: Intent?) =
    shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)

/** A recycler's row at [position], laid out. */
fun row(recycler: RecyclerView, position: Int): View {
    recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    recycler.layout(0, 0, 1080, 1920)
    return recycler.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Home with the list view's recalls tab showing [count] rows; the tab's recycler. */
fun openList(count: Int): Pair<HomeActivity, RecyclerView> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    click(home.window.decorView, R.id.tv_listview)
    val list = home.findViewById<RecyclerView>(R.id.irecalls_recycler)
    awaitValue { list.adapter?.itemCount?.takeIf { it == count } }
    // The tab asks on create and again on resume: a late second reply would refill a changed list.
    awaitReplies(ViewModelProvider(FragmentManager.findFragment<InstantRecallFragment>(list)).get(InstantRecallViewModel::class.java))
    return home to list
}

fun sharedText(activity: Activity): String =
    shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!

fun download(url: String): ByteArray = URL(url).readBytes()

/** Saves a recall of the signed-in user through the app's view model; returns it as the server lists it. */
fun saveRecall(title: String, photos: Int = 1, video: Boolean = false): RecallsData {
    val model = InstantRecallViewModel()
    model.createRecall("Cafe $title", "1 Main St", "12.97", "77.59", "Bengaluru", "Karnataka", "560001", "Main St", "3.0",
        "Nice $title", ArrayList((1..photos).map { jpeg().path }), if (video) clip().path else "", title)
    awaitValue { model.mCreateRecallSuccess.value }
    return serverRecalls().first { it.title == title }
}

/** The signed-in user's recalls as the app fetches them. */
fun serverRecalls(): List<RecallsData> {
    val model = InstantRecallViewModel()
    model.fetchIRecalls()
    return awaitValue { model.mFetchRecallsResponse.value }.data
}
