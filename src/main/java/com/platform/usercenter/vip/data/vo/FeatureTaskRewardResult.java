package com.platform.usercenter.vip.data.vo;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Reply of the task award grant API.
 */
@Keep
public class FeatureTaskRewardResult {
    /**
     * Text to show the user once the award is granted.
     */
    public String message;
}
