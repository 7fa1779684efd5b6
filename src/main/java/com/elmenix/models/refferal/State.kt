/*
 * Data class naming a state and its nullable, reassignable list of cities.
 */
package com.elmenix.models.refferal

data class State(
    val name: String,
    var cityList: List<City>?
)
