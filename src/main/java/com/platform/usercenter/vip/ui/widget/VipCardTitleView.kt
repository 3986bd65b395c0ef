/*
 * Draws a card header with an optional title and an optional "more" button. The button comes from
 * a view stub that is inflated the first time non-empty button text arrives. setTitle sets the
 * visibility of the title and the button. The link methods then attach a click handler to the
 * title area. That handler runs the caller's listener, opens the deep link and sends a click
 * statistic.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.platform.usercenter.vip.databinding.UcvipPortalVipCardTitleViewBinding
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardTitleViewMoreBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class VipCardTitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * The binding is inflated without attaching to this view, and init adds its root. It must be
     * created before any setter touches it.
     */
    private val binding by lazy {
        UcvipPortalVipCardTitleViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    //更多的按钮 占位符开始为空，当用户有文本的时候才进行显示
    private var mMoreViewBinding: UcvipPortalVipCardTitleViewMoreBinding? = null

    init {
        addView(binding.root)
    }

    fun setTitle(title: String?, btnText: String?) {
        if (TextUtils.isEmpty(title)) {
            binding.titleLayout.visibility = View.GONE
        } else {
            binding.titleLayout.visibility = View.VISIBLE
            binding.title.text = title
        }

        if (TextUtils.isEmpty(btnText)) {
            // A stub with no parent has already been inflated, because inflating removes the stub
            // from its parent. Only then are there views to hide.
            if (binding.vsMore.parent == null) {
                mMoreViewBinding?.img?.visibility = View.GONE
                mMoreViewBinding?.btn?.visibility = View.GONE
            }
            // A later setLinkInfo makes the title area clickable again, because setting a click
            // listener on a view also marks it clickable.
            binding.titleLayout.isClickable = false
        } else {
            // The stub is inflated only while it still has a parent. A second inflate would throw,
            // so later calls reuse mMoreViewBinding.
            if (binding.vsMore.parent != null) {
                mMoreViewBinding = UcvipPortalVipCardTitleViewMoreBinding.bind(binding.vsMore.inflate())
            }
            mMoreViewBinding?.img?.visibility = View.VISIBLE
            mMoreViewBinding?.btn?.visibility = View.VISIBLE
            mMoreViewBinding?.btn?.text = btnText
            binding.titleLayout.isClickable = true
        }
    }

    fun setTitleAndLinkInfo(linkInfo: String?, btnText: String?,
                            isPhotoCustom: Boolean, title: String?,
                            cardCode: String? = null,
                            clickListener: OnClickListener? = null) {
        setTitle(title, btnText)
        // With no link, the button is hidden even if it has text, and no new handler is attached.
        // A handler from an earlier call stays in place.
        if (linkInfo.isNullOrEmpty()) {
            if (binding.vsMore.parent == null) {
                mMoreViewBinding?.img?.visibility = View.GONE
                mMoreViewBinding?.btn?.visibility = View.GONE
            }
            return
        }
        setLinkInfo(linkInfo, isPhotoCustom, title, cardCode, clickListener)
    }

    /**
     * The same as the overload below, but no caller listener runs on click.
     */
    fun setLinkInfo(linkInfo: String?, isPhotoCustom: Boolean,
                    title: String?, cardCode: String? = null) {
        setLinkInfo(linkInfo, isPhotoCustom, title, cardCode, null)
    }

    fun setLinkInfo(linkInfo: String?, isPhotoCustom: Boolean,
                    title: String?, cardCode: String? = null,
                    clickListener: OnClickListener?) {
        if (linkInfo.isNullOrEmpty()) return
        // On click, the caller's listener runs first, then the deep link opens, then the statistic
        // is sent.
        binding.titleLayout.setOnClickListener {
            clickListener?.onClick(it)
            DeepLinkUtil.deepLink(context, linkInfo)
            val buryMap = mutableMapOf<String, String>()
            // For photo cards the map holds only jump_url. For other cards, empty keys are
            // skipped: a title of "A" with no cardCode gives the map {modular_name=A}.
            if (isPhotoCustom) {
                buryMap["jump_url"] = linkInfo
                DyBuryingPointMethod.clickStatisticMap("index", "photo_benefit_more", "title", null, "native_page", buryMap, null)
            } else {
                if (!title.isNullOrEmpty()) {
                    buryMap["modular_name"] = title
                }
                if (!cardCode.isNullOrEmpty()) {
                    buryMap["card_code"] = cardCode
                }
                DyBuryingPointMethod.clickStatisticMap(
                    "index", "rights_view_all_btn",
                    "", null, "native_page", buryMap, null)
            }
        }
    }
}
