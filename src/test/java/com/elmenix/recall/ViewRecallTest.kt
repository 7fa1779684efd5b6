/*
 * Exercises the recall detail screen, ViewIRActivity, opened from a list row, from extras naming a
 * recall, or from a referral saved in the session. The open helper builds the screen and waits
 * until its title text is filled, so callers get an activity showing a fetched recall. Tests check
 * the fields, the photo strip handing a page list to the full-screen slider and the video URL to
 * the player, sharing, the menu's edit and delete, copying a shared recall into another user's
 * list, and how server errors and refusals show as toasts.
 */
package com.elmenix.recall

import com.elmenix.KnownPlaces
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.models.SliderImagesModel
import com.elmenix.throughGateway
import com.elmenix.view.activities.EditRecallActivity
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.ViewIRActivity
import com.elmenix.view.activities.ViewImageActivity
import com.elmenix.view.activities.ViewVideoActivity
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlaces::class])
class ViewRecallTest {

    /**
     * The wait's block returns the title text only once it is non-empty and null before that.
     */
    private fun open(intent: Intent): ViewIRActivity = Robolectric.buildActivity(ViewIRActivity::class.java, intent).setup().get()
        .also { a -> awaitValue<String> { text(a.window.decorView, R.id.tv_ttl).takeIf { it.isNotEmpty() } } }

    @Test
    fun showsDetailsPhotosVideoAndShares() {
        TestServer.signIn("Meera")
        // Two photos and a video give the strip, slider and player something to show.
        val recall = saveRecall("Gamma", photos = 2, video = true)
        val (home, list) = openList(1)
        click(row(list, 0), R.id.ll_ir)
        val activity = open(shadowOf(home).nextStartedActivity)
        val root = activity.window.decorView
        assertEquals(listOf("Gamma", "1 Main St", "Nice Gamma"), listOf(R.id.tv_ttl, R.id.tv_location, R.id.tv_comment).map { text(root, it) })
        assertEquals(3f, root.findViewById<ScaleRatingBar>(R.id.ratingBar).rating)
        // Opened from the user's own list, the add-to-mine action is gone; the play button shows
        // because the recall has a video.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.tv_addtomyir, R.id.iv_play_button).map { root.findViewById<View>(it).visibility })

        // The photo strip opens the full-screen slider at the tapped photo; the video is its last page.
        val strip = root.findViewById<RecyclerView>(R.id.prev_recycler)
        // Only the two photos are in the strip; the video is not one of its rows.
        assertEquals(2, strip.adapter!!.itemCount)
        // The second photo, at strip position 1, is tapped.
        row(strip, 1).performClick()
        val slider = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val pages = slider.getSerializableExtra("photosList") as ArrayList<SliderImagesModel>
        // Both photos come first, then the video, making 2 + 1 = 3 pages.
        assertEquals(listOf("image", "image", "video"), pages.map { it.type })
        // Page order follows the recall's images, so page 1 holds the second image's URL.
        assertEquals(recall.images[1].image, pages[1].image)
        val pager = Robolectric.buildActivity(ViewImageActivity::class.java, slider).setup().get().findViewById<ViewPager>(R.id.vp_image_slider)
        // The slider opens at page 1, the tapped photo, out of 3 pages.
        assertEquals(listOf(1, 3), listOf(pager.currentItem, pager.adapter!!.count))

        click(root, R.id.iv_vprev)
        val player = shadowOf(activity).nextStartedActivity
        // The player gets the stored video's URL under the "videoUrl" extra.
        assertEquals(recall.video[0].video, player.getStringExtra("videoUrl"))
        // The player is built through setup and then destroyed, so starting and tearing it down
        // with this URL must not throw.
        Robolectric.buildActivity(ViewVideoActivity::class.java, player).setup().destroy()

        click(root, R.id.iv_share)
        // The shared text names the signed-in user and recall title and ends with ir_id= and the
        // recall's id.
        assertTrue(sharedText(activity).let { it.startsWith("Meera is sharing Gamma") && it.endsWith("ir_id=" + recall.recallId) })
    }

    @Test
    fun theMenuSharesEditsAndDeletesAfterConfirmation() {
        TestServer.signIn("Meera")
        val recall = saveRecall("Omega")
        val view = open(Intent().putExtra("recallId", recall.recallId).putExtra("from", "Home"))
        // Each call taps the dots again and returns the newest popup's content, so each action
        // below starts from a freshly opened menu.
        val menu = { click(view.window.decorView, R.id.iv_dots_menu); shadowOf(app).latestPopupWindow.contentView }
        click(menu(), R.id.ll_share)
        assertTrue(sharedText(view).endsWith("ir_id=" + recall.recallId))
        click(menu(), R.id.rl_edit)
        val edit = shadowOf(view).nextStartedActivity
        // The edit screen is started with the recall's id and title as extras.
        assertEquals(listOf(EditRecallActivity::class.java.name, recall.recallId, "Omega"), listOf(edit.component!!.className, edit.getStringExtra("recallId"), edit.getStringExtra("title")))

        click(menu(), R.id.ll_delete)
        assertEquals(string(R.string.delete_ir_confirmation), message())
        click(dialog(), R.id.tv_yes)
        // Confirming the delete finishes the screen, and afterwards the server holds no recall for
        // this user.
        awaitValue { view.takeIf { it.isFinishing } }
        assertEquals(0, serverRecalls().size)
    }

    @Test
    fun referralLinkAddsTheRecallToTheUser() {
        TestServer.signIn("Owner")
        val shared = saveRecall("Delta")
        // Only Owner has a recall; Friend starts empty, so the one recall Friend has at the end is
        // the copy.
        TestServer.signIn("Friend")
        // The session is marked as coming from a referral link carrying Owner's recall id before
        // Home is built, so Home starts on it.
        Session(app).apply { fromBranch = true; recallID = shared.recallId }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // toList(): takes every screen started so far, so the wait for Home below sees only new ones.
        val link = generateSequence { shadowOf(home).nextStartedActivity }.toList().first { it.component?.className == ViewIRActivity::class.java.name }
        // The detail screen is started with from = "referral", which shows the add-to-mine action.
        assertEquals("referral", link.getStringExtra("from"))

        val view = open(link)
        click(view.window.decorView, R.id.tv_addtomyir)
        // After adding, the screen starts Home and finishes.
        assertEquals(HomeActivity::class.java.name, awaitValue { shadowOf(view).nextStartedActivity }.component!!.className)
        assertTrue(view.isFinishing)
        val copy = serverRecalls().single()
        // The copy keeps the title, comment, coordinates and single photo that saveRecall gave
        // Owner's recall.
        assertEquals(listOf("Delta", "Nice Delta", "12.97", "77.59", 1), with(copy) { listOf(title, comment, latitude, longitude, images.size) })
    }

    @Test
    fun serverErrorsAndRefusalsEndTheSpinnerAndSaySo() {
        TestServer.signIn("Friend")
        val shared = saveRecall("Delta")
        // Every exchange gets a 500 with no body, so both the load and the add fail.
        throughGateway({ it.sendResponseHeaders(500, -1); it.close() }) {
            val view = Robolectric.buildActivity(ViewIRActivity::class.java, Intent().putExtra("recallId", shared.recallId).putExtra("from", "referral")).setup().get()
            // The block returns the latest dialog only once it is no longer showing, so the
            // spinner must close after the failed load.
            awaitValue { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } }
            click(view.window.decorView, R.id.tv_addtomyir)
            awaitValue { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } }
            // The failed add must also close its spinner and toast the generic error string.
            assertEquals(string(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        }
        // The server refuses to copy a recall that is already the user's: its message shows and the screen stays.
        val own = Robolectric.buildActivity(ViewIRActivity::class.java, Intent().putExtra("recallId", shared.recallId).putExtra("from", "referral")).setup().get()
        // Outside the gateway the server answers again, and the recall is Friend's own, so adding
        // it is refused.
        click(own.window.decorView, R.id.tv_addtomyir)
        // Earlier toasts may still be the latest, so the wait is for one ending in "yours.".
        assertEquals("This recall is already yours.", awaitValue { ShadowToast.getTextOfLatestToast().takeIf { it.endsWith("yours.") } })
        // A refusal leaves the detail screen open.
        assertFalse(own.isFinishing)
    }
}
