/*
 * destroy here only sets a flag that the tests read, while the SDK's view releases its ad and
 * resources.
 */
package com.applovin.adview;

import android.content.Context;
import android.view.View;
import com.applovin.sdk.*;

/** AppLovin SDK stand-in: a banner view. */
public class AppLovinAdView extends View {
    private final AppLovinSdk sdk;
    private final AppLovinAdSize size;
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private boolean paused;
    private boolean destroyed;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.sdk = sdk;
        this.size = size;
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) { loadListener = listener; }
    /** Nothing taps the stand-in's ad. */
    public void setAdClickListener(AppLovinAdClickListener listener) { }

    /** Loads by zone when one is given, else by size. */
    public void loadNextAd() {
        if (zoneId != null) {
            sdk.getAdService().loadNextAdForZoneId(zoneId, loadListener);
        } else {
            sdk.getAdService().loadNextAd(size, loadListener);
        }
    }

    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void destroy() { destroyed = true; }
    public AppLovinAdSize getSize() { return size; }
    public String getZoneId() { return zoneId; }
    public boolean isPaused() { return paused; }
    public boolean isDestroyed() { return destroyed; }
}
