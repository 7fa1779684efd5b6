/*
 * Fails each OkHttp request early with NoConnectivityException when the device has no connected
 * active network; otherwise it passes a rebuilt copy of the request down the chain unchanged. The
 * check runs on every request and reads ConnectivityManager fresh each time.
 */
package com.elmenix.connectivity.network

import android.content.Context
import android.net.ConnectivityManager
import com.elmenix.connectivity.NoConnectivityException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(private val mContext: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isConnected) {
            throw NoConnectivityException()
        }

        val builder = chain.request().newBuilder()
        return chain.proceed(builder.build())
    }

    private val isConnected: Boolean
        get() {
            val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // No active network counts as offline.
            return activeNetwork != null && activeNetwork.isConnected
        }

}
