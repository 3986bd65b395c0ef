/*
 * Registers the device's push register ID with the store server for the signed-in account and
 * skips the upload when nothing has changed. bindPushId runs on a fresh single-thread executor. It
 * checks the CTA gate and the ssoid, waits for the push register ID and the cached DUID, then
 * compares ssoid, register ID and DUID with the record saved under key_bind_push_info. When they
 * differ or no record exists, postPushRegInfo posts the register ID, and the record is rewritten
 * only after the server answers with meta.code 200. isForceUpload clears the record first, so once
 * all three values are present the comparison reports a change.
 */
package com.platform.usercenter.vip.repository.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.platform.tools.request
import com.heytap.usercenter.accountsdk.AccountAgent
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper
import com.platform.usercenter.push.api.IPushProvider
import com.platform.usercenter.shop.common.network.builder
import com.platform.usercenter.vip.repository.api.VipStoreApiService
import com.platform.usercenter.vip.utils.VipCtaUtils
import java.util.concurrent.Executors
import okhttp3.FormBody
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter

class VipStoreViewModel : ViewModel() {
    companion object {
        private const val TAG = "VipStoreViewModel"
        private const val KEY_BIND_PUSH_INFO = "key_bind_push_info"

        private const val KEY_BIND_PUSH_SSOID = "ssoid"
        private const val KEY_BIND_PUSH_REGISTERID = "registerId"
        private const val KEY_BIND_PUSH_DUID = "duid"
    }

    fun bindPushId(context: Context, isForceUpload: Boolean) {
        // A new executor is made on each call, and the shutdown below lets the queued task finish
        // before the thread is freed, so separate calls run independently and can overlap.
        val executorService = Executors.newSingleThreadExecutor()
        executorService.execute {
            if (isForceUpload) {
                // Cleared before the CTA and ssoid checks, so a forced call erases the record even
                // when it stops early.
                McSPreferenceCommonHelper.setString(
                    McBaseApp.getContext(), KEY_BIND_PUSH_INFO, ""
                )
            }
            if (!VipCtaUtils.isPassCta()) {
                McLogUtil.w(TAG, "bindPushId not pass cta")
                return@execute
            }

            // An empty or missing ssoid, including the case of no account entity, ends the task
            // without uploading.
            val ssoid = AccountAgent.getAccountEntity(McBaseApp.getContext(), "")?.ssoid
            if (TextUtils.isEmpty(ssoid)) {
                McLogUtil.w(TAG, "bindPushId ssoid is null")
                return@execute
            }

            // The cast throws if navigation returns null or an object that is not an
            // IPushProvider.
            val iPushProvider = ARouter.getInstance().build("/push/provider").navigation() as IPushProvider
            //等待registerid和duid就绪，最多5次，每次间隔2秒
            var waitTime = 0
            // The loop exits as soon as both values are non-empty. After 5 tries, about 10 seconds
            // in all, it goes on with whatever values exist, and isPushInfoChange then turns empty
            // ones away.
            while (waitTime < 5
                && (TextUtils.isEmpty(iPushProvider.registerID) || TextUtils.isEmpty(
                    DeviceInfoUtil.getCachedDUID()
                ))
            ) {
                try {
                    // An interrupt is swallowed and still counts as one attempt.
                    Thread.sleep(2000)
                } catch (ignore: InterruptedException) {
                }
                waitTime++
            }
            if (isPushInfoChange(
                    ssoid,
                    iPushProvider.registerID,
                    DeviceInfoUtil.getCachedDUID()
                )
            ) {
                postPushRegInfo(
                    ssoid!!,
                    iPushProvider.registerID,
                    DeviceInfoUtil.getCachedDUID()
                )
            }
        }
        executorService.shutdown()

    }

    /**
     * Returns true when all three values are non-empty and no record is stored, the stored one
     * differs in any field, or the record cannot be decoded or parsed. For example, a stored
     * registerId A and a current registerId B give true.
     */
    private fun isPushInfoChange(ssoid: String?, registerId: String?, duid: String?): Boolean {
        if (TextUtils.isEmpty(ssoid) || TextUtils.isEmpty(registerId) || TextUtils.isEmpty(duid)) {
            McLogUtil.w(TAG, "isPushInfoChange field has empty")
            return false
        }

        try {
            val jsonStr = McSPreferenceCommonHelper.getString(
                McBaseApp.getContext(), KEY_BIND_PUSH_INFO, ""
            )
            if (TextUtils.isEmpty(jsonStr)) {
                //first time
                return true
            }
            // The stored string goes through the XOR8 provider before parsing, and savePushInfo
            // writes it through the same call.
            val jsonObj = JSONObject(McCommonXor8Provider.getNormalStrByDecryptXOR8(jsonStr))
            if (ssoid == jsonObj.optString(KEY_BIND_PUSH_SSOID)
                && registerId == jsonObj.optString(KEY_BIND_PUSH_REGISTERID)
                && duid == jsonObj.optString(KEY_BIND_PUSH_DUID)
            ) {
                //no change
                McLogUtil.w(TAG, "isPushInfoChange no change, so no upload")
                return false
            } else {
                return true
            }
        } catch (e: Exception) {
            McLogUtil.w(TAG, "read json exception:$e")
            // A corrupt record counts as changed, so the upload happens again and a readable
            // record is written on success.
            return true
        }
    }

    private fun postPushRegInfo(ssoid: String, registerId: String, duid: String) {
        McLogUtil.i(TAG, "postPushRegInfo registerID:$registerId")
        if (TextUtils.isEmpty(registerId)) {
            return
        }
        val brand = DeviceInfoUtil.getBrand()
        // The form carries the register ID and a flag of 1 or 0 from a case-insensitive match on
        // the device brand.
        val formBody = FormBody.Builder().add("opushId", registerId)
            .add(
                "isOppoMobile",
                if ("OPPO".equals(brand, true)) "1" else "0"
            ).build()
        HTStoreFacade.instance.networkProxy.getApiService(
            UrlConfig.ENV.serverApiHost,
            builder,
            VipStoreApiService::class.java
        )
            .postPushRegIdV2("application/json", formBody)
            .map {
                // Only a response whose meta.code is 200 saves the record. A missing meta or a
                // parse error leaves it unsaved, so the next bindPushId uploads again.
                try {
                    val jsonObject = JSONObject(it)
                    val meta = jsonObject.optJSONObject("meta")
                    val code: Int? = meta?.optInt("code")
                    if (code != null && code == 200) {
                        //record
                        savePushInfo(ssoid, registerId, duid)
                    }
                } catch (e: Exception) {
                    McLogUtil.i(TAG, "bind push onSuccess exception:$e")
                }
                McLogUtil.i(TAG, "bind push success:$it")
            }
            .request(
                null,
                {
                    // Network errors are only logged and no record is saved, so a later call tries
                    // again.
                    McLogUtil.e(TAG, "bind push error:$it")
                },
            ) { }
    }

    private fun savePushInfo(ssoid: String, registerId: String, duid: String) {
        // Writes the record only when all three fields are non-empty, as JSON with the keys ssoid,
        // registerId and duid, which isPushInfoChange compares later.
        if (TextUtils.isEmpty(ssoid) || TextUtils.isEmpty(registerId) || TextUtils.isEmpty(duid)) {
            McLogUtil.w(TAG, "savePushInfo field has empty")
            return
        }
        try {
            val jsonObj = JSONObject()
            jsonObj.put(KEY_BIND_PUSH_SSOID, ssoid)
            jsonObj.put(KEY_BIND_PUSH_REGISTERID, registerId)
            jsonObj.put(KEY_BIND_PUSH_DUID, duid)
            McSPreferenceCommonHelper.setString(
                McBaseApp.getContext(), KEY_BIND_PUSH_INFO,
                McCommonXor8Provider.getNormalStrByDecryptXOR8(jsonObj.toString())
            )
        } catch (e: Exception) {
            // A failure here keeps the old record, so the next call uploads again.
            McLogUtil.w(TAG, "save json exception:$e")
        }
    }
}
