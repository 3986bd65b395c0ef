/*
 * Member-info request carrying a card code and a client display mode, signed again whenever the
 * user token is set.
 */
package com.platform.usercenter.vip.net.params

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * @describe:
 * <p>
 *  会员信息 请求Param
 */
@Keep
class MemberInfoParam(var cardCode: String, var clientDisplayMode: String) : BaseParam() {

    override fun setUserToken(userToken: String) {
        super.setUserToken(userToken)
        // Set both fields before the token, because later changes are not signed again by this
        // class.
        generateSign()
    }
}
