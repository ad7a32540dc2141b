package com.dorsano.americanfootballrun

import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { text in it.msg }

    @Test
    fun startActivatesAppMetricaAndInitialisesOneSignal() {
        repeat(500) {
            if (logged("AppMetrica", "Activate AppMetrica with APIKey") && logged("OneSignal", "FCM")) return
            Thread.sleep(10)
        }
        fail("AppMetrica or OneSignal did not start")
    }
}
