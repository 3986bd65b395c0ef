/*
 * Groups asset and entrance lists with one identity-code entry, which cannot be null.
 */
package com.platform.usercenter.store.me.bean

data class UserDataBean(
    val assetList: List<AssetBean>,
    val entranceList: List<EntranceBean>,
    val identityCodeVO: IdentityCodeBean,
)
