package com.dorsano.americanfootballrun

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.landatro.choosecountry.ChooseCountryBuilder
import com.landatro.choosecountry.model.Mode
import com.landatro.choosecountry.ui.ChooseCountryActivity
import com.ma.loader.Loader
import com.unity3d.player.UnityPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowYandexMetrica::class])
class SplashActivityTest {

    @Test
    fun paidSourceIsReportedAndOpensTheGame() {
        val (splash, next) = route("utm_source=google&utm_medium=cpc&utm_campaign=spring")
        assertEquals(UnityPlayerActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(3, ShadowYandexMetrica.profiles.last().userProfileUpdates.size)
    }

    @Test
    fun organicSourceIsReportedAndOpensTheConfiguredChooser() {
        val (splash, next) = route(null)
        assertEquals(ChooseCountryActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(1, ShadowYandexMetrica.profiles.last().userProfileUpdates.size)
        with(ChooseCountryBuilder) {
            assertEquals(UnityPlayerActivity::class.java.name, intentApp!!.component!!.className)
            assertEquals("https://offer.example/start", url)
            assertEquals(14, countries.distinct().size)
            assertEquals(Mode.PM, partner)
            assertEquals(Loader.Type.BALLS, loader)
        }
    }

    @Test
    @Config(shadows = [FailingAdvertisingIdClient::class])
    fun failedAdvertisingIdLookupStillRoutes() {
        val (_, next) = route("utm_source=google")
        assertEquals(UnityPlayerActivity::class.java.name, next.component!!.className)
    }

    /** Play services are missing: the advertising ID lookup fails. */
    @Implements(AdvertisingIdClient::class)
    class FailingAdvertisingIdClient {
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = throw IOException()
    }
}
