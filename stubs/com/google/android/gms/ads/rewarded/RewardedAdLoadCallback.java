package com.google.android.gms.ads.rewarded;

/** Google Mobile Ads stand-in: a rewarded ad's load callbacks. */
public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() { }
    public void onRewardedAdFailedToLoad(int errorCode) { }
}
