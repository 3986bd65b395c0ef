/*
 * Shows a web page in a bottom panel card over a transparent activity, or across the whole window
 * when the launch URI asks for a transparent full-screen launch. onCreate parses the intent URI
 * into flags and a fragment argument Bundle, sizes the WebCardView container from those flags,
 * adds TransparentWebBrowserFragment into it and plays the slide-in and mask fade. Closing goes
 * through closeAnimation and ends in finish, which may post an RxBus event. Back presses go to the
 * page through the fragment's WebBrowserFragment.
 */
package com.oppo.store.web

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
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.garberex.appcompat.panel.PanelWindowUtils
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.OStoreScreenAdapterUtil
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import com.oppo.store.web.util.getPanelGravity
import com.oppo.store.web.util.getPanelHeight
import com.oppo.store.web.util.setCardRadius
import com.oppo.store.web.util.setTransparentWindow
import com.oppo.store.web.widget.card.WebCardView

import org.json.JSONObject

import com.garberex.appcompat.darkmode.COUIDarkModeUtil

class TransparentWebBrowserActivity : AppCompatActivity() {
    private var transparentWebBrowserFragment: TransparentWebBrowserFragment? = null

    private var rootLayout: FrameLayout? = null
    private var webContainer: WebCardView? = null
    /**
     * Set while the slide-out runs so closeAnimation and hideContainer ignore repeated calls;
     * cleared when it ends.
     */
    private var isClosing = false
    /**
     * Comes from c_web_container_height; 0 means unset and falls back to getPanelHeight, and SKU
     * dialogs overwrite it with getHeight on every layout pass.
     */
    private var specificHeight = 0 //指定高度，优先使用

    private var heightType = ""
    private var isNative = true
    private var mFullScreenTransparent = false
    private var iSTransparent = false
    private var isSkuDialog = false
    /**
     * Captured after the status bar is made transparent and passed to setTransparentWindow on each
     * layout pass, including after configuration changes.
     */
    private var currentSystemUiVisibility = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)
        setContentView(R.layout.activity_transport_web_browser)
        // 因为是沉浸式，所以 fix 一下状态栏显示情况
        SystemUiHelper.setTransparentStatusBar(
            this,
            !COUIDarkModeUtil.isNightMode(this)
        )
        currentSystemUiVisibility = window.decorView.systemUiVisibility
        webContainer = findViewById(R.id.container)
        val rootLayout: FrameLayout = findViewById(R.id.root_layout)
        rootLayout.setOnClickListener(View.OnClickListener { closeAnimation() })
        this.rootLayout = rootLayout

        // getArgumentsByIntent runs here, before setContainerLayoutParams, because it sets
        // mFullScreenTransparent, heightType, specificHeight and the other flags that layout and
        // animations read.
        transparentWebBrowserFragment = TransparentWebBrowserFragment.newInstance().apply {
            arguments = getArgumentsByIntent()
            closeAction = {
                closeAnimation()
            }
        }

        setContainerLayoutParams()

        FragmentUtils.add(supportFragmentManager, transparentWebBrowserFragment, R.id.container)

        // Full-screen transparent launches get no slide-in and no mask; otherwise the card slides
        // up and, unless c_web_transparent_bg is "true", the root background fades in over 300 ms.
        if (!mFullScreenTransparent) {
            createAnimation(
                this, R.anim.pf_web_anim_bottom_panel_in, null
            )?.let {
                webContainer?.startAnimation(it)
            }
            if (!iSTransparent) {
                createMaskAnim(
                    rootLayout, "backgroundColor", 0, 0x66000000
                )
            }
        }
    }

    private fun createAnimation(
        context: Context, resId: Int, listener: Animation.AnimationListener?
    ): Animation? {
        val animation: Animation = AnimationUtils.loadAnimation(context, resId)
        animation.setAnimationListener(listener)
        return animation
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setContainerLayoutParams()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // isBrowseModeUrl always returns false, so every back press goes to notifyJsBackEvent and
        // its result decides whether the key counts as handled.
        return if (keyCode == KeyEvent.KEYCODE_BACK && !isBrowseModeUrl()) {
            notifyJsBackEvent()
        } else super.onKeyDown(keyCode, event)
    }

    private fun isBrowseModeUrl(): Boolean {
        return false
    }

    /**
     * 从 intent 的 uri 中解析启动参数，并构建 fragment 的参数。
     */
    private fun getArgumentsByIntent(): Bundle {
        val intent = intent
        var url: String? = intent.getDataString()
        var uri = Uri.parse(url ?: "")
        // Only the exact value "transparent" enables full-screen transparent mode; a missing
        // parameter or any other value leaves it off.
        val queryParameter: String? = uri.getQueryParameter("c_launch_type")
        mFullScreenTransparent = queryParameter != null && queryParameter == "transparent"
        heightType = uri.getQueryParameter("c_web_container_size") ?: ""
        iSTransparent = "true" == uri.getQueryParameter("c_web_transparent_bg")
        isSkuDialog = "true" == uri.getQueryParameter("c_web_isSkuDialog")
        // These flags are true only for the literal "true"; isNative's initial true is replaced
        // here, so a URI without c_web_isNative yields false.
        isNative = "true" == uri.getQueryParameter("c_web_isNative")
        val height: String = uri.getQueryParameter("c_web_container_height") ?: "0"
        // "600" gives 600 pixels used directly as panel height; a non-numeric value such as "abc"
        // throws, is swallowed, and leaves specificHeight at 0.
        try {
            specificHeight = height.toInt()
        } catch (e: Throwable) {
        }
        val start = Bundle()
        start.putString(
            "key_come_from",
            getIntent().getStringExtra("key_come_from")
        )
        start.putBoolean("transparent", mFullScreenTransparent)
        // Without a data URI the fragment gets a fixed default page; otherwise the data string is
        // passed on unchanged, c_ parameters included.
        if (TextUtils.isEmpty(intent.dataString)) {
            url = "https://store.example/bp/a536ecca9864c3f2?nightModelEnable=true"
            start.putString(
                "url",
                url
            )
        } else {
            url = intent.getDataString()
            start.putString(
                "url",
                url
            )
        }
        start.putInt(
            "action_text_type",
            getIntent().getIntExtra("action_text_type", -1)
        )
        return start
    }

    /**
     * ObjectAnimator drives setBackgroundColor by property name; ArgbEvaluator blends each colour
     * channel so alpha ramps smoothly instead of the packed int being interpolated as a number.
     */
    private fun createMaskAnim(view: View?, property: String, start: Int, end: Int) {
        val anim = ObjectAnimator.ofInt(view, property, start, end)
        anim.duration = 300
        anim.setEvaluator(ArgbEvaluator())
        anim.start()
    }

    fun closeAnimation() {
        // Full-screen transparent mode has no card animation, so it finishes at once, ahead of the
        // other guards.
        if (mFullScreenTransparent) {
            finish()
            return
        }
        if (isClosing) {
            return
        }
        if (isFinishing) {
            return
        }
        val animation: Animation? = createAnimation(
            this, R.anim.pf_web_anim_bottom_panel_out,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isClosing = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isClosing = false
                    webContainer?.visibility = View.GONE
                    finish()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        )
        // If hideContainer already hid the card there is nothing to slide out, so the activity
        // finishes immediately; the mask fade below starts either way.
        if (webContainer?.getVisibility() == View.VISIBLE) {
            webContainer?.startAnimation(animation)
        } else {
            finish()
        }
        if (!iSTransparent) {
            createMaskAnim(
                rootLayout,
                "backgroundColor",
                0x66000000,
                0
            )
        }
    }

    override fun finish() {
        super.finish()
        // isFinishing is true after super.finish, so the event is posted only for URIs containing
        // "finishTopWebview", with an empty JSONObject as payload; exceptions are swallowed so
        // finish never throws.
        try {
            if (isFinishing()
                && intent.data != null && intent.data.toString().contains("finishTopWebview")
            ) {
                val response: RxBus.Event<*> =
                    RxBus.Event<Any?>("heytapResponse", JSONObject())
                RxBus.get().post(response)
            }
        } catch (e: Exception) {
        }
        overridePendingTransition(0, 0)
    }

    /**
     * Plays the same slide-out as closeAnimation but keeps the activity open with the container
     * GONE; a later closeAnimation then finishes without animating.
     */
    fun hideContainer() {
        if (isClosing) {
            return
        }
        if (isFinishing) {
            return
        }
        if (mFullScreenTransparent) return
        val animation: Animation? = createAnimation(
            this, R.anim.pf_web_anim_bottom_panel_out,
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isClosing = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isClosing = false
                    webContainer?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }
        )
        webContainer?.startAnimation(animation)
    }

    /**
     * In full-screen transparent mode the container fills the parent with no corners or background
     * and window setup is skipped.
     */
    private fun setContainerLayoutParams() {
        if (mFullScreenTransparent) {
            if (webContainer != null) {
                webContainer!!.setNxCardCornerRadius(SizeUtils.dp2px(0))
                webContainer!!.setBackgroundColor(Color.TRANSPARENT)
                val layoutParams =
                    webContainer!!.layoutParams as FrameLayout.LayoutParams
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            }
            return
        }
        if (isSkuDialog) {
            specificHeight = getHeight()
        }

        setTransparentWindow(this, currentSystemUiVisibility)
        // Height precedence: a SKU dialog's getHeight, then a nonzero URI height, then
        // getPanelHeight, using its large variant when c_web_container_size is "large".
        val panelHeight =
            if (specificHeight == 0) getPanelHeight(this, "large" == heightType) else specificHeight

        if (webContainer != null) {
            val layoutParams =
                webContainer!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = panelHeight
            layoutParams.width = getPanelWidth(this)
            layoutParams.gravity = getPanelGravity(this)
            webContainer?.let {
                setCardRadius(
                    it,
                    this,
                    SizeUtils.dp2px(24),
                    SizeUtils.dp2px(22)
                )
            }

        }
    }

    fun notifyJsBackEvent(): Boolean {
        return transparentWebBrowserFragment?.webBrowserFragment?.notifyJsBackEvent() ?: false
    }

    fun nativeHandleBackEvent(): Boolean {
        return transparentWebBrowserFragment?.webBrowserFragment?.nativeHandleBackEvent() ?: false
    }

    /**
     * Expanded screens get 522 dp, medium screens 486 dp, anything else the full screen width.
     */
    fun getPanelWidth(context: Context): Int {
        var panelWidth = DisplayUtil.getScreenWidth(context)
        if (OStoreScreenAdapterUtil.isExpandedScreen(context)) {
            panelWidth = SizeUtils.dp2px(522)
        } else if (OStoreScreenAdapterUtil.isMediumScreen(context)) {
            panelWidth = SizeUtils.dp2px(486)
        }
        return panelWidth
    }

    fun getPanelMaxHeight(context: Context?): Int {
        if (context == null) return 0
        return PanelWindowUtils.getPanelMaxHeight(context, null)
    }

    /**
     * At density 3, dp2px(740) is 2220 px: a 2400 px screen gives dp2px(700) = 2100, a 2000 px
     * screen gives 2000 − 120 = 1880, before the native-only cap at getPanelMaxHeight.
     */
    fun getHeight(): Int {
        val maxStandardHeight = getPanelMaxHeight(this)
        val screenHeight = DisplayUtil.getScreenHeight(this)
        var height = 0
        height = if (screenHeight > SizeUtils.dp2px(740)) SizeUtils.dp2px(700)
        else screenHeight - SizeUtils.dp2px(40)
        //只有原生弹窗才用适当高度，其他用最大高度
        if (!isNative) return height
        return minOf(maxStandardHeight, height)
    }

    companion object {
        const val TAG = "TransparentWebBrowserActivity"
    }
}
