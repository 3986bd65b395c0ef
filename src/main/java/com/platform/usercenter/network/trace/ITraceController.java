package com.platform.usercenter.network.trace;

/**
 * A response type that says how its request may be logged; null means not at all.
 */
public interface ITraceController {
    LogScope logControl();
}
