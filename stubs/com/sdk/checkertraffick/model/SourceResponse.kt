// Stand-in for the traffic-check SDK's answer, which no registry serves: the install's utm fields.
package com.sdk.checkertraffick.model

data class SourceResponse(
    val utm_source: String,
    val utm_medium: String?,
    val utm_term: String?,
    val utm_campaign: String?
)
