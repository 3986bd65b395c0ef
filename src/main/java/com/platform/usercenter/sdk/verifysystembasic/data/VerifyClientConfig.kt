/*
 * Holds verification client settings built once through a Builder. They cover server and static
 * URLs, a debug flag, brand, an SDK flag and an application context. create copies the builder's
 * values into read-only properties.
 */
package com.platform.usercenter.sdk.verifysystembasic.data

import android.content.Context

import com.platform.usercenter.basic.annotation.Keep

@Keep
class VerifyClientConfig private constructor(builder: Builder) {
    val mContext: Context
    /**
     * These two are set by their initializers from the builder; the remaining values are assigned
     * in the init block below.
     */
    val mCurBrand: String? = builder.mCurBrand
    val mOpenSdk: Boolean = builder.mOpenSdk
    val isDebug: Boolean
    val serverUrl: String?
    val staticUrl: String?

    class Builder(context: Context) {
        internal var mContext: Context
        var mIsDebug = false
        // serverUrl must be called before create; otherwise reading this lateinit in the config's
        // init throws UninitializedPropertyAccessException.
        lateinit var mServerUrl: String
        var mCurBrand: String? = null
        var mOpenSdk = false
            // Only isOpenSdk can change mOpenSdk from outside the builder.
            private set
        var mStaticUrl: String? = null
        fun serverUrl(serverUrl: String): Builder {
            mServerUrl = serverUrl
            return this
        }

        fun staticUrl(staticUrl: String): Builder {
            mStaticUrl = staticUrl
            return this
        }

        fun isDebug(isDebug: Boolean): Builder {
            mIsDebug = isDebug
            return this
        }

        fun brand(brand: String): Builder {
            mCurBrand = brand
            return this
        }

        fun isOpenSdk(isOpenSdk: Boolean): Builder {
            mOpenSdk = isOpenSdk
            return this
        }

        fun create(): VerifyClientConfig {
            return VerifyClientConfig(this)
        }

        init {
            // The application context is kept instead of the one passed in, so the config holds no
            // reference to a passed Activity.
            mContext = context.applicationContext
        }
    }

    init {
        mContext = builder.mContext
        isDebug = builder.mIsDebug
        serverUrl = builder.mServerUrl
        staticUrl = builder.mStaticUrl
    }
}
