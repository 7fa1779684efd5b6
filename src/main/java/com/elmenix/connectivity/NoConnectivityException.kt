package com.elmenix.connectivity

import java.io.IOException

/**
 * Being an IOException, it can be thrown from an OkHttp interceptor.
 */
class NoConnectivityException : IOException() {
    // You can send any message whatever you want from here.
    override val message: String
        get() = "No internet connection"
}
