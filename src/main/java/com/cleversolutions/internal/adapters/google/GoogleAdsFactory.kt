/*
 * Turns the mediation's size and settings into Google's types: one Google size per call, in a
 * one-element array, and an Ad Manager request carrying each test device ID and, only when that
 * flag is set, the child-directed tag.
 */
package com.cleversolutions.internal.adapters.google

import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdsSettings
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.AdSize as GoogleAdSize

object GoogleAdsFactory {
    fun createAdSizes(size: AdSize): Array<GoogleAdSize> = arrayOf(
        when (size) {
            AdSize.BANNER -> GoogleAdSize.BANNER
            AdSize.LEADERBOARD -> GoogleAdSize.LEADERBOARD
            AdSize.MEDIUM_RECTANGLE -> GoogleAdSize.MEDIUM_RECTANGLE
        }
    )

    fun createAdRequest(settings: AdsSettings): PublisherAdRequest {
        val builder = PublisherAdRequest.Builder()
        settings.testDeviceIDs.forEach { builder.addTestDevice(it) }
        settings.isTaggedForChildren?.let { builder.tagForChildDirectedTreatment(it) }
        return builder.build()
    }
}
