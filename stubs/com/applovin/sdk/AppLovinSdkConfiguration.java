package com.applovin.sdk;

/** AppLovin SDK stand-in: what the SDK's start answers. */
public class AppLovinSdkConfiguration {
}
