/*
 * Adds no fields of its own. Setting the user token runs generateSign after the base setter.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class WhiteListParam : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        generateSign()
    }
}
