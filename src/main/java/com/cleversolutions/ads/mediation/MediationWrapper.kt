package com.cleversolutions.ads.mediation

import com.cleversolutions.ads.AdsSettings

/** One network in the mediation: its app ID and the result of its start. */
class MediationWrapper(val settings: AdsSettings) {
    var appID = ""

    var isInitialized = false
    var initError: String? = null

    fun onInitialized(success: Boolean, error: String? = null) {
        isInitialized = success
        initError = error
    }
}
