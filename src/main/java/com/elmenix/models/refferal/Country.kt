/*
 * Data class naming a country and its nullable, reassignable list of states.
 */
package com.elmenix.models.refferal

data class Country(
    val name: String,
    var stateList: List<State>?
)
