/*
 * Rewrites a Resources configuration so the app keeps font scale 1, light night mode unless
 * nightModeEnable is set, and the Chinese locale when isMemberPkg is true. Changes are gathered in
 * needUpdate and written back with one updateConfiguration call.
 */
package com.platform.usercenter.support.util

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McOsVersionUtil
import java.util.Locale

@SuppressLint("ResourcesObjectInit")
object McResourcesUitl {
    const val Tag = "McResourcesUitl"

    /**
     * This is a public var, so callers can change it. It also gates the application-level
     * night-mode fix and the locale override.
     */
    var isMemberPkg = McOsVersionUtil.getOSVersionCode() >= Build.VERSION_CODES.O_MR1

    var nightModeEnable = false

    fun setCustomResources(oriResources: Resources): Resources {
        val configuration = oriResources.configuration
        var needUpdate = false
        if (oriResources.configuration.fontScale != 1f) {
            // 固定字体缩放为默认值
            configuration.fontScale = 1f
            needUpdate = true
            McLogUtil.d(Tag, "updateConfiguration fontScale")
        }
        if (!nightModeEnable) {
            if (isMemberPkg) {
                val applicationResource = McBaseApp.getContext().applicationContext.resources
                if ((applicationResource.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                    // Clearing the night bits and then OR-ing in NIGHT_NO turns 0x21 (normal type,
                    // night yes) into 0x11, for example.
                    applicationResource.configuration.uiMode = (applicationResource.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
                    applicationResource.updateConfiguration(applicationResource.configuration, applicationResource.displayMetrics)
                    McLogUtil.d(Tag, "updateConfiguration uiMode")
                    // needUpdate is set here too, so the passed-in resources are rewritten even
                    // when their own configuration needed no change.
                    needUpdate = true
                }
            }
            // Only the night bits are compared and replaced, so the UI mode type bits are kept.
            if((configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO) {
                configuration.uiMode = (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_NO
                McLogUtil.d(Tag, "updateConfiguration activity uiMode")
                needUpdate = true
            }
        }
        if (isMemberPkg && configuration.locale != Locale.CHINESE) {
            // 强制使用中文语言环境
            configuration.locale = Locale.CHINESE
            needUpdate = true
        }
        // The configuration is written back only when at least one field changed, so an unchanged
        // call does no update.
        if (needUpdate) {
            oriResources.updateConfiguration(configuration, oriResources.displayMetrics)
        }
        return oriResources
    }
}
