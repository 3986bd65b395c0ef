/*
 * Reply to the agreement version query: a status code and one AgreementEntry.
 */
package com.heytap.store.business.agreement.data

import androidx.annotation.Keep

@Keep
data class AgreementResponse(
  val code: Int,
  val data: AgreementEntry
)
