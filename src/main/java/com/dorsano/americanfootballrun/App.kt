/*
 * Sets up app-wide services once when the process starts: AppMetrica analytics, with its key read
 * from string resources, and OneSignal push notifications, before any activity runs.
 */
package com.dorsano.americanfootballrun

import android.app.Application
import com.onesignal.OneSignal
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

class App: Application() {
  override fun onCreate() {
    super.onCreate()
    val config: YandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(getString(R.string.key_appmetrica)).build()
    YandexMetrica.activate(applicationContext, config)
    YandexMetrica.enableActivityAutoTracking(this)
    // Notifications that arrive while the app is in the foreground still show in the tray, and the
    // device unsubscribes once the user turns notifications off.
    OneSignal
      .startInit(this)
      .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
      .unsubscribeWhenNotificationsAreDisabled(true)
      .init()
  }
}
