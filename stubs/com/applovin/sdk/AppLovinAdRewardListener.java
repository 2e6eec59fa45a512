package com.applovin.sdk;

/** AppLovin SDK stand-in: a listener of the SDK. */
public interface AppLovinAdRewardListener {
}
