package com.dorsano.americanfootballrun

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the manifest's launcher activity with the install referrer that it is given, lets it
 * route and answers the splash and the intent of the screen that it opened.
 */
fun route(referrer: String?): Pair<Activity, Intent> {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    referrer?.let { intent.putExtra("referrer", it) }
    val splashClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    val splash = Robolectric.buildActivity(splashClass, intent).setup().get()
    repeat(500) {
        shadowOf(splash).nextStartedActivity?.let { return splash to it }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    error("the splash opened no screen")
}

/** The start: mvn -q test -Dtest=Launch [-Dreferrer='utm_source=google&utm_medium=cpc'] */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @Test
    fun start() {
        println("Opened: " + route(System.getProperty("referrer")).second.component!!.className)
    }
}
