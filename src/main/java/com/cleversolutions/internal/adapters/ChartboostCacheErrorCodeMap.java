/*
 * Builds a table from each Chartboost cache error code's ordinal to a small case number, sized to
 * the enum so every code has a slot.
 */
package com.cleversolutions.internal.adapters;

import com.chartboost.sdk.Events.ChartboostCacheError;

public final class ChartboostCacheErrorCodeMap {
    // Switch indices for Chartboost cache error codes
    public static final int[] SWITCH_INDICES = new int[ChartboostCacheError.Code.values().length];

    static {
        // Only these two codes get nonzero values; every other code reads as 0.
        SWITCH_INDICES[ChartboostCacheError.Code.NO_AD_FOUND.ordinal()] = 1;
        SWITCH_INDICES[ChartboostCacheError.Code.BANNER_DISABLED.ordinal()] = 2;
    }
}
