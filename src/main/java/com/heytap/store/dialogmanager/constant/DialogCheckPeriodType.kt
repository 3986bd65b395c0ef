package com.heytap.store.dialogmanager.constant

/**
 * Which show counts a dialog is held to: none, this session's (in memory), the day/week/month
 * ones (in the dialog database), or both.
 */
enum class DialogCheckPeriodType {
    NO_CHECK,
    SESSION_ONLY,
    DAILY_WEEKLY_MONTHLY,
    ALL_PERIODS
}
