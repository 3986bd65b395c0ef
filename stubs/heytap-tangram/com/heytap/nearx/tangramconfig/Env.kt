// Stands in for the device maker's cloud config SDK (no registry serves it): the server
// environment a config client talks to.
package com.heytap.nearx.tangramconfig

enum class Env {
    RELEASE,
    TEST
}
