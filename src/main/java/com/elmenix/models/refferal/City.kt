/*
 * Names a city and its villages; the village list is nullable and reassignable.
 */
package com.elmenix.models.refferal

class City(
    val name: String,

    var villageList: List<Village>?
)
