package com.elmenix.connectivity

import android.content.Context
import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import com.elmenix.ApiService
import com.elmenix.connectivity.network.ApiURL
import com.elmenix.connectivity.network.NetworkConnectionInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object OkhttpClient {

    /**
     * Logs full request and response headers and bodies, in a debuggable build only.
     */
    private val interceptor = HttpLoggingInterceptor().apply {
        this.level = (HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * This single builder is shared by every callRetrofit call: its converter is added once, here,
     * and each call only replaces its client.
     */
    private val builder = Retrofit.Builder().baseUrl(ApiURL.BASE_URL)
            // Lenient parsing accepts malformed JSON that strict Gson would reject.
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))

    //create okhttp3
    private fun getHttpClient(appContext: Context): OkHttpClient {
        if (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0) interceptor.level = HttpLoggingInterceptor.Level.NONE
        // Rebuilds the request unchanged and returns the response as is.
        val headerInterceptor = Interceptor {
            val request = it.request().newBuilder().build()
            return@Interceptor it.proceed(request)
        }

        // Interceptors run in the order added, so the connectivity check fails before anything is
        // logged or sent. 300 seconds is five minutes.
        return OkHttpClient.Builder().connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(NetworkConnectionInterceptor(appContext))
                .addInterceptor(interceptor)
                .addInterceptor(headerInterceptor)
                .build()
    }


    //create call for all API using retrofit
    fun callRetrofit(appContext: Context): ApiService {
        return builder.client(getHttpClient(appContext))
                .build().create(ApiService::class.java)

    }

}
