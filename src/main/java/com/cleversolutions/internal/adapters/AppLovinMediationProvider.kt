/*
 * Adapts the AppLovin SDK to the mediation framework. The provider reads the SDK key and zone IDs
 * from MediationInfo, creates a single AppLovinSdk in initMain, and builds banner, interstitial
 * and rewarded agents. As inner classes, these agents all load and show ads through the shared sdk
 * field. initMain must therefore run before any agent requests an ad. Privacy, debug and mute
 * options are applied at init and again through the settings change event. AppLovin load, display,
 * click and playback callbacks are forwarded to the agents' onAd methods, and every load failure
 * code goes through handleLoadError.
 */
package com.cleversolutions.internal.adapters

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.cleversolutions.ads.mediation.MediationProvider
import com.cleversolutions.ads.mediation.MediationWrapper
import com.cleversolutions.basement.CASHandler
import com.cleversolutions.basement.CASWeakActivity

class AppLovinMediationProvider : MediationProvider, AdsSettings.OptionsListener,
    AppLovinSdk.SdkInitializationListener {

    override val requiredVersion: String = "9.13.4"

    override fun isEarlyInit(): Boolean = false

    override fun getVersionAndVerify(): String {
        return AppLovinSdk.VERSION
    }

    override fun prepareSettings(info: MediationInfo, wrapper: MediationWrapper) {
        info.setLoadingModeDefault(3)
        // The SDK_KEY entry is read only when the wrapper has no app ID yet, so an ID already on
        // the wrapper takes precedence; if both are empty, initMain reports failure.
        if (wrapper.appID.isEmpty()) {
            wrapper.appID = info.getString(
                "SDK_KEY",
                "YOUR_APPLOVIN_SDK_KEY",
                ""
            )
        }
    }

    override fun initMain(wrapper: MediationWrapper) {
        this.wrapper = wrapper
        // With an empty key, initialization ends here with a failure report and sdk stays null.
        if (wrapper.appID.isEmpty()) {
            wrapper.onInitialized(false, "SDK Key Not found")
            return
        }
        // The !! throws if CASWeakActivity has no instance, before any settings listener is
        // registered.
        val context = CASWeakActivity.getInstance()!!.context

        // Consent state
        val options = wrapper.settings
        // Registering first lets later option changes reach the handlers below; options that are
        // null are not applied here at all.
        options.optionChangedEvent.add(this)
        options.consent?.let { onGDPRStateChanged(it) }
        options.doNotSell?.let { onCCPAStateChanged(it) }
        options.isTaggedForChildren?.let { onTaggedForChildrenChanged(it) }

        val sdkSettings = AppLovinSdkSettings()
        sdkSettings.isMuted = options.mutedAdSounds
        sdkSettings.setVerboseLogging(options.debugMode)
        // Test device IDs are passed only when some are configured.
        if (options.testDeviceIDs.isNotEmpty()) {
            sdkSettings.testDeviceAdvertisingIds = options.testDeviceIDs.toList()
        }
        // initializeSdk reports back through onSdkInitialized, which is where the wrapper learns
        // the outcome.
        sdk = AppLovinSdk.getInstance(wrapper.appID, sdkSettings, context)
        sdk!!.initializeSdk(this)
    }

    override fun initBanner(info: MediationInfo): MediationBannerAgent {
        // zoneID for banner
        val zone = info.getString("banner_zoneID", "", "")
        // An empty banner zone becomes null for AppLovinAdView, while the interstitial and
        // rewarded agents keep the empty string and branch on it themselves.
        return AppLovinBannerAgent(zone.ifEmpty { null })
    }

    override fun initInterstitial(info: MediationInfo): MediationAgent {
        // zoneID for Interstitial or "" for auto zone
        val zone = info.getString("inter_zoneID", "YOUR_INTER_ZONE_ID", "")
        return AppLovinInterstitialAgent(zone)
    }

    override fun initRewarded(info: MediationInfo): MediationAgent {
        // zoneID for Rewarded or "" for auto zone
        val zone = info.getString("reward_zoneID", "YOUR_REWARD_ZONE_ID", "")
        return AppLovinRewardedAgent(zone)
    }

    override fun onSdkInitialized(config: AppLovinSdkConfiguration?) {
        // wrapper was set in initMain before initializeSdk, and success is reported without
        // inspecting config.
        wrapper?.onInitialized(true)
    }

    /**
     * Only true counts as consent, so null and false both send no consent to AppLovin.
     */
    override fun onGDPRStateChanged(consent: Boolean?) {
        //Sets whether or not the user has provided consent to information sharing.
        AppLovinPrivacySettings.setHasUserConsent(consent == true, CASWeakActivity.getInstance()!!.context)
    }

    override fun onCCPAStateChanged(doNotSell: Boolean?) {
        //Sets whether or not the user has elected to not have their data shared for advertising purposes.
        // An unknown state is treated as "do not sell".
        AppLovinPrivacySettings.setDoNotSell(doNotSell != false, CASWeakActivity.getInstance()!!.context)
    }

    /**
     * Only true marks the user as age restricted, so null behaves like false.
     */
    override fun onTaggedForChildrenChanged(forChildren: Boolean?) {
        //Sets whether or not the user is age restricted.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(forChildren == true, CASWeakActivity.getInstance()!!.context)
    }

    override fun onDebugModeChanged(debug: Boolean) {
        // Before initMain sets sdk these calls do nothing, but initMain reads the current debug
        // and mute values when it builds the settings.
        sdk?.settings?.setVerboseLogging(debug)
    }

    override fun onMuteAdSoundsChanged(muted: Boolean) {
        sdk?.settings?.setMuted(muted)
    }

    /**
     * Shared by all three agents' failedToReceiveAd. Codes without a second argument use
     * onAdFailedToLoad's form without a delay. An unlisted code such as -5 yields the reason
     * "UNSPECIFIED_ERROR -5".
     */
    fun handleLoadError(agent: MediationAgent, error: Int) {
        // Maps AppLovin error codes to a failure reason and retry delay
        when (error) {
            204 -> agent.onAdFailedToLoad("No Fill", 60.0f)
            -102 -> agent.onAdFailedToLoad("Fetch ad timeout")
            -103 -> agent.onAdFailedToLoad("No net")
            -7 -> agent.onAdFailedToLoad("Invalid Zone", 120.0f)
            -22 -> agent.onAdFailedToLoad("SDK Disabled", 120.0f)
            -800 -> agent.onAdFailedToLoad("Invalid response or wrong OS", 120.0f)
            -900 -> agent.onAdFailedToLoad("Invalid URL", 120.0f)
            else -> agent.onAdFailedToLoad("UNSPECIFIED_ERROR $error")
        }
    }

    /**
     * Set once in initMain and read by every agent when loading or showing.
     */
    private var sdk: AppLovinSdk? = null
    private var wrapper: MediationWrapper? = null

    /**
     * Implementing () -> Unit lets the agent itself be posted to CASHandler.main, which runs
     * invoke for the actual view work.
     */
    private inner class AppLovinBannerAgent(private val zone: String?) :
        MediationBannerAgent(), AppLovinAdClickListener, AppLovinAdLoadListener,
        () -> Unit {

        override fun getVersionInfo(): String {
            return AppLovinSdk.VERSION
        }

        /**
         * The base handling runs first, then an AppLovinAdView target is destroyed.
         */
        override fun onDestroyMainThread(target: Any) {
            super.onDestroyMainThread(target)
            if (target is AppLovinAdView) {
                target.destroy()
            }
        }

        /**
         * An invalid size stops the request. A ready ad is reported as loaded again without a new
         * load. Otherwise invoke is posted with zero delay before the base request runs.
         */
        override fun requestAd() {
            if (!validateSize()) return
            if (isAdReady()) {
                onAdLoaded()
            } else {
                CASHandler.main(0L, this)
                super.requestAd()
            }
        }

        /**
         * The view is paused before the base class hides it, and showAd resumes it after the base
         * shows it.
         */
        override fun hideAd() {
            view?.pause()
            super.hideAd()
        }

        override fun showAd() {
            super.showAd()
            view!!.resume()
        }

        /**
         * Clearing view after scheduling its destruction makes the next invoke build a new
         * AppLovinAdView instead of reloading the destroyed one.
         */
        override fun disposeAd() {
            super.disposeAd()
            destroyMainThread(view)
            view = null
        }

        override fun invoke() {
            // Dispatched Main Thread via Handler
            try {
                // Loading Ad
                val loadedView = view
                // An existing view is reloaded in place, keeping the size and zone it was created
                // with.
                if (loadedView != null) {
                    // Reload AD
                    loadedView.loadNextAd()
                } else {
                    // Create View
                    val size = when (loadedSizeIndex) {
                        0 -> AppLovinAdSize.BANNER
                        1 -> AppLovinAdSize.LEADER
                        2 -> AppLovinAdSize.MREC
                        else -> throw Exception("Wrong size")
                    }
                    // Both listeners are attached before loadNextAd so that the load result
                    // reaches this agent, and view is stored only after loading has started.
                    val newView = AppLovinAdView(sdk, size, zone, CASWeakActivity.getInstance()!!.context)
                    newView.setAdClickListener(this)
                    newView.setAdLoadListener(this)
                    newView.loadNextAd()
                    view = newView
                }
            } catch (ex: Throwable) {
                // Any throwable in this block, including a missing activity instance, is reported
                // as a load failure with the exception text as the reason.
                onAdFailedToLoad(ex.toString())
            }
        }

        override fun failedToReceiveAd(errorCode: Int) {
            handleLoadError(this, errorCode)
        }

        override fun adReceived(ad: AppLovinAd?) {
            onAdLoaded()
        }

        override fun adClicked(ad: AppLovinAd?) {
            onAdClicked()
        }

        override var view: AppLovinAdView? = null
    }

    private inner class AppLovinInterstitialAgent(private val zone: String) :
        MediationAgent(), AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
        override fun getVersionInfo(): String {
            return AppLovinSdk.VERSION
        }

        override fun requestAd() {
            // With no zone the ad is requested by interstitial size, otherwise by zone ID; the
            // result arrives in adReceived or failedToReceiveAd.
            if (zone.isEmpty()) {
                sdk!!.adService
                    .loadNextAd(AppLovinAdSize.INTERSTITIAL, this)
            } else {
                sdk!!.adService
                    .loadNextAdForZoneId(zone, this)
            }
        }

        override fun isAdCached(): Boolean {
            // Both a stored ad and the base class's cached state are required.
            return ad != null && super.isAdCached()
        }

        override fun showAd() {
            // A new dialog is created for every show, with this agent as its click and display
            // listener.
            val adDialog = AppLovinInterstitialAd.create(
                sdk, CASWeakActivity.getInstance()!!.context
            )
            adDialog.setAdClickListener(this)
            adDialog.setAdDisplayListener(this)
            adDialog.showAndRender(ad)
        }

        override fun failedToReceiveAd(errorCode: Int) {
            // Clearing the stored ad on failure makes isAdCached return false until a later load
            // succeeds.
            ad = null
            handleLoadError(this, errorCode)
        }

        override fun adReceived(appLovinAd: AppLovinAd?) {
            ad = appLovinAd
            onAdLoaded()
        }

        override fun adDisplayed(ad: AppLovinAd?) {
            onAdShown()
        }

        override fun adHidden(ad: AppLovinAd?) {
            onAdClosed()
        }

        override fun adClicked(ad: AppLovinAd?) {
            onAdClicked()
        }

        private var ad: AppLovinAd? = null
    }

    private inner class AppLovinRewardedAgent(private val zone: String) :
        MediationAgent(), AppLovinAdVideoPlaybackListener, AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener {
        override fun getVersionInfo(): String {
            return AppLovinSdk.VERSION
        }

        override fun isAdCached(): Boolean {
            // Without a controller nothing has been preloaded, so the ad cannot be cached.
            if (incentivizedInterstitial != null) {
                return incentivizedInterstitial!!.isAdReadyToDisplay && super.isAdCached()
            }
            return false
        }

        override fun requestAd() {
            // The controller is created on the first request only, with or without a zone, and
            // later requests preload again on the same instance.
            var adController = incentivizedInterstitial
            if (adController == null) {
                adController = if (zone.isEmpty()) {
                    AppLovinIncentivizedInterstitial.create(sdk)
                } else {
                    AppLovinIncentivizedInterstitial.create(zone, sdk)
                }
                incentivizedInterstitial = adController
            }
            adController.preload(this)
        }

        override fun showAd() {
            // null goes in the second argument and this agent fills the playback, display and
            // click listener slots.
            incentivizedInterstitial!!.show(
                CASWeakActivity.getInstance()!!.context, null,
                this, this, this
            )
        }

        override fun videoPlaybackBegan(ad: AppLovinAd?) {
        }

        override fun videoPlaybackEnded(
            appLovinAd: AppLovinAd?,
            percentViewed: Double,
            wasFullyViewed: Boolean
        ) {
            // Completion depends only on wasFullyViewed, so a view reported at 95 percent with
            // wasFullyViewed false never calls onAdCompleted.
            if (wasFullyViewed) {
                onAdCompleted()
            }
        }

        override fun adReceived(appLovinAd: AppLovinAd?) {
            onAdLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            handleLoadError(this, errorCode)
        }

        override fun adDisplayed(ad: AppLovinAd?) {
            onAdShown()
        }

        override fun adHidden(ad: AppLovinAd?) {
            onAdClosed()
        }

        override fun adClicked(ad: AppLovinAd?) {
            onAdClicked()
        }

        private var incentivizedInterstitial: AppLovinIncentivizedInterstitial? = null
    }
}
