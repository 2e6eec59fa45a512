package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/** AppLovin SDK stand-in: every load fills later on the main thread. */
public class AppLovinAdService {
    /** The zone of the latest load, null for a load by size. */
    private String lastZoneId;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(null, listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, listener);
    }

    public String getLastZoneId() { return lastZoneId; }

    private void load(String zoneId, AppLovinAdLoadListener listener) {
        lastZoneId = zoneId;
        new Handler(Looper.getMainLooper()).post(() -> listener.adReceived(new AppLovinAd()));
    }
}
