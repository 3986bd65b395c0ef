package com.platform.usercenter.datareport.analytics

/**
 * Log tag for this file; being private, no other file can use it.
 */
private const val TAG = "StatisticsDataUtil"
