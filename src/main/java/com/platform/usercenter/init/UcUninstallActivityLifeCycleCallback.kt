/*
 * Extends the activity lifecycle callback so that, when the uninstall foreground hook runs, the
 * parent setup is done first and then the account SDK, notification channels, cloud config, the
 * CTA step (only if diffInit is present) and finally the SDK version name are initialised, in that
 * order.
 */
package com.platform.usercenter.init

import android.content.Context

import com.torlevex.usercenter.api.provider.ICommonExtProvider
import com.platform.usercenter.DiffInit
import com.platform.usercenter.UcCommonInit
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.newcommon.util.NotificationHelper
import com.platform.usercenter.util.CommonAccountHelper

import com.alibaba.android.arouter.launcher.ARouter

class UcUninstallActivityLifeCycleCallback(val diffInit: DiffInit?) :
  UCActivityLifeCycleCallback(diffInit) {
  private fun setSdkVersionName() {
    val provider: Any? =
      ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation()
    // If nothing is registered at this route, the version name is simply not set.
    if (provider == null) return
    val iCommonExtProvider = provider as ICommonExtProvider
    McApkInfoHelper.setSdkVersionName(iCommonExtProvider.getAppVersionName().toString())
  }

  override fun initUninstallForeground(context: Context) {
    super.initUninstallForeground(context)
    CommonAccountHelper.initAccountSdk(context)
    NotificationHelper.unifyChannel(context)
    // 创建云控配置
    UcCommonInit.initCloudConfig(context)
    if (diffInit != null) UcCommonInit.initCta(context, diffInit)
    setSdkVersionName()
  }
}
