/*
 * Both create calls ignore the SDK and zone, and show skips the reward and click listeners, which
 * the SDK calls.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.*;

/** AppLovin SDK stand-in: a rewarded video; a preload fills later on the main thread, a show plays it through at once. */
public class AppLovinIncentivizedInterstitial {
    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = new AppLovinAd();
            listener.adReceived(ad);
        });
    }

    public boolean isAdReadyToDisplay() { return ad != null; }

    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener videoListener,
            AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd shown = ad;
        ad = null;
        displayListener.adDisplayed(shown);
        videoListener.videoPlaybackBegan(shown);
        videoListener.videoPlaybackEnded(shown, 100.0, true);
        displayListener.adHidden(shown);
    }
}
