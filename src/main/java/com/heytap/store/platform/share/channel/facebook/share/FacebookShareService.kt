/*
 * Shows Facebook's share dialog for the entity's link and turns the dialog's success, cancel or
 * error into an OpenResult on resultObserver. The callback manager is shared through
 * FacebookConstants, so the activity results the host forwards reach the callback registered here.
 */
package com.heytap.store.platform.share.channel.facebook.share

import android.app.Activity
import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.heytap.store.platform.share.channel.facebook.FacebookConstants
import com.heytap.store.platform.share.channel.facebook.FacebookHandler
import com.heytap.store.platform.share.channel.facebook.FacebookShareEntity
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.sdk.share.ShareService
import io.reactivex.Observable

/**
 * Shares the entity's link through the Facebook share dialog. The dialog's answer comes through
 * FacebookConstants.callbackManager, which the host activity feeds its activity results.
 */
class FacebookShareService(private val activity: Activity, private val entity: FacebookShareEntity) :
    ShareService<OpenResult<Unit>, Observable<OpenResult<Unit>>>() {

    override fun share(): Observable<OpenResult<Unit>> {
        val exception = FacebookHandler.checkException()
        // When the SDK can't serve, the failure goes out at once, and resultObserver replays it to
        // a subscriber that comes later.
        if (exception != null) {
            resultObserver.onNext(OpenResult(OpenResult.FAILED, exception.message))
            return resultObserver
        }
        // Reuses the shared manager, or creates one and stores it so the host's forwarded activity
        // results reach this dialog's callback.
        val callbackManager = FacebookConstants.callbackManager
            ?: CallbackManager.Factory.create().also { FacebookConstants.callbackManager = it }
        val dialog = ShareDialog(activity)
        // The callback is registered before show(), so the dialog's answer has a listener when it
        // arrives.
        dialog.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
            override fun onSuccess(result: Sharer.Result) = resultObserver.onNext(OpenResult(OpenResult.SUCCESS))

            override fun onCancel() = resultObserver.onNext(OpenResult(OpenResult.CANCEL))

            override fun onError(error: FacebookException) =
                resultObserver.onNext(OpenResult(OpenResult.FAILED, error.message))
        })
        // A null link is parsed as an empty string, so it does not throw here.
        dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(entity.webPageUrl.orEmpty())).build())
        return resultObserver
    }
}
