/*
 * Binds one VIP card entry to a list row. It loads a rounded background image and an icon through
 * Glide, and it fills the title and subtitle, using empty text when either is missing. It also
 * wires a click that opens the entry's link and reports a trace event. A lazily built animator
 * that moves the row's card view along X is exposed; callers supply its values and start it.
 */
package com.platform.usercenter.vip.ui.mine.holder

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.PathInterpolator

import trace.TraceReporter

import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.mctools.ui.NoDoubleClickListener
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.VipMinePageTrace
import com.platform.usercenter.vip.data.vo.MineListVo
import com.platform.usercenter.vip.databinding.UcvipPortalMineFragmentRvCardRvItemBinding
import com.platform.usercenter.vip.ui.home.holder.BaseQuickViewHolder
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter

class CardItemHolder(val binding: UcvipPortalMineFragmentRvCardRvItemBinding) :
    BaseQuickViewHolder<MineListVo.VipCardBean.Contents?>(binding) {

    /**
     * Built on first access only, so rows that never animate allocate nothing. It has a fixed 360
     * ms duration and easing curve but no start or end values.
     */
    val itemAnimator by lazy {
        ObjectAnimator().apply {
            setTarget(binding.ucvipPortalVipMineFragmentRvCardRvItem)
            setDuration(360)
            interpolator = PathInterpolator(0.05f, 0.15f, 0.15f, 1f)
            setPropertyName("translationX")
        }
    }

    /**
     * A null item leaves every view and listener on the row as they were.
     */
    override fun onBind(position: Int, item: MineListVo.VipCardBean.Contents?) {
        item?.let {
            if (!it.imageUrl.isNullOrEmpty()) {
                // The corner radius is 12 dp, converted to pixels for the current screen density.
                GlideManager.instance.setCircularImage(
                    binding.ucvipPortalMineFragmentRvCardRvItemBg,
                    it.imageUrl,
                    true,
                    McDisplayUtil.dip2px(McBaseApp.getContext(), 12f)
                )
            }
            if (!it.iconUrl.isNullOrEmpty()) {
                GlideManager.instance.loadView(
                    context,
                    it.iconUrl,
                    binding.ucvipPortalMineFragmentRvCardRvItemIcon
                )
            }
            // Setting empty text on a missing title keeps a recycled row from showing the previous
            // entry's title. The subtitle below follows the same rule.
            if (!it.title.isNullOrEmpty()) {
                binding.ucvipPortalMineFragmentRvCardRvItemTitle.text = it.title
            } else {
                binding.ucvipPortalMineFragmentRvCardRvItemTitle.text = ""
            }
            if (!it.subTitle.isNullOrEmpty()) {
                binding.ucvipPortalMineFragmentRvCardRvItemSubtitle.text = it.subTitle
            } else {
                binding.ucvipPortalMineFragmentRvCardRvItemSubtitle.text = ""
            }
            // A new listener is set on every bind and captures this bind's item, so a click always
            // acts on the entry the row currently shows.
            itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    VipMineListAdapter.openLinkInfo(
                        context,
                        it.linkInfo
                    )
                    // A null title is reported as an empty string.
                    TraceReporter.report(
                        VipMinePageTrace.myClickMap(
                            "user_id_btn",
                            "",
                            it.title ?: ""
                        )
                    )
                }
            })
            PressAnimHelper.setAnimation(itemView)
        }


    }

}
