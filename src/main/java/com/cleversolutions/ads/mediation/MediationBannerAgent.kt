/*
 * Gives a network's banner a requested size, a shown flag and a timed refresh. requestAd and
 * showAd each post a refresh bannerRefreshInterval seconds ahead on the main thread. It reloads
 * only if it is the latest one posted, the banner is shown and refreshing is on, and its own
 * requestAd posts the next refresh. validateSize records size as loadedSize even when it then
 * fails the load for an ordinal not below sizes.
 */
package com.cleversolutions.ads.mediation

import android.view.View
import com.cleversolutions.ads.AdSize
import com.cleversolutions.basement.CASHandler

/** A network's banner, of the first [sizes] of [AdSize]; refreshed while shown. */
abstract class MediationBannerAgent(var isRefreshable: Boolean = true, private val sizes: Int = 3) :
    MediationAgent() {

    var size = AdSize.BANNER
    var loadedSize: AdSize? = null
    val loadedSizeIndex: Int
        get() = loadedSize?.ordinal ?: -1

    abstract val view: View?

    private var shown = false

    /** Only the latest scheduled refresh acts. */
    private var refreshId = 0

    fun validateSize(): Boolean {
        loadedSize = size
        if (size.ordinal < sizes) return true
        onAdFailedToLoad("Not supported size $size")
        return false
    }

    override fun requestAd() {
        scheduleRefresh()
    }

    override fun showAd() {
        shown = true
        onAdShown()
        scheduleRefresh()
    }

    open fun hideAd() {
        shown = false
    }

    override fun disposeAd() {
        super.disposeAd()
        shown = false
        loadedSize = null
    }

    private fun scheduleRefresh() {
        if (!isRefreshable) return
        val id = ++refreshId
        CASHandler.main(adSettings.bannerRefreshInterval * 1000L) {
            // With interval 30 and shows at 0 s and 10 s, only the task due at 40 s acts.
            if (id == refreshId && shown && isRefreshable) {
                super.disposeAd() // clears only the loaded state
                requestAd()
            }
        }
    }
}
