/*
 * Keeps one registry of bridges, keyed by name. The registry is filled by a generated loader class
 * that is found by name through reflection. init loads that loader and succeeds only if
 * registerLoader reached its success flag; otherwise init throws. Reading jsBridgeMap before a
 * successful init throws.
 */
package com.heytap.store.platform.jsbridge.launch

import android.app.Application
import android.util.Log
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.jsbridge.template.IJsBridgeLoader

class JsBridgeManager private constructor() {
    private var context: Application?=null
    private var hasInit: Boolean = false
    private var isRegisterByPlugin: Boolean = false

    /**
     * This map is filled by the loader. It is public and can be read even before init.
     */
    val jsBridgeList = mutableMapOf<String, IJsBridge>()

    private val jsBridgeMap: MutableMap<String, IJsBridge>
        @Throws(RuntimeException::class)
        get() {
            if (!hasInit) {
                throw RuntimeException("JsBridgeManager has not init!")
            }
            return jsBridgeList
        }

    companion object {
        val INSTANCE by lazy { JsBridgeManager() }
        const val TAG = "JsBridgeManager"
    }

    /**
     * The class name is AnnotationConfig.GENERATED_LOADER_PREFIX followed by "webview".
     */
    private fun loadJsBridges(){
        registerLoader("com.heytap.store.platform.jsbridge.jsbridges.JsBridge\$\$Loader\$\$webview")
    }

    fun init(context: Application) {
        if (!hasInit) {
            Log.d(TAG, "JsBridgeManager init")
            loadJsBridges()
            // The flag is set by registerLoader. If loading failed, init throws, and the next call
            // to init tries again.
            if (isRegisterByPlugin) {
                hasInit = true
            } else {
                throw RuntimeException("Not register jsbridge loader by JsBridge Plugin...")
            }
        }
    }

    fun registerLoader(className: String) {
        if (className.isNotEmpty()) {
            try {
                // The loader needs a public no-argument constructor.
                val loader = Class.forName(className).getConstructor().newInstance()
                if (loader is IJsBridgeLoader) {
                    loader.loadInto(jsBridgeList)
                }
                isRegisterByPlugin = true
            } catch (e: Exception) {}
        }
    }
}
