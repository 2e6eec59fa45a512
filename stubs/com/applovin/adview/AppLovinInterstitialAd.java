package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.*;

/** AppLovin SDK stand-in: an interstitial dialog; a show plays the ad through at once. */
public class AppLovinInterstitialAd {
    private AppLovinAdDisplayListener displayListener;

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd();
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { displayListener = listener; }
    /** Nothing taps the stand-in's ad. */
    public void setAdClickListener(AppLovinAdClickListener listener) { }

    public void showAndRender(AppLovinAd ad) {
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
