package com.elmenix.connectivity.network

class ApiURL {

    companion object {
        /**
         * Retrofit requires a base URL ending in a slash, and relative endpoint paths resolve
         * against it.
         */
        const val BASE_URL = "https://api.backend.example/api/"

    }

}
