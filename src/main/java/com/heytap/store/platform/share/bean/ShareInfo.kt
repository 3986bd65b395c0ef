package com.heytap.store.platform.share.bean

/** The share content the store keeps under a share code (ShareNetApi.getShareInfoFromShareId): its entries. */
class ShareInfo {
    var data: List<ShareDetail?>? = null
}
