/*
 * Stands in for the track-data store with no storage behind it: nothing is written and nothing is
 * kept. Every query hands its callback null, every counting operation reports zero rows, and
 * account writes and close do nothing.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO

internal class EmptyTrackDataDbIO : ITrackDataDbIO {

    companion object {
        /**
         * One shared instance is created on first access under a lock. The class has no fields, so
         * that single instance can serve every caller.
         */
        val instance: EmptyTrackDataDbIO by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EmptyTrackDataDbIO()
        }
    }

    /**
     * The callback gets null rather than an empty list, so callers must treat null as "no accounts
     * to upload".
     */
    override fun takeoutAccountToUpload(count: Int, callBack: (List<TrackAccountData>?) -> Unit) {
        callBack(null)
    }

    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
    }

    override fun insertTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        // The optional callback runs on the calling thread before this method returns, reporting
        // zero beans affected.
        callBack?.invoke(0)
    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        moduleId: Long,
        count: Int,
        clazz: Class<T>,
        callBack: (List<T>?) -> Unit
    ) {
        callBack(null)
    }

    override fun removeTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        callBack?.invoke(0)
    }

    override fun updateUploadtryCount(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        callBack?.invoke(0)
    }

    override fun close() {
    }

    override fun clearOverdueData(time: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    override fun clearOverdueNotCoreData(time: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }
}
