/*
 * Holds the app's ad options and pushes changes of five of them to listeners. Each of the five is
 * an observable delegate that, on every assignment, even of the same value, calls its own method
 * on each listener in optionChangedEvent, in list order. Null stays a separate unset state for the
 * three privacy flags.
 */
package com.cleversolutions.ads

import kotlin.properties.Delegates

/** The app's ad options, shared by the mediation and every network; listeners hear of option changes. */
class AdsSettings {
    interface OptionsListener {
        fun onGDPRStateChanged(consent: Boolean?)
        fun onCCPAStateChanged(doNotSell: Boolean?)
        fun onTaggedForChildrenChanged(forChildren: Boolean?)
        fun onDebugModeChanged(debug: Boolean)
        fun onMuteAdSoundsChanged(muted: Boolean)
    }

    val optionChangedEvent = mutableListOf<OptionsListener>()

    var consent: Boolean? by option(null) { onGDPRStateChanged(it) }
    var doNotSell: Boolean? by option(null) { onCCPAStateChanged(it) }
    var isTaggedForChildren: Boolean? by option(null) { onTaggedForChildrenChanged(it) }
    var debugMode: Boolean by option(false) { onDebugModeChanged(it) }
    var mutedAdSounds: Boolean by option(false) { onMuteAdSoundsChanged(it) }

    /**
     * Not observed, so a change here reaches no listener.
     */
    var testDeviceIDs: Set<String> = emptySet()

    /** Seconds between banner refreshes. */
    var bannerRefreshInterval = 30

    private fun <T> option(initial: T, notify: OptionsListener.(T) -> Unit) =
        Delegates.observable(initial) { _, _, value -> optionChangedEvent.forEach { it.notify(value) } }
}
