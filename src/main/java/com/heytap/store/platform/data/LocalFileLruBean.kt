package com.heytap.store.platform.data

/**
 * A file kept in VideoLruManagement's cache: the link it came from (key), where it lies and when it
 * was last used (timeStamp, the least recent goes first).
 */
class LocalFileLruBean(
    var key: String? = null,
    var filePath: String? = null,
    var fileName: String? = null,
    var timeStamp: Long = 0L
)
