/*
 * Robolectric tests of the add-recall tab on the home screen, run against the test server. They
 * cover a full save with gallery and camera photos and a trimmed video, saves with no video or an
 * unusual clip type, and permissions granted at the prompt. They also cover each validation
 * message in order, the photo and video limits, moving the pin on the map within the allowed
 * distance, a pin picked while no address can be looked up, and a refusal from the server.
 * openForm must run first in each test, because it sets home and form and the other helpers act on
 * those two.
 */
package com.elmenix.recall

import com.elmenix.KnownPlaces
import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.home.HomeKit
import com.elmenix.utils.Utility
import com.elmenix.view.activities.CameraActivity
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.MapsActivity
import com.elmenix.view.activities.VideoTrimmerActivity
import com.elmenix.view.fragments.HomeFragment
import com.elmenix.viewmodel.InstantRecallViewModel
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlaces::class])
class CreateRecallTest {
    /**
     * Set by openForm; fill, pickPhoto and pickVideo act on these.
     */
    private lateinit var home: HomeActivity
    private lateinit var form: View

    /** Signs in, then opens the "add recall" tab at 12 MG Road ([asked]: the permissions are asked for there). */
    private fun openForm(token: String? = null, asked: Boolean = false) {
        TestServer.signIn("Asha")
        placeDevice()
        // Denying every permission first makes the home and the tab ask for them, so the prompts
        // can be answered.
        if (asked) shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Replaces the token signIn stored, so later requests carry this one.
        if (token != null) Utility.putLong("token", token, app)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Home asks for location first; the tab asks for the rest once that is answered.
        if (asked) HomeKit.answerPermissions(home, true)
        // The add-recall bar item; the form is the view of the fragment it puts in the container.
        click(home.window.decorView, R.id.ll_irecall)
        form = home.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
    }

    private fun fill(title: String, comment: String, rating: Float) {
        form.findViewById<EditText>(R.id.et_title).setText(title)
        form.findViewById<EditText>(R.id.et_add_comment).setText(comment)
        form.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = rating
    }

    private fun pickPhoto() {
        click(form, R.id.ll_select_photo)
        choose("Choose from Photos")
        // A 2048 x 1536 image, large enough to be scaled down on save.
        answer(home, Intent().setData(galleryImage(2048, 1536)))
    }

    /** Picks a clip of [seconds]; a longer one than 15 s is saved by the trimmer as a clip of [trimmed] s. */
    private fun pickVideo(seconds: Int, trimmed: Int = 15): File {
        click(form, R.id.ll_select_video)
        choose("Choose from Gallery")
        val picked = galleryVideo(seconds)
        answer(home, Intent().setData(picked))
        // Clips of 15 s or less skip the trimmer and are used as picked.
        if (seconds <= 15) return File(picked.path!!)
        val request = shadowOf(home).nextStartedActivityForResult
        val trimmer = Robolectric.buildActivity(VideoTrimmerActivity::class.java, request.intent).setup().get()
        // The trimmer's save control is found by its text; single fails if there is none or more
        // than one.
        ArrayList<View>().also { trimmer.window.decorView.findViewsWithText(it, "Save", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val result = shadowOf(trimmer).resultIntent
        // The trimmed length is recorded for the result before the form receives it; mediaLimits
        // passes 16 here to make the form reject the clip.
        knowVideo(result.data!!, trimmed)
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, result)
        return File(result.data!!.path!!)
    }

    @Test
    fun createRecallUploadsEveryFieldAndFile() {
        openForm()
        // The form starts with the address looked up for the device position.
        assertEquals("12 MG Road Karnataka 560001", text(form, R.id.et_bname))
        fill("Dosa corner", "Crisp dosas", 4f)
        // Both texts have 11 characters, against limits of 25 for the title and 250 for the
        // comment.
        assertEquals(listOf("11 / 25", "11 / 250"), listOf(text(form, R.id.tv_title_count), text(form, R.id.tv_cmnt_count)))
        pickPhoto()
        click(form, R.id.ll_select_photo)
        choose("Take Photo")
        val shot = shadowOf(home).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shot.intent).setup().get()
        // The capture goes back to the home with the camera's own result code and intent.
        click(camera.window.decorView, R.id.buttonCaptureImage)
        shadowOf(home).receiveResult(shot.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // Two images now: the gallery photo and the camera shot.
        assertEquals(2, form.findViewById<RecyclerView>(R.id.addImgrecycler).adapter!!.itemCount)
        // A 40 s clip goes through the trimmer, and the returned file is compared with the upload
        // below.
        val video = pickVideo(40)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.iv_vremove).visibility)

        click(form, R.id.tv_save)
        assertEquals("Recall saved successfully.", awaitMessage())
        val saved = serverRecalls().single()
        // The address differs from the business name: it joins the street with the city instead of
        // the state and pincode.
        assertEquals(listOf("Dosa corner", "12 MG Road Karnataka 560001", "Crisp dosas", "4.0", "12 MG Road, Bengaluru", "12.9716", "77.5946", "Bengaluru", "Karnataka", "560001"),
            with(saved) { listOf(title, businessName, comment, rating, address, latitude, longitude, city, state, pincode) })
        // The gallery photo is scaled to fit 1024 px; the camera's 320 x 240 frame stays as it is.
        val sizes = saved.images.map { download(it.image).let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) }.let { p -> p.width to p.height } }
        assertEquals(listOf(1024 to 768, 320 to 240), sizes)
        // The uploaded video must match the trimmed file byte for byte.
        assertArrayEquals(video.readBytes(), download(saved.video.single().video))

        // Confirming the success dialog returns to the home tab.
        click(dialog(), R.id.tv_ok)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
    }

    @Test
    fun aNullVideoIsNoVideoAndAClipOfAnUnknownTypeIsStillSent() {
        TestServer.signIn("Mira")
        // One recall with a null video and one with a .3gp clip.
        for ((title, video) in listOf("Plain" to null, "Phone clip" to clip(".3gp").path)) {
            val model = InstantRecallViewModel()
            model.createRecall("Cafe", "1 Main St", "12.97", "77.59", "Bengaluru", "Karnataka", "560001", "Main St", "3.0", "Nice", ArrayList(), video, title)
            // mServerError is accepted too, so a failure ends the wait and fails the assertion
            // with its message.
            assertEquals("Recall saved successfully.", awaitValue { model.mCreateRecallSuccess.value ?: model.mServerError.value })
        }
        // The null video uploads no video, and the .3gp clip uploads one.
        assertEquals(listOf(0, 1), listOf("Plain", "Phone clip").map { t -> serverRecalls().first { it.title == t }.video.size })
    }

    @Test
    fun permissionsGrantedAtThePromptPlaceTheRecallWhereTheDeviceIs() {
        openForm(asked = true)
        // openForm already answered the home's location request; this answers the tab's request
        // for the other permissions.
        HomeKit.answerPermissions(home, true)
        idle()
        fill("Dosa corner", "Crisp dosas", 4f)
        click(form, R.id.tv_save)
        awaitMessage()
        // The recall is placed at the device position, with its looked-up address.
        assertEquals(listOf("12 MG Road Karnataka 560001", "12.9716", "77.5946"), serverRecalls().single().let { listOf(it.businessName, it.latitude, it.longitude) })
    }

    @Test
    fun eachRuleStopsTheSaveWithItsMessage() {
        openForm()
        form.findViewById<EditText>(R.id.et_bname).setText("")
        // Each pair is a correction and the message expected before it is applied. Trace: an empty
        // business name gives the location message, then the title and the comment are asked for;
        // the starting rating gives please_rate; after 0.5 the save says at least one is required;
        // after 0 it says please_rate again.
        val rules = listOf(
            { form.findViewById<EditText>(R.id.et_bname).setText("Corner cafe") } to R.string.please_enter_location_or_bussiness_name,
            { form.findViewById<EditText>(R.id.et_title).setText("Tea") } to R.string.please_add_title,
            { form.findViewById<EditText>(R.id.et_add_comment).setText("Strong") } to R.string.please_add_comment,
            { form.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 0.5f } to R.string.please_rate,
            { form.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 0f } to R.string.min_one_rating_is_required,
            {} to R.string.please_rate)
        // Save, check the message, then apply the correction, so the next rule is the one that
        // stops the following save.
        for ((mend, message) in rules) {
            click(form, R.id.tv_save)
            assertEquals(string(message), message())
            mend()
        }
        // No rule let a save through.
        assertEquals(0, serverRecalls().size)

        // Offline, saving only says so; with location off, no pin can be set on the map.
        shadowOf(home.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // A valid rating, so only the missing network stops this save.
        form.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 2f
        click(form, R.id.tv_save)
        assertEquals(string(R.string.please_check_internet), ShadowToast.getTextOfLatestToast())
        shadowOf(home.getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        click(form, R.id.iv_pin_location)
        assertEquals(string(R.string.please_turn_on_your_location), message())
    }

    @Test
    fun mediaLimitsAndRemovals() {
        openForm()
        // Three photos fill the limit; a fourth tap only shows the limit message.
        repeat(3) { pickPhoto() }
        click(form, R.id.ll_select_photo)
        assertEquals(string(R.string.you_cant_add_more_than_three_images), message())
        val previews = form.findViewById<RecyclerView>(R.id.addImgrecycler)
        // Removing the first preview leaves two.
        click(row(previews, 0), R.id.iv_remove)
        assertEquals(2, previews.adapter!!.itemCount)

        // A 40 s clip trimmed to 16 s is still over 15 s, so it is refused and no video is kept.
        pickVideo(40, trimmed = 16)
        assertEquals(string(R.string.video_cant_be_more_than_15), message())
        assertEquals(View.GONE, form.findViewById<View>(R.id.iv_vremove).visibility)
        // A 10 s clip skips the trimmer and is accepted.
        pickVideo(10)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.iv_vremove).visibility)
        click(form, R.id.iv_vremove)

        fill("Tea stall", "Strong tea", 3f)
        click(form, R.id.tv_save)
        awaitMessage()
        // Two images and, after the removal, no video are uploaded.
        assertEquals(listOf(2, 0), serverRecalls().single().let { listOf(it.images.size, it.video.size) })
    }

    @Test
    fun pinMovesOnlyWithinFiftyFeet() {
        openForm()
        // Registers an address for a point 0.00008 degrees north of the device, about 9 m away and
        // so within 50 ft (about 15 m).
        place(12.97168, 77.5946, "7", "Church Street")
        click(form, R.id.iv_pin_location)
        val request = shadowOf(home).nextStartedActivityForResult
        val maps = Robolectric.buildActivity(MapsActivity::class.java, request.intent).setup().get()
        val screen = maps.window.decorView
        // The map screen opens with the form's current address.
        assertEquals("12 MG Road Karnataka 560001", text(screen, R.id.et_location))
        idle()
        val map = (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).map
        // 0.001 degrees north is about 111 m, well beyond 50 ft, so the drag is refused.
        map.performMarkerDrag(map.markers.single(), LatLng(12.9726, 77.5946))
        assertEquals(string(R.string.you_can_set_location_uto_50_ft_only), message())
        click(dialog(), R.id.tv_ok)
        // After the message the pin is back on the device position.
        assertEquals(12.9716, map.markers.single().position.latitude, 1e-9)

        // Where the geocoder knows no address, the pin moves and the text stays.
        val known = ArrayList(KnownPlaces.places)
        KnownPlaces.places.clear()
        // 0.00005 degrees is about 6 m, within range, but no address is known there.
        map.performMarkerDrag(map.markers.single(), LatLng(12.97165, 77.5946))
        assertEquals("12 MG Road Karnataka 560001", text(screen, R.id.et_location))
        KnownPlaces.places.addAll(known)

        map.performMarkerDrag(map.markers.single(), LatLng(12.97168, 77.5946))
        // At the registered point the text becomes that place's address.
        assertEquals("7 Church Street, Karnataka 560001", text(screen, R.id.et_location))
        click(screen, R.id.iv_set_location)
        // The map's result goes back to the form, as the system would on return.
        shadowOf(home).receiveResult(request.intent, shadowOf(maps).resultCode, shadowOf(maps).resultIntent)
        assertEquals("7 Church Street, Karnataka 560001", text(form, R.id.et_bname))
        fill("Church st", "Quiet", 5f)
        click(form, R.id.tv_save)
        awaitMessage()
        // The saved recall carries the moved pin's latitude and the new address.
        assertEquals(listOf("7 Church Street, Karnataka 560001", "12.97168"), serverRecalls().single().let { listOf(it.businessName, it.latitude) })
    }

    @Test
    fun aPinPickedWithoutAGeocoderIsSavedWithoutTheEarlierPlace() {
        openForm()
        click(form, R.id.iv_pin_location)
        // Address lookup is off while the map's result arrives, so the form gets a point with no
        // city, state or pincode.
        KnownPlaces.offline = true
        // Answers the map request with only the chosen coordinates.
        answer(home, Intent().putExtra("selectedLat", 12.9717).putExtra("selectedLong", 77.5946))
        KnownPlaces.offline = false
        // The business name has to be typed, since no address fills it.
        form.findViewById<EditText>(R.id.et_bname).setText("Corner cafe")
        fill("Corner", "Quiet", 3f)
        click(form, R.id.tv_save)
        awaitMessage()
        // Only the latitude is set; the place fields of the device location are not kept.
        assertEquals(listOf("12.9717", "", "", ""), serverRecalls().single().let { listOf(it.latitude, it.city, it.state, it.pincode) })
    }

    @Test
    fun serverRefusalShowsItsMessage() {
        openForm(token = "expired")
        fill("Tea", "Strong", 2f)
        click(form, R.id.tv_save)
        // The server's own refusal text is shown, not the generic message.
        assertEquals("Unauthorized. Please log in again.", awaitMessage())
    }
}
