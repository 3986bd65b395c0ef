// Stands in for the device maker's HTTP DNS SDK: the server environment a client talks to.
package com.heytap.httpdns.env

enum class ApiEnv {
    RELEASE,
    TEST
}
