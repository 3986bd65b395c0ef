/*
 * Shares to Facebook by registering a FacebookShareMethod with GGFactory on first use, then
 * fetching it back and reporting its result to the listener on the main thread. Setup needs
 * FACEBOOK_APP_ID. While that ID is missing, setup is retried on every share and each attempt
 * fails. Once mInitialized becomes true it is never reset, so registration runs once per
 * FaceBookShare object.
 */
package com.heytap.store.platform.share.channel.facebook

import android.app.Activity
import android.util.Log

import com.heytap.store.platform.share.AppConstants
import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.channel.facebook.share.FacebookShareMethod
import com.heytap.store.platform.share.factory.GGFactory
import com.heytap.store.platform.share.sdk.entity.OpenResult

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.internal.functions.Functions

class FaceBookShare : IShare {
    private var mInitialized = false

    private fun init(activity: Activity) {
        if (AppConstants.FACEBOOK_APP_ID == null) {
            Log.e(FaceBookShare::class.java.simpleName,
                "error, please call registerFaceBookAppID() first")
            return
        }
        // The method is built with the application context rather than the Activity.
        GGFactory.registerMethod(FacebookShareMethod(activity.application, AppConstants.FACEBOOK_APP_ID!!))
        mInitialized = true
    }

    /**
     * Status 0 maps to success, 2 to cancel and 3 to failure; any other status triggers no
     * listener call at all.
     */
    private fun onShareCallback(result: OpenResult<*>, listener: IShareListener?) {
        // 0: 成功, 2: 取消, 3: 失败
        when(result.status) {
            0 -> {
                listener?.onSuccess()
            }
            2 -> {
                listener?.onCancel()
            }
            3 -> {
                listener?.onFailure(result.message)
            }
        }
    }

    override fun share(
        activity: Activity,
        entity: ShareEntity,
        listener: IShareListener?
    ) {
        if (!mInitialized) {
            init(activity)
        }
        // A second check is needed because init may return without setting the flag.
        if (!mInitialized) {
            listener?.onFailure("error, initialize failed")
            return
        }

        // The type check comes after setup, so a wrong entity type still triggers registration
        // first.
        if (entity !is FacebookShareEntity) {
            listener?.onFailure("params error, FaceBookShareEntity needed")
            return
        }

        val method = GGFactory.getMethod(FacebookShareMethod::class.java)
        // The returned subscription is not kept, so the share cannot be cancelled from here.
        method.share(activity, entity)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                onShareCallback(it, listener)
            }
            .subscribe(Functions.emptyConsumer()) {
                listener?.onFailure(it.message)
            }
    }
}
