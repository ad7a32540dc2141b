// Stand-in for the traffic-check SDK and its attribution server, which no registry serves. It reads
// the install referrer from the "referrer" extra of the launching activity's intent, in Play's form
// utm_source=...&utm_medium=...&utm_term=...&utm_campaign=...; the key check has no server to ask.
package com.sdk.checkertraffick

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sdk.checkertraffick.model.SourceResponse
import java.net.URLDecoder

class AppPipe {

    class Builder(private val context: Context, lifecycleOwner: LifecycleOwner) {

        private var keyCallback: (SourceResponse?) -> Unit = {}
        private var offlineCallback: (SourceResponse?) -> Unit = {}

        fun keyAppCheck(key: String, callback: (SourceResponse?) -> Unit): Builder {
            keyCallback = callback
            return this
        }

        fun offlinePFICheck(callback: (SourceResponse?) -> Unit): Builder {
            offlineCallback = callback
            return this
        }

        fun build(): LiveData<SourceResponse> {
            keyCallback(null)
            val offline = (context as? Activity)?.intent?.getStringExtra("referrer")?.let { parse(it) }
            offlineCallback(offline)
            return MutableLiveData(offline ?: SourceResponse("organic", null, null, null))
        }

        private fun parse(referrer: String): SourceResponse? {
            val fields = referrer.split('&').map { it.split('=', limit = 2) }
                .associate { it[0] to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
            return fields["utm_source"]?.let {
                SourceResponse(it, fields["utm_medium"], fields["utm_term"], fields["utm_campaign"])
            }
        }
    }
}
