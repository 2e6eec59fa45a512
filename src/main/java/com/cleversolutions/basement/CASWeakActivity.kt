/*
 * set replaces the weakly held Activity; getInstance wraps it in a new holder on each call, or
 * gives null if it is unset or collected.
 */
package com.cleversolutions.basement

import android.app.Activity
import java.lang.ref.WeakReference

/** The app's current Activity, held weakly. */
class CASWeakActivity private constructor(val context: Activity) {
    companion object {
        private var current = WeakReference<Activity>(null)

        fun set(activity: Activity?) {
            current = WeakReference(activity)
        }

        @JvmStatic
        fun getInstance(): CASWeakActivity? = current.get()?.let { CASWeakActivity(it) }
    }
}
