/*
 * Runs one provider, named by the provider property as a class in this package, through start-up
 * and then a request, show, hide and dispose of a banner, an interstitial and a rewarded ad. It
 * prints each event instead of recording it, and then lists Chartboost's cache-error cases.
 */
package com.cleversolutions.internal.adapters

import com.chartboost.sdk.Events.ChartboostCacheError
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.*
import org.junit.Test

/** Runs one provider as the mediation does; README gives its command. */
class Example : MediationTest() {
    @Test
    fun run() {
        val name = System.getProperty("provider", "AppLovinMediationProvider")
        // settings is a list of comma-separated name=value pairs, split at the first '=':
        // "a=1,b=x=y" gives a as 1 and b as x=y, and pieces without '=' are dropped.
        val info = MediationInfo(System.getProperty("settings", "").split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') })
        val wrapper = MediationWrapper(settings)
        val provider = Class.forName("${javaClass.packageName}.$name").getConstructor().newInstance() as MediationProvider
        provider.prepareSettings(info, wrapper)
        provider.initMain(wrapper)
        idle()
        println("$name started: ${wrapper.isInitialized}, error: ${wrapper.initError}, appID: '${wrapper.appID}'")
        val size = AdSize.valueOf(System.getProperty("size", "BANNER"))
        play("banner") { provider.initBanner(info).apply { this.size = size } }
        play("interstitial") { provider.initInterstitial(info) }
        play("rewarded") { provider.initRewarded(info) }
        val cases = ChartboostCacheErrorCodeMap.SWITCH_INDICES
        ChartboostCacheError.Code.values().forEach { println("Chartboost $it: case ${cases[it.ordinal]}") }
    }

    /**
     * An exception in one kind is printed, and the next kind still runs.
     */
    private fun play(kind: String, create: () -> MediationAgent) = try {
        val agent = create().attach { println("$kind $it") }
        agent.requestAd()
        idle()
        println("$kind ready: ${agent.isAdReady()}")
        val banner = agent as? MediationBannerAgent
        // A banner's view becomes the Activity's content before it is shown.
        banner?.view?.let { activity.setContentView(it) }
        agent.showAd()
        banner?.hideAd()
        idle()
        agent.disposeAd()
        idle()
    } catch (e: Exception) {
        println("$kind $e")
    }
}
