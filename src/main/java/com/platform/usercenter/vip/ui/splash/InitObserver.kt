/*
 * Runs the main activity's startup work in stages. On construction it registers as a lifecycle
 * observer and queues a tab-list preload on a shared single-thread executor. initAfterCta queues
 * account, notification, openid and trace setup on that executor. After 3 s on the UI thread, it
 * forwards any target intent, refreshes red dots and map config, and subscribes to login and CTA
 * events to bind the push id. The lifecycle overrides only call super.
 */
package com.platform.usercenter.vip.ui.splash

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import trace.TraceReporter

import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.newcommon.util.NotificationHelper
import com.platform.usercenter.router.wrapper.IntentWrapper
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.VipPushMsgTrace
import com.platform.usercenter.vip.VipSplashPageTrace
import com.platform.usercenter.vip.repository.viewmodel.VipStoreViewModel
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel
import com.platform.usercenter.vip.utils.HoMnHelp

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import com.alibaba.android.arouter.launcher.ARouter

class InitObserver(private val viewModel: VipSplashViewModel, private val activity: VipMainActivity) :
    DefaultLifecycleObserver {

    companion object {
        const val TAG = "InitObserver"
        const val DELAY_INIT_TIME = 3000L
        /**
         * The executor lives in the companion and has one thread. Tasks from every instance
         * therefore run one at a time in submission order, so the preload queued at construction
         * runs before the later setup.
         */
        val initExecutor: Executor = Executors.newSingleThreadExecutor()
    }

    init {
        // Registering with an activity lifecycle must happen on the main thread, so this class has
        // to be constructed there.
        activity.lifecycle.addObserver(this)
        initIgnoreCta()
    }

    /**
     * Each call adds new observers tied to the activity. Calling initAfterCta twice would
     * therefore refresh the red dot and bind the push id twice per event.
     */
    private fun delayInitInMainThread() {
        executeIntent()
        viewModel.updateRedDot()
        LiveEventBus.get("eventMsgRedDotRefersh", Boolean::class.java)
            .observe(activity) { messageRefresh ->
                if (messageRefresh) {
                    viewModel.updateRedDot()
                }
            }
        viewModel.updateMapConfig()
        uploadPushRegisterId()
    }

    private fun executeIntent() {
        val targetIntentString = activity.intent.getStringExtra("targetIntent")
        if (TextUtils.isEmpty(targetIntentString)) {
            return
        }
        BackgroundExecutor.runOnUiThread(Runnable {
            val intent = IntentWrapper.parseUri(targetIntentString, Intent.URI_INTENT_SCHEME)
            // Clearing the selector and the URI-grant flags stops a URI taken from the launch
            // extras from redirecting the launch or passing URI permissions to the target.
            intent.selector = null
            intent.removeFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            // When the parsed intent asks for the warranty card, the flag is copied onto the
            // activity's own intent and nothing is launched.
            if (isJumpWarrantyCard(intent)) {
                return@Runnable
            }
            val targetInfo = intent.resolveActivityInfo(activity.packageManager, 0)
            // Activities of this package that are not exported are not started from an external
            // URI.
            if (targetInfo != null && targetInfo.packageName == activity.packageName && !targetInfo.exported) {
                return@Runnable
            }
            // With request code -1 no result is expected. Finishing afterwards lets the target
            // replace this screen.
            activity.startActivityIfNeeded(intent, -1)
            activity.finish()
        }, 800)
    }

    private fun initInWorkThread() {
        initExecutor.execute {
            innerInitInWorkThread()
        }
    }

    /**
     * The openid and notification calls are made for their side effects; their return values are
     * unused.
     */
    private fun innerInitInWorkThread() {
        OpenidAccess.getOpenIdHeader(McBaseApp.getContext())
        NotificationHelper.get(McBaseApp.getContext())
        uploadTrace()
        CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext())
    }

    /**
     * Returns true only when the extra is set and the activity is not finishing. An exception
     * while reading the extra is logged and gives false.
     */
    internal fun isJumpWarrantyCard(intent: Intent): Boolean {
        try {
            val jumpWarrantyCard = intent.getBooleanExtra("jump_warranty_card", false)
            if (jumpWarrantyCard && !activity.isFinishing) {
                activity.intent.putExtra("jump_warranty_card", true)
                return true
            }
        } catch (e: Exception) {
            McLogUtil.e(e)
        }
        return false
    }

    private fun uploadLaunchTrace() {
        // Runs on the network pool because fetching the account is synchronous. With no account,
        // an empty token is reported.
        AppExecutors.getInstance().networkIO().execute(Runnable {
            val account = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext())
            TraceReporter.report(VipSplashPageTrace.launcherBury(if (account != null) account.token else ""))
        })
    }

    private fun uploadPushRegisterId() {
        // A single view model serves all three binding paths. A login event binds with true. A CTA
        // status of 1, from an event or from the current provider value, binds with false.
        val vipStoreViewModel = VipStoreViewModel()
        LiveEventBus.get("usercenter_account_login_event", Boolean::class.java)
            .observe(activity) { isLogin ->
                if (isLogin) {
                    vipStoreViewModel.bindPushId(activity, true)
                }
            }

        LiveEventBus.get("cta_status_event_v2", Int::class.java)
            .observe(activity) { ctaStatus ->
                if (ctaStatus == 1) {
                    vipStoreViewModel.bindPushId(activity, false)
                }
            }
        val ctaProvider = ARouter.getInstance().build("/cta/provider").navigation()
        if ((ctaProvider as IPublicCtaProvider).ctaStatus == 1) {
            vipStoreViewModel.bindPushId(activity, false)
        }
    }

    private fun uploadTrace() {
        uploadLaunchTrace()
        uploadWarrantyCard()
        TraceReporter.report(
            VipPushMsgTrace.pageVisit(
                "",
                InitObserver::class.java.name,
                activity.title.toString()
            )
        )
    }

    private fun uploadWarrantyCard() {
        val jumpWarrantyCard = activity.intent.getBooleanExtra("jump_warranty_card", false)
        if (jumpWarrantyCard) {
            TraceReporter.report(VipSplashPageTrace.securityCard("firstpush_click"))
        }
    }

    /**
     * These overrides add no behaviour beyond the defaults.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Worker setup is queued at once and the main-thread stage runs 3000 ms later. executeIntent
     * adds 800 ms more, so a target intent launches about 3.8 s after this call.
     */
    fun initAfterCta() {
        initInWorkThread()
        BackgroundExecutor.runOnUiThread({
            delayInitInMainThread()
        }, DELAY_INIT_TIME)
    }

    /**
     * Also runs from init, so an extra call queues the preload and exit step again.
     */
    fun initIgnoreCta() {
        initExecutor.execute {
            viewModel.preLoadTabList()
            HoMnHelp.exitHoMnSys()
        }
    }
}
