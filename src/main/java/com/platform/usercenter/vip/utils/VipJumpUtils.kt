package com.platform.usercenter.vip.utils

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.oplus.member.BuildConfig
import com.torlevex.usercenter.api.provider.IVipProvider

object VipJumpUtils {
    private const val EXTRA_JUMP_WARRANTY_CARD = "jump_warranty_card"

    /**
     * True when the running package is the standalone member app itself (this build's application id); the same
     * code run inside another package is the expand package.
     */
    @JvmStatic
    fun isFullPkg(context: Context): Boolean = BuildConfig.APPLICATION_ID == context.packageName

    /**
     * Opens a link given as the JSON of a LinkDataAccount (linkDetail, downloadUrl, trackId), as the cards do.
     */
    @JvmStatic
    fun jumpLinkData(context: Context, linkDataJson: String?) {
        DeepLinkUtil.deepLink(context, linkDataJson)
    }

    /**
     * Opens the electronic warranty card (the H5 page configured as electronicWarrantyCardUrl) once for an intent
     * that asks for it with jump_warranty_card; the extra is consumed.
     */
    @JvmStatic
    fun jumpWarrantyCard(intent: Intent) {
        if (!intent.getBooleanExtra(EXTRA_JUMP_WARRANTY_CARD, false)) {
            return
        }
        intent.removeExtra(EXTRA_JUMP_WARRANTY_CARD)
        val url = VipConfigHelper.getElectronicCardUrl()
        if (url.isNullOrEmpty()) {
            return
        }
        val provider = ARouter.getInstance().build("/vip/provider").navigation() as? IVipProvider ?: return
        provider.startVipFragment(McBaseApp.getContext(), url)
    }
}
