/*
 * Member level with order and names strings, both defaulting to empty.
 */
package com.platform.usercenter.vip.data.response

import com.platform.usercenter.mcbasic.annotation.Keep

/**
 * 会员等级
 */
@Keep
class MemberLevelResponse {
    var levelOrder: String? = ""
    var levelNames: String? = ""
}
