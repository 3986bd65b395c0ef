package com.heytap.store.homemodule.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.heytap.network.RetrofitManager
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeResponseData
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.tools.request
import com.store.tool.preview.PreViewOperateManager
import io.reactivex.Observable

/**
 * The data of the home root page, shared by its pages: the tabs and the top-bar advert icons
 * (adverts 210010 and 210011 in one request), the grey-mode colour config, whether the first tab
 * has a recommend floor, and the name of the tab shown. In preview mode the adverts are read at the
 * preview time instead.
 */
object HomeRootModel {

    /** The modelCode of the top-bar advert icon modules; the entries of the other modules are the tabs. */
    const val ICON_MODEL_CODE = 821
    private const val TAB_CODE = "210010"
    private const val ICON_CODE = "210011"

    @JvmField
    val colorConfigLiveData = MutableLiveData<ColorConfig>()

    @JvmField
    val hasRecommendLiveData = MutableLiveData<Boolean>()

    /** The name of the tab shown. */
    @JvmField
    var tabString: String = ""

    @JvmStatic
    fun getColorConfigLiveData(): MutableLiveData<ColorConfig> = colorConfigLiveData

    @JvmStatic
    fun getHasRecommendLiveData(): MutableLiveData<Boolean> = hasRecommendLiveData

    private val apiService: HomeApiService
        get() = RetrofitManager.getApiService(HomeApiService::class.java)

    private fun previewResponse(code: String, time: Long): Observable<HomeResponseData> =
        PreViewOperateManager.requestPreViewCode(code, time.toString()).map {
            try {
                Gson().fromJson(it, HomeResponseData::class.java) ?: HomeResponseData()
            } catch (e: Exception) {
                HomeResponseData()
            }
        }

    /** The top-bar advert icons (the caller picks the 821 module). */
    @JvmStatic
    fun getToolBarAdIcon(isPreview: Boolean, preViewTime: Long): Observable<HomeResponseData> =
        if (isPreview) previewResponse(ICON_CODE, preViewTime) else apiService.getToolBarAdIcon()

    @JvmStatic
    fun getGrayConfig(): Observable<HomeResponseData> = apiService.getGrayConfig()

    /**
     * Each tab is the JSON of one entry of the tab modules; an entry without JSON is left out.
     * An answer with no module of tabs gives an empty list.
     */
    @JvmStatic
    fun parseTabs(modules: List<HomeDataBean>?): List<HomeTabItemBean> {
        val gson = Gson()
        val tabs = mutableListOf<HomeTabItemBean>()
        modules?.filter { it.modelCode != ICON_MODEL_CODE }?.forEach { module ->
            module.details?.forEach { detail ->
                val json = detail.jsonValue
                if (json.isNotBlank()) {
                    try {
                        gson.fromJson(json, HomeTabItemBean::class.java)?.let { tabs.add(it) }
                    } catch (e: Exception) {
                        // An entry that is no tab is skipped.
                    }
                }
            }
        }
        return tabs
    }

    /**
     * Requests the tabs and the advert icons together. The icon modules go to onIcons (null on a
     * failed answer), the tabs to callback with state handed back; a failed request or an answer
     * without tabs goes to onFail. afterIconAd runs last in every case.
     */
    @JvmStatic
    fun getCodeMergeData(
        callback: OnResultCallback<List<HomeTabItemBean>>?,
        onIcons: ((List<HomeDataBean>?) -> Unit)? = null,
        state: Boolean = false,
        afterIconAd: (() -> Unit)? = null
    ) {
        apiService.getCodeMergeData().request(null, {
            callback?.onFail(Exception(it))
            onIcons?.invoke(null)
            afterIconAd?.invoke()
        }, { response ->
            val modules = response.data
            onIcons?.invoke(modules?.filter { it.modelCode == ICON_MODEL_CODE })
            val tabs = parseTabs(modules)
            if (response.code == 200 && tabs.isNotEmpty()) {
                callback?.onSuccess(tabs, state)
            } else {
                callback?.onFail(Exception("no home tabs, code = ${response.code}"))
            }
            afterIconAd?.invoke()
        })
    }

    /** The tabs at the preview time. */
    @JvmStatic
    fun getPreViewTabData(callback: OnResultCallback<List<HomeTabItemBean>>?) {
        previewResponse(TAB_CODE, PreViewOperateManager.getPreViewTime()).request(null, {
            callback?.onFail(Exception(it))
        }, { response ->
            val tabs = parseTabs(response.data)
            if (tabs.isNotEmpty()) {
                callback?.onSuccess(tabs, false)
            } else {
                callback?.onFail(Exception("no preview tabs"))
            }
        })
    }
}
