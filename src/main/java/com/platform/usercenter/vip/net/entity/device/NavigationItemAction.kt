package com.platform.usercenter.vip.net.entity.device

enum class NavigationItemAction(var value: String) {
    SEARCH("uc://platform.usercenter.com/findPhone"),
    UPDATA("uc://platform.usercenter.com/systemUp"),
    STORAGE_SPACE("uc://platform.usercenter.com/storageSpace")
}
