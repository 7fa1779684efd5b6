/*
 * Base API URL: a system property, else the built-in default.
 */
package com.elmenix.connectivity.network

class ApiURL {

    companion object {
        val BASE_URL: String = System.getProperty("elmenix.api.base.url", "https://api.backend.example/api/")

    }

}
