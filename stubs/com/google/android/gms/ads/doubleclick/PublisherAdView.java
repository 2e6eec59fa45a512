package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/** Google Mobile Ads stand-in: an Ad Manager banner view; every load fills later on the main thread. */
public class PublisherAdView extends View {
    private AdSize[] adSizes;
    private String adUnitId;
    private AdListener adListener;
    private PublisherAdRequest request;
    private boolean paused;
    private boolean destroyed;

    public PublisherAdView(Context context) {
        super(context);
    }

    public AdSize[] getAdSizes() { return adSizes; }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    /** The request of the latest load. */
    public PublisherAdRequest getRequest() { return request; }

    public void loadAd(PublisherAdRequest request) {
        this.request = request;
        // Always reports a fill on the main thread and never a failure, unlike the library, which
        // requests an ad and may fail.
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded());
    }

    public void pause() { paused = true; }
    public void resume() { paused = false; }
    public void destroy() { destroyed = true; }
    public boolean isPaused() { return paused; }
    public boolean isDestroyed() { return destroyed; }
}
