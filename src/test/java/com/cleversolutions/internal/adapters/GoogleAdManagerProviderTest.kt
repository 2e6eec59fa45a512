/*
 * Checks GoogleAdManagerProvider through the events MediationTest records: start-up and required
 * ad units, the banner's view and its rebuild on a new size, interstitial load timing and error
 * codes, and the rewarded show.
 */
package com.cleversolutions.internal.adapters

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.*
import com.cleversolutions.internal.adapters.google.AdListenerAdapter
import com.google.android.gms.ads.doubleclick.PublisherAdView
import org.junit.Assert.*
import org.junit.Test
import com.google.android.gms.ads.AdSize as GoogleAdSize

class GoogleAdManagerProviderTest : MediationTest() {
    private val provider = GoogleAdManagerProvider()
    private val units = MediationInfo(mapOf("banner_AdUnit" to "unit", "inter_AdUnit" to "unit", "reward_AdUnit" to "unit"))

    @Test
    fun startsAtOnceAndRequiresAdUnits() {
        val info = MediationInfo(mapOf("banner_AdUnit" to "/6499/example/banner"))
        val wrapper = MediationWrapper(settings)
        provider.prepareSettings(info, wrapper)
        provider.initMain(wrapper)
        // No idle is needed: start-up completes during initMain, and loadingMode is set to 3.
        assertEquals(listOf(3, true, "19.3.0"), listOf(info.loadingMode, wrapper.isInitialized, provider.getVersionAndVerify()))
        assertThrows(IllegalArgumentException::class.java) { provider.initBanner(info) }
    }

    @Test
    fun bannerBuildsItsViewAndRebuildsItOnANewSize() {
        settings.testDeviceIDs = setOf("device")
        settings.isTaggedForChildren = false
        val agent = provider.initBanner(units).load()
        val view = agent.view as PublisherAdView
        // Test devices and the child flag reach the view's request, and the agent starts out not
        // refreshable.
        assertEquals(listOf("unit", listOf(GoogleAdSize.BANNER), listOf("device"), false, false),
            listOf(view.adUnitId, view.adSizes.toList(), view.request.testDevices, view.request.childDirected, agent.isRefreshable))
        agent.showAd()
        assertFalse(view.isPaused)
        AdListenerAdapter(agent).onAdOpened() // a banner's shown comes from its showAd
        agent.hideAd()
        assertTrue(view.isPaused)
        // After a new size and a 60 s interval, the next request destroys the old view and builds
        // a new one, and the agent is now refreshable.
        agent.size = AdSize.MEDIUM_RECTANGLE
        settings.bannerRefreshInterval = 60
        agent.requestAd()
        idle()
        assertTrue(view.isDestroyed && agent.isRefreshable)
        assertEquals(listOf(GoogleAdSize.MEDIUM_RECTANGLE), (agent.view as PublisherAdView).adSizes.toList())
        // onAdOpened added no second Shown, and hideAd adds no event.
        assertEquals(listOf("Loaded", "Shown", "Loaded"), events)
    }

    @Test
    fun interstitialLoadsLaterAndMapsErrors() {
        val agent = provider.initInterstitial(units).attach()
        agent.requestAd()
        // The load completes 30 ms after the request: it is not done at 29 ms, but it is after one
        // more.
        idle(29)
        assertFalse(agent.isAdReady())
        idle(1)
        assertTrue(agent.isAdReady())
        agent.showAd()
        assertFalse(agent.isAdReady())
        val adapter = AdListenerAdapter(agent)
        adapter.onAdClicked()
        // Codes 3, 2, 1 and 0 map as handleLoadError does, and only 3 and 1 carry a delay.
        listOf(3, 2, 1, 0).forEach { adapter.onAdFailedToLoad(it) }
        val failures = listOf("No Fill 60.0", "No net -1.0", "Invalid request 120.0", "Internal error 0 -1.0")
        assertEquals(listOf("Loaded", "Shown", "Closed", "Clicked") + failures.map { "FailedToLoad $it" }, events)
    }

    @Test
    fun rewardedReportsTheRewardAsCompleted() {
        val agent = provider.initRewarded(units).load()
        assertTrue(agent.isAdReady())
        agent.showAd()
        assertFalse(agent.isAdReady())
        // All three show events arrive during showAd, with the reward reported as Completed.
        assertEquals(listOf("Loaded", "Shown", "Completed", "Closed"), events)
    }
}
