/*
 * Shares a TwitterEntity by registering share and OAuth methods with GGFactory on first use, then
 * fetching the share method from the factory and mapping its OpenResult status onto the listener
 * on the main thread. The initialized flag persists for the instance, so registration runs again
 * on each call until both API keys in AppConstants are present.
 */
package com.heytap.store.platform.share.channel.twitter

import android.app.Activity
import android.util.Log

import com.heytap.store.platform.share.AppConstants
import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.channel.twitter.auth.TwitterOAuthMethod
import com.heytap.store.platform.share.channel.twitter.share.TwitterShareMethod
import com.heytap.store.platform.share.factory.GGFactory
import com.heytap.store.platform.share.sdk.entity.OpenResult

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.internal.functions.Functions

class TwitterShare : IShare {

    /**
     * Becomes true only after both methods are registered; while false, each share call retries
     * init.
     */
    private var initialized = false

    private fun init(activity: Activity) {
        val apiKey = AppConstants.TWITTER_API_CODE
        val apiSecKey = AppConstants.TWITTER_API_SEC_KEY
        // If either key is null, nothing is registered and initialized stays false, so share
        // reports failure.
        if (apiKey != null && apiSecKey != null) {
            GGFactory.registerMethod(TwitterShareMethod())
            GGFactory.registerMethod(
                TwitterOAuthMethod(
                    activity.application, apiKey, apiSecKey, false
                )
            )
            initialized = true
        } else {
            Log.e(
                TwitterShare::class.java.simpleName, "error, please call registerTwitterKey() first"
            )
        }
    }

    private fun onShareCallback(result: OpenResult<*>, listener: IShareListener?) {
        // Any status other than 0, 2 or 3 reaches no listener callback; for example, status 1 is
        // ignored.
        when (result.status) {
            // success
            0 -> {
                listener?.onSuccess()
            }
            // failed
            3 -> {
                listener?.onFailure(result.message)
            }
            // cancelled
            2 -> {
                listener?.onCancel()
            }
        }
    }

    override fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?) {
        if (!initialized) {
            init(activity)
        }
        // Catches the case where init ran but left the flag false because a key was missing.
        if (!initialized) {
            listener?.onFailure("error, initialize failed")
            return
        }

        if (entity is TwitterEntity) {

            // Works only after init has registered TwitterShareMethod; observeOn makes the
            // listener callbacks run on the main thread.
            GGFactory.getMethod<TwitterShareMethod>(TwitterShareMethod::class.java)
                .share(activity, entity)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    onShareCallback(it, listener)
                }
                .subscribe(Functions.emptyConsumer(), {
                    listener?.onFailure("")
                })

        } else {
            // Any entity that is not a TwitterEntity is rejected before the share method is
            // called.
            listener?.onFailure("params error, FaceBookShareEntity needed")
        }
    }
}
