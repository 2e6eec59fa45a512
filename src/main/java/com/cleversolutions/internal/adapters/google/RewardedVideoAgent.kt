/*
 * Adapts Google's RewardedAd to MediationAgent. requestAd builds a new ad for the current Activity
 * and loads it with an Ad Manager request built from the settings when isAdManager is set, or else
 * a plain AdRequest; its callback feeds onAdLoaded or handleLoadError. isAdCached needs both an ad
 * and the loaded state, while isAdReady asks the ad's own isLoaded on the main thread. The show
 * callback reports open, reward and close as shown, completed and closed.
 */
package com.cleversolutions.internal.adapters.google

import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.basement.CASHandler
import com.cleversolutions.basement.CASWeakActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.*

class RewardedVideoAgent(private val adUnitId: String, private val isAdManager: Boolean) : MediationAgent() {
    private var rewardedAd: RewardedAd? = null

    override fun getVersionInfo() = "19.3.0"

    override fun isAdCached() = rewardedAd != null && super.isAdCached()

    // Off the main thread, this blocks until the main thread answers.
    override fun isAdReady() = rewardedAd != null && checkAdReadyMainThread()

    override fun isAdReadyMainThread() = rewardedAd?.isLoaded == true

    override fun requestAd() {
        // Every request replaces the previous ad, loaded on the main thread.
        val rewardedAd = RewardedAd(CASWeakActivity.getInstance()?.context, adUnitId)
        this.rewardedAd = rewardedAd
        val callback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() = onAdLoaded()
            override fun onRewardedAdFailedToLoad(errorCode: Int) = handleLoadError(this@RewardedVideoAgent, errorCode)
        }
        CASHandler.main(0L) {
            if (isAdManager) {
                rewardedAd.loadAd(GoogleAdsFactory.createAdRequest(adSettings), callback)
            } else {
                rewardedAd.loadAd(AdRequest.Builder().build(), callback)
            }
        }
    }

    override fun showAd() {
        // Throws NullPointerException if no ad was requested or no Activity is set.
        rewardedAd!!.show(CASWeakActivity.getInstance()!!.context, object : RewardedAdCallback() {
            override fun onRewardedAdOpened() = onAdShown()
            override fun onUserEarnedReward(reward: RewardItem) = onAdCompleted()
            override fun onRewardedAdClosed() = onAdClosed()
        })
    }
}
