/*
 * Holds one shared reservation service that sends two kinds of request through a lazily created
 * repository and hands the results back to optional callbacks on the Android main thread.
 * checkReserveInfo checks the activityId, asks for the reservation status and maps the reply to
 * code 200 with the response wrapper, or to -1 with a message. reserve sends a reservation; on a
 * 200 reply that carries data, it runs the returned follow-up actions in order as a task chain,
 * then reports a status of 0, 1 or 2. Failed reservations show a toast and report status 0. A
 * successful new reservation also sends report data when the request includes it.
 */
package com.heytap.store.business.reserve

import android.app.Activity
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.business.reserve.callback.IReserveActionResultCallBack
import com.heytap.store.business.reserve.callback.IReserveInfoCallBack
import com.heytap.store.business.reserve.entity.BaseResponseData
import com.heytap.store.business.reserve.entity.ReserveActionEntity
import com.heytap.store.business.reserve.entity.ReserveActionResultInfo
import com.heytap.store.business.reserve.entity.ReserveInfoEntity
import com.heytap.store.business.reserve.entity.ReserveRequestData
import com.heytap.store.business.reserve.entity.ReserveStatusRequestData
import com.heytap.store.business.reserve.service.IOStoreReserveService
import com.heytap.store.business.reserve.util.ReserveReportUtil
import com.heytap.store.business.reserve.util.ReserveTaskCreator
import com.heytap.store.business.reserve.viewmodel.ReserveRepository
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.task.ActionTaskChain
import com.oplus.member.R
import io.reactivex.android.schedulers.AndroidSchedulers

object OStoreReserveManager : IOStoreReserveService {

    /**
     * Created on first use and then shared by both flows for the life of the process.
     */
    private val reserveRepository by lazy {
        ReserveRepository()
    }

    override fun checkReserveInfo(
        reserveStatusRequestData: ReserveStatusRequestData,
        callback: IReserveInfoCallBack?
    ) {
        // An empty or null activityId is answered with -1 straight away, so no request is sent.
        if (reserveStatusRequestData.activityId.isNullOrEmpty()) {
            callback?.onReserveInfo(-1, "activityId isNullOrEmpty")
            return
        }
        reserveRepository.checkReserveInfo(
            reserveStatusRequestData.activityId,
            reserveStatusRequestData.reserveType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<BaseResponseData<ReserveInfoEntity>>() {
                override fun onSuccess(data: BaseResponseData<ReserveInfoEntity>?) {
                    // When the body is null, the callback is never invoked.
                    data?.let {
                        // The caller (OStoreReserveView) reads the entity from this wrapper.
                        if (it.code == 200 && it.data != null) {
                            callback?.onReserveInfo(200, it)
                        } else {
                            // This covers a non-200 code and a 200 reply without data, both
                            // reported as -1 with the server message or an empty string.
                            callback?.onReserveInfo(-1, it.errorMessage.orEmpty())
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // A null throwable still produces a message here: Kotlin's nullable toString
                    // gives "null".
                    callback?.onReserveInfo(-1, e.toString())
                }
            })
    }


    override fun reserve(
        activity: Activity,
        data: ReserveRequestData?,
        callback: IReserveActionResultCallBack?
    ) {
        // A null request returns silently, so the callback is never invoked.
        data ?: return
        val reserveType = data.reserveType
        val reserveMaterialsList = data.reserveMaterialsList
        // Null ids, channel and component are sent to the repository as empty strings.
        val activityId = data.activityId ?: ""
        data.activityName
        val reserveChannel = data.reserveChannel ?: ""
        val reserveComp = data.reserveComp ?: ""
        reserveRepository.reserve(
            reserveType,
            reserveMaterialsList,
            activityId,
            reserveChannel,
            reserveComp
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<BaseResponseData<ReserveActionResultInfo>>() {
                override fun onSuccess(response: BaseResponseData<ReserveActionResultInfo>?) {
                    if (response == null) {
                        showErrorToast()
                        // Status 0 with a null response tells the caller that no reply body
                        // arrived.
                        callback?.onReserveResult(0, null)
                        return
                    }
                    val actionResultInfo = response.data
                    if (response.code == 200 && actionResultInfo != null) {
                        // The status callback is delivered only from the chain's completion block,
                        // after all action tasks have run.
                        reserveSuccess(activity, actionResultInfo.actions) {
                            // 1: reserved now, 2: already reserved before, 0: not reserved
                            val resultStatus = when {
                                actionResultInfo.reserveSuccess -> 1
                                actionResultInfo.alreadyReserveSuccess -> 2
                                else -> 0
                            }
                            callback?.onReserveResult(resultStatus, response)
                        }
                        // Only a new reservation is reported; an earlier one that was already
                        // reserved is not.
                        if (actionResultInfo.reserveSuccess) {
                            data.reportData?.let {
                                ReserveReportUtil.reportReserveSuccess(it)
                            }
                        }
                    } else {
                        // The response is still passed on, so the caller can read its code and
                        // message.
                        callback?.onReserveResult(0, response)
                        showErrorToast(response.errorMessage)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    showErrorToast()
                    callback?.onReserveResult(0, null)
                }
            })
    }


    /**
     * With no actions, completion runs at once. Otherwise each action becomes a task, and actions
     * with no task are dropped.
     */
    private fun reserveSuccess(
        activity: Activity,
        actions: List<ReserveActionEntity>?,
        onComplete: () -> Unit
    ) {
        if (actions.isNullOrEmpty()) {
            onComplete.invoke()
        } else {
            val actionTasks = actions.mapNotNull {
                ReserveTaskCreator.getActionTask(activity, it)
            }.toMutableList()
            ActionTaskChain(actionTasks) {
                onComplete.invoke()
            }.apply {
                start()
            }
        }
    }

    /**
     * A null message falls back to the generic "try again later" string resource; an empty message
     * is shown as it is.
     */
    private fun showErrorToast(
        errorMessage: String? = null,
    ) {
        val app = ContextGetterUtils.getApp()
        val showMsg = errorMessage
            ?: ContextGetterUtils.getApp().resources.getString(R.string.pf_heytap_reserve_reservation_failed_try_again_later)
        ToastUtil.show(app, showMsg)
    }

}
