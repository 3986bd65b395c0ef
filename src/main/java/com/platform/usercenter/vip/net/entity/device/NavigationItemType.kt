package com.platform.usercenter.vip.net.entity.device

/**
 * 我的等你服务条目open type
 * @param SEARCH  go link
 * @param UPDATA go link
 * @param STORAGE_SPACE go link
 *
 */
enum class NavigationItemType {
    SEARCH,
    UPDATA,
    STORAGE_SPACE,
    /**
     * DEFAULT has no matching NavigationItemAction, so it has no link.
     */
    DEFAULT
}
