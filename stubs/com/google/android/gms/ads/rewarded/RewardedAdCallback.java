package com.google.android.gms.ads.rewarded;

/** Google Mobile Ads stand-in: a rewarded ad's show callbacks. */
public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() { }
    public void onUserEarnedReward(RewardItem reward) { }
    public void onRewardedAdClosed() { }
}
