package com.google.android.gms.ads.rewarded;

/** Google Mobile Ads stand-in: the reward that a full view earns. */
public class RewardItem {
}
