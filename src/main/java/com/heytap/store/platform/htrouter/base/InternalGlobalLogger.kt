package com.heytap.store.platform.htrouter.base

import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.utils.DefaultLogger

/** The store router's logger: ARouter's default logger under the "HTRouter" tag. */
class InternalGlobalLogger private constructor() : ILogger by DefaultLogger("HTRouter::") {

    companion object {
        @JvmField
        val INSTANCE = InternalGlobalLogger()
    }
}
