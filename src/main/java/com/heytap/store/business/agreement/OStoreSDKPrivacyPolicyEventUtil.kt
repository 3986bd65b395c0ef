/*
 * Records privacy-policy events and reports them through BaseApiService.privacyPolicyAdd.
 * addPrivacyPolicyEvent first stores agree and renew events in SPUtils as a small JSON string, one
 * key per type, then uploads them. A reply with code 200 clears that key. A failed upload leaves
 * the record in place, so uploadPrivacyPolicyEvent can resend it later through
 * uploadPrivacyPolicyEventS. The optional handler receives "true" or "fail" on the main thread.
 */
package com.heytap.store.business.agreement

import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.business.agreement.api.BaseApiService
import com.heytap.store.business.agreement.data.PrivacyPolicyAddResp
import com.heytap.store.platform.tools.SPUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

object OStoreSDKPrivacyPolicyEventUtil {
  /**
   * 读取本地保存的协议事件并上报
   */
  private fun uploadPrivacyPolicyEventS(key : String) {
    // A missing key gives "", so nothing is sent; optLong returns 0 when happenAt is absent.
    val jsonStr = SPUtils.getString(key, "")
    if (!jsonStr.isNullOrEmpty()) {
      val jsonObject = JSONObject(jsonStr)
      val type = jsonObject.optString("type")
      val version = jsonObject.optString("version")
      val happenAt = jsonObject.optLong("happenAt")
      uploadPrivacyPolicy(type, version, happenAt)
    }
  }

  // 添加协议事件：先保存到本地，再上报
  fun addPrivacyPolicyEvent(
    type: String,
    version: String,
    happenAt: Long, // 事件发生时间，毫秒级时间戳
    handler: ((String) -> Unit)? = null
  ) {
    //-1\先保存到本地
    val builder = StringBuffer("{")
    // Builds a string such as {"type": "EVENT_TYPE_AGREE", "version": "v", "happenAt": 1234567},
    // with the same keys uploadPrivacyPolicyEventS reads back.
    builder.append("\"type\": \"" + type + "\"");
    builder.append(", \"version\": \"" + version + "\"");
    builder.append(", \"happenAt\": " + happenAt);
    builder.append("}")
    // Only agree and renew get a stored copy; any other type is just uploaded once.
    when (type) {
      "EVENT_TYPE_AGREE" -> {
        SPUtils.putStringOnBackground("privacy_policy_agree", builder.toString())
      }
      "EVENT_TYPE_RENEW" -> {
        SPUtils.putStringOnBackground("privacy_policy_renew", builder.toString())
      }
    }
    //-2\上传
    uploadPrivacyPolicy(type, version, happenAt, handler)
  }

  // 上报协议事件
  fun uploadPrivacyPolicy(
    type: String,
    version: String,
    happenAt: Long, // 事件发生时间，毫秒级时间戳
    handler: ((String) -> Unit)? = null,
  ) {
    val params = LinkedHashMap<String, String>()
    params["eventType"] = type
    params["privacyPolicyVersion"] = version
    // The server field is in seconds, and integer division truncates, so 1234567 ms becomes
    // "1234".
    params["eventHappenAt"] = (happenAt / 1000).toString()
    HTStoreFacade.getInstance().networkProxy.getApiService(BaseApiService::class.java)
      .privacyPolicyAdd(params)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(object : HttpResultSubscriber<PrivacyPolicyAddResp>() {
        override fun onSuccess(t: PrivacyPolicyAddResp) {
          // Any code other than 200 counts as a failure and keeps the stored record for a later
          // resend.
          if (200 == t.code) {
            handler?.invoke("true")
            when (type) {
              "EVENT_TYPE_AGREE" -> {
                SPUtils.clearValues("privacy_policy_agree")
              }
              "EVENT_TYPE_RENEW" -> {
                SPUtils.clearValues("privacy_policy_renew")
              }
              "EVENT_TYPE_RECALL" -> {
              }
            }
          } else handler?.invoke("fail")
        }

        // Network or parse errors also keep the stored record.
        override fun onFailure(e: Throwable) {
          super.onFailure(e)
          handler?.invoke("fail")
        }
      })
  }

  // 上报本地保存的同意、更新事件
  fun uploadPrivacyPolicyEvent() {
    // No handler is passed here, so the only trace of success is the cleared key.
    uploadPrivacyPolicyEventS("privacy_policy_agree")
    uploadPrivacyPolicyEventS("privacy_policy_renew")
  }
}
