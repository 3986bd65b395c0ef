/*
 * Home response whose data list holds UcHomeDataBean items, with all five arguments forwarded
 * unchanged to HomeResponseData.
 */
package com.platform.usercenter.store.home.data

import androidx.annotation.Keep
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.Pagination

@Keep
class UcHomeResponseData(
    data: MutableList<UcHomeDataBean>?,
    pagination: Pagination?,
    extension: Any?,
    isCacheData: Boolean,
    current_screen_size: String
) : HomeResponseData(data, pagination, extension, isCacheData, current_screen_size)
