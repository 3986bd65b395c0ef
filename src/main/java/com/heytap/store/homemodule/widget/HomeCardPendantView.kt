/*
 * Shows an advertising pendant, an icon with a short label, that stays hidden until setAdvertInfo
 * receives data. The view inflates its data-binding layout into itself and passes itself as the
 * binding's data, so the layout reads the icon URL and label from imgUrl and content.
 * setAdvertInfo reports exposure, fills both values with the label cut to a fixed width, and
 * installs a click handler. That handler opens the pendant's deep link through clickAndReport,
 * first requiring login when the pendant asks for it. Null info hides the view and drops the
 * handler.
 */
package com.heytap.store.homemodule.widget

import android.app.Activity
import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.heytap.store.home.databinding.PfHomeCardPendantLayoutBinding
import com.heytap.store.homemodule.data.AdvertPendantInfo
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R

class HomeCardPendantView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Inflated with attach set to true, so the layout's root becomes a child of this LinearLayout.
     */
    var mBinding: PfHomeCardPendantLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pf_home_card_pendant_layout, this, true)

    val imgUrl = MutableLiveData<String>()

    val content = MutableLiveData<String>()

    init {

        mBinding.data = this
        isClickable = true
        // A lifecycle owner is set only when the hosting context itself is a LifecycleOwner;
        // otherwise it stays null.
        mBinding.lifecycleOwner =
            if (context is LifecycleOwner) context else null
        orientation = HORIZONTAL
        // Starts hidden; only setAdvertInfo with non-null info makes it visible.
        visibility = GONE
        background = context.resources.getDrawable(R.drawable.pf_home_card_pendant_bg)
        val paddingLeft = DisplayUtil.dip2px(6f)
        val paddingTop = DisplayUtil.dip2px(3f)
        val paddingRight = DisplayUtil.dip2px(8f)
        val paddingBottom = DisplayUtil.dip2px(3f)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        isForceDarkAllowed = false
    }

    private val textPaint: TextPaint by lazy {
        TextPaint()
    }

    /**
     * Width budget for the label, measured against 11 sp text in measureText.
     */
    private val maxTextWidth: Int by lazy {
        DisplayUtil.dip2px(72f)
    }



    private fun hideView() {
        visibility = GONE
        // Clearing the listener stops a previously bound pendant from still opening its link.
        setOnClickListener(null)
    }

    /**
     * 统计点击
     */
    internal fun clickAndReport(advertPendantInfo: AdvertPendantInfo, module: String? = "", moduleCode: String? = "", omsId: String = "", weight: Int = -999999) {
        (context as Activity).jumpDeepLinkAndReport(advertPendantInfo.pendantLinks) {
            // module is reported as gridName and moduleCode as moduleName, while the moduleCode
            // field is always "999", the same value setAdvertInfo passes to bindExposure.
            statisticAdClick(
                gridName = module?:"",
                moduleName = moduleCode?:"",
                moduleCode = "999",
                contentId = advertPendantInfo.id?:"",
                operationContent = advertPendantInfo.pendantText?:"",
                jumpUrl = advertPendantInfo.pendantLinks?:"",
                traceId = omsId,
                index = weight,
            )
        }

    }

    /**
     * 测算文本长度是否超过最大长度
     */
    private fun measureText(text: String?): String {
        // Null or empty text gives an empty label without measuring.
        if (text.isNullOrEmpty()) return ""
        textPaint.textSize = DisplayUtil.sp2px(context, 11f).toFloat()
        // lastIndex is one past the prefix being measured. The loop grows it while the prefix
        // stays narrower than maxTextWidth and stops at the first prefix that reaches the limit.
        var lastIndex = 1
        for (index in text.indices) {
            val measureTextStr = text.substring(0, lastIndex)
            val measureTextWifth = textPaint.measureText(measureTextStr)
            if (measureTextWifth < maxTextWidth) {
                lastIndex++
            } else {
                break
            }
        }
        // Drops the character that reached the limit. If "abc" fits but "abcd" does not, the loop
        // stops with lastIndex 4 and returns "abc". If the whole text fits, lastIndex ends at
        // length + 1 and the full text comes back. If the first character alone reaches the limit,
        // the result is empty. No ellipsis is appended.
        return text.substring(0, lastIndex - 1)
    }

    fun setAdvertInfo(
        info: AdvertPendantInfo?,
        module: String? = "",
        moduleCode: String? = "",
        omsId: String = "",
        i: Int = -999999
    ) {
        if (info != null) {
            visibility = VISIBLE
            // Exposure is bound each time non-null info is set, with the same id, text and link
            // that a click later reports.
            bindExposure(null,module?:"", moduleCode?:"", "999", info.id?:"", info.pendantText?:"", info.pendantLinks?:"",
                index = i)
            imgUrl.value = info.pendantIcon
            content.value = measureText(info.pendantText)
            setOnClickListener {
                // Only an explicit true requires login; null or false opens the link directly.
                // When login is required, the click is reported only from loginSuccess, so a
                // failed login or a missing user service leaves the click without effect.
                if (info.pendantLogin == true) {
                    val loginService =
                        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                    if (loginService != null) {
                        loginService.isLogin(true, object : LoginCallBack {
                            override fun loginFailed() {

                            }

                            override fun loginSuccess(account: AccountInfo) {
                                clickAndReport(info,module, moduleCode, omsId,i)
                            }

                        })
                    }
                } else {
                    clickAndReport(info, module, moduleCode, omsId,i)
                }
            }
        } else {
            hideView()
        }
    }
}
