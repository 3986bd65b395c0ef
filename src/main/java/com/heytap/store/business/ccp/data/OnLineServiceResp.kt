package com.heytap.store.business.ccp.data

import androidx.annotation.Keep
import com.heytap.store.message.service.data.entity.OnLineServiceData

/** The chat channel that serves a request: a ccp page, the chat SDK, or a chat page with its token. */
@Keep
class OnLineServiceResp {
    var ccp: OnLineServiceData? = null
    var zhichiSDK: OnLineServiceData? = null
    var zhichi: OnLineServiceDataOld? = null
}
