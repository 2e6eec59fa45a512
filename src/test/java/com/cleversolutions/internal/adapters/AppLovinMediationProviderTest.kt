/*
 * Checks AppLovinMediationProvider under Robolectric through the events MediationTest records:
 * start-up with the app's options, later option changes, the banner's refresh cycle, interstitial
 * and rewarded shows, and the load-error map.
 */
package com.cleversolutions.internal.adapters

import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.*
import com.applovin.sdk.AppLovinPrivacySettings.*
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.mediation.*
import org.junit.Assert.*
import org.junit.Test

class AppLovinMediationProviderTest : MediationTest() {
    private val wrapper = MediationWrapper(settings)
    private val provider = AppLovinMediationProvider()
    private val none = MediationInfo(emptyMap())

    /** AppLovin keeps one SDK a key: each test starts its own. */
    private fun start(): AppLovinSdk {
        // A key that is new on every call makes getInstance below build an SDK from this call's
        // settings rather than reuse an older test's.
        provider.prepareSettings(MediationInfo(mapOf("SDK_KEY" to "key${System.nanoTime()}")), wrapper)
        provider.initMain(wrapper)
        // initMain only posts the start to the main Looper, and idle runs it.
        assertFalse(wrapper.isInitialized)
        idle()
        assertTrue(wrapper.isInitialized)
        return AppLovinSdk.getInstance(wrapper.appID, null, null)
    }

    private fun privacy() = listOf(hasUserConsent(), isDoNotSell(), isAgeRestrictedUser())

    @Test
    fun startsTheSdkWithTheSettingsOnlyWithAKey() {
        settings.apply {
            mutedAdSounds = true
            debugMode = true
            testDeviceIDs = setOf("device")
            consent = true
            doNotSell = false
            isTaggedForChildren = true
        }
        val sdk = start().settings
        assertEquals(listOf(true, true, listOf("device")), listOf(sdk.isMuted, sdk.isVerboseLoggingEnabled, sdk.testDeviceAdvertisingIds))
        // Being tagged for children becomes an age-restricted user.
        assertEquals(listOf(true, false, true), privacy())
        val key = wrapper.appID
        provider.prepareSettings(MediationInfo(mapOf("SDK_KEY" to "other")), wrapper)
        assertEquals(key, wrapper.appID)
        val noKey = MediationWrapper(settings)
        // The placeholder key counts as no key: start-up fails at once with this error, and the
        // preset loadingMode 1 stays.
        val info = MediationInfo(mapOf("SDK_KEY" to "YOUR_APPLOVIN_SDK_KEY")).apply { loadingMode = 1 }
        provider.prepareSettings(info, noKey)
        provider.initMain(noKey)
        assertEquals(1, info.loadingMode)
        assertEquals("SDK Key Not found", noKey.initError)
    }

    @Test
    fun laterOptionChangesReachAppLovinWithNullDefaults() {
        val sdk = start().settings
        settings.apply {
            consent = true
            consent = null
            doNotSell = false
            doNotSell = null
            isTaggedForChildren = true
            isTaggedForChildren = null
            debugMode = true
            mutedAdSounds = true
        }
        // Each flag was set and then cleared: null is forwarded as false for consent, true for
        // do-not-sell and false for age restriction.
        assertEquals(listOf(false, true, false), privacy())
        assertTrue(sdk.isVerboseLoggingEnabled && sdk.isMuted)
    }

    @Test
    fun bannerLoadsShowsRefreshesOnlyWhileShownAndDisposes() {
        start()
        val agent = provider.initBanner(MediationInfo(mapOf("banner_zoneID" to "zone")))
        agent.size = AdSize.LEADERBOARD
        agent.load()
        val view = agent.view as AppLovinAdView
        assertEquals(listOf(AppLovinAdSize.LEADER, "zone"), listOf(view.size, view.zoneId))
        agent.requestAd() // a ready view is loaded at once, without a fetch
        agent.showAd()
        assertTrue(agent.isAdReady())
        (agent as AppLovinAdClickListener).adClicked(null)
        // At 30 s, the refresh posted by showAd comes due and, because the banner is shown,
        // reloads it.
        idle(30_000)
        agent.hideAd()
        assertTrue(view.isPaused)
        // The banner is hidden, so the refresh queued by that reload comes due and does nothing.
        idle(60_000)
        agent.showAd()
        assertFalse(view.isPaused)
        // The view is destroyed on the main Looper, hence the idle before checking.
        agent.disposeAd()
        idle()
        assertTrue(view.isDestroyed)
        // The events are Loaded from load and from the repeated request, then Shown, Clicked,
        // Loaded from the refresh and Shown again; hiding and disposing add none.
        assertEquals(listOf("Loaded", "Loaded", "Shown", "Clicked", "Loaded", "Shown"), events)
    }

    @Test
    fun interstitialLoadsByZoneOrSizeAndIsNotCachedAfterAFailedReload() {
        val service = start().adService
        // This agent is not attached, so its load adds no event.
        provider.initInterstitial(MediationInfo(mapOf("inter_zoneID" to "inter"))).requestAd()
        assertEquals("inter", service.lastZoneId)
        val agent = provider.initInterstitial(none).load()
        assertNull(service.lastZoneId)
        assertTrue(agent.isAdCached())
        agent.showAd()
        (agent as AppLovinAdClickListener).adClicked(null)
        agent.load()
        (agent as AppLovinAdLoadListener).failedToReceiveAd(204)
        assertFalse(agent.isAdCached())
        // Showing gives Shown and then Closed at once; the reload's failure code 204 maps to No
        // Fill with a 60 s delay.
        assertEquals(listOf("Loaded", "Shown", "Closed", "Clicked", "Loaded", "FailedToLoad No Fill 60.0"), events)
    }

    @Test
    fun rewardedCompletesOnlyOnAFullView() {
        start()
        val agent = provider.initRewarded(none).load()
        assertTrue(agent.isAdReady())
        agent.showAd()
        assertFalse(agent.isAdReady())
        (agent as AppLovinAdVideoPlaybackListener).videoPlaybackEnded(null, 90.0, false)
        // Only the show's full view gives Completed; the unfinished 90% end reported after it adds
        // none.
        assertEquals(listOf("Loaded", "Shown", "Completed", "Closed"), events)
    }

    @Test
    fun loadErrorsGiveReasonAndDelay() {
        val agent = provider.initRewarded(none).attach()
        listOf(204, -7, -22, -800, -900, -102, -103, 5).forEach { provider.handleLoadError(agent, it) }
        val expected = listOf(
            "No Fill 60.0", "Invalid Zone 120.0", "SDK Disabled 120.0", "Invalid response or wrong OS 120.0",
            "Invalid URL 120.0", "Fetch ad timeout -1.0", "No net -1.0", "UNSPECIFIED_ERROR 5 -1.0"
        )
        // -102, -103 and unknown codes give no delay, printed as -1.0; an unknown code keeps its
        // number, as 5 does.
        assertEquals(expected.map { "FailedToLoad $it" }, events)
    }
}
