package com.heytap.usercenter.cta.common.log.bean;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * What a consent log record tells: consent given or withdrawn.
 */
@Keep
public enum CtaLogOperationType {
    AGREE,
    CANCEL
}
