package com.cleversolutions.basement

import android.os.Handler
import android.os.Looper

object CASHandler {
    /** Runs [action] on the main thread after [delay] ms. */
    fun main(delay: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(action, delay)
    }
}
