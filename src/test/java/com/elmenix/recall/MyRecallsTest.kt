/*
 * Covers the home list of the signed-in user's recalls: the row text, whether the menu icon is
 * drawn dark, sharing, and deletion through both the swipe action and the popup menu, each behind
 * a yes/no dialog. A second test rebinds the holder of a pictured recall to one with no photos and
 * expects the placeholder image back. The third rebuilds the recalls fragment from the back stack,
 * then fails one fetch and expects exactly one toast.
 */
package com.elmenix.recall

import com.elmenix.KnownPlaces
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.elmenix.R
import com.elmenix.TestServer
import com.elmenix.awaitReplies
import com.elmenix.awaitValue
import com.elmenix.throughGateway
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.fragments.InstantRecallFragment
import com.elmenix.view.fragments.SettingFragment
import com.elmenix.viewmodel.InstantRecallViewModel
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [KnownPlaces::class])
class MyRecallsTest {

    @Test
    fun listsTheUsersRecallsWithTheirActions() {
        TestServer.signIn("Ravi")
        placeDevice()
        val alpha = saveRecall("Alpha")
        val beta = saveRecall("Beta")
        val (home, list) = openList(2)
        val first = row(list, 0)
        // Beta, saved after Alpha, is the first row; its date text must match the dateTime the
        // server lists.
        assertEquals(listOf("Beta", "Nice Beta", beta.dateTime), listOf(R.id.tv_iaddress, R.id.tv_idesc, R.id.tv_idatetime).map { text(first, it) })

        // The row's menu icon shows on the white row: some of it is drawn dark.
        val dots = first.findViewById<ImageView>(R.id.iv_dots_menu)
        // row() measured and laid out the list first, which matters because createBitmap throws on
        // a zero width or height.
        val icon = Bitmap.createBitmap(dots.width, dots.height, Bitmap.Config.ARGB_8888).also { dots.draw(Canvas(it)) }
        // Passes if any pixel is fully opaque with a red channel under 128; a black pixel, with
        // alpha 255 and red 0, passes.
        assertTrue((0 until dots.width).any { x -> (0 until dots.height).any { y -> icon.getPixel(x, y).let { Color.alpha(it) == 255 && Color.red(it) < 128 } } })

        click(first, R.id.iv_swipe_share)
        // sharedText reads EXTRA_TEXT from the intent wrapped in the started chooser's
        // EXTRA_INTENT.
        assertTrue(sharedText(home).startsWith("Ravi is sharing Beta with you"))
        // Edit, add-as-new and view start from the row too (EditRecallTest, AddFromAnotherTest, ViewRecallTest).

        // Delete asks first: "no" keeps the recall, "yes" removes it from the list and the server.
        click(first, R.id.iv_swipe_delete)
        assertEquals(string(R.string.delete_ir_confirmation), message())
        // "No" first, so the second swipe still finds both recalls there.
        click(dialog(), R.id.tv_no)
        click(first, R.id.iv_swipe_delete)
        click(dialog(), R.id.tv_yes)
        // The row goes from the adapter at once, while the server's list is awaited separately
        // below.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(listOf(alpha.recallId), awaitValue { serverRecalls().map { it.recallId }.takeIf { it.size == 1 } })

        // The row's menu deletes too; with none left the list says so.
        click(row(list, 0), R.id.iv_dots_menu)
        // The row menu opens as a popup window, found through the application shadow's latest one.
        click(shadowOf(app).latestPopupWindow.contentView, R.id.ll_delete)
        click(dialog(), R.id.tv_yes)
        awaitValue { serverRecalls().takeIf { it.isEmpty() } }
        awaitValue { home.findViewById<View>(R.id.tv_norecalls).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aRowReusedForARecallWithoutPhotosShowsThePlaceholder() {
        TestServer.signIn("Uma")
        placeDevice()
        saveRecall("Pictured")
        saveRecall("Plain", photos = 0)
        val (_, list) = openList(2)
        val photo = row(list, 1).findViewById<ImageView>(R.id.iv_irecalls)
        // Drawables are compared by constantState, because each getDrawable call returns a new
        // instance.
        val placeholder = app.getDrawable(R.mipmap.ic_placeholder)!!.constantState
        // Waits until the pictured row has replaced the placeholder, so the final check sees a
        // reset and not an image that never loaded.
        awaitValue { photo.drawable.constantState.takeIf { it != placeholder } }
        // The holder that shows "Pictured" is bound to "Plain", as scrolling reuses it.
        list.adapter!!.bindViewHolder(list.findViewHolderForAdapterPosition(1)!!, 0)
        // Binding to position 0, "Plain", must put the placeholder back instead of leaving the
        // earlier photo.
        assertEquals(placeholder, photo.drawable.constantState)
    }

    @Test
    fun aListBackFromTheBackStackHandlesEachReplyOnce() {
        TestServer.signIn("Ravi")
        val manager = Robolectric.buildActivity(HomeActivity::class.java).setup().get().supportFragmentManager
        val recalls = InstantRecallFragment()
        manager.beginTransaction().replace(R.id.container, recalls).commit(); idle()
        // Replacing the recalls fragment with a back-stack entry and popping it destroys and
        // recreates its view while the fragment itself, and its view model, survive.
        manager.beginTransaction().replace(R.id.container, SettingFragment()).addToBackStack(null).commit(); idle()
        manager.popBackStack(); idle()
        val model = ViewModelProvider(recalls).get(InstantRecallViewModel::class.java)
        // The fetches made while the view was recreated are drained before the toast count starts.
        awaitReplies(model)
        ShadowToast.reset()
        // The handler closes each exchange without a response, so this one fetch fails.
        throughGateway({ it.close() }) { model.fetchIRecalls(); awaitReplies(model) }
        // One failed fetch after the rebuild must give one toast, not one per view the fragment
        // has had.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
