/*
 * Wraps one product's cloud configuration controller, which is built lazily, and limits how often
 * it checks for updates. Subclasses supply the parser and the default config classes, and these
 * are read only on the first getControl() call. checkForUpdate makes a real check at most once per
 * two minutes of elapsed realtime. onProductUpdated forwards a version only when the product id
 * matches. Every public call, destroy2 included, builds the controller first if it does not exist
 * yet.
 */
package com.oplus.nearx.track.internal.remoteconfig.control

import android.content.Context
import android.os.SystemClock

import com.heytap.common.LogLevel
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.DynamicAreaHost
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.cloudconfig.retry.CustomRetryPolicy
import com.heytap.nearx.net.INetworkCallback
import com.oplus.nearx.track.internal.common.TrackEnv
import com.oplus.nearx.track.internal.common.content.TrackConfig
import com.oplus.nearx.track.internal.remoteconfig.CloudConfigLogHook
import com.oplus.nearx.track.internal.remoteconfig.TrackHttpClient
import com.oplus.nearx.track.internal.utils.LogContext
import com.oplus.nearx.track.internal.utils.PhoneMsgUtil

import kotlin.math.abs

abstract class BaseControl(
    appId: Long,
    private val productId: String,
    private val enableRandomTime: Boolean = false
) {

    /**
     * Elapsed-realtime millis of the last permitted check. It starts at zero, so the first call
     * passes unless the device has been up for less than two minutes.
     */
    private var lastCheckTime: Long = 0

    /**
     * Built on first access of value, so the abstract methods are called then and not during
     * construction.
     */
    private val controlLazy = lazy {
        newCloudConfigCtrl(
            productId = productId,
            httpClient = TrackHttpClient(appId),
            parser = getConfigParser(),
            configs = *getDefaultConfigs().toTypedArray()
        )
    }

    abstract fun getConfigParser(): ConfigParser

    abstract fun getDefaultConfigs(): List<Class<*>>

    protected fun getControl(): CloudConfigCtrl = controlLazy.value

    /**
     * Only TrackEnv.TEST maps to the test environment; every other value falls back to release.
     */
    private fun currentEnv(): Env {
        return when (TrackConfig.getEnv()) {
            TrackEnv.TEST -> Env.TEST
            else -> Env.RELEASE
        }
    }

    private fun newCloudConfigCtrl(
        context: Context = TrackConfig.getContext(),
        productId: String,
        httpClient: TrackHttpClient,
        parser: ConfigParser,
        vararg configs: Class<*>
    ): CloudConfigCtrl {
        val builder = CloudConfigCtrl.Builder()
            .apiEnv(currentEnv())
            .logLevel(LogLevel.LEVEL_VERBOSE)
            .logHook(CloudConfigLogHook())
            .productId(productId)
            .areaHost(DynamicAreaHost())
            .defaultConfigs(parser, *configs)
            .setBuildInfo(
                ApkBuildInfo(
                    appVersion = TrackConfig.getAppVersion(),
                    additionInfo = mapOf("C_OS_VERSION" to (PhoneMsgUtil.getOsVersion() ?: "")))
            )
            .setRetryPolicy(CustomRetryPolicy(retryMax = 3, retryInterval = 30))
            .networkCallback(NetworkAvailabilityCallback())
            .enableRandomTimeRequest(enableRandomTime)
            .setVersion(30419)
        // Gateway update is turned on only when the tracking config enables it, and it is set
        // before the http client and build.
        if (TrackConfig.isGatewayUpdateEnabled()) {
            builder.setGatewayUpdate()
        }
        return builder
            .setHttpClient(httpClient)
            .build(context)
    }

    /**
     * 检测配置更新
     * 更新周期:每2分钟
     */
    fun checkForUpdate(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // Example: last check at 100000 ms and now 250000 ms gives a gap of 150000, which is over
        // 120000, so a check runs. At 200000 ms the gap is 100000 and the check is skipped.
        val isTimeToUpdate = abs(currentTime - lastCheckTime) > 2 * 60 * 1000
        LogContext.getLogger().info(
            TAG,
            "[$productId] [${javaClass.simpleName}] checkUpdate lastCheckTime=${lastCheckTime}, interval =${abs(
                currentTime - lastCheckTime
            )}, isTimeToUpdate=$isTimeToUpdate"
        )
        if (isTimeToUpdate) {
            // The time is stored before the check, so a failed check also waits the full two
            // minutes before another try.
            lastCheckTime = currentTime
            if (getControl().checkUpdate()) {
                LogContext.getLogger().info(
                    TAG, "[$productId] [${javaClass.simpleName}] checkUpdate productId of [$productId], checkUpdate success!"
                )
                return true
            } else {
                LogContext.getLogger().info(
                    TAG, "[$productId] [${javaClass.simpleName}] checkUpdate productId of [$productId], checkUpdate fail!"
                )
            }
        }
        return false
    }

    fun getProductVersion() = getControl().productVersion()

    /**
     * Notices for other products are ignored, so the same update can be passed to several controls
     * and only the matching one acts on it.
     */
    fun onProductUpdated(productId: String, version: Int) {
        if (this.productId == productId) {
            getControl().notifyProductUpdated(version)
        }
    }

    /**
     * Because this goes through getControl, a controller that was never used is built only to be
     * destroyed.
     */
    open fun destroy2() {
        getControl().destroy()
    }

    /**
     * Answers the config library's network availability question from TrackConfig.
     */
    private class NetworkAvailabilityCallback: INetworkCallback {

        override fun isNetworkAvailable(): Boolean = TrackConfig.isNetworkAvailable()
    }

    companion object {
        private const val TAG = "BaseControl"
    }
}
