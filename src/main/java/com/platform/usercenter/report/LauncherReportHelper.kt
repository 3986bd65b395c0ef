/*
 * Sends one app launch event after the member level request settles. The event carries the member
 * level when there is one, the launch url query parameter and the current app icon id.
 * reportLaunchApp observes the repository's member level LiveData and waits for a success or an
 * error. It then detaches and builds the event on a worker thread. getIntentDataUrl fills the
 * refer field and getAppIconTypeId fills the icon field.
 */
package com.platform.usercenter.report

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.Observer

import com.platform.member.dynamic.icons.AppIconProvider
import com.platform.usercenter.datareport.events.AppPageEvent
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.vip.data.response.MemberLevelResponse
import com.platform.usercenter.vip.repository.VipAppRepository

import account.ActiveUserManager

object LauncherReportHelper {

    /**
     * Shared repository instance; its userMemberLevel LiveData is the source that the launch
     * report waits on.
     */
    private val appRepository = VipAppRepository.instance

    private fun getAppIconTypeId(activity: Activity): String {
        return AppIconProvider.getCurrentIcon(activity).iconId
    }

    /**
     * 返回启动 Intent 中的 url 参数，没有则返回空串
     */
    @JvmStatic
    fun getIntentDataUrl(activity: Activity?): String {
        return activity?.intent?.data?.getQueryParameter("url") ?: ""
    }

    @JvmStatic
    fun reportLaunchApp(activity: Activity?) {
        if (activity == null) return
        // Only a settled success or failure reports a launch; start and loading emissions are
        // skipped. The observer leaves after that report, so it holds the activity no longer.
        val memberLevelData = appRepository.userMemberLevel
        // observeForever takes no lifecycle owner, so only the removeObserver call below ends the
        // observation; if the LiveData never reaches success or error, the observer stays
        // registered.
        memberLevelData.observeForever(object : Observer<Resource<*>> {
            override fun onChanged(resource: Resource<*>) {
                if (!Resource.isSuccessed(resource.status) && !Resource.isError(resource.status)) {
                    return
                }
                // Removal happens before the report is queued, so a later emission on this
                // LiveData cannot send a second launch event.
                memberLevelData.removeObserver(this)
                // The icon lookup and the event call run on a worker thread rather than on the
                // thread that delivers LiveData updates.
                BackgroundExecutor.runOnWorkThread {
                    val refer = getIntentDataUrl(activity)
                    // Error branch: the level is empty, the active flag comes from
                    // ActiveUserManager and the resource's message is passed as the message text.
                    if (Resource.isSuccessed(resource.status).not()) {
                        AppPageEvent.appLaunch(
                            "",
                            ActiveUserManager.getInstance().isActiveUser(),
                            resource.message,
                            refer,
                            getAppIconTypeId(activity)
                        )
                        return@runOnWorkThread
                    }
                    // A success with null data sends no event at all.
                    val data = resource.data ?: return@runOnWorkThread
                    // The success payload is taken as MemberLevelResponse; its levelOrder decides
                    // which of the two events below is sent.
                    val memberLevelBean: MemberLevelResponse? = data as MemberLevelResponse
                    val memberLevel = memberLevelBean?.levelOrder
                    // A non-empty level is reported with the active flag fixed to true and an
                    // empty message; e.g. levelOrder "3" sends ("3", true, "", refer, icon).
                    if (!TextUtils.isEmpty(memberLevel)) {
                        AppPageEvent.appLaunch(
                            memberLevel,
                            true,
                            "",
                            refer,
                            getAppIconTypeId(activity)
                        )
                        return@runOnWorkThread
                    } else {
                        // An empty or null level falls back to the same shape as the error report,
                        // using the success resource's message.
                        AppPageEvent.appLaunch(
                            "",
                            ActiveUserManager.getInstance().isActiveUser(),
                            resource.message,
                            refer,
                            getAppIconTypeId(activity)
                        )
                    }
                }

            }
        })
    }
}
