package com.cleversolutions.internal.adapters

import android.app.Activity
import android.os.Looper
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.CASWeakActivity
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main Looper's tasks of the next [ms] ms. */
fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The mediation's part, for the example and the tests. */
@RunWith(RobolectricTestRunner::class)
abstract class MediationTest {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val settings = AdsSettings()
    val events = mutableListOf<String>()

    init {
        CASWeakActivity.set(activity)
    }

    /** Hands each event to [onEvent] as "Loaded", "FailedToLoad No Fill 60.0" and so on. */
    fun <T : MediationAgent> T.attach(onEvent: (String) -> Unit = events::add): T = apply {
        adSettings = settings
        listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MediationAgent.Listener::class.java)) { _, method, args ->
            onEvent((listOf(method.name.removePrefix("onAd")) + args.drop(1)).joinToString(" "))
        } as MediationAgent.Listener
    }

    fun <T : MediationAgent> T.load(): T = attach().apply {
        requestAd()
        idle()
    }
}
