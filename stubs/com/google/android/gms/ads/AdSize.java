package com.google.android.gms.ads;

/** Google Mobile Ads stand-in: banner sizes. */
public enum AdSize {
    BANNER, LEADERBOARD, MEDIUM_RECTANGLE
}
