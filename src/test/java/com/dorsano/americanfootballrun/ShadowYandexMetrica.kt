package com.dorsano.americanfootballrun

import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.UserProfile
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps what the app reports to AppMetrica, for the tests to read. */
@Implements(YandexMetrica::class)
class ShadowYandexMetrica {

    companion object {
        val profiles = mutableListOf<UserProfile>()
        val events = mutableListOf<String>()

        @JvmStatic
        @Implementation
        fun reportUserProfile(profile: UserProfile) {
            profiles += profile
        }

        @JvmStatic
        @Implementation
        fun reportEvent(eventName: String) {
            events += eventName
        }
    }
}
