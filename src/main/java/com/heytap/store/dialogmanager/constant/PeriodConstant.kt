/*
 * Period lengths in days. PERIOD_SESSION is 0, and getShowedCountFromDB answers 0 for that period.
 */
package com.heytap.store.dialogmanager.constant

/**
 * 时间周期
 */
class PeriodConstant {
    companion object {
        const val PERIOD_SESSION = 0
        const val PERIOD_DAY = 1
        const val PERIOD_WEEK = 7
        const val PERIOD_MONTH = 30
    }
}
