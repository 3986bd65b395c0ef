/*
 * Registers this module as the "OSTORE" SDK type, always available and with only the OStore
 * capability enabled. It supplies the router group, root and provider class names to load. On init
 * it starts the two home app-likes and registers an agreement check with SDKBaseInitAction. It
 * uploads privacy-policy events only when SDKBaseConfig.isFirstAgreeCTA is false.
 */
package com.heytap.store.sdk.ostore

import android.content.Context

import com.heytap.store.base.core.sdk.SDKBaseInitAction
import com.heytap.store.business.agreement.OStoreSDKAgreementManager
import com.heytap.store.business.agreement.OStoreSDKPrivacyPolicyEventUtil
import com.heytap.store.business.agreement.SDKBaseConfig
import com.heytap.store.homemodule.common.HomeApplike
import com.heytap.store.sdk.core.HeytapStoreSDKCapabilities
import com.heytap.store.sdk.core.HeytapStoreSDKConfig
import com.heytap.store.sdk.core.HeytapStoreSDKInitializer
import com.heytap.store.splash.common.applike.SDKHomeApplike

class OStoreSDKInitializer : HeytapStoreSDKInitializer {

    override fun getSDKType(): String = "OSTORE"

    override fun isAvailable(): Boolean = true

    override fun getCapabilities(): HeytapStoreSDKCapabilities {
        return HeytapStoreSDKCapabilities()
            .setOStoreEnabled(true)
            .setJFStoreEnabled(false)
    }

    override fun getRouterPathLists(): List<String> {
        return arrayListOf(
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$homecomponent\$1",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$sdkHomecomponent",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$home_impl",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$homeCompent",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Providers\$\$home_impl",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Root\$\$homeCompent",
            "com.heytap.store.platform.htrouter.routes.HTRouter\$\$Group\$\$homecomponent"
        )
    }

    override fun init(context: Context, config: HeytapStoreSDKConfig) {
        SDKHomeApplike().onCreate()
        HomeApplike().onCreate()
        // The check is registered here, not run here. SDKBaseInitAction supplies the argument that
        // is passed to doCheck.
        SDKBaseInitAction.registerInitAction {
            OStoreSDKAgreementManager.doCheck(it)
        }

        // On first CTA agreement, init returns before the privacy-policy upload.
        if (SDKBaseConfig.isFirstAgreeCTA) {
            return
        }
        OStoreSDKPrivacyPolicyEventUtil.uploadPrivacyPolicyEvent()
    }

    override fun initAfterCta() {}
}
