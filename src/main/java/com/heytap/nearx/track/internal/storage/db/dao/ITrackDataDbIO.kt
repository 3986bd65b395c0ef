/*
 * Declares the asynchronous storage contract for tracking data: account records, batches of
 * metadata beans keyed by module and data type, retry counters, and cleanup of expired data.
 * Results come back through untyped callbacks, most of them optional, and there is also a close
 * method.
 */
package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

internal interface ITrackDataDbIO {
    fun insertOrUpdateAccount(bean: TrackAccountData)

    fun takeoutAccountToUpload(moduleId: Int, callback: (Any?) -> Unit)

    fun insertTrackMetaBeanList(list: List<ITrackMetaBean>,
                                callback: ((Any?) -> Unit)? = null)

    /**
     * The Class argument carries T at runtime, which type erasure would otherwise hide from an
     * implementation.
     */
    fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        moduleId: Long,
        dataType: Int,
        cls: Class<T>,
        callback: (Any?) -> Unit
    )

    fun removeTrackMetaBeanList(list: List<ITrackMetaBean>,
                                callback: ((Any?) -> Unit)? = null)

    fun updateUploadtryCount(list: List<ITrackMetaBean>,
                             callback: ((Any?) -> Unit)? = null)

    fun clearOverdueData(expiredTime: Long, callback: ((Any?) -> Unit)? = null)

    fun clearOverdueNotCoreData(expiredTime: Long, callback: ((Any?) -> Unit)? = null)

    fun close()
}
