/*
 * Backs the home page coupon widgets by fetching coupon lists, claiming single coupons and
 * checking a member card status before a gift exchange. Each request goes through a Retrofit
 * service as an RxJava stream that runs on the io scheduler and delivers its result on the Android
 * main thread. List and claim results go to the registered callback whose coupon list id equals
 * the request's tagOnly, so a callback must still be registered when its response arrives or the
 * result is dropped. The card check reports through a lambda passed with each call instead.
 */
package com.heytap.store.homemodule.viewmodel

import androidx.lifecycle.ViewModel

import com.heytap.network.RetrofitManager
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.homemodule.api.HomeCouponApiService
import com.heytap.store.homemodule.data.coupon.CouponCacheMap
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponListResponse
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult
import com.heytap.store.homemodule.data.blackcard.BlackCardUserVipInfo
import com.heytap.store.homemodule.data.protobuf.CouponsResult
import com.heytap.store.homemodule.listener.IHomeCouponCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeCouponViewModel : ViewModel() {
    private val couponCache = CouponCacheMap<MutableList<HomeCouponData>>()

    /**
     * A LinkedHashSet ignores a second registration of the same callback and keeps registration
     * order, which decides which callback wins when two share a list id.
     */
    private val callbacks = LinkedHashSet<IHomeCouponCallback>()

    private val TAG = HomeCouponViewModel::class.java.simpleName

    /**
     * Linear scan in registration order that returns the first callback whose list id matches, or
     * null when none matches, for example after the widget unregistered while a request was in
     * flight.
     */
    fun findCorrespondingCallback(tagOnly: String): IHomeCouponCallback? {
        var finalFindCallback: IHomeCouponCallback? = null
        for (callBack in callbacks) {
            if (callBack.getCouponListId() == tagOnly) {
                finalFindCallback = callBack
                break
            }
        }
        return finalFindCallback
    }

    /**
     * Each call starts an independent subscription; repeated calls for the same tagOnly are not
     * merged, so the callback can receive several responses.
     */
    private fun getCouponListImpl(code: String, tagOnly: String) {
        val service = RetrofitManager.getApiService(HomeCouponApiService::class.java)
        service.getCouponList(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : HttpResultSubscriber<HomeGetCouponListResponse>() {
                    override fun onSuccess(response: HomeGetCouponListResponse) {
                        // A null data field yields an empty list rather than null, so the callback
                        // can tell an empty success apart from the null sent on failure.
                        val couponDataList = arrayListOf<HomeCouponData>()
                        response.data?.forEach {
                            couponDataList.add(HomeCouponData.fromCouponInfo(code, tagOnly, it))
                        }
                        findCorrespondingCallback(tagOnly)?.onResponseCouponList(couponDataList)
                    }

                    override fun onFailure(e: Throwable?) {
                        e?.run {
                            reportExceptionEvent(e)
                        }
                        // Null tells the callback that the request failed, as opposed to an empty
                        // list.
                        findCorrespondingCallback(tagOnly)?.onResponseCouponList(null)
                    }
                })
    }

    fun getCouponList(code: String, tagOnly: String) {
        LogUtils.d(TAG, "getCouponList code = $code")
        getCouponListImpl(code, tagOnly)
    }

    fun registerCallback(callback: IHomeCouponCallback) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: IHomeCouponCallback) {
        callbacks.remove(callback)
    }

    /**
     * Status 1 passes only when actDetailbenefitCount is at least giftNum, e.g. count 3 with
     * giftNum 3 passes while count 2 fails with the no_money message; statuses 0 and 2 each fail
     * with their own message resource.
     */
    fun checkBlackCardStatus(giftNum: Int, callback: ((Boolean, String) -> Unit)) {
        RetrofitManager.getApiService(HomeCouponApiService::class.java).getVipUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<BlackCardUserVipInfo>() {
                override fun onSuccess(response: BlackCardUserVipInfo) {
                    if (response.code == 200) {
                        response.data?.let {
                            if (it.status == 0) {
                                callback.invoke(
                                    false,
                                    ContextGetterUtils.app.resources.getString(R.string.pf_home_black_card_no_member)
                                )
                            } else if (it.status == 2) {
                                callback.invoke(
                                    false,
                                    ContextGetterUtils.app.resources.getString(R.string.pf_home_black_card_freeze)
                                )
                            } else if (it.status == 1) {
                                if (it.actDetailbenefitCount >= giftNum) {
                                    callback.invoke(true, "")
                                } else {
                                    callback.invoke(
                                        false,
                                        ContextGetterUtils.app.resources.getString(R.string.pf_home_black_card_no_money)
                                    )
                                }
                            } else {
                                // Any other status fails with an empty message, so the caller gets
                                // no text to show.
                                callback.invoke(false, "")
                            }
                        }
                    } else {
                        // For a non-200 code the message falls back from msg to errorMessage to an
                        // empty string.
                        callback.invoke(false, response.msg ?: response.errorMessage ?: "")
                    }
                }

                override fun onFailure(e: Throwable?) {
                    e?.run {
                        reportExceptionEvent(e)
                    }
                    super.onFailure(e)
                    // The failure message is a generic retry string, whatever the exception was.
                    callback.invoke(
                        false,
                        ContextGetterUtils.app.resources.getString(R.string.pf_core_base_error_and_retry)
                    )
                }
            })
    }

    /**
     * The claim request sends the caller's token with the coupon's code, activity id and mid, and
     * the response updates the same homeCouponData object in place.
     */
    fun getCoupon(token: String, homeCouponData: HomeCouponData) {
        RetrofitManager.getApiService(HomeCouponApiService::class.java)
            .getCoupon(
                token,
                homeCouponData.code,
                homeCouponData.couponActivityId,
                homeCouponData.couponMid
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<CouponsResult>() {
                override fun onSuccess(response: CouponsResult) {
                    val homeGetCouponResult = HomeGetCouponResult.fromGetCouponResponse(
                        response,
                        homeCouponData.code,
                        homeCouponData.couponActivityId
                    )
                    // A null drawCondition on the coupon is carried over as -1.
                    homeGetCouponResult.drawCondition = homeCouponData.drawCondition ?: -1
                    // On success the coupon stays enabled and is marked got with goToLink; black
                    // card coupons also set blackCardChangeSuccess and take the change_now label
                    // instead of goto.
                    if (homeGetCouponResult.success) {
                        homeCouponData.apply {
                            actionDisable = false
                            if (homeCouponData.isBlackCardCoupon()) {
                                blackCardChangeSuccess = true
                                action = ContextGetterUtils.app.resources.getString(R.string.pf_home_coupon_action_change_now)
                            } else {
                                action = ContextGetterUtils.app.resources.getString(R.string.pf_home_coupon_action_goto)
                            }
                            got = true
                            goToLink = true
                        }
                    } else {
                        // Error type 5 is treated like an already held coupon (enabled, got,
                        // received label), 7 and 1 disable the button with the out-of-stock label,
                        // and any other value leaves homeCouponData unchanged.
                        when (homeGetCouponResult.errorTypeLocal) {
                            5 -> {
                                homeCouponData.apply {
                                    actionDisable = false
                                    action = ContextGetterUtils.app.resources.getString(R.string.pf_home_coupon_action_received)
                                    got = true
                                    goToLink = true
                                }
                            }
                            7, 1 -> {
                                homeCouponData.apply {
                                    actionDisable = true
                                    action = ContextGetterUtils.app.resources.getString(R.string.pf_home_coupon_action_out_of_stock)
                                    got = false
                                }
                            }
                        }
                    }
                    // The callback is notified only after the mutation, so it reads the updated
                    // action and flags when it refreshes the view.
                    findCorrespondingCallback(homeCouponData.tagOnly)
                        ?.onResponseGetCoupon(homeGetCouponResult)
                }

                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    e?.run {
                        reportExceptionEvent(e)
                    }
                    // On failure homeCouponData is left unchanged and the callback receives null
                    // instead of a result.
                    findCorrespondingCallback(homeCouponData.tagOnly)?.onResponseGetCoupon(null)
                }
            })
    }
}
