/*
 * Binds one card inside the horizontal group: press animation, a start margin for the first card,
 * image, title, subtitle, and a click that opens the card's link and reports a click statistic.
 * The holder keeps the parent SpecialAreaOneDto so it can find the card's place in the group and
 * add the group title to the statistic. Instances come from from(), which inflates the card layout
 * against the parent without attaching it.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent
import com.platform.usercenter.vip.databinding.UcvipPortalVipCardBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class VipCardViewHolder(private val context: Context, private val dto: SpecialAreaOneDto, private val binding: UcvipPortalVipCardBinding) :
    BaseVH<SpecialAreaOneContent>(context, binding.root) {
    override fun bindData(vo: SpecialAreaOneContent) {

        PressAnimHelper.setAnimation(binding.root)

        // The margin is set on every bind because a holder may be reused at another position. A
        // card that is not first is reset to 0.
        adapterScreen(vo)

        ImageLoaderUtil.loadImageView(binding.image, vo.imageUrl, 0)
        binding.title.text = vo.title
        binding.subTitle.text = vo.subTitle

        // The listener is replaced on every bind, so it always captures the card now shown.
        binding.root.setOnClickListener {
            DeepLinkUtil.deepLink(context, vo.linkInfo)
            clickStatistic(vo)
        }


    }

    private fun adapterScreen(vo: SpecialAreaOneContent) {
        // indexOf compares with equals, so a card equal to the first one also gets the first-card
        // margin. contents must be non-null here, or !! throws. On a grid of at least 4 but under
        // 8 columns, the first card's margin is left as it was.
        if (dto.contents!!.indexOf(vo) == 0) {
            if (ScreenAdapterUtil.isGridLeast8(context)) {
                setMargin(24f)
            } else {
                if (!ScreenAdapterUtil.isGridLeast4(context)) {
                    setMargin(16f)
                }
            }
        } else {
            setMargin(0f)
        }
    }

    /**
     * Converts the dp value with McDisplayUtil.dip2px and assigns the params back to the root.
     * When the params are not RecyclerView.LayoutParams, nothing changes.
     */
    private fun setMargin(marginStart: Float) {
        val rootLayoutParams = binding.root.layoutParams
        val layoutParams =
            if (rootLayoutParams is RecyclerView.LayoutParams) rootLayoutParams
            else null

        layoutParams?.marginStart = McDisplayUtil.dip2px(context, marginStart)

        layoutParams?.let {
            binding.root.layoutParams = layoutParams
        }
    }


    override fun initView() {
    }

    /**
     * Reports "index" and "official_recommendation_right" with the card title, the parent group
     * title under recommend_title (each "" when null), and the card's track id.
     */
    fun clickStatistic(vo: SpecialAreaOneContent) {
        ///index/official_recommendation_right/(当前卡点标题)/(当前一级卡点title)
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "official_recommendation_right",
            vo.title ?: "",
            null,
            "native_page",
            hashMapOf(Pair("recommend_title", dto.title ?: "")),
            TrackIdUtil.getTrackId(vo.linkInfo)
        )
    }

    companion object {
        fun from(parent: ViewGroup, dto: SpecialAreaOneDto): VipCardViewHolder {
            return VipCardViewHolder(
                parent.context, dto, UcvipPortalVipCardBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
