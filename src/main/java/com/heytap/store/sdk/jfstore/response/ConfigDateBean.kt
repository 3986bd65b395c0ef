/*
 * Response holder for one configuration module; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.heytap.store.sdk.jfstore.response

import androidx.annotation.Keep

@Keep
class ConfigDateBean {
     var id: String = ""
     var title: String = ""
     var moduleCode: String = ""
     var componentCode: Int = 0
     var modelCode: Int = 0
     var  details:List<ConfigDetailBean>? = null
}
