package com.cleversolutions.internal.adapters;

import com.chartboost.sdk.Events.ChartboostCacheError;

/**
 * Sized from Code.values() at class load, so every ordinal is in range.
 */
public final class ChartboostCacheErrorCodeMap {
    // Switch indices for Chartboost cache error codes
    public static final int[] $SwitchMap$com$chartboost$sdk$Events$ChartboostCacheError$Code = new int[ChartboostCacheError.Code.values().length];

    static {
        // Codes left unset keep 0 and match no numbered case.
        $SwitchMap$com$chartboost$sdk$Events$ChartboostCacheError$Code[ChartboostCacheError.Code.NO_AD_FOUND.ordinal()] = 1;
        $SwitchMap$com$chartboost$sdk$Events$ChartboostCacheError$Code[ChartboostCacheError.Code.BANNER_DISABLED.ordinal()] = 2;
    }
}
