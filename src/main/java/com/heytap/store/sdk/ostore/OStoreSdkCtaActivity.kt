/*
 * Shows the SDK's consent screen by giving BaseSdkCtaActivity its title, body, button labels,
 * links and jump handling. startCTAActivity puts the jump type and an optional URL or fixed code
 * into the intent extras. Each of the three jump handlers opens its target and then finishes this
 * activity, so back navigation does not return to the consent screen. Link targets depend on
 * UrlConfig.ENV.currentEnv.
 */
package com.heytap.store.sdk.ostore

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.sdk.core.BaseSdkCtaActivity
import com.heytap.store.sdk.core.service.StoreDataManager
import com.heytap.store.splash.ui.OStoreSdkHomeActivity
import com.oplus.member.R

class OStoreSdkCtaActivity : BaseSdkCtaActivity() {

    override fun getClickableTexts(): List<ClickableTextInfo> {
        // Environments 1 and 5 use the first test host, 2 the second one, everything else production
        var privacyUrl = if (UrlConfig.ENV.currentEnv == 1 ||
            UrlConfig.ENV.currentEnv == 5) {
            "https://staging-one.example/cn/app/news/detail?contentId=199&golist=1&pageTitle=个人信息保护政策"
        } else if (UrlConfig.ENV.currentEnv == 2) {
            "https://staging-two.example/cn/app/news/detail?contentId=612&golist=0&pageTitle=个人信息保护政策"
        } else {
            "https://shop.example/cn/app/news/detail?contentId=612&golist=0&pageTitle=个人信息保护政策"
        }
        // Picks the agreement host by the same environment check as privacyUrl.
        var agreementUrl = if (UrlConfig.ENV.currentEnv == 1 ||
            UrlConfig.ENV.currentEnv == 5) {
            "https://staging-one.example/cn/app/news/detail?contentId=271&golist=0&pageTitle=用户协议"
        } else if (UrlConfig.ENV.currentEnv == 2) {
            "https://staging-two.example/cn/app/news/detail?contentId=271&golist=0&pageTitle=用户协议"
        } else {
            "https://shop.example/cn/app/news/detail?contentId=271&golist=0&pageTitle=用户协议"
        }
        // Pairs each label with the URL chosen above.
        return listOf(
            ClickableTextInfo("Acme商城SDK个人信息保护政策", privacyUrl),
            ClickableTextInfo("用户协议", agreementUrl)
        )
    }

    override fun getDialogTitle(): String = "功能使用须知"

    /**
     * The body comes from a string resource; the title and button labels are literals.
     */
    override fun getDialogContent(): String {
        return resources.getString(R.string.store_sdk_privacy_policy_Content_new)
    }

    override fun getAgreeButtonText(): String = "同意并使用"

    override fun getDisagreeButtonText(): String = "不同意"

    override fun handleFixedJump(code: String) {
        // Opens the page for the fixed code before finishing.
        StoreDataManager.INSTANCE.startCodePageActivity(code, this, true)
        finish()
    }

    override fun handleDeeplinkJump(deeplinkUrl: String) {
        deeplinkUrl.let {
            // Uri.decode turns percent-encoded characters back into plain ones before
            // DeeplinkHelper resolves the link.
            var url = Uri.decode(it)
            DeeplinkHelper.navigation(this, url, null)
        }
        finish()
    }

    override fun handleHomeJump() {
        startActivity(Intent(this, OStoreSdkHomeActivity::class.java))
        finish()
    }


    companion object {
        fun startCTAActivity(
            activity: Activity,
            jumpType: Int,
            jumpUrl: String? = null,
            jumpFixCode: String? = null
        ) {
            val intent = Intent(activity, OStoreSdkCtaActivity::class.java)
            intent.putExtra(
                JUMP_TYPE,
                jumpType
            )
            // A null URL or code adds no extra, so the intent holds no key for it rather than a
            // null value.
            if (jumpUrl != null)
                intent.putExtra(JUMP_URL, jumpUrl)
            if (jumpFixCode != null)
                intent.putExtra(JUMP_FIX_CODE, jumpFixCode)
            activity.startActivity(intent)
        }
    }
}
