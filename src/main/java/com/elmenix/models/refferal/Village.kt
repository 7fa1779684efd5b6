/*
 * Leaf of the country, state, city and village hierarchy, holding only a name.
 */
package com.elmenix.models.refferal

class Village(
    val name: String
)
