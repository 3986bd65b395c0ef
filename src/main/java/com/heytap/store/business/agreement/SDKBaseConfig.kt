/*
 * Holds a shared CTA first-agreement flag and a preference key name.
 */
package com.heytap.store.business.agreement

object SDKBaseConfig {
  //是否第一次同意 CTA
   var isFirstAgreeCTA: Boolean = false
   const val SDK_CTA_STATUS ="sdk_cta_status"
}
