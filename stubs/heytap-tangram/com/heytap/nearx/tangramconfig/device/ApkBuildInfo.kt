// Stands in for the device maker's cloud config SDK: facts about the app build sent with config
// requests.
package com.heytap.nearx.tangramconfig.device

class ApkBuildInfo(
    val channelId: String,
    val buildNo: String,
    val region: String,
    val adg: Int,
    val customParams: Map<String, String>
)
