/*
 * Bundles one identity-code asset with lists of assets and entrances.
 */
package com.platform.usercenter.store.me.bean

data class UserExtraInfoVO(
    val identityCodeVO: AssetInfoVO,
    val assetList: List<AssetInfoVO>,
    val entranceList: List<EntranceBean>
)
