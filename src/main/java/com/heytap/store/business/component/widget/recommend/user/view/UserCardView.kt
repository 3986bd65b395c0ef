/*
 * Renders one recommended user's card from a UserBean and forwards taps to an IUserActionListener.
 * initComponent stores both the bean and the listener, while updateData swaps only the bean. Each
 * then calls bindView, which rewrites every text field, the sign margin and the follow button from
 * the current bean. Click handlers read the bean when they fire, so after updateData they report
 * the newest bean. The binding is inflated and attached as the view is constructed.
 */
package com.heytap.store.business.component.widget.recommend.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.heytap.store.base.widget.databinding.ViewBindingAdapter
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetRecommendUserCardBinding
import com.heytap.store.business.component.utils.debounceClick
import com.heytap.store.business.component.widget.recommend.user.bean.UserBean
import com.heytap.store.business.component.widget.recommend.user.listener.IUserActionListener
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class UserCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this layout with attachToRoot true, so the card's children exist as
     * soon as the constructor returns.
     */
    private var mBinding:
        PfHeytapBusinessWidgetRecommendUserCardBinding? =
            PfHeytapBusinessWidgetRecommendUserCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var mData: UserBean? = null
    private var mListener: IUserActionListener? = null

    private fun bindView() {
        mBinding?.apply {
            val bean = mData

            // The handler is reinstalled on each bind and reads mData at click time rather than
            // the captured bean.
            root.debounceClick {
                mListener?.clickCard(mData!!)
            }

            // A null avatar becomes an empty path, leaving the default avatar placeholder to show.
            ImageLoader.load(mData?.avatar ?: "").asCircle()
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.oppo_default_avatar))
                .into(avatar)
            nickName.text = mData?.nickName
            tag.text = mData?.tag
            sign.text = mData?.signature
            fansCount.text = mData?.fans
            workCount.text = mData?.work
            likeCount.text = mData?.like

            // A null or empty tag hides the tag view, and the margin check below depends on this
            // visibility.
            tag.isGone = mData?.tag.isNullOrEmpty()

            // sign与tag的间距
            val layoutParams = sign.layoutParams
            // The sign sits 4dp below a visible tag and 12dp from above when the tag is gone; for
            // example, a tag of "" gives a 12dp top margin.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                if (tag.isVisible)
                    layoutParams.topMargin = SizeUtils.dp2px(4)
                else
                    layoutParams.topMargin = SizeUtils.dp2px(12)
            }
            // Reassigning the params makes the view lay out again with the changed margin.
            sign.layoutParams = layoutParams

            // 关注状态
            when (bean?.followStatus) {
                // Status 0 or 1 shows the follow label, 2 shows followed and 3 shows mutual
                // follow; any other value, or a null bean, leaves the previous label text
                // unchanged.
                1, 0 -> {
                    operate.text = context.resources.getText(R.string.pf_heytap_business_widget_follow)
                }
                2 -> {
                    operate.text = context.resources.getText(R.string.pf_heytap_business_widget_followed)
                }
                3 -> {
                    operate.text = context.resources.getText(R.string.pf_heytap_business_widget_followed_each)
                }
            }
            // Statuses 2 and 3 mean already followed, so the button gets the followed background
            // and colour and a tap asks to unfollow; every other status, null included, gets the
            // unfollow style and a tap asks to follow.
            if (bean?.followStatus == 2 || bean?.followStatus == 3) {
                ViewBindingAdapter.bindBackgroundResource(operate, R.drawable.pf_heytap_business_widget_btn_followed_bg)
                operate.setTextColor(resources.getColor(R.color.pf_heytap_business_widget_followed))
                operate.debounceClick {
                    mListener?.unfollow(mData!!)
                }
            } else {
                ViewBindingAdapter.bindBackgroundResource(operate, R.drawable.pf_heytap_business_widget_btn_unfollow_bg)
                operate.setTextColor(resources.getColor(R.color.pf_heytap_business_widget_unfollow))
                operate.debounceClick {
                    mListener?.follow(mData!!)
                }
            }
        }
    }

    /**
     * Must run before updateData, because updateData keeps whatever listener is already set, which
     * is null if none was given.
     */
    fun initComponent(data: UserBean, listener: IUserActionListener) {
        mData = data
        mListener = listener
        bindView()
    }

    /**
     * Keeps the existing listener but replaces the button handler, so a status change also changes
     * which callback a tap reaches.
     */
    fun updateData(data: UserBean) {
        mData = data
        bindView()
    }
}
