package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * One record of the statistics report; each report handler hands in its own kind.
 */
@Keep
public class StatisticReportBean {
}
