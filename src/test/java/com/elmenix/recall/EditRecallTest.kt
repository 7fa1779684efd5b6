/*
 * Drives the recall edit screen: each test saves a recall through the view model, opens the list
 * with openList, taps the row's edit icon and builds EditRecallActivity from the intent Home
 * started. The first test checks that the form is filled from the saved recall, that a blank title
 * and a zero rating are refused with a message dialog, and that a valid save finishes the screen
 * and reaches the server. The second removes stored media one at a time against the server, then
 * adds gallery photos and a video through the pickers until the limits refuse more.
 */
package com.elmenix.recall

import com.elmenix.KnownPlaces
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.view.activities.EditRecallActivity
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Native graphics mode lets layouts draw as they would on a device, and KnownPlaces is installed
 * as a shadow for every test here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlaces::class])
class EditRecallTest {

    /** Opens the edit screen from the user's only recall in the list. */
    private fun openEdit(): EditRecallActivity {
        // openList(1) waits for exactly one row, so the signed-in user must have exactly one
        // recall before this is called; the edit screen is then built from the intent Home
        // recorded when the row's edit icon was tapped.
        val (home, list) = openList(1)
        click(row(list, 0), R.id.iv_edit)
        return Robolectric.buildActivity(EditRecallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun savesChangedTextAndRating() {
        TestServer.signIn("Kiran")
        saveRecall("Tea")
        val edit = openEdit()
        val root = edit.window.decorView
        // The form is filled from what saveRecall sent: "Cafe Tea" as business and "Nice Tea" as
        // comment, whose 8 characters give the 8 / 250 count.
        assertEquals(listOf("Tea", "Cafe Tea", "Nice Tea", "8 / 250"), listOf(R.id.et_title, R.id.et_bname, R.id.et_add_comment, R.id.tv_cmnt_count).map { text(root, it) })
        val stars = root.findViewById<ScaleRatingBar>(R.id.ratingBar)
        // saveRecall always sends the rating "3.0".
        assertEquals(3f, stars.rating)

        // A title of only spaces is refused just like an empty one.
        root.findViewById<EditText>(R.id.et_title).setText("  ")
        click(root, R.id.tv_save)
        assertEquals(string(R.string.please_add_title), message())
        root.findViewById<EditText>(R.id.et_title).setText("Chai point")
        // With the title now valid, the zero rating is the next check to fail.
        stars.rating = 0f
        click(root, R.id.tv_save)
        assertEquals(string(R.string.please_rate), message())

        stars.rating = 5f
        root.findViewById<EditText>(R.id.et_add_comment).setText("Better chai")
        ShadowToast.reset() // the latest toast below must be the save's
        click(root, R.id.tv_save)
        assertEquals("Recall updated successfully.", awaitValue { ShadowToast.getTextOfLatestToast() })
        assertEquals(true, edit.isFinishing)
        // The business name is untouched, the rating comes back as the string "5.0", and the one
        // photo saveRecall adds by default is kept.
        assertEquals(listOf("Chai point", "Cafe Tea", "Better chai", "5.0", 1), serverRecalls().single().run { listOf(title, businessName, comment, rating, images.size) })
    }

    @Test
    fun addsAndRemovesPhotosAndVideo() {
        TestServer.signIn("Kiran")
        placeDevice()
        val recall = saveRecall("Pani", photos = 2, video = true)
        // The stored video's URL is given a 10-second length and a frame in the media shadows, so
        // the screen can read both.
        knowVideo(Uri.parse(recall.video[0].video), 10)
        val edit = openEdit()
        val root = edit.window.decorView
        repeat(2) { idle() }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iv_vremove).visibility)
        click(root, R.id.ll_select_video)
        assertEquals(string(R.string.max_one_video_can_be_uploaded), message())

        // Stored media go at once: a photo, then the video; the last photo must stay.
        val stored = root.findViewById<RecyclerView>(R.id.addedprev_recycler)
        click(row(stored, 0), R.id.iv_remove)
        // Removing a stored photo reaches the server with no save; the one left must be the second
        // photo.
        assertEquals(listOf(recall.images[1].imageId), awaitValue { serverRecalls().single().images.map { it.imageId }.takeIf { it.size == 1 } })
        click(row(stored, 0), R.id.iv_remove)
        // Row 0 is now the last photo, and removing it is refused.
        assertEquals("Please add and save at least one more image to remove this one", message())
        click(root, R.id.iv_vremove)
        awaitValue { serverRecalls().single().takeIf { it.video.isEmpty() } }

        // Each pass picks the gallery entry in the photo chooser and answers the pending result
        // with a gallery image, so one stored photo plus two added makes three.
        repeat(2) {
            click(root, R.id.ll_select_photo)
            choose("Choose from Photos")
            answer(edit, Intent().setData(galleryImage()))
        }
        click(root, R.id.ll_select_photo)
        assertEquals("You can't add more than 3 images", message())
        click(root, R.id.ll_select_video)
        // The video button has no chooser: its pending result is answered directly with a
        // 10-second gallery clip.
        answer(edit, Intent().setData(galleryVideo(10)))
        click(root, R.id.tv_save)
        awaitValue { edit.isFinishing.takeIf { it } }
        assertEquals(listOf(3, 1), serverRecalls().single().run { listOf(images.size, video.size) })
    }
}
