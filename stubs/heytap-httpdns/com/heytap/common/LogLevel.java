// Stands in for the device maker's network SDK common module: log levels, most verbose first.
package com.heytap.common;

public enum LogLevel {
    LEVEL_VERBOSE,
    LEVEL_ERROR,
    LEVEL_NONE
}
