/*
 * A value holder for one country record. Equality compares all four fields.
 */
package com.landatro.choosecountry.model

data class Country(
    val name: String,
    val alpha2Code: String,
    val nativeName: String,
    val altSpellings: ArrayList<String>
)
