package com.applovin.sdk;

/** AppLovin SDK stand-in: one loaded ad. */
public class AppLovinAd {
}
