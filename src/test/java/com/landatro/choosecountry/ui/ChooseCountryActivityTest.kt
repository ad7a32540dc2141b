package com.landatro.choosecountry.ui

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsano.americanfootballrun.ShadowYandexMetrica
import com.dorsano.americanfootballrun.route
import com.google.android.material.button.MaterialButton
import com.landatro.choosecountry.ChooseCountryBuilder
import com.landatro.choosecountry.R
import com.landatro.choosecountry.model.Mode
import com.ma.loader.Loader
import com.unity3d.player.UnityPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowYandexMetrica::class])
class ChooseCountryActivityTest {

    private val activity by lazy {
        Robolectric.buildActivity(ChooseCountryActivity::class.java, route(null).second).setup().get()
    }
    private val list by lazy { activity.findViewById<LinearLayout>(R.id.countries)!! }

    private fun pick(name: String) =
        (0 until list.childCount).map { list.getChildAt(it) as MaterialButton }
            .first { it.text == name }.performClick()

    @Test
    fun searchNarrowsTheListAndClearAllBringsItBack() {
        val search = activity.findViewById<EditText>(R.id.search)!!
        search.setText("DEUTSCHLAND")
        assertEquals("Germany", (list.getChildAt(0) as MaterialButton).text)
        assertEquals(1, list.childCount)
        search.setText("no such country")
        assertEquals(0, list.childCount)
        activity.findViewById<View>(R.id.delete_all)!!.performClick()
        assertEquals(Locale.getISOCountries().size, list.childCount)
    }

    @Test
    fun listedCountryLoadsTheLinkUnderTheLoader() {
        pick("Poland")
        assertEquals("choose_country_PL", ShadowYandexMetrica.events.last())
        val web = activity.findViewById<WebView>(R.id.web)!!
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals("https://offer.example/start", shadowOf(web).lastLoadedUrl)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val loader = content.getChildAt(content.childCount - 1) as Loader
        assertEquals(Loader.Type.BALLS, loader.type)
        assertEquals(View.VISIBLE, loader.visibility)
        shadowOf(web).webViewClient.onPageFinished(web, "https://offer.example/start")
        assertEquals(View.GONE, loader.visibility)
    }

    @Test
    fun otherCountryStartsTheGame() {
        pick("Germany")
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UnityPlayerActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachModePutsItsOwnColoursAndDrawable() {
        route(null)
        val names = listOf("pm", "bl", "bo", "ls", "w", "pu", "o", "jc", "mb")
        Mode.values().zip(names).forEach { (mode, name) ->
            ChooseCountryBuilder.setMode(mode)
            val screen = Robolectric.buildActivity(ChooseCountryActivity::class.java).setup().get()
            fun id(resource: String, type: String) =
                screen.resources.getIdentifier(resource, type, screen.packageName)
            fun color(part: String) = screen.getColor(id("${name}_$part", "color"))
            val root = screen.findViewById<ConstraintLayout>(R.id.root)!!
            assertEquals(color("back"), (root.background as ColorDrawable).color)
            assertEquals(color("back"), screen.window.statusBarColor)
            assertEquals(color("text"), screen.findViewById<TextView>(R.id.title)!!.currentTextColor)
            val search = screen.findViewById<EditText>(R.id.search)!!
            assertEquals(color("item"), search.backgroundTintList!!.defaultColor)
            val first = screen.findViewById<LinearLayout>(R.id.countries)!!.getChildAt(0) as MaterialButton
            assertEquals(color("text"), first.currentTextColor)
            val deleteAll = screen.findViewById<View>(R.id.delete_all)!!
            val drawable = id("btn_delete_all_$name", "drawable")
            assertEquals(drawable, shadowOf(deleteAll.background).createdFromResId)
        }
    }
}
