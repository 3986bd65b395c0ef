/*
 * Declares the asynchronous storage contract for module configuration and module id records.
 * Writes take a completion callback, and queries deliver their result through an untyped callback.
 */
package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData

interface ITrackConfigDbIo {

    fun insertOrUpdateModuleConfig(config: ModuleConfig, callback: () -> Unit)

    fun insertOrUpdateModuleIdData(config: ModuleIdData, callback: (() -> Unit)? = null)

    fun queryModuleConfig(moduleId: Long, callback: (Any?) -> Unit)

    fun queryModuleIds(callback: (Any?) -> Unit)

}
