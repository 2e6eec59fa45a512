/*
 * Each Context is ignored; the states sit in statics and outlast each test.
 */
package com.applovin.sdk;

import android.content.Context;

/** AppLovin SDK stand-in: the user's privacy states, kept as set. */
public final class AppLovinPrivacySettings {
    private static boolean userConsent;
    private static boolean doNotSell;
    private static boolean ageRestrictedUser;

    public static void setHasUserConsent(boolean value, Context context) { userConsent = value; }
    public static void setDoNotSell(boolean value, Context context) { doNotSell = value; }
    public static void setIsAgeRestrictedUser(boolean value, Context context) { ageRestrictedUser = value; }
    public static boolean hasUserConsent() { return userConsent; }
    public static boolean isDoNotSell() { return doNotSell; }
    public static boolean isAgeRestrictedUser() { return ageRestrictedUser; }
}
