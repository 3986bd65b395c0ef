/*
 * Opens a link described by a JSON payload, showing a CTA guide first when needed. deepLink reads
 * linkDetail, downloadUrl and trackId, turns the linkDetail array into LinkDetail objects with
 * Gson, wraps them in a LinkDataAccount and lets LinkInfoHelp resolve a link. The provider's CTA
 * status and the URL then decide whether the link opens at once, opens after the guide reports
 * back, or does not open. Errors are logged, not thrown.
 */
package com.platform.usercenter.vip.utils

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.proxy.entity.LinkDataAccount

import org.json.JSONArray
import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

object DeepLinkUtilV2 {
    /**
     * Looked up through ARouter once, when the object is first initialised, and shared by every
     * deepLink call.
     */
    private val provider: IPublicCtaProvider =
        ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider

    /**
     * @param linkListStr JSON array of link detail entries
     */
    private fun getLinkDetail(linkListStr: JSONArray?): List<LinkDataAccount.LinkDetail>? {
        // A null array yields null, and deepLink then opens nothing; the same happens when
        // LinkInfoHelp resolves no link.
        return if (null == linkListStr) null else Gson().fromJson(
            linkListStr.toString(),
            object : TypeToken<List<LinkDataAccount.LinkDetail>>() {}.type
        )
    }

    fun deepLink(context: Context, params: String?) {
        if (StringUtil.isEmptyOrNull(params)) {
            return
        }
        try {
            val jsonObject = JSONObject(params!!)
            val linkListStr = jsonObject.optJSONArray("linkDetail")
            val downloadUrl = jsonObject.optString("downloadUrl")
            val trackId = jsonObject.optString("trackId")
            val linkDetails = getLinkDetail(linkListStr)
            if (null != linkDetails) {
                val linkData = LinkDataAccount().apply {
                    linkDetail = linkDetails
                    this.downloadUrl = downloadUrl
                    this.trackId = trackId
                }
                val linkInfo =
                    LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), linkData)
                        ?: return
                // Under CTA status 2, a link opens directly only if it needs no guarded page and
                // is either not native or starts with "uc". For example, an "account" URL when
                // VipJumpUtils.isFullPkg is true, or any URL containing needLogin=true, goes to
                // the guide instead. Any other status opens the link immediately.
                if (provider.getCtaStatus() == 2) {
                    if (!((VipJumpUtils.isFullPkg(context) && linkInfo.linkUrl
                            .startsWith("account"))
                                || linkInfo.linkUrl.contains("needLogin=true"))
                        && (!linkInfo.isTypeNative() || linkInfo.linkUrl
                            .startsWith("uc"))
                    ) {
                        //不需要高权限页面，且不是内链或者是hybrid native，则直接打开
                        linkInfo.open(context)
                        return
                    }
                    // Without a FragmentActivity there is no fragment manager to host the guide,
                    // so the link is not opened. The observer is bound to the activity's lifecycle
                    // and opens the link only when the guide emits 1.
                    if (context is FragmentActivity) {
                        provider
                            .showCtaFullGuideView(context.supportFragmentManager)
                            .observe(context, { status ->
                                if (status == 1) {
                                    //打开链接
                                    linkInfo.open(context)
                                }
                            })
                    }
                } else {
                    linkInfo.open(context)
                }
            }
        } catch (e: Exception) {
            McLogUtil.e(e)
        }
    }

}
