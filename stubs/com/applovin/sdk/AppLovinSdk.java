/*
 * initializeSdk here only posts an empty configuration to the main Looper, doing none of the
 * network start-up the SDK performs.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;

/** AppLovin SDK stand-in: one instance per SDK key, started later on the main thread. */
public final class AppLovinSdk {
    public static final String VERSION = "9.13.4";

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }

    private final AppLovinSdkSettings settings;
    private final AppLovinAdService adService = new AppLovinAdService();

    private AppLovinSdk(AppLovinSdkSettings settings) {
        this.settings = settings;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return instances.computeIfAbsent(sdkKey, key -> new AppLovinSdk(settings));
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    public AppLovinSdkSettings getSettings() { return settings; }
    public AppLovinAdService getAdService() { return adService; }
}
