package com.heytap.store.usercenter

/**
 * The signed-in account as the store sees it. The host's login hook (IHeyTapLoginCallback)
 * gives the ssoid and whether it is a child account; the other fields stay empty unless set.
 */
data class AccountInfo(
    var ssoid: String = "",
    var accountName: String = "",
    var avatarUrl: String = "",
    var phoneNumber: String = "",
    var isChildAccount: Boolean = false
)
