/*
 * Agreement configuration: title, content, two buttons with link types and a control version, all
 * defaulted so an empty instance can be built.
 */
package com.heytap.store.business.agreement.data

import androidx.annotation.Keep

@Keep
data class AgreementEntry(
  var businessType: String = "",
  var title: String = "",
  var content: String = "",
  var mainButtonDesc: String = "",
  var viceButtonDesc: String = "",
  var mainButtonLinkType: Int = 0,
  var viceButtonLinkType: Int = 0,
  var controlVersion: Int = 0,
)
