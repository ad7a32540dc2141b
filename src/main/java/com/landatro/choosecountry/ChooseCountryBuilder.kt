/*
 * A process-wide singleton that gathers settings through chained setters and exposes them as
 * read-only properties: an intent, a URL, a mode, a loader type, a country list and an event
 * callback. build then starts ChooseCountryActivity and closes the caller. The launch intent
 * carries no extras, so every setting has to be stored here before build runs.
 */
package com.landatro.choosecountry

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.ma.loader.Loader
import com.landatro.choosecountry.model.Mode
import com.landatro.choosecountry.ui.ChooseCountryActivity

object ChooseCountryBuilder {

    /**
     * This list is never cleared. Each addCountries call appends to it, so repeated calls keep
     * duplicates and entries from earlier uses.
     */
    val countries = arrayListOf<String>()

    var intentApp: Intent? = null
        private set

    var url: String? = null
        private set

    private var mode: Mode? = null
    /**
     * Another name for mode. It stays null until setMode is called.
     */
    val partner
        get() = mode

    private var loaderValue: Loader.Type? = null
    val loader
        get() = loaderValue

    private var sendEventFun: ((String) -> Unit)? = null

    fun init(intentApp: Intent, url: String): ChooseCountryBuilder {
        this.intentApp = intentApp
        this.url = url
        return this
    }

    fun setMode(partner: Mode): ChooseCountryBuilder {
        this.mode = partner
        return this
    }

    fun setLoader(loader: Loader.Type): ChooseCountryBuilder {
        this.loaderValue = loader
        return this
    }

    fun addCountries(countries: List<String>): ChooseCountryBuilder {
        this.countries.addAll(countries)
        return this
    }

    /**
     * Calling this with null, or with no argument, clears the callback, and setMessage then does
     * nothing.
     */
    fun sendEvent(function: ((String) -> Unit)? = null): ChooseCountryBuilder {
        this.sendEventFun = function
        return this
    }

    /**
     * Finishing right after startActivity takes the caller off the back stack, so Back from the
     * new screen does not return to it.
     */
    fun build(activity: AppCompatActivity) {
        activity.startActivity(Intent(activity, ChooseCountryActivity::class.java))
        activity.finish()
    }

    /**
     * Passes the string to the callback stored by sendEvent. If no callback is set, the safe call
     * skips it.
     */
    fun setMessage(string: String) {
        sendEventFun?.invoke(string)
    }

}
