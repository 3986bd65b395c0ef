package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * The body of a statistics report upload: the records the handlers collected.
 */
@Keep
public class StatUploadMonitorParam {
    public final List<StatisticReportBean> body;

    public StatUploadMonitorParam(List<StatisticReportBean> body) {
        this.body = body;
    }
}
