package com.applovin.sdk;

/** AppLovin SDK stand-in: a listener of the SDK. */
public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);
    void adHidden(AppLovinAd ad);
}
