package com.heytap.store.platform.jsbridge.template

/** A table of JS bridges by name (the generated JsBridge$$Loader$$ classes). */
interface IJsBridgeLoader {
    fun loadInto(map: MutableMap<String, IJsBridge>)
}
