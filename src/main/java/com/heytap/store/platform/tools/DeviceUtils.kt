/*
 * Device and app facts read through the stored Application: brand, model, screen size, version
 * code and an id that stays the same across calls.
 */
package com.heytap.store.platform.tools

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

object DeviceUtils {

    /**
     * The preferences key of the random id used when ANDROID_ID is missing.
     */
    private const val SP_KEY_UUID = "device_uuid"

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getScreenWidth(): Int = DisplayUtil.getScreenWidth(ContextGetterUtils.getApp())

    @JvmStatic
    fun getScreenHeight(): Int = DisplayUtil.getScreenHeight(ContextGetterUtils.getApp())

    @JvmStatic
    fun getAppVersionCode(): Long {
        val app = ContextGetterUtils.getApp()
        return try {
            val info = app.packageManager.getPackageInfo(app.packageName, 0)
            // From Android P the long code is read, which also carries the major version; older
            // systems only have the int code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
        } catch (e: Exception) {
            // A failed lookup reports 0 instead of throwing.
            0L
        }
    }

    /**
     * A stable id for this install: ANDROID_ID when the system gives one, else a random UUID kept in
     * the store preferences.
     */
    @JvmStatic
    fun getDeviceUUID(context: Context?): String {
        val ctx = context ?: ContextGetterUtils.getApp()
        val androidId = Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) {
            // nameUUIDFromBytes is name-based, so the same ANDROID_ID always gives the same UUID.
            return UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
        }
        val saved = SPUtils.getString(SP_KEY_UUID, "")
        if (!saved.isNullOrEmpty()) return saved
        // It is stored so that later calls return the same id.
        val created = UUID.randomUUID().toString()
        SPUtils.putString(SP_KEY_UUID, created)
        return created
    }
}
