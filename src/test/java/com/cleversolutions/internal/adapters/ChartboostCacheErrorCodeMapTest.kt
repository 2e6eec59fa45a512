/*
 * Checks that SWITCH_INDICES, indexed by a Code's ordinal, gives case 1 for NO_AD_FOUND and case 2
 * for BANNER_DISABLED.
 */
package com.cleversolutions.internal.adapters

import com.chartboost.sdk.Events.ChartboostCacheError.Code
import org.junit.Assert.assertEquals
import org.junit.Test

class ChartboostCacheErrorCodeMapTest {
    @Test
    fun givesEachCodeItsCase() {
        val cases = ChartboostCacheErrorCodeMap.SWITCH_INDICES
        assertEquals(1, cases[Code.NO_AD_FOUND.ordinal])
        assertEquals(2, cases[Code.BANNER_DISABLED.ordinal])
    }
}
