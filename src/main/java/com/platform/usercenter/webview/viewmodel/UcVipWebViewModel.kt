/*
 * Fetches the share settings for a share id and opens a share dialog built from them. getShareInfo
 * sends the request through apiService. On failure it shows a toast and logs the error. On success
 * it maps the first returned entry into a ShareBean, chooses between link and mini-program sharing
 * from the miniProgram flag, and hands the bean, shareUrl and pageTitle to ShareUtils.shareDialog.
 */
package com.platform.usercenter.webview.viewmodel

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.bean.SharePlatformInfoBean
import com.heytap.store.platform.tools.request
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.ui.CustomToast
import com.platform.usercenter.shop.common.network.getBuilder
import com.platform.usercenter.webview.api.WebApi
import com.platform.usercenter.webview.util.ShareUtils

class UcVipWebViewModel : BaseViewModel() {
    private val TAG = "UcVipWebViewModel"
    /**
     * Built once for each view model, against UrlConfig.ENV.serverApiHost with the builder from
     * getBuilder().
     */
    private val apiService = HTStoreFacade.getInstance().networkProxy
        .getApiService(UrlConfig.ENV.serverApiHost, getBuilder(), WebApi::class.java);

    fun getShareInfo(
        shareId: String, miniProgram: Int, shareUrl: String, pageTitle: String
    ) {
        apiService.getShareInfo(shareId).request(onFail = {
            CustomToast.showToast(McBaseApp.getContext(), "分享失败，请稍后重试")
            McLogUtil.e("$TAG ： $it")
        }) {
            // If the response is null, its data is null or empty, or the first entry is null, no
            // dialog opens and no toast shows.
            if (it != null) {
                if (!it.data.isNullOrEmpty()) {
                    // Only the first entry is used; run makes its fields (mainTitle, linkHome, and
                    // so on) the receivers below.
                    it.data[0]?.run {
                        val shareBean = ShareBean()
                        // Every null field becomes an empty string, so the bean never holds null
                        // text.
                        shareBean.title = mainTitle ?: ""
                        shareBean.desc = subTitle ?: ""
                        shareBean.url = linkAppHome ?: ""
                        shareBean.imageUrl = imageUrl ?: ""

                        val info = SharePlatformInfoBean(
                            wxProgramName = wechatKey ?: ShareUtils.wxProgramName
                        )
                        shareBean.sharePlatformInfoBean = info

                        // linkHome feeds the mini-program URL, while linkAppHome is the plain web
                        // link. A miniProgram value other than -1 or 1 (for example 0) matches no
                        // branch, so both mini-program fields keep the ShareBean defaults.
                        val minUrl = linkHome ?: ""
                        // -1：有小程序链接时按小程序分享；1：按小程序分享
                        when (miniProgram) {
                            -1 ->
                                if (minUrl.isEmpty()) {
                                    // With -1 and linkHome null, minUrl is "", so the share falls
                                    // back to a plain link.
                                    shareBean.isMiniProgram = false
                                    shareBean.miniProgramUrlWithNoSensor = ""
                                } else {
                                    shareBean.isMiniProgram = true
                                    shareBean.miniProgramUrlWithNoSensor =
                                        ShareUtils.addReportDataForMiniProgramUrl(minUrl)
                                }
                            // With 1, mini-program mode is forced even when minUrl is "".
                            1 -> {
                                shareBean.isMiniProgram = true
                                shareBean.miniProgramUrlWithNoSensor =
                                    ShareUtils.addReportDataForMiniProgramUrl(minUrl)
                            }
                        }
                        shareBean.platform = 0
                        // A comma-separated list that limits the dialog to the two WX channels and
                        // copy-link.
                        shareBean.customShow = "${SharePlatform.WX.value},${SharePlatform.WX_FIREND.value},${SharePlatform.COPYLINK.value}"
                        shareBean.isNeedClickReport = false
                        ShareUtils.shareDialog(
                            shareBean,
                            shareUrl,
                            pageTitle,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }
}
