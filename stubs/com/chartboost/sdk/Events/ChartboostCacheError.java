package com.chartboost.sdk.Events;

/** Chartboost SDK stand-in: a cache error and its codes. */
public class ChartboostCacheError {
    public enum Code {
        NO_AD_FOUND, BANNER_DISABLED
    }
}
