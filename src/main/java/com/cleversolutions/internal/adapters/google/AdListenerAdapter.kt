package com.cleversolutions.internal.adapters.google

import com.cleversolutions.ads.mediation.MediationAgent
import com.cleversolutions.ads.mediation.MediationBannerAgent
import com.google.android.gms.ads.AdListener

/** Hands each callback of a Google ad to its agent. */
class AdListenerAdapter(private val agent: MediationAgent) : AdListener() {
    override fun onAdLoaded() = agent.onAdLoaded()

    override fun onAdFailedToLoad(errorCode: Int) = handleLoadError(agent, errorCode)

    override fun onAdOpened() {
        // A banner's shown comes from its showAd.
        if (agent !is MediationBannerAgent) agent.onAdShown()
    }

    override fun onAdClicked() = agent.onAdClicked()

    override fun onAdClosed() = agent.onAdClosed()
}

/** Maps Google's load error codes to a failure reason and retry delay. */
internal fun handleLoadError(agent: MediationAgent, error: Int) {
    when (error) {
        3 -> agent.onAdFailedToLoad("No Fill", 60.0f)
        2 -> agent.onAdFailedToLoad("No net")
        1 -> agent.onAdFailedToLoad("Invalid request", 120.0f)
        else -> agent.onAdFailedToLoad("Internal error $error")
    }
}
