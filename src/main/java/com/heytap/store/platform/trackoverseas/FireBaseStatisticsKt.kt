/*
 * Log tag used by FireBaseStatistics.
 */
package com.heytap.store.platform.trackoverseas

internal const val TAG = "FireBaseStatistics"
