/*
 * A Robolectric test of adding a recall from an existing one. The list row's add button opens the
 * add screen with the source's business name, and the saved copy keeps every location field of the
 * source while taking the new title, comment, rating, photo and video. KnownPlaces is installed as
 * a shadow that supplies addresses for places, and native graphics mode lets images be decoded for
 * real.
 */
package com.elmenix.recall

import com.elmenix.KnownPlaces
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.models.RecallsData
import com.elmenix.view.activities.AddIRActivity
import com.elmenix.view.activities.VideoRecordingActivity
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlaces::class])
class AddFromAnotherTest {

    @Test
    fun addsANewRecallAtTheSamePlace() {
        TestServer.signIn("Latha")
        placeDevice()
        val source = saveRecall("Echo")
        val (home, list) = openList(1)
        click(row(list, 0), R.id.iv_add)
        val add = Robolectric.buildActivity(AddIRActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val root = add.window.decorView
        // The form starts with the source's business name.
        assertEquals("Main St", text(root, R.id.et_bname))
        // "My IRs" shows the user's list over the form; its back returns to the form.
        click(root, R.id.tv_myir)
        val mine = add.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.toolbar).visibility)
        awaitValue { mine.findViewById<RecyclerView>(R.id.irecalls_recycler).adapter?.itemCount?.takeIf { it == 1 } }
        click(mine, R.id.iv_back)
        // Back from the list removes it, leaving the container empty over the form.
        assertEquals(null, add.supportFragmentManager.findFragmentById(R.id.container))

        root.findViewById<EditText>(R.id.et_title).setText("Echo again")
        root.findViewById<EditText>(R.id.et_add_comment).setText("Second visit")
        root.findViewById<ScaleRatingBar>(R.id.ratingBar).rating = 5f
        click(root, R.id.tv_save)
        // Saving without a photo stops with the photo message, so a photo is picked next.
        assertEquals(string(R.string.please_select_photo), message())
        click(root, R.id.ll_select_photo)
        choose("Choose from Photos")
        answer(add, Intent().setData(galleryImage()))
        // A recording stops by itself at 15 s.
        click(root, R.id.ll_select_video)
        choose("Record Video")
        val request = shadowOf(add).nextStartedActivityForResult
        val recorder = Robolectric.buildActivity(VideoRecordingActivity::class.java, request.intent).setup().get()
        click(recorder.window.decorView, R.id.video_record)
        // Idles 20 seconds, past the 15-second limit, so the recording has stopped on its own.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals("00:15", text(recorder.window.decorView, R.id.tv_timer))
        val clip = shadowOf(recorder).resultIntent
        knowVideo(clip.data!!, 15)
        // The recorder's own result code and intent are handed back to the add screen, as the
        // system would on return.
        shadowOf(add).receiveResult(request.intent, shadowOf(recorder).resultCode, clip)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_vremove).visibility)

        click(root, R.id.tv_save)
        // The screen finishes once the save succeeds.
        awaitValue { add.isFinishing.takeIf { it } }
        val copy = serverRecalls().first { it.title == "Echo again" }
        // The location fields compared between source and copy; none of them may change.
        val where = { r: RecallsData -> with(r) { listOf(address, latitude, longitude, city, state, pincode, placeName) } }
        assertEquals(where(source), where(copy))
        // The rating arrives as the text 5.0, and exactly one image and one video were attached.
        assertEquals(listOf("Main St", "Second visit", "5.0", 1, 1), with(copy) { listOf(businessName, comment, rating, images.size, video.size) })
    }
}
