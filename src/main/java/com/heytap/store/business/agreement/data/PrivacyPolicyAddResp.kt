/*
 * Reply to a privacy-policy event upload; code 200 is treated as success.
 */
package com.heytap.store.business.agreement.data

import androidx.annotation.Keep

@Keep
data class PrivacyPolicyAddResp(
  val code: Int,
  val message: String?
)
