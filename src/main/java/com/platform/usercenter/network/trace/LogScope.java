package com.platform.usercenter.network.trace;

/**
 * How much of a traced request may go to the log: all of it, part of it in clear text, or none.
 */
public enum LogScope {
    LOG_ALL,
    LOG_CLEARTEXT_PART,
    LOG_NONE
}
