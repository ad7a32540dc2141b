/*
 * Declares CC_TAG, a compile-time string constant inlined wherever it is used.
 */
package com.landatro.choosecountry.tools

const val CC_TAG = "2C_LIB"
