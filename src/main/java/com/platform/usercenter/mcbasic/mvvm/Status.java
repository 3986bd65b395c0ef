package com.platform.usercenter.mcbasic.mvvm;

/**
 * The stage of a request that a Resource reports.
 */
public enum Status {
    START,
    LOADING,
    SUCCESS,
    ERROR
}
