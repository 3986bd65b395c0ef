package com.platform.usercenter.reddot.model;

/**
 * Whether a red dot is shown.
 */
public enum RedDotState {
    HIDE,
    SHOWED
}
