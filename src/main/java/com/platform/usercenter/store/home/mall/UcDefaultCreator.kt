/*
 * Builds the home-list view holder for a module code, returning null for a null context or any
 * code other than the four handled here. The cube image holder gets restyled: rounded corners, a
 * white background and side margins. The assist card holder gets a service builder. The stack card
 * and service shop holders are plain holder objects placed inside HomeExtendHolderWrapper. For the
 * stack card, the choice depends on the device and on a remote config value.
 */
package com.platform.usercenter.store.home.mall

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.viewholder.AssistCardViewHolder
import com.heytap.store.homemodule.adapter.viewholder.CubeImageCompnentViewHolder
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R
import com.platform.usercenter.shop.common.configcenter.McGlobalConfigViewModel
import com.platform.usercenter.shop.common.network.getBuilder
import com.platform.usercenter.store.home.holder.HomeExtendHolderWrapper
import com.platform.usercenter.store.home.holder.IExtendHolderWrapper
import com.platform.usercenter.store.home.holder.ServiceShopHolder
import com.platform.usercenter.store.home.holder.StackCardIExtendHolder
import com.platform.usercenter.store.home.holder.StackCardIExtendHolder2
import com.platform.usercenter.store.home.holder.StackCardPadIExtendHolder

fun creatorHolder(env: HomeEnvironment, parent: ViewGroup, modelCode: Int, context: Context?, fragment: Fragment): BaseRViewHolder<out HomeDataBean>? {
    var viewHolder: BaseRViewHolder<out HomeDataBean>? = null
    // A null context ends the call before any holder is created, so the caller gets null even for
    // a known code.
    context ?: return null
    when (modelCode) {
        // cube image component
        824 -> {
            viewHolder = CubeImageCompnentViewHolder.create(env, parent, modelCode)
            viewHolder?.itemView?.run {
                // Outlines are rounded by 12dp and clip the content, so the image cannot draw past
                // the rounded corners.
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, view.width, view.height, DisplayUtil.dip2px(12f).toFloat())
                        view.clipToOutline = true
                    }
                }
                setBackgroundColor(Color.WHITE)
                (this.layoutParams as? RecyclerView.LayoutParams)?.let {
                    // The same dimension is used for both start and end margins. Assigning the
                    // params back to layoutParams makes the view apply the change. If the params
                    // are not RecyclerView.LayoutParams, no margin is set.
                    val margin = this@run.context.resources.getDimension(R.dimen.pf_home_base_list_content_padding).toInt()
                    it.marginStart = margin
                    it.marginEnd = margin
                    layoutParams = it
                }
            }
        }
        // assist card component
        8311 -> {
            viewHolder = AssistCardViewHolder.create(env, parent, modelCode)
            (viewHolder as? AssistCardViewHolder)?.serviceBuilder = getBuilder()
        }
        // stack card component
        8211 -> {
            // A pad ignores the config value and always gets StackCardPadIExtendHolder.
            val holderWrapper: IExtendHolderWrapper = if (isPad(context)) {
                StackCardPadIExtendHolder(context)
            } else {
                // Only a config value of 1 selects StackCardIExtendHolder. A value of 0 and every
                // other value select StackCardIExtendHolder2, which also needs the fragment.
                when (McGlobalConfigViewModel.getIntConfig(
                    "APP_HOME_BANNER_TYPE", 0, "home_config"
                )) {
                    0 -> StackCardIExtendHolder2(context, fragment)
                    1 -> StackCardIExtendHolder(context)
                    else -> StackCardIExtendHolder2(context, fragment)
                }
            }
            // Wrapping the IExtendHolderWrapper lets it be returned as a BaseRViewHolder, like the
            // other cases.
            viewHolder = HomeExtendHolderWrapper(holderWrapper)
        }
        // service shop component
        8313 -> {
            val holderWrapper = ServiceShopHolder(fragment)
            viewHolder = HomeExtendHolderWrapper(holderWrapper)
        }
    }
    // Codes with no matching branch fall through, so the function returns null.
    return viewHolder
}
