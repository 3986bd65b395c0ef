/*
 * Keeps a personalized recommendation switch and its preference labels in LiveData for the UI,
 * loading them from local storage and the server and writing switch changes back.
 * getPersonalizedConfig checks login first, getPersonalizedConfigPre shows the locally stored
 * state, and queryPersonalizedConfig then replaces it with the server's answer and saves that
 * answer locally. updatePersonalizedSwitch sends a new switch state and, when the server rejects
 * it or the call fails, posts the opposite value so the switch goes back. Switch exposure reports
 * pass through reportSwitchExposure, which uses lastSwStatus to skip repeated states.
 */
package com.heytap.store.business.personal.sdk.viewmodel

import androidx.lifecycle.MutableLiveData

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.business.personal.sdk.data.entity.ComResult
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedConfigResp
import com.heytap.store.business.personal.sdk.data.entity.PersonalizedLabel
import com.heytap.store.business.personal.sdk.data.repository.PersonalizedRepository
import com.heytap.store.business.personal.sdk.util.PersonalSdkUtil
import com.heytap.store.business.personal.sdk.util.PersonalizedDataReortUtil
import com.heytap.store.business.personal.sdk.util.PersonalizedSpUtil
import com.heytap.store.business.personal.sdk.util.UserCenterProxyUtils
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R

class RecommendSwitchViewModel : BaseViewModel() {

    private val TAG = "RecommendSwitchViewModel"

    private val repository: PersonalizedRepository by lazy { PersonalizedRepository() }

    val recommendSwitch = MutableLiveData<Boolean>()
    val recommendLabelsVisibility = MutableLiveData<Boolean>()
    val personalizedConfigResp = MutableLiveData<PersonalizedConfigResp?>()

    var isLogined = false
    /**
     * Starts at -1 so that the first report, with either 0 or 1, always differs and is sent.
     */
    var lastSwStatus = -1


    /**
     * Logged-out users see the switch on and have exposure reported as 1, but no labels are loaded
     * and no server query is made.
     */
    fun getPersonalizedConfig(isCommunity : Boolean = false) {
        UserCenterProxyUtils.isLoginAsync(false, object : LoginCallBack {
            override fun loginSuccess(account: AccountInfo) {
                getPersonalizedConfigPre(isCommunity)
            }
            override fun loginFailed() {
                isLogined = false
                recommendSwitch.postValue(true)
                reportSwitchExposure(1)
            }
        })
    }


    fun getPersonalizedConfigPre(isCommunity : Boolean = false) {

        isLogined = true

        //3.1, read the local personalized recommendation switch state
        val recommendSwitch = PersonalSdkUtil.getRecommendSwitch(isCommunity)
        // Only a stored value of 1 counts as on; any other value shows the switch off.
        this.recommendSwitch.postValue(recommendSwitch == 1)
        reportSwitchExposure(recommendSwitch)
        //3.2, child accounts stop here
        if (UserCenterProxyUtils.isChildAccount()) {
            // Child accounts still get the switch value, but labels are never loaded or fetched,
            // so recommendLabelsVisibility is never posted for them.
            return
        }
        //3.3, show the locally saved label data
        val personalizedConfigRespLocal = PersonalizedSpUtil.getRecommendLabels(UserCenterProxyUtils.getSsoid(),isCommunity)
        // Cached labels are posted before the network call so the UI has data at once; a
        // successful server response overwrites them later.
        if (personalizedConfigRespLocal != null) {
            personalizedConfigResp.postValue(personalizedConfigRespLocal)
            recommendLabelsVisibility.postValue(true)
        }
        //3.4, fetch the latest label data
        queryPersonalizedConfig(isCommunity)
    }


    fun queryPersonalizedConfig(isCommunity : Boolean = false) {
        repository.queryPersonalizedConfig(isCommunity,object : HttpResultSubscriber<ComResult<PersonalizedConfigResp>>() {
            override fun onSuccess(res: ComResult<PersonalizedConfigResp>) {
                LogUtils.v(TAG, "queryPersonalizedConfig res $res")
                // Only code 200 with non-null data is handled; other codes, and failures (no
                // onFailure override), change nothing, so the locally loaded values stay on
                // screen.
                if (res.code == 200 && res.data != null) {
                    val switchStatus = res.data?.switchStatus
                    if (switchStatus != null) {
                        reportSwitchExposure(switchStatus)
                        this@RecommendSwitchViewModel.recommendSwitch.postValue(switchStatus == 1)
                        val userid = UserCenterProxyUtils.getSsoid()
                        //3.5, save the switch state locally
                        PersonalizedSpUtil.saveRecommendSwitch(userid,switchStatus,isCommunity)
                    } else {
                        // no switch state from the server: sync the local state again
                        LogUtils.e(TAG, "第二次同步历史开关状态")
                        // Here recommendSwitch is not posted again, so it keeps the value read
                        // from local storage.
                        PersonalSdkUtil.updatePersonalizedSwitch(isCommunity)
                    }

                    // Label exposure is reported only while the server says the switch is on.
                    if (switchStatus != null && switchStatus == 1) {
                        val openList = PersonalSdkUtil.toLabelNameString(res.data?.openLabelList)
                        val closeList = PersonalSdkUtil.toLabelNameString(res.data?.closeLabelList)
                        // report the exposure of the open and closed labels
                        PersonalizedDataReortUtil.elementExposure(elementName = "偏好标签管理", openTagList = openList, closeTagList = closeList)
                    }

                    //3.6, show the label data
                    this@RecommendSwitchViewModel.personalizedConfigResp.postValue(res.data)
                    // Labels are made visible whatever the switch status is, unlike
                    // updatePersonalizedSwitch, which posts visibility equal to the new state.
                    this@RecommendSwitchViewModel.recommendLabelsVisibility.postValue(true)

                    //3.7, save the label data locally
                    val userid = UserCenterProxyUtils.getSsoid()
                    PersonalizedSpUtil.saveRecommendLabels(userid,res.data,isCommunity)

                }
            }
        })

    }

    /**
     * Called with the local value first and the server value second, so local 1 then server 1
     * gives one report, while local 1 then server 0 gives two.
     */
    fun reportSwitchExposure(currSwStatus : Int){
        if (currSwStatus == lastSwStatus){
            return
        }
        lastSwStatus = currSwStatus
        // report the switch exposure only when its state changes
        PersonalizedDataReortUtil.elementExposure(elementName = "个性化推荐开关", switchStatus = if (currSwStatus == 1) "开启" else "关闭")
    }

    /**
     * True while a switch update request is pending; both the success and failure callbacks set it
     * back to false.
     */
    var updateSwing = false
    fun updatePersonalizedLabel(isCommunity : Boolean = false,open: Boolean?, closeLabelList : List<PersonalizedLabel>?) {
        // A null list sends nothing, but an empty list still sends a request; a null open is sent
        // as 0.
        if (closeLabelList == null) return
        val switch = if (open == true) 1 else 0
        LogUtils.v(TAG, "updatePersonalizedLabel start isCommunity: $isCommunity, open: $open, closeLabelList: $closeLabelList")
        repository.updatePersonalizedConfig(isCommunity,switch, closeLabelList, object : HttpResultSubscriber<ComResult<Boolean>>() {
            override fun onSuccess(res: ComResult<Boolean>) {
                LogUtils.v(TAG, "updatePersonalizedLabel res ${res}")
            }
            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                LogUtils.v(TAG, "updatePersonalizedLabel error ${e}")
            }
        })
    }

    fun updatePersonalizedSwitch(isCommunity : Boolean = false,open: Boolean, list : List<PersonalizedLabel>?) {
        updateSwing = true
        LogUtils.v(TAG, "updatePersonalizedSwitch start isCommunity: $isCommunity, open: $open, closeLabelList: $list")
        // A null list is sent as an empty list, so the switch can change without any label data.
        repository.updatePersonalizedConfig(isCommunity,if (open) 1 else 0, list?: listOf(), object : HttpResultSubscriber<ComResult<Boolean>>() {
            override fun onSuccess(res: ComResult<Boolean>) {
                updateSwing = false
                // Success needs both code 200 and a true body; any other response is treated as a
                // rejection.
                if (res.code == 200 && res.data == true) {
                    LogUtils.v(TAG, "updatePersonalizedSwitch suc $res")
                    //save locally
                    PersonalSdkUtil.changeRecommendSwitch(open,isCommunity)
                    // The labels area is shown or hidden to match the switch state just saved.
                    this@RecommendSwitchViewModel.recommendLabelsVisibility.postValue(open)
                } else {
                    LogUtils.v(TAG, "updatePersonalizedSwitch fail $res")
                    // A 403 code shows the login-expired message; every other rejection shows the
                    // generic switch failure message.
                    if (res.code == 403) {
                        ToastUtil.show(R.string.personal_sdk_msg_login_exp)
                    } else {
                        ToastUtil.show(R.string.setting_personalize_switch_msg_fail)
                    }
                    // Posting the opposite of the requested state puts observers back to where the
                    // switch was before the request.
                    this@RecommendSwitchViewModel.recommendSwitch.postValue(!open)
                }
            }
            override fun onFailure(e: Throwable?) {
                super.onFailure(e)
                LogUtils.v(TAG, "updatePersonalizedSwitch error ${e}")
                // The toast text depends on whether the network is available at the time of the
                // failure.
                if (!ConnectivityManagerProxy.isAvailable(ContextGetterUtils.app)) {
                    ToastUtil.show(CommonConfig.toastNoNetStr)
                } else {
                    ToastUtil.show(CommonConfig.toastErrorStr)
                }
                updateSwing = false
                this@RecommendSwitchViewModel.recommendSwitch.postValue(!open)
            }
        })
    }

}
