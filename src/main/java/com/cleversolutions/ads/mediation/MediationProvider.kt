package com.cleversolutions.ads.mediation

/** One ad network's adapter, loaded by class name and driven by the mediation. */
interface MediationProvider {
    val requiredVersion: String

    fun isEarlyInit(): Boolean

    fun getVersionAndVerify(): String

    fun prepareSettings(info: MediationInfo, wrapper: MediationWrapper)

    fun initMain(wrapper: MediationWrapper)

    fun initBanner(info: MediationInfo): MediationBannerAgent

    fun initInterstitial(info: MediationInfo): MediationAgent

    fun initRewarded(info: MediationInfo): MediationAgent
}
