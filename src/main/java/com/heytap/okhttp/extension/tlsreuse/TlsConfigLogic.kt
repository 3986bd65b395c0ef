/*
 * Subscribes once per instance to the cloud config stream for TLS reuse settings. Each emitted
 * entity replaces the shared TlsReuseConfig.tlsConfigEntity and, when a context is given, is
 * written to preferences as JSON so TlsReuseConfig can load it later.
 */
package com.heytap.okhttp.extension.tlsreuse

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.util.SpUtil
import com.heytap.nearx.tangramconfig.TangramConfigCtrl

class TlsConfigLogic {

    @Volatile
    private var hasInit = false

    internal val TAG="TlsConfigLogic"

    /**
     * 更新缓存配置
     *
     * @param entity
     */
    internal fun saveTlsReuseCache(context: Context?, entity: TlsConfigEntity?) {
        // A null entity deletes the stored key instead of saving.
        if (context == null) return
        entity?.let {
            SpUtil.save(context, TlsReuseConfig.fileNameTlsReuseConfig, TlsReuseConfig.keyTlsReuseConfig, entity.toString())
        } ?: SpUtil.remove(context, TlsReuseConfig.fileNameTlsReuseConfig, TlsReuseConfig.keyTlsReuseConfig)
    }


    fun setCloudConfigCtrl(cloudConfigCtrl: TangramConfigCtrl, context: Context?,logger: Logger){
        // The flag is checked again inside the lock so concurrent callers set up at most one
        // subscription; later calls return.
        if(!hasInit){
            synchronized(this@TlsConfigLogic) {
                if(!hasInit){
                    hasInit =true
                }else{
                    return;
                }
            }
            cloudConfigCtrl.create(TlsConfigService::class.java).getTlsReuseConfig().subscribe { data: TlsConfigEntity ->
                try {
                    TlsReuseConfig.tlsConfigEntity = data
                    logger.d(TAG, "TlsReuseConfigEntity: $data")
                    context?.run {
                        saveTlsReuseCache(this, TlsReuseConfig.tlsConfigEntity)
                    }
                } catch (e: Exception) {
                    logger.d(TAG, ("TlsConfigLogic:setCloudConfigCtrl" + e.message) )
                }
            }
        }
    }



}
