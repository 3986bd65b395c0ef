package com.platform.usercenter.newcommon.log_collect.impl;

import com.heytap.log.Logger;
import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Handles a push that asks for the logs since a day (yyyyMMdd): the buffered lines are written
 * out first. The log SDK here has no upload service, so the request ends there and is logged.
 */
public class HLogPushServiceImpl {
    private static final String TAG = "HLogPushServiceImpl";

    public void onPushMsg(Logger log, String fromDate) {
        long from = LogDateUtil.date2TimeStamp(fromDate, LogDateUtil.TIME_FORMAT_STR);
        log.flush(false);
        McLogUtil.i(TAG, "log upload from " + from + " asked; no log upload service");
    }
}
