/*
 * Holds per-scene error-page resources parsed from a JSON config and applies them to state
 * entities. initSceneRes fills sceneCache and looks for each scene's network-error image in the
 * app cache, asking the caller to download it when it is missing. getErrorResData later copies the
 * matching scene's fields onto an entity's errorData, falling back to the "default" scene and then
 * to built-in drawables and strings. Type 2 is a network error and type 3 a system error; types 1
 * and 4 are left unchanged. Both calls share one plain HashMap.
 */
package com.heytap.store.base.widget.state

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.widget.state.data.OStoreStateEntity
import com.heytap.store.base.widget.state.data.SceneResBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R
import java.io.File
import java.net.URL

object OStoreStateResManager {
    private const val defaultScene = "default"
    /**
     * A scene may map to null. getErrorResData then treats it like an unknown scene.
     */
    private val sceneCache = HashMap<String, SceneResBean?>()

    /**
     * Builds the cached image name from the scene and the last segment of the URL path. Example:
     * scene "home" with path "/img/err.png" gives "home_net_error_err.png". A malformed URL gives
     * null.
     */
    private fun getSceneImgFileName(scene: String?, urlContent: String?): String? {
        return if (urlContent.isNullOrEmpty()) null else {
            try {
                val url = URL(urlContent)
                "${scene}_net_error_${
                    File(
                        url.path
                    ).name
                }"
            } catch (e: Exception) {
                null
            }
        }
    }

    private fun getSceneImgPath(scene: String?, urlContent: String?): String? {
        return if (urlContent.isNullOrEmpty()) null else {
            try {
                "${filePath}/${getSceneImgFileName(scene, urlContent)}"
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Recomputed on every access as the state_scene_cache folder under the app cache directory.
     */
    private val filePath: String
        get() {
            val cacheDir: File = ContextGetterUtils.app.cacheDir
            return "$cacheDir/state_scene_cache"
        }


    /**
     * Null stays null and only an empty value is replaced. Example: "" becomes def, while a null
     * title stays null.
     */
    private fun fieldCheck(value: CharSequence?, def: CharSequence?): CharSequence? {
        return if (value == null) null else if (value.isEmpty()) def else value
    }

    /**
     * Fallback used when no scene applies. It fills missing icons with built-in drawables and
     * empty texts with CommonConfig strings. The button text is checked for every type, type 1 and
     * 4 included.
     */
    private fun checkErrorResIsComplete(osErr: OStoreStateEntity) {
        val stateErrorBean = osErr.errorData
        when (osErr.type) {
            // system error
            3 -> {
                stateErrorBean?.also {
                    it.iconRes = it.iconRes ?: R.drawable.widget_icon_error
                }
                stateErrorBean?.also {
                    it.title = fieldCheck(
                        value = it.title,
                        def = CommonConfig.pageErrorStr
                    )
                }
            }
            // network error
            2 -> {
                stateErrorBean?.also {
                    it.iconRes = stateErrorBean.iconRes ?: R.drawable.widget_icon_not_network
                }
                stateErrorBean?.also {
                    it.title = stateErrorBean.title.let {
                        fieldCheck(
                            value = it?.toString(),
                            def = CommonConfig.pageNetErrorStr
                        )
                    }
                }
            }
            else -> {

            }
        }
        stateErrorBean?.also {
            it.btnDesc = fieldCheck(
                value = it.btnDesc,
                def = CommonConfig.errorBtnStr
            )
        }
    }

    /**
     * Copies scene values as they are, nulls included, and supplies no defaults.
     */
    private fun setSceneData(scene: SceneResBean, osErr: OStoreStateEntity) {
        val stateErrorBean = osErr.errorData
        when (osErr.type) {
            // system error
            3 -> {
                stateErrorBean?.iconPath = scene.sys?.image
                stateErrorBean?.title = scene.sys?.title
                stateErrorBean?.btnDesc = scene.sys?.btnTitle
            }
            // network error
            2 -> {
                // The network image is used only when initSceneRes found the file on disk.
                // Otherwise iconPath becomes an empty string.
                stateErrorBean?.iconPath =
                    scene.net.let {
                        if (it?.isCanUseImgPath == true) {
                            it.netErrorImgPath
                        } else {
                            ""
                        }
                    }
                // isFile is set only when a real path was assigned.
                stateErrorBean?.takeIf {
                    !it.iconPath.isNullOrEmpty() == true
                }?.also {
                    it.isFile = true
                }
                stateErrorBean?.title = scene.net?.title
                stateErrorBean?.btnDesc = scene.net?.btnTitle
            }
            else -> {
            }
        }
    }


    /**
     * Entities marked isUserCustom keep their own resources. also returns the bean, so the elvis
     * branch runs only when the default scene is missing or null.
     */
    private fun useDefaultSceneRes(osErr: OStoreStateEntity) {
        if (osErr.isUserCustom) return
        sceneCache[defaultScene]?.also {
            setSceneData(it, osErr)
        } ?: checkErrorResIsComplete(osErr)
    }

    /**
     * Changes entity in place and returns the same object.
     */
    fun getErrorResData(scene: String? = null, entity: OStoreStateEntity): OStoreStateEntity {
        // loading (1) and empty (4) states carry no error resources
        if (entity.type != 1 && entity.type != 4) {
            if (!scene.isNullOrEmpty() && sceneCache.containsKey(scene)) {
                val smeResBean = sceneCache[scene]
                if (smeResBean != null) setSceneData(smeResBean, entity) else useDefaultSceneRes(entity)
            } else {
                useDefaultSceneRes(entity)
            }
        }
        return entity
    }

    /**
     * Only the file-exists branch sets isCanUseImgPath, so a scene whose image is asked for
     * download shows no network image until a later initSceneRes finds the file.
     */
    fun initSceneRes(configJson: String, downLoadCallBack: (String, String, String) -> Unit) {
        try {
            val typeOfMap = object : TypeToken<Map<String, SceneResBean?>>() {}.type
            val map =
                Gson().fromJson<Map<String, SceneResBean?>>(configJson, typeOfMap)
            for ((key, value) in map.entries) {
                // Null when the scene has no network image URL, so no lookup or download happens.
                val scenePath = getSceneImgPath(key, value?.net?.image)
                scenePath?.also {
                    LogUtils.d("ResManager", "path:$it")
                    if (File(it).exists()) {
                        value?.net?.isCanUseImgPath = true
                        value?.net?.netErrorImgPath = it
                    } else {
                        val fileName = getSceneImgFileName(key, value?.net?.image)
                        // scenePath is non-null here only if value.net.image was non-empty, so
                        // value is not null. The callback gets the URL, the target folder and the
                        // file name.
                        downLoadCallBack.invoke(value!!.net?.image ?: "", filePath, fileName ?: "")
                    }
                }
                // Stored even when the image is still missing, so its texts are available at once.
                sceneCache[key] = value
            }
        } catch (e: Exception) {
            // an invalid config leaves the cache as far as it was filled
        }
    }
}
