/*
 * Shows a web page either as a bottom panel or as a full-screen transparent layer over the page
 * beneath it. onCreate reads the launch URI's query parameters into fields through
 * buildFragmentArguments. updateLayoutParams then sizes the container from those fields, and a
 * TransparentWebBrowserFragment that hosts the web content is added. Closing goes through
 * dismissPanel, which plays a slide-out animation and fades the dim before finish, except in
 * transparent launch mode, where it finishes at once. Back keys go first to the page's script
 * handler, and onDestroy posts a close event on RxBus when a rootTag was given.
 */
package com.oppo.store.webview

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.garberex.appcompat.panel.PanelWindowUtils
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.oppo.store.webview.databinding.ActivityTransportWebBrowserBinding
import com.heytap.store.base.core.vm.EmptyBaseVModel

import org.json.JSONObject

import app.bridge.ScreenHelper
import com.garberex.appcompat.darkmode.COUIDarkModeUtil

import kotlin.math.min

class TransparentWebBrowserActivity2 : StoreBaseActivity<BaseViewModel, ActivityTransportWebBrowserBinding>() {
    companion object {
        // 半屏弹窗下方的遮罩色
        private const val COLOR_BG_DIM = 0x66000000
    }

    /**
     * Set in onCreate to either the fragment restored by the fragment manager or a new one; back
     * handling and isBrowseMode reach the web page through it.
     */
    private var fragment: TransparentWebBrowserFragment? = null
    private var originalSystemUiVisibility: Int = 0

    /**
     * True when c_launch_type is "transparent"; then the container fills the screen, no panel
     * animations run and dismissPanel finishes at once.
     */
    private var isTransparentLaunch = false
    /**
     * Panel height in pixels from c_web_container_height. 0 makes updateLayoutParams use
     * ScreenHelper's dialog height instead, and SKU dialogs overwrite it with
     * computeContainerHeight.
     */
    private var containerHeight: Int = 0
    private var containerSize: String = ""
    private var isTransparentBg: Boolean = false
    private var isSkuDialog: Boolean = false
    /**
     * The initial true values of isNative and webStyle are replaced in buildFragmentArguments,
     * which sets each to false unless its parameter matches exactly.
     */
    private var isNative: Boolean = true
    private var webStyle: Boolean = true
    private var rootTag: String? = null
    private var callbackData: String? = null
    private var rootLayout: FrameLayout? = null
    /**
     * True between the start and end of an exit animation; it keeps dismissPanel and hidePanel
     * from starting a second one.
     */
    private var animating = false
    private var container: FrameLayout? = null

    override val needLoadingView: Boolean = false

    override val needAppBar: Boolean = false

    override val needTransparentAnim: Boolean = false


    override val layoutId: Int
        get() = R.layout.activity_transport_web_browser

    override fun finish() {
        super.finish()
        try {
            // super.finish() has just run, so isFinishing is true here. The event is only posted
            // when the launch URI contains finishTopWebview, and any exception from it is caught
            // so the transition override below still runs.
            if (isFinishing && this.intent.data != null && this.intent.data.toString().contains("finishTopWebview")) {
                RxBus.get().post(RxBus.Event("heytapResponse", JSONObject()))
            }
        } catch (_: Exception) {

        }
        // Zero resources turn off the window transition, as in onCreate, so only the panel's own
        // animation is seen.
        overridePendingTransition(0, 0)
    }

    override fun createViewModel(): BaseViewModel {
        return EmptyBaseVModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        // 让底层页面可见
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        SystemUiHelper.setTransparentStatusBar(this, !COUIDarkModeUtil.isNightMode(this))
        // Read after the status bar has been made transparent, and handed to
        // ScreenHelper.applySystemUi on every non-transparent layout update.
        originalSystemUiVisibility = window.decorView.systemUiVisibility
        container = findViewById(R.id.container)
        rootLayout = findViewById<FrameLayout>(R.id.root_layout)?.apply {
            // A tap that reaches the root layout dismisses the panel.
            setOnClickListener { dismissPanel() }
        }
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        rootLayout?.setBackgroundColor(Color.TRANSPARENT)
        (rootLayout?.parent as? ViewGroup)?.setBackgroundColor(Color.TRANSPARENT)

        // The arguments must be built before updateLayoutParams, because buildFragmentArguments
        // sets the launch flags and height it reads. A fragment restored with the activity is kept.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.container) as? TransparentWebBrowserFragment
        // Called even when a fragment was restored, because it also fills the fields that
        // updateLayoutParams and the animations below read; in that case the returned Bundle is
        // not used.
        val fragmentArguments = buildFragmentArguments()
        fragment = (restoredFragment ?: TransparentWebBrowserFragment.newInstance().apply { arguments = fragmentArguments }).apply {
            // A restored fragment is a new instance whose callback field is null, so the callback
            // is set on both paths.
            setCloseCallback { dismissPanel() }
        }
        updateLayoutParams()
        if (restoredFragment == null) {
            FragmentUtils.add(supportFragmentManager, fragment, R.id.container)
        }
        // The slide-in and the fade from transparent to COLOR_BG_DIM run together; a transparent
        // background skips only the fade.
        if (!isTransparentLaunch) {
            val animation = createAnimation(this, R.anim.pf_anim_bottom_panel_in, null)
            container?.startAnimation(animation)
            if (!isTransparentBg) {
                animateBackgroundColor(rootLayout, "backgroundColor", Color.TRANSPARENT, COLOR_BG_DIM)
            }
        }
        KeyboardAdjuster.attach(this)
    }

    override fun onCreateActivityFragment() {

    }

    private fun buildFragmentArguments(): Bundle {
        val intent = intent
        val uri = Uri.parse(intent.dataString ?: "")
        isTransparentLaunch = uri.getQueryParameter("c_launch_type") == "transparent"
        containerSize = uri.getQueryParameter("c_web_container_size") ?: ""
        // Flags match case-sensitively, so "TRUE" leaves isTransparentBg, isSkuDialog and isNative
        // false, while webStyle needs exactly "1".
        isTransparentBg = "true" == uri.getQueryParameter("c_web_transparent_bg")
        isSkuDialog = "true" == uri.getQueryParameter("c_web_isSkuDialog")
        isNative = "true" == uri.getQueryParameter("c_web_isNative")
        webStyle = "1" == uri.getQueryParameter("c_web_style")
        rootTag = uri.getQueryParameter("rootTag")
        callbackData = uri.getQueryParameter("c_web_callback_data")
        val heightParam = uri.getQueryParameter("c_web_container_height") ?: "0"
        // A value that is not an integer, such as "40dp", throws inside runCatching and leaves
        // containerHeight at 0.
        runCatching {
            containerHeight = heightParam.toInt()
        }

        return Bundle().apply {
            putString("key_come_from", intent.getStringExtra("key_come_from"))
            putBoolean("transparent", isTransparentLaunch)
            putBoolean("transparent_close_round", webStyle)
            // An empty data string falls back to a fixed page URL; otherwise the whole launch URI,
            // query included, is passed on as the url.
            if (TextUtils.isEmpty(intent.dataString)) {
                putString("url", "https://hd.shop.example/bp/a536ecca9864c3f2?nightModelEnable=true")
            } else {
                putString("url", intent.dataString)
            }
            putInt("action_text_type", intent.getIntExtra("action_text_type", -1))
        }
    }

    private fun createAnimation(context: Context, animResId: Int, animationListener: Animation.AnimationListener?): Animation {
        return AnimationUtils.loadAnimation(context, animResId).apply {
            setAnimationListener(animationListener)
        }
    }

    /**
     * ObjectAnimator drives the named property through its setter, here setBackgroundColor, and
     * ArgbEvaluator blends each channel. From transparent to 0x66000000 only alpha changes, rising
     * from 0 to 0x66 over 300 ms.
     */
    private fun animateBackgroundColor(view: View?, propertyName: String, fromColor: Int, toColor: Int) {
        ObjectAnimator.ofInt(view, propertyName, fromColor, toColor).apply {
            duration = 300
            setEvaluator(ArgbEvaluator())
            start()
        }
    }

    private fun isBrowseMode(): Boolean {
        // False while no fragment or web fragment exists, which makes onKeyDown send the back key
        // to the page script.
        return fragment?.getWebFragment()?.isBrowseModeUrl() ?: false
    }

    private fun postCloseEvent() {
        // Nothing is posted when rootTag is null or empty.
        var nonNullRootTag = rootTag ?: return
        if (nonNullRootTag.isNotEmpty()) {
            val json = JSONObject()
            val event = JSONObject()
            val data = JSONObject()
            data.put("c_web_callback_data", callbackData)
            event.put("eventId", "web_popup_close")
            event.put("rootTag", rootTag)
            event.put("data", data)
            // Produces {data: {eventId: web_popup_close, rootTag, data: {c_web_callback_data}}},
            // with callbackData as taken from the launch URI.
            json.put("data", event)
            RxBus.get().post(RxBus.Event("postEvent", json))
        }
    }

    private fun updateLayoutParams() {
        // Transparent launches fill the whole screen with a see-through container and skip the
        // system UI, size and outline changes below.
        if (isTransparentLaunch) {
            (container)?.apply {
                setBackgroundColor(Color.TRANSPARENT)
                (layoutParams as FrameLayout.LayoutParams).apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            return
        }
        if (isSkuDialog) {
            // SKU dialogs ignore any height from the URI and recompute it on each call, so a
            // configuration change resizes them; other panels keep the parsed height.
            containerHeight = computeContainerHeight()
        }
        ScreenHelper.applySystemUi(this@TransparentWebBrowserActivity2, originalSystemUiVisibility)
        // Example: a height of 0 with c_web_container_size=large asks ScreenHelper for its large
        // dialog height; a height of 900 is used as 900 px directly.
        val panelHeight = if (containerHeight == 0)
            ScreenHelper.getDialogHeight(this@TransparentWebBrowserActivity2, "large" == containerSize) else containerHeight
        container?.apply {
            (layoutParams as FrameLayout.LayoutParams).apply {
                height = panelHeight
                width = ScreenHelper.getDialogWidth(this@TransparentWebBrowserActivity2)
                gravity = ScreenHelper.getToastGravity(this@TransparentWebBrowserActivity2)
            }
            // The outline from RoundOutlineProvider, chosen by whether the screen is small, clips
            // the web content to the panel's shape.
            clipToOutline = true
            outlineProvider = RoundOutlineProvider(OStoreScreenAdapterUtil.isSmallScreen(context))
        }
    }

    /**
     * Example with dp2px(1) = 3: a 2400 px screen exceeds 2220 px, so the cap is 2100 px; a 2000
     * px screen gets 2000 - 120 = 1880 px. Native panels then take the smaller of that cap and
     * PanelWindowUtils' maximum.
     */
    fun computeContainerHeight(): Int {
        val panelMaxHeight = getPanelMaxHeight(this)
        val screenHeight = DisplayUtil.getScreenHeight(this)
        val maxAllowedHeight = if (screenHeight > SizeUtils.dp2px(740)) {
            SizeUtils.dp2px(700)
        } else {
            screenHeight - SizeUtils.dp2px(40)
        }
        return if (isNative) min(panelMaxHeight, maxAllowedHeight) else maxAllowedHeight
    }

    fun dismissPanel() {
        if (isTransparentLaunch) {
            finish()
            return
        }
        // The animating flag keeps repeated taps or back presses from starting a second exit; with
        // the animation, finish runs only in onAnimationEnd.
        if (!animating && !isFinishing) {
            val animation = createAnimation(this@TransparentWebBrowserActivity2, R.anim.pf_anim_bottom_panel_out, object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    animating = false
                    container?.visibility = View.GONE
                    finish()
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {
                    animating = true
                }
            })
            // A container already hidden by hidePanel has nothing to animate, so the activity
            // finishes at once; the dim still fades on both paths.
            if ((container)?.visibility == View.VISIBLE) {
                (container)?.startAnimation(animation)
            } else {
                finish()
            }
            if (!isTransparentBg) {
                animateBackgroundColor(rootLayout, "backgroundColor", COLOR_BG_DIM, Color.TRANSPARENT)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Outside browse mode the back key goes to the page script, and its result is returned
        // without calling super.onKeyDown. In browse mode super handles the key, which can lead to
        // onBackPressed and dismissPanel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBrowseMode()) {
                return dispatchJsBack()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        dismissPanel() // 拦截返回事件
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes size, gravity and outline for the new configuration; the flags parsed in
        // onCreate are kept.
        updateLayoutParams()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy on each destroy of this activity.
        postCloseEvent()
        super.onDestroy()
    }

    fun handleBackEvent(): Boolean {
        // False when no web fragment is present.
        return fragment?.getWebFragment()?.nativeHandleBackEvent() ?: false
    }

    fun dispatchJsBack(): Boolean {
        return fragment?.getWebFragment()?.notifyJsBackEvent() ?: false
    }

    fun hidePanel() {
        // Hides the panel without finishing: it ends with the container GONE, after which
        // dismissPanel finishes directly. Transparent launches have no panel to hide.
        if (animating || isFinishing || isTransparentLaunch) {
            return
        }
        val animation = createAnimation(this@TransparentWebBrowserActivity2, R.anim.pf_anim_bottom_panel_out, object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                animating = false
                container?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                animating = true
            }
        })
        container?.startAnimation(animation)
    }
    fun getPanelMaxHeight(context: Context?): Int {
        // A null context yields 0.
        context ?: return 0
        return PanelWindowUtils.getPanelMaxHeight(context, null)
    }
}
