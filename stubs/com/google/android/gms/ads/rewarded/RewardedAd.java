package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/** Google Mobile Ads stand-in: a rewarded ad; every load fills later on the main thread, a show plays through at once. */
public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) { }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        load(callback);
    }

    public void loadAd(PublisherAdRequest request, RewardedAdLoadCallback callback) {
        load(callback);
    }

    public boolean isLoaded() { return loaded; }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }

    private void load(RewardedAdLoadCallback callback) {
        // Every load succeeds here, while the library may call onRewardedAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }
}
