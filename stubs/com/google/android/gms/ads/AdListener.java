package com.google.android.gms.ads;

/** Google Mobile Ads stand-in: an ad's callbacks, doing nothing until overridden. */
public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(int errorCode) { }
    public void onAdOpened() { }
    public void onAdClicked() { }
    public void onAdClosed() { }
}
