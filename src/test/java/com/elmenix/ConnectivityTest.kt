/*
 * Checks that a view model call made while the device is offline reports the network message on
 * mServerError. The shadow connectivity manager is given no active network, and awaitValue then
 * runs the main looper until the error arrives.
 */
package com.elmenix

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.elmenix.utils.Utility
import com.elmenix.viewmodel.LoadUrlViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectivityTest {

    @Test
    fun offlineCallFailsWithTheNetworkMessage() {
        TestServer.backend // points the sandbox's client at the server replacement for later tests
        val context = RuntimeEnvironment.getApplication()
        Utility.putLong("token", "any", context)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With a null active network, the device appears to have no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val model = LoadUrlViewModel()
        model.aboutUsApiCall()

        // The test fails if no error value is posted within ten seconds.
        assertEquals("Please check your network connection.", awaitValue { model.mServerError.value })
    }
}
