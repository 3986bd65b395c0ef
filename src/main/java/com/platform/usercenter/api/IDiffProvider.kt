/*
 * Declares an ARouter provider interface covering find-phone access, activity starting, logout
 * intents, token refresh and a LiveData check named cta. The default bodies give fixed answers.
 * refreshAllToken wraps a success resource holding an empty string in AbsentLiveData, and cta
 * wraps true the same way. refreshAllTokenSync is marked @WorkerThread, so it is meant to run off
 * the main thread. It has no default body, and neither do getFindPhone, startActivity and
 * needPackInfo, so every implementation has to supply them.
 */
package com.platform.usercenter.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData

import com.alibaba.android.arouter.facade.template.IProvider
import com.platform.usercenter.basic.core.mvvm.AbsentLiveData
import com.platform.usercenter.mcbasic.mvvm.Resource

interface IDiffProvider : IProvider {
    fun getFindPhone(lifecycle: Lifecycle): IFindPhone
    fun startActivity(context: Activity, intent: Bundle)
    /**
     * With no override, the provider reports the open SDK mode as on.
     */
    fun isOpenSdk(): Boolean = true
    fun getLogoutIntent(context: Context, delOCScreenLock: Boolean): Intent? = null
    fun isShowRegisterPrivacyInfo(): Boolean = false
    fun refreshAllToken(
        context: Context,
        authType: String?,
        authCode: String?,
        gwPackage: String?,
        source: String
    ): LiveData<Resource<String>> {
        return AbsentLiveData.create(Resource.success(""))
    }

    @WorkerThread
    fun refreshAllTokenSync(
        context: Context,
        authType: String?,
        authCode: String?,
        unlockType: String?,
        headImei: String?,
        verifyType: String?
    ): Resource<String>

    fun refreshTicket() {}
    fun getBasicParams(): Any? {
        return null
    }

    fun needPackInfo(): Array<String>

    fun cta(activity: FragmentActivity): LiveData<Boolean> {
        return AbsentLiveData.create(true)
    }
}
