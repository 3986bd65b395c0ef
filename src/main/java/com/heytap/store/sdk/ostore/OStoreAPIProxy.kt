/*
 * Implements OStoreAPI with the module's own pieces: product lists, the home fragment,
 * privacy-policy recall and activity launches. Both product methods go through getProduct. It
 * requests a product code on the IO scheduler, turns the response into ProductDetailsBean items on
 * the main thread and passes them to the caller's callback. Privacy recall clears the stored
 * agreement keys in SPUtils and can then report a recall event. The fragment and launch methods
 * return null or do nothing when the Activity is null.
 */
package com.heytap.store.sdk.ostore

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.agreement.OStoreSDKPrivacyPolicyEventUtil
import com.heytap.store.config.CodeConstants
import com.heytap.store.config.Constants
import com.heytap.store.entity.ProductDetailsBean
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.sdk.core.OStoreAPI
import com.heytap.store.sdk.core.service.IStoreDataCallBack
import com.heytap.store.sdk.service.StoreServiceApi
import com.heytap.store.splash.ui.OStoreSdkHomeActivity
import com.heytap.store.splash.ui.StoreHomeFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class OStoreAPIProxy : OStoreAPI {

    /**
     * The callback is optional; with null the request still runs, but its result goes nowhere.
     */
    private fun getProduct(
        code: String,
        back: IStoreDataCallBack<MutableList<ProductDetailsBean?>>? = null
    ) {
        HTStoreFacade.getInstance().networkProxy.getApiService(
            StoreServiceApi::class.java
        ).getProduct(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { products ->
                val details: MutableList<ProductDetailsBean?> = mutableListOf()
                // When meta.code is not 200, details is null or the list is empty, the map emits
                // an empty list rather than an error.
                if (products.meta.code == 200) {
                    products.details?.let {
                        if (it.isNotEmpty()) {
                            // Serializes the raw details to JSON and parses them back as
                            // ProductDetailsBean objects; a null parse result leaves the list
                            // empty.
                            val jsonList =
                                GsonUtils.jsonToList(
                                    GsonUtils.toJsonString(it),
                                    ProductDetailsBean::class.java
                                )

                            jsonList?.let { list ->
                                details.addAll(list)
                            }
                        }
                    }
                }

                details
            }.subscribe(object : HttpResultSubscriber<MutableList<ProductDetailsBean?>>() {
                override fun onSuccess(data: MutableList<ProductDetailsBean?>?) {
                    data?.let {
                        back?.onResponse(it)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    // Keeps the base subscriber's failure handling, then forwards only non-null
                    // errors to the callback.
                    super.onFailure(e)
                    e?.let {
                        back?.onFailure(e)
                    }
                }
            })
    }


    override fun getModelRecommendProducts(storeDataCallBack: IStoreDataCallBack<MutableList<ProductDetailsBean?>>) {
        getProduct(CodeConstants.SDK_MODEL_RECOMMEND, storeDataCallBack)
    }

    override fun getNewRecommendProducts(storeDataCallBack: IStoreDataCallBack<MutableList<ProductDetailsBean?>>) {
        getProduct(CodeConstants.SDK_NEW_RECOMMEND, storeDataCallBack)
    }

    /**
     * The activity is only null-checked. The three flags travel to StoreHomeFragment as its
     * arguments bundle.
     */
    override fun getOStoreHomeFragment(
        activity: Activity?,
        isNeedBackArrow: Boolean,
        isNeedActionBar: Boolean,
        bottomPadding: Int
    ): Fragment? {
        if (activity != null) {
            val fragment = StoreHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean(Constants.ISNEED_BACKARROW, isNeedBackArrow)
            bundle.putBoolean(Constants.ISNEED_ACTIONBAR, isNeedActionBar)
            bundle.putInt(Constants.BOTTOM_PADDING, bottomPadding)
            fragment.arguments = bundle
            return fragment
        } else {
            return null
        }
    }

    override fun recallPrivacyPolicy(resultCallback: (Boolean) -> Unit, needUpload: Boolean) {
        // Read before the clear below so the recall event can carry the previously stored version;
        // 0 when none was stored.
        val lastAgreementVersionCode: Int = SPUtils.getInt("agreement_version_code", 0)
        SPUtils.clearValues(
            "agreement_version_code",
            "sdk_cta_status",
            "privacy_policy_agree",
            "privacy_policy_renew"
        )
        // Without upload, the callback gets true as soon as the local keys are cleared.
        if (!needUpload) {
            resultCallback.invoke(true)
            return
        }
        // The lambda ignores the string it receives and reports true.
        OStoreSDKPrivacyPolicyEventUtil.addPrivacyPolicyEvent(
            "EVENT_TYPE_RECALL",
            java.lang.String.valueOf(lastAgreementVersionCode),
            System.currentTimeMillis(),
            { _: String ->
                resultCallback.invoke(true)
            }
        )
    }

    override fun startOStoreCTAActivity(
        activity: Activity?,
        jumpType: Int,
        jumpUrl: String?,
        jumpFixCode: String?
    ) {
        if (activity != null) {
            OStoreSdkCtaActivity.startCTAActivity(activity, jumpType, jumpUrl, jumpFixCode)
        }
    }

    override fun startStoreHomeActivity(activity: Activity?) {
        if (activity != null) {
            activity.startActivity(
                Intent(
                    activity,
                    OStoreSdkHomeActivity::class.java
                )
            )
        }
    }
}
