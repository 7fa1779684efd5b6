/*
 * Shows the user's referral code, who referred them, and a four-level tree of their referrals
 * fetched from the server. onCreate binds the views, attaches the adapter to the shared rows list
 * and starts one asynchronous request. The request callback sets the referred-by text and
 * visibility, then passes the raw JSON to parseJson, which turns the nested "referral" arrays into
 * Country rows and refreshes the adapter. Tapping the code copies it to the clipboard, and the
 * invite button opens a share chooser with a link that carries the code.
 */
package com.elmenix.view.activities

import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elmenix.ApiService
import com.elmenix.R
import com.elmenix.Session
import com.elmenix.adapters.RowAdapter
import com.elmenix.application.InstantRecallApplication
import com.elmenix.base.BaseActivity
import com.elmenix.models.RemindersData
import com.elmenix.models.refferal.City
import com.elmenix.models.refferal.Country
import com.elmenix.models.refferal.RowModel
import com.elmenix.models.refferal.State
import com.elmenix.models.refferal.Village
import com.elmenix.utils.AppConstants
import com.elmenix.utils.Utility

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RefferalExpandableActivity : BaseActivity(),View.OnClickListener {
    /**
     * Backing list for rowAdapter. parseJson and populateData only append to it and then call
     * notifyDataSetChanged; it is never cleared, so each call adds to the rows already there.
     */
    lateinit var rows: MutableList<RowModel>
    lateinit var rowAdapter: RowAdapter
    lateinit var mReferralCode:TextView
    lateinit var session : Session
    lateinit var mReferredByMe:TextView
    lateinit var mReferredBy:TextView
    lateinit var mInviteNow:TextView
    private var mReferralesponse : ResponseBody? = null
    private var progressDialog: ProgressDialog? = null
    lateinit var recyclerView: RecyclerView
    lateinit var ivBack: ImageView
    lateinit var tvNoReferralFound : TextView
    private var remindersDataList :ArrayList<RemindersData> = ArrayList<RemindersData>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refferal)

        session = Session(this)

        mReferralCode = findViewById(R.id.tv_referralcode)
        mInviteNow = findViewById(R.id.tv_invitenow)
        recyclerView = findViewById(R.id.recycler_view)
        tvNoReferralFound = findViewById(R.id.tv_norefferalfound)
        mReferredByMe = findViewById(R.id.tv_me)
        mReferredBy = findViewById(R.id.tv_referalby)
        mReferralCode.text = session.referralCode
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        rows = mutableListOf()
        // The adapter is built from the same rows list that later code appends to, which is why a
        // notifyDataSetChanged call is enough to show new rows.
        rowAdapter = RowAdapter(this, rows)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = rowAdapter

        ivBack = findViewById<View>(R.id.iv_back) as ImageView
        // setOnClickListener replaces the activity listener set on the same view above, so back
        // taps run this finish() rather than the iv_back branch of onClick; both close the screen.
        ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        mReferralCode.setOnClickListener(this)
        mInviteNow.setOnClickListener(this)

         // The referral list is requested once per onCreate; the rows filled by its response are
         // not kept across activity recreation.
         hitReferralListAPI()
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a short toast.
     */
    fun copyText(detail: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("label", detail))
        Toast.makeText(this, resources.getString(R.string.link_copied), Toast.LENGTH_SHORT).show()
    }

    /**
     * Dispatches taps for the views that use the activity as their listener: the referral code
     * copies it, and invite-now shares a message.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_invitenow -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Please use this link either to download Instant Recall, Earn Points or both. Tap on this link " + AppConstants.BRANCH_LINK + "referral_Code=" + session.referralCode
                )
                startActivity(Intent.createChooser(shareIntent, "Share via"))
            }
            R.id.tv_referralcode -> {
                copyText(session.referralCode)
            }
        }
    }
    private fun hitReferralListAPI() {
        // The progress indicator is hidden as the first step of both onResponse and onFailure, so
        // it is dismissed whichever way the call ends.
        showProgressBar()
            val recallService = ApiService.init()
            val referralsCall =
                recallService.getAllReferrals("Bearer "+Utility.getLong("token",InstantRecallApplication.instance)!!)
            referralsCall.enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {

                    // This logs the ResponseBody object itself, not its content; the content is
                    // read once, below.
                    Log.e("POST RESPONSE  DATA ", "" + response.body())
                    hideProgressBar()
                    if (response.isSuccessful) {
                            var strResponse: String? = null
                            // A ResponseBody can be read only once, so the string is kept in
                            // strResponse and parseJson parses that same string again instead of
                            // reading the body.
                            strResponse = response.body()?.string()
                    val outerJsonbject = JSONObject(strResponse)
                    // optInt gives 0 when "status" is missing, so neither the 200 branch nor the
                    // 401 branch runs; only the referred-from check below then applies.
                    val status = outerJsonbject.optInt("status")
                    val  mReferralFrom = outerJsonbject.optString("referred_from")
                    mReferredBy.text = mReferralFrom

                            if (!TextUtils.isEmpty(strResponse) && status == 200) {
                                // For example, status 200 with a "referral" array of length 2 goes
                                // to parseJson. An empty or missing array shows the no-referral
                                // message instead of the list.
                                if (outerJsonbject.optJSONArray("referral")!=null && outerJsonbject.optJSONArray("referral").length() > 0) {
                                    mReferredBy.visibility = View.VISIBLE
                                    mReferredByMe.visibility = View.VISIBLE
                                    parseJson(strResponse)
                                }else {
                                    mReferredBy.visibility = View.VISIBLE
                                    mReferredByMe.visibility = View.VISIBLE
                                    recyclerView.visibility = View.GONE
                                    tvNoReferralFound.visibility = View.VISIBLE
                            }
                            }
                            else if (!TextUtils.isEmpty(strResponse)  && status == 401) {
                                recyclerView.visibility = View.GONE
                                mReferredBy.visibility  = View.VISIBLE
                                mReferredByMe.visibility= View.VISIBLE
                                tvNoReferralFound.visibility = View.VISIBLE
                            }
                                // This runs after the status branches and overrides their VISIBLE
                                // settings. When "referred_from" is empty or absent (optString
                                // gives ""), both referred-by labels are hidden whatever the
                                // status was.
                                if (TextUtils.isEmpty(mReferralFrom)) {
                                    mReferredBy.visibility = View.GONE
                                    mReferredByMe.visibility = View.GONE
                                }

                    }
                    else {
                        // Any non-2xx HTTP response shows the generic error toast and leaves the
                        // views in their layout defaults.
                        toastDisplayForLong(
                            this@RefferalExpandableActivity,
                            getString(R.string.something_went_wrong)
                        )
                    }

                }

                // Network or conversion failures also show the generic toast; only the message is
                // logged.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.e("ERROR====>  ", "" + t.message)
                    hideProgressBar()
                    toastDisplayForLong(
                        this@RefferalExpandableActivity,
                        getString(R.string.something_went_wrong)
                    )
                }
            })
  }


    /**
     * Appends two fixed country rows and refreshes the adapter. The first row nests one state with
     * one city and one village; the second has an empty state list, so it has nothing to expand.
     */
    fun populateData() {
        // Sample data
        val sampleVillages1 = mutableListOf<Village>()
        sampleVillages1.add(Village("Alex Sample"))

          val sampleVillages2 = mutableListOf<Village>()
        sampleVillages2.add(Village("Alex Sample"))


        val sampleCities1 = mutableListOf<City>()
        sampleCities1.add(City("App Build", sampleVillages1))

        val sampleCities2 = mutableListOf<City>()

        sampleCities2.add(City("App BuilderDirect", sampleVillages2))


        val sampleStates1 = mutableListOf<State>()
        sampleStates1.add(State("Jordan Example", sampleCities2))

        val sampleStates2 = mutableListOf<State>()

        rows.add(RowModel(RowModel.COUNTRY, Country("Taylor Demo", sampleStates1)))
        rows.add(RowModel(RowModel.COUNTRY, Country("Morgan", sampleStates2)))


        rowAdapter.notifyDataSetChanged()
    }
    /**
     * The caller reaches this only after checking that the top-level "referral" array is present
     * and non-empty, so referrals below is not null on that path.
     */
    private fun parseJson(response :String?) {

        try {

            val responseJSON = JSONObject(response)
            val referrals = responseJSON.optJSONArray("referral")
            // Four nested "referral" levels map to Country > State > City > Village
            for (i in 0 until referrals.length()) {
                // A fresh states list is made for each top-level entry, so children never leak
                // between country rows.
                val states = mutableListOf<State>()
                val referral = referrals.getJSONObject(i)
                // Missing fields degrade rather than fail: optInt gives 0 and optString gives "".
                // For example, name "A", level 1 and points "50" become the label "A (level 1, 50
                // pts)".
                val level = referral.optInt("level")
                val points = referral.optString("points")
                val name = referral.optString("name")
                Log.e("Referral Name ===>",""+name+" || "+level+ " || "+points)
                val referrals2 = referral.optJSONArray("referral")
                // optJSONArray returns null when a level has no "referral" key: it has no rows below.
                for (j in 0 until (referrals2?.length() ?: 0)) {
                    // getJSONObject throws if an element is not an object. The catch below then
                    // stops parsing: rows added so far stay in the list, but notifyDataSetChanged
                    // is skipped.
                    val referral2 = referrals2.getJSONObject(j)
                    val level2 = referral2.optInt("level")
                    val points2 = referral2.optString("points")
                    val name2 = referral2.optString("name")
                    Log.e("Referral Name ===>",""+name2+" || "+level2+ " || "+points2)
                    val cities = mutableListOf<City>()

                    val referrals3 = referral2.optJSONArray("referral")
                    for (k in 0 until (referrals3?.length() ?: 0)) {
                        val referral3 = referrals3.getJSONObject(k)
                        val level3 = referral3.optInt("level")
                        val points3 = referral3.optString("points")
                        val name3 = referral3.optString("name")
                        Log.e("Referral Name ===>",""+name3+" || "+level3+ " || "+points3)
                        val villages = mutableListOf<Village>()

                        val referrals4 = referral3.optJSONArray("referral")
                        for (l in 0 until (referrals4?.length() ?: 0)) {
                            val referral4 = referrals4.getJSONObject(l)
                            val level4 = referral4.optInt("level")
                            val points4 = referral4.optString("points")
                            val name4 = referral4.optString("name")
                            Log.e("Referral Name ===>",""+name4+" || "+level4+ " || "+points4)

                            // Villages are the deepest level read; any "referral" array nested
                            // inside a fourth-level entry is ignored.
                            villages.add(Village("$name4 (level $level4, $points4 pts)"))
                        }
                        cities.add(City("$name3 (level $level3, $points3 pts)", villages))
                    }
                    states.add(State("$name2 (level $level2, $points2 pts)", cities))
                }
                // A country row is added only after all of its nested levels parse. Every
                // top-level row uses type RowModel.COUNTRY.
                rows.add(RowModel(RowModel.COUNTRY, Country("$name (level $level, $points pts)", states)))

            }
            // A single notify after the whole loop redraws every appended country row at once.
            rowAdapter.notifyDataSetChanged()

        } catch (e: Exception) {
            // Parsing errors are only printed, and the user sees no message for them.
            e.printStackTrace()
        }
    }

}
