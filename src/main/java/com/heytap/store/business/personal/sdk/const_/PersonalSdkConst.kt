/*
 * Shared constants for response codes, the recommendation-switch event name and three switch
 * status values.
 */
package com.heytap.store.business.personal.sdk.const_

object PersonalSdkConst {

    const val RES_CODE_SUC = 200

    const val RES_CODE_ERROR_LOGIN_EXP = 403

    const val EVENT_TYPE_RECOMMEND_SWITCH_CHANGE = "EVENT_TYPE_RECOMMEND_SWITCH_CHANGE"

    const val SWITCH_ON = 1

    const val SWITCH_OFF = 0

    const val SWITCH_NONE = -1
}
