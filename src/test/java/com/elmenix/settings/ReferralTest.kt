/*
 * Robolectric tests that drive the referral feature end to end: sign-ups through TestServer create
 * users and their codes, the settings tab's dialog checks and applies a code, and the referral
 * tree screen lists a user's descendants. Every helper reads the app's shared Session and the id
 * and token kept by Utility, so each user() call switches the signed-in user. throughGateway
 * replaces the server's replies inside its block, to simulate failures or custom payloads.
 * awaitValue is always given lambdas that return null until the awaited state appears.
 */
package com.elmenix.settings

import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.TestServer
import com.elmenix.awaitValue
import com.elmenix.throughGateway
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility
import com.elmenix.view.activities.HomeActivity
import com.elmenix.view.activities.RefferalExpandableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new Session is built on every access, so no instance is held across sign-ups.
     */
    private val session get() = Session(app)

    /** Registers [name] through the app's sign-up, referred by [code] ("" for none); returns their own code. */
    private fun user(name: String, code: String = ""): String {
        // The code is stored before signIn so the sign-up sees it; afterwards the same field holds
        // the new user's own code, which is returned.
        session.referralCode = code
        TestServer.signIn(name)
        return session.referralCode
    }

    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Types [code] into the settings tab's referral dialog, applies it and returns the toast that answers. */
    private fun enterCode(home: HomeActivity, code: String): String {
        home.findViewById<View>(R.id.tv_addreferral).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_referrelcode).setText(code)
        // Clearing toasts first makes sure the awaited toast answers this apply and not an earlier
        // one.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.tv_apply).performClick()
        return awaitValue { ShadowToast.getTextOfLatestToast() }
    }

    private fun tree(): RefferalExpandableActivity =
        Robolectric.buildActivity(RefferalExpandableActivity::class.java).setup().get()

    /** The texts of the rows the tree shows now. */
    private fun rows(list: RecyclerView): List<String> {
        // Pending adapter updates are delivered first, then a fixed 1080x1920 measure and layout
        // makes the RecyclerView create child views; without layout childCount stays zero.
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_tv).text.toString() }
    }

    private fun toggle(list: RecyclerView, row: Int) {
        // Laying out first ensures the child at index row exists before its toggle is clicked.
        rows(list)
        list.getChildAt(row).findViewById<View>(R.id.toggle_btn).performClick()
    }

    @Test
    fun applyingAFriendsCodeLinksTheTwo() {
        val friend = user("Ann Friend")
        val mine = user("Ben Newcomer")
        assertEquals("no", session.referralUsed)
        val home = home()
        home.findViewById<View>(R.id.ll_settings).performClick()
        ShadowLooper.idleMainLooper()

        // This first apply only checks the code: the toast names the owner and a confirmation
        // dialog opens, and only its tv_yes applies the code.
        assertEquals("This referral code belongs to Ann Friend.", enterCode(home, friend))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.findViewById<TextView>(R.id.txt_message).text.contains("Ann Friend"))
        ShadowToast.reset()
        confirm.findViewById<View>(R.id.tv_yes).performClick()
        assertEquals("Referral code applied.", awaitValue { ShadowToast.getTextOfLatestToast() })
        assertEquals("yes", session.referralUsed)
        val by = tree().findViewById<TextView>(R.id.tv_referalby)
        // The referred-by label fills in asynchronously; ifEmpty turns empty text into null so
        // awaitValue keeps waiting.
        assertEquals("Ann Friend", awaitValue { by.text.toString().ifEmpty { null } })

        // With a code already used, re-entering the friend's code is refused as used, while the
        // own code and an unknown code get their own messages and the flag stays "yes".
        assertEquals("You have already used a referral code.", enterCode(home, friend))
        assertEquals("You cannot use your own referral code.", enterCode(home, mine))
        assertEquals("Invalid referral code.", enterCode(home, "NOSUCH99"))
        assertEquals("yes", session.referralUsed)
    }

    @Test
    fun aRefusedCheckOrApplyHidesTheProgressBar() {
        val friend = user("Cal Friend")
        user("Dan Newcomer")
        val home = home()
        home.findViewById<View>(R.id.ll_settings).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("This referral code belongs to Cal Friend.", enterCode(home, friend))
        // The yes button from this successful check is kept so that the apply step can be retried
        // while the server fails.
        val yes = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_yes)
        // Yields true when no ProgressDialog is showing and null otherwise, so awaitValue waits
        // until the spinner is dismissed.
        val progressGone = { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing }.takeIf { it } }
        // Every request in the block gets status 500, and -1 means no body; both the check and the
        // apply must fail yet hide the progress bar.
        throughGateway({ it.sendResponseHeaders(500, -1); it.close() }) {
            home.findViewById<View>(R.id.tv_addreferral).performClick()
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_referrelcode).setText(friend)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_apply).performClick()
            awaitValue(progressGone)
            yes.performClick()
            awaitValue(progressGone)
        }
        assertEquals("no", session.referralUsed)
    }

    @Test
    fun treeShowsFourLevelsFromTheTopBarsPoints() {
        val top = user("Rita Root")
        val me = user("Vic Viewer", top)
        val id = Utility.getLong("id", app)!!
        val token = Utility.getLong("token", app)!!
        var code = me
        // Builds the chain Rita, Vic, Bo, Cy, Di, Ed, Fay, each referred by the previous one; Fay
        // sits five levels below Vic.
        for (name in listOf("Bo One", "Cy Two", "Di Three", "Ed Four", "Fay Five")) code = user(name, code)
        // Each sign-up overwrote the stored id and token, so Vic's are restored along with his
        // code to view the tree as him.
        Utility.putLong("id", id, app)
        Utility.putLong("token", token, app)
        session.referralCode = me

        val home = home()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.tv_points).performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(RefferalExpandableActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(RefferalExpandableActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        awaitValue { list.adapter!!.itemCount.takeIf { it > 0 } }

        assertEquals(me, screen.findViewById<TextView>(R.id.tv_referralcode).text.toString())
        assertEquals("Rita Root", screen.findViewById<TextView>(R.id.tv_referalby).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_me).visibility)
        // Points follow (5 - level) * 10, e.g. level 1 gives 40; at first only level 1 shows.
        assertEquals(listOf("Bo One (level 1, 40 pts)"), rows(list))
        toggle(list, 0)
        // Each expand puts the child directly below its parent, so rows 0, 1 and 2 open Bo, Cy and
        // Di in turn; Fay at level 5 never appears.
        toggle(list, 1)
        toggle(list, 2)
        assertEquals(listOf("Bo One (level 1, 40 pts)", "Cy Two (level 2, 30 pts)", "Di Three (level 3, 20 pts)", "Ed Four (level 4, 10 pts)"), rows(list))
        // Collapsing the top row hides all its descendants, leaving one row.
        toggle(list, 0)
        assertEquals(1, rows(list).size)

        screen.findViewById<View>(R.id.tv_referralcode).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(me, clip.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.tv_invitenow).performClick()
        // The started activity is a chooser that wraps the share intent in EXTRA_INTENT.
        val invite = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(AppConstants.BRANCH_LINK + "referral_Code=" + me))
    }

    @Test
    fun leavesWithoutAReferralKeyAreAllListed() {
        user("Leaf Owner")
        // Each leaf's JSON is left unclosed, so the caller appends "}" for a leaf or a "referral"
        // array and "}" for a branch: Al has no referral key, and Bea has one child, Cy at level
        // 2.
        val leaf = { n: String, l: Int -> """{"name":"$n","level":$l,"points":"${(5 - l) * 10}"""" }
        val body = """{"status":200,"referred_from":"","referral":[${leaf("Al Leaf", 1)}},""" +
            """${leaf("Bea Branch", 1)},"referral":[${leaf("Cy Leaf", 2)}}]}]}"""
        // body.length serves as the byte count, which holds while the body stays ASCII.
        throughGateway({ it.sendResponseHeaders(200, body.length.toLong()); it.responseBody.use { b -> b.write(body.toByteArray()) } }) {
            val list = tree().findViewById<RecyclerView>(R.id.recycler_view)
            // More than one row means both level-1 entries are shown; row 1 is Bea, whose toggle
            // reveals Cy.
            awaitValue { list.adapter!!.itemCount.takeIf { it > 1 } }
            toggle(list, 1)
            assertEquals(listOf("Al Leaf (level 1, 40 pts)", "Bea Branch (level 1, 40 pts)", "Cy Leaf (level 2, 30 pts)"), rows(list))
        }
    }

    @Test
    fun noReferralsAndARefusedTokenShowTheEmptyState() {
        user("Lone Wolf")
        // The loop runs twice, first with the valid token of a user who has no referrals, then
        // with a refused token; both must end in the empty state with the list and both labels
        // hidden.
        for (token in listOf(Utility.getLong("token", app)!!, "expired")) {
            Utility.putLong("token", token, app)
            val screen = tree()
            val none = screen.findViewById<View>(R.id.tv_norefferalfound)
            awaitValue { none.visibility.takeIf { it == View.VISIBLE } }
            assertEquals(View.GONE, screen.findViewById<View>(R.id.recycler_view).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_me).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_referalby).visibility)
        }
    }
}
