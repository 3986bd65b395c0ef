// Stands in for the device maker's cloud config SDK: the server area a config client talks to.
package com.heytap.nearx.tangramconfig.api

enum class AreaCode {
    CN
}
