package com.cleversolutions.ads.mediation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.cleversolutions.ads.AdsSettings
import com.cleversolutions.basement.CASHandler
import java.util.concurrent.FutureTask

/** One ad of a network; the mediation sets [adSettings] and [listener]. */
abstract class MediationAgent {
    interface Listener {
        fun onAdLoaded(agent: MediationAgent)
        fun onAdFailedToLoad(agent: MediationAgent, error: String?, delay: Float)
        fun onAdShown(agent: MediationAgent)
        fun onAdClicked(agent: MediationAgent)
        fun onAdCompleted(agent: MediationAgent)
        fun onAdClosed(agent: MediationAgent)
    }

    lateinit var adSettings: AdsSettings
    var listener: Listener? = null

    private var cached = false

    abstract fun getVersionInfo(): String

    abstract fun requestAd()

    abstract fun showAd()

    open fun isAdCached(): Boolean = cached

    open fun isAdReady(): Boolean = isAdCached()

    open fun isAdReadyMainThread(): Boolean = isAdCached()

    /** Asks [isAdReadyMainThread] on the main thread and waits for its answer. */
    fun checkAdReadyMainThread(): Boolean {
        if (Looper.myLooper() == Looper.getMainLooper()) return isAdReadyMainThread()
        val task = FutureTask { isAdReadyMainThread() }
        CASHandler.main(0L) { task.run() }
        return task.get()
    }

    open fun disposeAd() {
        cached = false
    }

    fun onAdLoaded() {
        cached = true
        listener?.onAdLoaded(this)
    }

    /** [delay]: seconds before the mediation may ask again, -1 for none given. */
    fun onAdFailedToLoad(error: String?, delay: Float = -1f) {
        cached = false
        listener?.onAdFailedToLoad(this, error, delay)
    }

    fun onAdShown() {
        // A banner stays loaded while it is shown; a full-screen ad is used up.
        if (this !is MediationBannerAgent) cached = false
        listener?.onAdShown(this)
    }

    fun onAdClicked() {
        listener?.onAdClicked(this)
    }

    fun onAdCompleted() {
        listener?.onAdCompleted(this)
    }

    fun onAdClosed() {
        listener?.onAdClosed(this)
    }

    fun destroyMainThread(target: Any?) {
        if (target != null) CASHandler.main(0L) { onDestroyMainThread(target) }
    }

    open fun onDestroyMainThread(target: Any) {
        if (target is View) (target.parent as? ViewGroup)?.removeView(target)
    }
}
