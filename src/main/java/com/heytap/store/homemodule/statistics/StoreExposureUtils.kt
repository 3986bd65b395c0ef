package com.heytap.store.homemodule.statistics

import android.content.Context

/** Names of the home modules in the exposure and click reports. */
object StoreExposureUtils {

    /** The module's report name: its title, after its tab's name when it has one ("tab-title"). */
    @JvmStatic
    fun getModuleName(context: Context?, tabName: String?, title: String?): String =
        if (tabName.isNullOrEmpty()) title.orEmpty() else "$tabName-${title.orEmpty()}"
}
