package com.landatro.choosecountry.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.landatro.choosecountry.ChooseCountryBuilder
import com.landatro.choosecountry.R
import com.landatro.choosecountry.model.Country
import com.landatro.choosecountry.tools.PartnerColor
import com.ma.loader.Loader

import java.util.Locale

/**
 * Lists every ISO country; a pick from ChooseCountryBuilder.countries opens its url, any other
 * starts intentApp.
 */
class ChooseCountryActivity : AppCompatActivity(R.layout.activity_choose_country) {

    private val countries by lazy {
        val locales = Locale.getAvailableLocales().groupBy { it.country }
        Locale.getISOCountries().map { code ->
            val region = Locale("", code)
            val native = locales[code].orEmpty()
            Country(
                region.getDisplayCountry(Locale.ENGLISH),
                code,
                region.getDisplayCountry(native.firstOrNull() ?: Locale.ENGLISH),
                ArrayList(native.drop(1).map { region.getDisplayCountry(it) })
            )
        }.sortedBy { it.name }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val search = findViewById<EditText>(R.id.search)!!
        PartnerColor.setActivityComponents(
            ChooseCountryBuilder.partner!!,
            search,
            findViewById<TextView>(R.id.title)!!,
            findViewById<ConstraintLayout>(R.id.root)!!,
            this,
            window
        )
        findViewById<View>(R.id.delete_all)!!.apply {
            setBackgroundResource(PartnerColor.idBtn!!)
            setOnClickListener { search.text.clear() }
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = showCountries(s.toString())
        })
        showCountries("")
    }

    private fun showCountries(filter: String) {
        val list = findViewById<LinearLayout>(R.id.countries)!!
        list.removeAllViews()
        countries.filter { country ->
            (country.altSpellings + country.name + country.nativeName).any { it.contains(filter, true) }
        }.forEach { country ->
            val button = MaterialButton(this)
            button.text = country.name
            PartnerColor.setItem(button)
            button.setOnClickListener { choose(country) }
            list.addView(button)
        }
    }

    private fun choose(country: Country) {
        ChooseCountryBuilder.setMessage("choose_country_${country.alpha2Code}")
        if (country.alpha2Code in ChooseCountryBuilder.countries) {
            val loader = Loader(this, ChooseCountryBuilder.loader!!)
            val size = ViewGroup.LayoutParams.WRAP_CONTENT
            addContentView(loader, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            val web = findViewById<WebView>(R.id.web)!!
            web.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    loader.visibility = View.GONE
                }
            }
            web.visibility = View.VISIBLE
            web.loadUrl(ChooseCountryBuilder.url!!)
        } else {
            startActivity(ChooseCountryBuilder.intentApp)
            finish()
        }
    }
}
