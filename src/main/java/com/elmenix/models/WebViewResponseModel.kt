/*
 * Carries an html body, a message and an integer status as mutable fields.
 */
package com.elmenix.models

data class WebViewResponseModel(
    var html: String,
    var message: String,
    var status: Int,
    )
