package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Reply of the task event report API.
 */
@Keep
public class FeatureTaskReportResult {
}
