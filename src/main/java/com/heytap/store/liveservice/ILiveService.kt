/*
 * Router provider contract for the live module. It hands out a small-window widget per Context,
 * observable visibility of the floating window, and license setup.
 */
package com.heytap.store.liveservice

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.heytap.store.liveservice.widget.ILiveWidget
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface ILiveService : IProvider {
    // 获取直播小窗接口
    fun getLiveWidgetInterface(context: Context): ILiveWidget

    // 检测直播小窗可见
    fun checkLiveFloatWindow(): MutableLiveData<Boolean>

    fun initLicense(context: Context)
}
