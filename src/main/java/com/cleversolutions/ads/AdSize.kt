package com.cleversolutions.ads

/** The banner sizes that an app asks for; a network maps them by index. */
enum class AdSize {
    BANNER,
    LEADERBOARD,
    MEDIUM_RECTANGLE
}
