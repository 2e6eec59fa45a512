/*
 * Connects Google Ad Manager to the mediation layer. The provider reports a fixed SDK version and
 * signals initialization at once, with no setup. It builds one agent per ad format, each with an
 * ad unit read from MediationInfo, and passes an example unit path as the default. The banner and
 * interstitial agents create their platform ad object when a request arrives, then post themselves
 * to CASHandler.main. There, invoke attaches the shared listener adapter and starts the load,
 * turning any thrown exception into a load failure. Rewarded ads go to RewardedVideoAgent.
 */
package com.cleversolutions.internal.adapters

import android.graphics.Color
import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.cleversolutions.ads.mediation.MediationInfo
import com.cleversolutions.ads.mediation.MediationProvider
import com.cleversolutions.ads.mediation.MediationWrapper
import com.cleversolutions.basement.CASHandler
import com.cleversolutions.basement.CASWeakActivity
import com.cleversolutions.internal.adapters.google.AdListenerAdapter
import com.cleversolutions.internal.adapters.google.GoogleAdsFactory
import com.cleversolutions.internal.adapters.google.RewardedVideoAgent
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd

class GoogleAdManagerProvider : MediationProvider {

    override fun isEarlyInit(): Boolean = false

    override fun getVersionAndVerify(): String {
        return "19.3.0"
    }

    override val requiredVersion = ""

    override fun prepareSettings(info: MediationInfo, wrapper: MediationWrapper) {
        info.setLoadingModeDefault(3)
    }

    override fun initMain(wrapper: MediationWrapper) {
        // Success is reported unconditionally, so initialization of this network cannot fail here.
        wrapper.onInitialized(true)
    }

    override fun initBanner(info: MediationInfo): MediationBannerAgent {
        val adUnitID: String = info.getString("banner_AdUnit", "/6499/example/banner", null)
        return BannerAgent(adUnitID)
    }

    override fun initInterstitial(info: MediationInfo): MediationAgent {
        val adUnitID: String = info.getString("inter_AdUnit", "/6499/example/interstitial", null)
        return InterstitialAgent(adUnitID)
    }

    override fun initRewarded(info: MediationInfo): MediationAgent {
        val adUnitID: String = info.getString("reward_AdUnit", "/6499/example/rewarded-video", null)
        return RewardedVideoAgent(adUnitID, true)
    }

    /**
     * Implementing () -> Unit lets the agent pass itself to CASHandler.main as the task that
     * performs the load.
     */
    private class BannerAgent(private val adUnitId: String) : MediationBannerAgent(false, 3), () -> Unit {

        private var adView: PublisherAdView? = null
        private val adListener: AdListenerAdapter =
            AdListenerAdapter(this)

        override fun getVersionInfo() = "19.3.0"

        override val view: PublisherAdView?
            get() = adView

        override fun requestAd() {
            // A new view is built only when none exists or the requested size changed since the
            // last load. If the same view is already ready, it reports loaded without a new
            // request. If it exists at the same size but is not ready, control falls through and
            // the existing view is reloaded.
            if (view == null || size != loadedSize) {
                disposeAd()
                loadedSize = size
                // Requires CASWeakActivity to hold an activity, because the !! throws otherwise,
                // and this line is outside invoke's try block.
                val adView = PublisherAdView(CASWeakActivity.getInstance()!!.context)
                this.adView = adView
                adView.setBackgroundColor(Color.TRANSPARENT)
                adView.setAdSizes(*GoogleAdsFactory.createAdSizes(size))
                adView.adUnitId = adUnitId
            } else if (isAdReady()) {
                onAdLoaded()
                return
            }
            CASHandler.main(0L, this)
            // Refresh is enabled only when the configured interval is not 30, so an interval of 60
            // gives true and 30 gives false.
            isRefreshable = adSettings.bannerRefreshInterval != 30
            super.requestAd()
        }

        override fun showAd() {
            isRefreshable = adSettings.bannerRefreshInterval != 30
            super.showAd()
            // The view is resumed after the base show and paused before the base hide. invoke also
            // pauses it before each load.
            view!!.resume()
        }

        override fun hideAd() {
            view?.pause()
            super.hideAd()
        }

        override fun onDestroyMainThread(target: Any) {
            super.onDestroyMainThread(target)
            (target as? PublisherAdView)?.destroy()
        }

        override fun disposeAd() {
            super.disposeAd()
            // The current view, which is null if none was built, is handed off for destruction
            // before the reference is cleared.
            destroyMainThread(view)
            adView = null
        }

        // Loads the ad on the main thread
        override fun invoke() {
            try {
                val view = view!!
                view.pause()
                view.adListener = adListener
                view.loadAd(GoogleAdsFactory.createAdRequest(adSettings))
            } catch (e: Throwable) {
                onAdFailedToLoad(e.localizedMessage)
            }
        }
    }

    private class InterstitialAgent(private val adUnitId: String) : MediationAgent(),
        () -> Unit {

        private var interstitialAd: PublisherInterstitialAd? = null
        private val adListener: AdListenerAdapter =
            AdListenerAdapter(this)

        override fun getVersionInfo() = "19.3.0"

        override fun isAdCached(): Boolean {
            // Both the platform object and the base class's cached state are required.
            return interstitialAd != null && super.isAdCached()
        }

        override fun isAdReady(): Boolean {
            // A missing ad object gives false before any main-thread readiness check is made.
            return interstitialAd != null && checkAdReadyMainThread()
        }

        override fun isAdReadyMainThread(): Boolean {
            return interstitialAd?.isLoaded == true
        }

        override fun requestAd() {
            val activity = CASWeakActivity.getInstance()
            // Every request replaces the previous interstitial object with a fresh one. A missing
            // activity yields a null context here.
            val interstitialAd = PublisherInterstitialAd(activity?.context)
            interstitialAd.adUnitId = adUnitId
            this.interstitialAd = interstitialAd
            // The load is posted with a delay argument of 30, where the banner posts with 0.
            CASHandler.main(30L, this)
        }

        override fun showAd() {
            // Requires a prior requestAd, because the !! throws if no ad object was created.
            interstitialAd!!.show()
        }

        // Loads the ad on the main thread
        override fun invoke() {
            try {
                val interstitialAd = interstitialAd!!
                interstitialAd.adListener = adListener
                interstitialAd.loadAd(GoogleAdsFactory.createAdRequest(adSettings))
            } catch (e: Throwable) {
                // Exceptions from listener setup or the load call are reported through
                // onAdFailedToLoad instead of escaping the handler.
                onAdFailedToLoad(e.localizedMessage)
            }
        }
    }
}
