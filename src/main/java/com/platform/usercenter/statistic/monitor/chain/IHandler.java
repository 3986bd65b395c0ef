package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.List;

/**
 * A link of the statistics report chain: hands in the records it has to report (null or empty
 * for none).
 */
public interface IHandler {
    List<StatisticReportBean> handle();
}
