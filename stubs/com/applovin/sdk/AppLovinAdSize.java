package com.applovin.sdk;

/** AppLovin SDK stand-in: ad sizes. */
public enum AppLovinAdSize {
    BANNER, LEADER, MREC, INTERSTITIAL
}
