/*
 * Runs the home screen's HomeRootModel requests and publishes the results through live events for
 * the UI: tab lists, load errors, the toolbar ad icon, and the gray color config and recommend
 * flag shared with HomeRootModel. getCodesData drives the main load. On success it posts tabs and
 * tells an optional callback whether the tabs changed. Its icon hook posts icon entries from the
 * merged data, and its afterIconAd step then calls getAdIcon. getPreViewTabData loads preview tabs
 * and always reports them as changed.
 */
package com.heytap.store.homemodule.viewmodel

import com.google.gson.Gson
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeTabItemBean
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.OnResultCallback
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.request
import com.store.tool.preview.PreViewOperateManager

class HomeRootViewModel : BaseViewModel() {

    /**
     * getCodesData compares new results against the current value here to decide whether the tabs
     * changed.
     */
    val tabs = SingleLiveEvent<List<HomeTabItemBean>>()
    /**
     * Only tab loads post failures here; getAdIcon and getGrayConfig failures are reported but not
     * posted.
     */
    val error = SingleLiveEvent<Exception?>()

    //请求icon
    val icon = SingleLiveEvent<HomeDataBean?>()

    //颜色配置选择
    val colorConfigLiveData = HomeRootModel.colorConfigLiveData

    //首页有无推荐
    val hasRecommendLiveData = HomeRootModel.hasRecommendLiveData

    val backgroundListLiveData = SingleLiveEvent<List<HomeTabItemBean>>()

    /**
     * Sends the current preview flag and preview time, then posts only the first entry whose
     * modelCode is ICON_MODEL_CODE. A null data list or no match leaves icon untouched.
     */
    fun getAdIcon() {
        HomeRootModel.getToolBarAdIcon(PreViewOperateManager.isShowPreViewBtn(), PreViewOperateManager.getPreViewTime()).request(
            onFail = {
                reportExceptionEvent(it)
            },
            onSuccess = {
                LogUtils.d("HomeRootViewModel", "getToolBarAdIcon:$it")
                it.data?.firstOrNull {
                    it.modelCode == HomeRootModel.ICON_MODEL_CODE
                }?.let {
                    icon.postValue(it)
                }
            }
        )
    }

    /**
     * @param function  回调(tabs是否更新, data)
     */
    fun getCodesData(state: Boolean = false, function: ((Boolean, List<HomeTabItemBean>?) -> Unit)? = null) {

        // In SDK mode a single main tab is set synchronously, no request is made and the callback
        // is never invoked.
        if (AppConfig.getInstance().sdkEnv) {
            //SDK模式
            val mainItemTab = HomeTabItemBean.createMainItemTab(true)
            tabs.value = listOf(mainItemTab)
        } else {
            //真正数据解析
            HomeRootModel.getCodeMergeData(
                object : OnResultCallback<List<HomeTabItemBean>> {
                    override fun onSuccess(result: List<HomeTabItemBean>, state: Boolean) {
                        // While the preview button is shown, the result always counts as changed,
                        // so tabs are re-posted even when they are equal.
                        if (PreViewOperateManager.isShowPreViewBtn()) {
                            function?.invoke(true, result)
                            tabs.postValue(result)
                        } else {
                            // List equality compares elements with HomeTabItemBean equals. For
                            // example, if the same two tabs come back, the callback gets false and
                            // nothing is posted.
                            if (tabs.value == result) {
                                function?.invoke(false, result)
                            } else {
                                function?.invoke(true, result)
                                tabs.postValue(result)
                            }
                        }
                    }

                    // The callback gets (false, null) so callers can treat a failure as nothing to
                    // update.
                    override fun onFail(err: java.lang.Exception) {
                        error.postValue(err)
                        function?.invoke(false, null)
                    }
                }, { modelMap ->
                    //广告icon
                    modelMap?.filter {
                        it.modelCode == HomeRootModel.ICON_MODEL_CODE
                    }?.forEach {
                        icon.postValue(it)
                    }
                }, state = state,
                //商城icon icon 放到最后执行
                afterIconAd = {
                    getAdIcon()
                })
        }
    }

    /**
     * Takes the jsonValue of the first detail of the first data entry and parses it into a
     * ColorConfig. A missing level at any step skips the update silently. A parse error is
     * reported and the previous config stays.
     */
    fun getGrayConfig() {
        HomeRootModel.getGrayConfig().request(
            onSuccess = {
                it.data?.getOrNull(0)?.let {
                    it.details?.getOrNull(0)?.let {
                        it.jsonValue?.let {
                            LogUtils.i("getGrayConfig result is $it")
                            try {
                                val colorConfig = Gson().fromJson(it, ColorConfig::class.java)
                                colorConfigLiveData.value = colorConfig
                            } catch (e: Exception) {
                                reportExceptionEvent(e)
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     *  Like getCodesData, but loads the preview tab data and always refreshes tabs
     */
    fun getPreViewTabData(function: ((Boolean, List<HomeTabItemBean>?) -> Unit)? = null) {
        // This path ignores the SDK-mode check and the equality check; every success re-posts
        // tabs.
        HomeRootModel.getPreViewTabData(
            object : OnResultCallback<List<HomeTabItemBean>> {
                override fun onSuccess(result: List<HomeTabItemBean>, state: Boolean) {
                    function?.invoke(true, result)
                    tabs.postValue(result)
                }

                override fun onFail(err: java.lang.Exception) {
                    error.postValue(err)
                    function?.invoke(false, null)
                }
            })
    }

}
