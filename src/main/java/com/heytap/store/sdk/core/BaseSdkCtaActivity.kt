/*
 * Shows a non-cancelable privacy consent dialog, anchored at the bottom, as soon as the activity
 * is created, and turns the subclass-supplied phrases inside the dialog text into links. onCreate
 * copies the jump type, URL and fixed code from the launching intent into fields, and the agree
 * button reads those fields later. On agree, the consent is stored, SDKCtaCallbackManager is
 * notified and an agree event is reported. If the manager says it handled the agreement, its next
 * action runs and the screen finishes; otherwise the jump type picks one of the subclass jump
 * handlers. Declining only finishes the activity.
 */
package com.heytap.store.sdk.core

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.business.agreement.OStoreSDKPrivacyPolicyEventUtil
import com.heytap.store.business.agreement.SDKBaseConfig
import com.heytap.store.platform.tools.SPUtils
import com.oppo.store.webview.WebBrowserActivity2

/**
 * <p>
 * 隐私协议引导流程
 * </p>
 */
abstract class BaseSdkCtaActivity : AppCompatActivity() {

    companion object {
        /**
         * 跳转类型
         */
        const val JUMP_TYPE = "jump_type"

        /**
         * 跳转click_url
         */
        const val JUMP_URL = "jump_url"

        /**
         * 跳转固定点编码
         */
        const val JUMP_FIX_CODE = "jump_fix_code"
    }

    /**
     * Defaults to 1 to match the intent default; any value other than 2 or 3 routes to
     * handleHomeJump.
     */
    private var jumpType = 1
    private var jumpUrl: String? = null
    private var fixCode: String? = null

    /**
     * 获取对话框内容
     */
    abstract fun getDialogContent(): String

    /**
     * 获取可点击文本列表（例如用户协议、隐私政策）
     */
    abstract fun getClickableTexts(): List<ClickableTextInfo>

    /**
     * 获取对话框标题
     */
    abstract fun getDialogTitle(): String

    /**
     * 获取同意按钮文本
     */
    abstract fun getAgreeButtonText(): String

    /**
     * 获取拒绝按钮文本
     */
    abstract fun getDisagreeButtonText(): String

    /**
     * 处理首页跳转逻辑
     */
    abstract fun handleHomeJump()

    /**
     * 处理固定点跳转逻辑
     */
    abstract fun handleFixedJump(fixCode: String)

    /**
     * 处理Deeplink跳转逻辑
     */
    abstract fun handleDeeplinkJump(url: String)

    /**
     * 可点击文本信息数据类
     */
    data class ClickableTextInfo(val text: String, val url: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 1, which means the home jump.
        jumpType = intent.getIntExtra(JUMP_TYPE, 1)
        jumpUrl = intent.getStringExtra(JUMP_URL)
        fixCode = intent.getStringExtra(JUMP_FIX_CODE)
        // Called after the extras are read, because the agree callback depends on these fields.
        showDialog()
    }

    /**
     * 跳转到下一步
     */
    private fun jumpToNext() {
        SDKCtaCallbackManager.doCtaNextAction()
        finish()
    }

    /**
     * 构建并显示隐私协议对话框
     */
    private fun showDialog() {
        val content = getDialogContent()
        val spannableString = SpannableString(content)
        
        for (clickableText in getClickableTexts()) {
            val text = clickableText.text
            // Only the first occurrence of each phrase is linked, and phrases absent from the
            // content are skipped. For example, with content "Terms and Terms" and phrase "Terms",
            // startIndex is 0 and only characters 0 to 5 become a link.
            val startIndex = content.indexOf(text, 0)
            if (startIndex < 0)
                continue
                
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(this@BaseSdkCtaActivity, WebBrowserActivity2::class.java)
                    // Each span captures its own ClickableTextInfo, so every phrase opens its own
                    // url in WebBrowserActivity2.
                    intent.data = Uri.parse(clickableText.url)
                    startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Draws every link in one fixed blue with no underline, whatever the theme's
                    // link style is.
                    ds.color = Color.parseColor("#ff3388ff")
                    ds.isUnderlineText = false
                }
            }
            
            // The end index is exclusive, so the span covers exactly the matched phrase.
            spannableString.setSpan(clickableSpan, startIndex, startIndex + text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        
        val builder = COUIAlertDialogBuilder(this)
        builder.setTitle(getDialogTitle())
        builder.setWindowGravity(Gravity.BOTTOM)
        // Together with setFinishOnTouchOutside, this stops the back key and outside touches from
        // dismissing the dialog, so the user must press one of the two buttons.
        builder.setCancelable(false)
        setFinishOnTouchOutside(false)
        builder.setMessage(spannableString)
        
        builder.setPositiveButton(getAgreeButtonText()) { _, _ ->
            recordCtaAgreed()
            // Consent is recorded before listeners are notified, so the stored flag is already set
            // when they run; the event is reported whichever branch follows.
            val isCtaAgreedHandled = SDKCtaCallbackManager.notifyCtaAgreed()
            reportPrivacyPolicyEvent()
            if (isCtaAgreedHandled) {
                jumpToNext()
            } else {
                // Jump type 1 opens the home page, 2 the fixed code's page and 3 the deeplink; each
                // handler finishes this screen.
                when (jumpType) {
                    // A missing fix code or URL reaches the handler as an empty string, not null.
                    2 -> handleFixedJump(fixCode.orEmpty())
                    3 -> handleDeeplinkJump(jumpUrl.orEmpty())
                    else -> handleHomeJump()
                }
            }
        }
        builder.setNegativeButton(getDisagreeButtonText()) { _, _ ->
            finish()
        }
        val dialog = builder.show()
        // The span clicks only work once the message TextView has LinkMovementMethod, and that
        // view exists only after show(); the safe call skips this if the layout has no such view.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 记录CTA同意状态
     */
    protected open fun recordCtaAgreed() {
        // Sets the in-memory flag and also persists true under SDK_CTA_STATUS through SPUtils;
        // subclasses may override this.
        SDKBaseConfig.isFirstAgreeCTA = true
        SPUtils.putBooleanOnBackground(SDKBaseConfig.SDK_CTA_STATUS, true)
    }

    /**
     * 上报隐私协议事件
     */
    protected open fun reportPrivacyPolicyEvent() {
        // Logs an agree event stamped with the current time in milliseconds; subclasses may
        // override or replace it.
        OStoreSDKPrivacyPolicyEventUtil.addPrivacyPolicyEvent(
            "EVENT_TYPE_AGREE",
            "0",
            System.currentTimeMillis())
    }
}
