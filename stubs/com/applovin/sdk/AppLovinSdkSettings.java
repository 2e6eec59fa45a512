/*
 * Keeps the three settings as plain fields that start false, false and null.
 */
package com.applovin.sdk;

import java.util.List;

/** AppLovin SDK stand-in: the SDK's settings. */
public class AppLovinSdkSettings {
    private boolean muted;
    private boolean verboseLogging;
    private List<String> testDeviceAdvertisingIds;

    public boolean isMuted() { return muted; }
    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isVerboseLoggingEnabled() { return verboseLogging; }
    public void setVerboseLogging(boolean verboseLogging) { this.verboseLogging = verboseLogging; }
    public List<String> getTestDeviceAdvertisingIds() { return testDeviceAdvertisingIds; }
    public void setTestDeviceAdvertisingIds(List<String> ids) { testDeviceAdvertisingIds = ids; }
}
