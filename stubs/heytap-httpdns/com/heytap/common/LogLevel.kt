// Stands in for the device maker's network SDK common module (no registry serves it): log levels,
// most verbose first.
package com.heytap.common

enum class LogLevel {
    LEVEL_VERBOSE,
    LEVEL_ERROR,
    LEVEL_NONE
}
