/*
 * Stores tracking key-value data in the Android SharedPreferences file "track_sp". getTrackSp
 * checks isUserUnlocked() on every call. When it is true, callers get one real store that is built
 * lazily from the application context and then reused. When it is false, callers get a no-op store
 * that drops writes and hands back the caller's default on reads. Typed writes persist through
 * apply, while removeKey persists through commit.
 */
package com.heytap.nearx.track.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.isUserUnlocked

object SharePreHelper {


    private const val TABLE_NAME_TRACK = "track_sp"

    /**
     * Built on the first unlocked call only, and the synchronized lazy ensures that concurrent
     * first calls share a single SharePreIO.
     */
    private val trackSpIO by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SharePreIO(GlobalConfigHelper.application, TABLE_NAME_TRACK)
    }

    /**
     * 获得 track_sp 托管实例
     */
    internal fun getTrackSp(): ISharePreIO = if (isUserUnlocked()) trackSpIO else EmptySharePreIO.instance


    internal class SharePreIO(context: Context, tableName: String) : ISharePreIO {

        private val sharedPreference = context.getSharedPreferences(tableName, Context.MODE_PRIVATE)

        /**
         * Every write goes through this one editor, so each apply or commit flushes all changes
         * staged on it so far, not only the current key.
         */
        private val editor: SharedPreferences.Editor = sharedPreference.edit()

        override fun apply(key: String, value: String?) {
            // apply updates the in-memory map at once and writes to disk in the background;
            // passing a null value removes the key.
            editor.putString(key, value).apply()
        }

        override fun apply(key: String, value: Int) {
            editor.putInt(key, value).apply()
        }

        override fun apply(key: String, value: Long) {
            editor.putLong(key, value).apply()
        }

        override fun apply(key: String, value: Float) {
            editor.putFloat(key, value).apply()
        }

        override fun apply(key: String, value: Set<String>?) {
            // A null set likewise removes the key rather than storing an empty set.
            editor.putStringSet(key, value).apply()
        }

        override fun apply(key: String, value: Boolean) {
            editor.putBoolean(key, value).apply()
        }

        override fun getBoolean(key: String, default: Boolean): Boolean {
            return sharedPreference.getBoolean(key, default)
        }

        override fun getFloat(key: String, default: Float): Float {
            return sharedPreference.getFloat(key, default)
        }

        override fun getInt(key: String, default: Int): Int {
            return sharedPreference.getInt(key, default)
        }

        override fun getLong(key: String, default: Long): Long {
            return sharedPreference.getLong(key, default)
        }

        override fun getString(key: String, default: String?): String? {
            return sharedPreference.getString(key, default)
        }

        override fun getStringSet(key: String, default: Set<String>?): Set<String>? {
            return sharedPreference.getStringSet(key, default)
        }

        override fun removeKey(key: String) {
            // Unlike the apply-based writes, commit blocks until the removal is written and
            // returns a success flag, which is ignored here.
            editor.remove(key)
            editor.commit()
        }
    }

    /**
     * Returned while isUserUnlocked() is false, so nothing touches the preferences file; for
     * example getInt("k", 5) yields 5 and apply("k", 7) is discarded.
     */
    internal class EmptySharePreIO : ISharePreIO {

        companion object {

            /**
             * One shared instance, since the object holds no state.
             */
            val instance: EmptySharePreIO by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                EmptySharePreIO()
            }
        }


        override fun apply(key: String, value: String?) = Unit

        override fun apply(key: String, value: Int) = Unit

        override fun apply(key: String, value: Long) = Unit

        override fun apply(key: String, value: Float) = Unit

        override fun apply(key: String, value: Set<String>?) = Unit

        override fun apply(key: String, value: Boolean) = Unit

        override fun getBoolean(key: String, default: Boolean): Boolean = default

        override fun getFloat(key: String, default: Float): Float = default

        override fun getInt(key: String, default: Int): Int = default

        override fun getLong(key: String, default: Long): Long = default

        override fun getString(key: String, default: String?): String? = default

        override fun getStringSet(key: String, default: Set<String>?): Set<String>? = default

        override fun removeKey(key: String) = Unit

    }


}
