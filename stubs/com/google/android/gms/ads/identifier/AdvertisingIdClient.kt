// Stand-in for the advertising-ID client of Google Play services, an ad service that Robolectric
// lacks: every call answers a new random UUID.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

object AdvertisingIdClient {

    class Info(val id: String)

    fun getAdvertisingIdInfo(context: Context) = Info(UUID.randomUUID().toString())
}
