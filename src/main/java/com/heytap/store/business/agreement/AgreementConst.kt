/*
 * Holds the shared-preference keys and the privacy-policy event type strings used by the agreement
 * flow and its event logging.
 */
package com.heytap.store.business.agreement

object AgreementConst {

    const val SP_PRIVACY_POLICY_RENEW: String = "privacy_policy_renew"

    const val SP_PRIVACY_POLICY_AGREE: String = "privacy_policy_agree"


    const val EVENT_TYPE_RENEW: String = "EVENT_TYPE_RENEW"

    const val EVENT_TYPE_AGREE: String = "EVENT_TYPE_AGREE"


    const val EVENT_TYPE_RECALL: String = "EVENT_TYPE_RECALL"

}
