/*
 * Wraps one node of the country, state, city and village hierarchy as a single row with an
 * expanded flag. Each constructor sets the type and just one of the four lateinit node fields, and
 * the flag defaults to false. The other three node fields stay uninitialized, so reading them
 * throws UninitializedPropertyAccessException. No constructor checks the type against the node
 * passed.
 */
package com.elmenix.models.refferal

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class RowModel {
    @RowType
    var type: Int = 0
        get() = field
        set(value) {
            field = value
        }

    lateinit var country: Country
    lateinit var state: State
    lateinit var city: City
    lateinit var village: Village
    var isExpanded: Boolean = false
        get() = field
        set(value) {
            field = value
        }


    constructor(type: Int, country: Country, isExpanded:Boolean = false) {
        this.type = type
        this.country = country
        this.isExpanded = isExpanded
    }
    constructor(type: Int, state: State, isExpanded:Boolean = false) {
        this.type = type
        this.state = state
        this.isExpanded = isExpanded
    }
    constructor(type: Int, city: City, isExpanded:Boolean = false) {
        this.type = type
        this.city= city
        this.isExpanded = isExpanded
    }
    constructor(type: Int, village: Village, isExpanded:Boolean = false) {
        this.type = type
        this.village= village
        this.isExpanded = isExpanded
    }

    companion object {
        const val COUNTRY = 1
        const val STATE = 2
        const val CITY = 3
        const val VILLAGE = 4

        /**
         * With SOURCE retention, the IntDef only lets lint flag type values outside 1 to 4, and
         * nothing checks them at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
                COUNTRY,
                STATE,
                CITY,
                VILLAGE
        )
        annotation class RowType {

        }
    }

}
