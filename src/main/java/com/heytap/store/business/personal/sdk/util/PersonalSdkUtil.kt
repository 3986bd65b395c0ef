/*
 * Keeps a user's recommendation switch in step between local storage and a remote config service,
 * and formats quoted strings and label lists. getPersonalizedSwitchStatus may first wait for a
 * login check, then queries the remote config. A missing remote status leads to
 * updatePersonalizedSwitch, which uploads the stored switch and applies it locally once the upload
 * succeeds. A present remote status is applied directly through changeRecommendSwitch.
 * getRecommendSwitch reads the stored values back, preferring the per-ssoid one.
 */
package com.heytap.store.business.personal.sdk.util

import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.business.personal.sdk.data.entity.ComResult
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedConfigResp
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.heytap.store.business.personal.sdk.data.repository.PersonalizedRepository
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.LoginCallBack

object PersonalSdkUtil {

    private const val TAG = "PersonalSdkUtil"
    /**
     * Built on first use, so no repository exists until a network call is made.
     */
    private val repository by lazy {
        PersonalizedRepository()
    }

    /**
     * 修改用户的推荐开关
     */
    fun changeRecommendSwitch(personalized: Boolean, isCommunity: Boolean = false) {
        val ssoid = UserCenterProxyUtils.getSsoid()
        PersonalizedSpUtil.saveRecommendSwitch(ssoid, if (personalized) 1 else 0, isCommunity)
        // The per-ssoid value is saved before this return. In a community app, only isCommunity
        // changes go on to the global flag, the shared preference and the event.
        if (GlobalParams.isCommunityAPP() && !isCommunity) return
        GlobalParams.personalized = if (personalized) 1 else 0
        SPUtils.putBooleanOnBackground("key_recommend_switch", personalized)
        RxBus.get().post(RxBus.Event("EVENT_TYPE_RECOMMEND_SWITCH_CHANGE", if (personalized) 1 else 0))
    }

    fun formatString(netString: String): String {
        var result = netString.trim()
        // One leading and one trailing quote are dropped, e.g. "\"abc\"" becomes "abc".
        if (result.startsWith("\"")) result = result.substring(1)
        if (result.endsWith("\"")) result = result.substring(0, result.length - 1)
        // Escaped quotes inside the text are then unescaped, so a\"b becomes a"b.
        result = result.replace("\\\"", "\"")
        return result
    }

    /**
     * 登录后获取用户的推荐开关状态
     */
    fun getPersonalizedSwitchStatus(checkLogin: Boolean = true, isCommunity: Boolean = false) {
        LogUtils.v(TAG, "getPersonalizedSwitchStatus checkLogin: $checkLogin, isCommunity: $isCommunity")
        // With checkLogin, the query runs only from loginSuccess; a failed login check does
        // nothing.
        if (checkLogin) {
            UserCenterProxyUtils.isLoginAsync(false, object : LoginCallBack {
                override fun loginSuccess(account: AccountInfo) {
                    LogUtils.v(TAG, "getPersonalizedSwitchStatus loginSuccess $account")
                    getPersonalizedSwitchStatusReal(isCommunity)
                }

                override fun loginFailed() {
                }
            })
        } else {
            getPersonalizedSwitchStatusReal(isCommunity)
        }
    }

    fun getPersonalizedSwitchStatusReal(isCommunity: Boolean = false) {
        LogUtils.v(TAG, "getPersonalizedSwitchStatusReal isCommunity $isCommunity start...")
        val observable = object : HttpResultSubscriber<ComResult<PersonalizedConfigResp>>() {
            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                LogUtils.v(TAG, "getPersonalizedSwitchStatusReal isCommunity: $isCommunity onFailure: $e")
            }

            override fun onSuccess(t: ComResult<PersonalizedConfigResp>) {
                LogUtils.v(TAG, "getPersonalizedSwitchStatusReal isCommunity: $isCommunity onSuccess: $t")
                // Any response other than code 200 with data is ignored, and local state stays as
                // it was.
                if (t.code == 200 && t.data != null) {
                    if (t.data?.switchStatus == null) { //云端没有数据，更新本地到云端
                        updatePersonalizedSwitch(isCommunity)
                    } else {//云端数据更新到本地
                        // Only status 1 counts as on; any other number turns the switch off.
                        val value = t.data?.switchStatus == 1
                        LogUtils.v(TAG, "getPersonalizedSwitchStatusReal isCommunity: $isCommunity 更新开关到本地")
                        changeRecommendSwitch(value, isCommunity)
                    }
                    LogUtils.v(TAG, "getPersonalizedSwitchStatusReal isCommunity: $isCommunity 更新偏好标签到本地")
                    // Labels are saved for the current ssoid in both branches, and the save does
                    // not wait for the upload's result.
                    PersonalizedSpUtil.saveRecommendLabels(UserCenterProxyUtils.getSsoid(), t.data, isCommunity)
                }
            }
        }
        repository.queryPersonalizedConfig(isCommunity, observable)
    }

    /**
     * Reports the outcome only as the string "true" or "false". It is "true" only when the
     * response data is exactly true, and "false" for any other data or on failure.
     */
    fun resetPersonalizedConfig(isCommunity: Boolean = false, callback: ((String) -> Unit)? = null) {
        val observable = object : HttpResultSubscriber<ComResult<Boolean>>() {

            override fun onSuccess(t: ComResult<Boolean>) {
                LogUtils.v(TAG, "resetPersonalizedConfig isCommunity: $isCommunity 上传本地开关 onSuccess: $t")
                if (t.data == true) {
                    callback?.invoke("true")
                } else {
                    callback?.invoke("false")
                }
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                LogUtils.v(TAG, "resetPersonalizedConfig isCommunity: $isCommunity 上传本地开关onFailure: $e")
                callback?.invoke("false")
            }
        }
        repository.resetPersonalizedConfig(isCommunity, observable)
    }

    /**
     * 更新用户的个性化配置到云端
     */
    fun updatePersonalizedSwitch(isCommunity: Boolean = false) {
        // Uploads the shared preference value, defaulting to on when nothing is stored; the
        // per-ssoid value is not read here.
        val switchStatus = SPUtils.getBoolean("key_recommend_switch", true)
        LogUtils.v(TAG, "updatePersonalizedSwitch isCommunity: $isCommunity 上传本地开关 $switchStatus start...")
        val status = if (switchStatus) 1 else 0
        val observable = object : HttpResultSubscriber<ComResult<Boolean>>() {

            override fun onSuccess(t: ComResult<Boolean>) {
                LogUtils.v(TAG, "updatePersonalizedSwitch isCommunity: $isCommunity 上传本地开关  $switchStatus  onSuccess: $t")
                // The switch is reapplied locally only after the upload succeeds, whatever the
                // response data says.
                changeRecommendSwitch(switchStatus, isCommunity)
            }

            override fun onFailure(e: Throwable) {
                super.onFailure(e)
                LogUtils.v(TAG, "updatePersonalizedSwitch isCommunity: $isCommunity 上传本地开关  $switchStatus  onFailure: $e")
            }
        }
        repository.updatePersonalizedConfig(isCommunity, status, observer = observable)
    }

    fun getRecommendSwitch(isCommunity: Boolean = false): Int {
        // Child accounts always get 0. A logged-in user's stored value wins unless it is -1, in
        // which case the shared preference is used, which is on (1) by default.
        if (UserCenterProxyUtils.isChildAccount()) return 0
        val ssoid = UserCenterProxyUtils.getSsoid()
        if (!ssoid.isNullOrEmpty()) { //登录了返回用户登录状态下的个性化服务偏好
            val recommendSwitch = PersonalizedSpUtil.getRecommendSwitch(ssoid, isCommunity)
            if (recommendSwitch != -1) {
                return recommendSwitch
            }
        }
        //未登录状态下的个性化服务偏好
        return if (SPUtils.getBoolean("key_recommend_switch", true)) 1 else 0
    }

    fun toLabelNameString(list: List<PersonalizedLabel>?): String {
        // Null and blank names are dropped and the rest are joined by commas, so "a", " ", null,
        // "b" give "a,b". A null list gives "".
        return list?.mapNotNull { it.labelName }
            ?.filter { it.isNotBlank() }
            ?.joinToString(",") ?: ""
    }
}
