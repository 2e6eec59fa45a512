package com.cleversolutions.ads.mediation

/** One network's settings from the mediation's configuration. */
class MediationInfo(private val values: Map<String, String>) {
    var loadingMode: Int? = null

    fun setLoadingModeDefault(mode: Int) {
        if (loadingMode == null) loadingMode = mode
    }

    /** A missing value, or the [placeholder], gives [default]; with none, the value is required. */
    fun getString(name: String, placeholder: String, default: String?): String {
        val value = values[name]?.takeIf { it != placeholder } ?: default
        return value ?: throw IllegalArgumentException("$name not found")
    }
}
