/*
 * Binds one carousel item in the horizontal list layout: loads its image or clears it, and wires a
 * click that opens the item's link and sends a click event with its id, link and track id. The
 * RecyclerView reuses holders, so bindData resets the image and the click listener for each item.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.tools.ui.DisplayUtil
import com.platform.usercenter.vip.data.vo.CarouselCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCarouselBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

import java.util.LinkedHashMap

/**
 * 轮播卡片-内层
 */
class CarouselItemHolder(private val context: Context, private val binding: UcvipPortalCarouselBinding) : BaseVH<CarouselCardDto.ItemData>(context, binding.root) {

    companion object {
        private const val TAG = "CarouselItemHolder"
        fun from(parent: ViewGroup): CarouselItemHolder {
            val binding = UcvipPortalCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CarouselItemHolder(parent.context, binding)

        }
    }

    override fun initView() {

    }

    /**
     * 通过card获取数据
     */
    override fun bindData(dto: CarouselCardDto.ItemData) {

        PressAnimHelper.setAnimation(binding.ll)
        // The image is cleared when imageUrl is empty; otherwise a reused holder would keep
        // showing the previous item's picture.
        if (!TextUtils.isEmpty(dto.imageUrl)) {
            ImageLoaderUtil.loadImageView(binding.iv, dto.imageUrl, DisplayUtil.dip2px(context, 16f))
        } else {
            binding.iv.setImageDrawable(null)
        }
        // Setting a listener on each bind replaces the old one, so a click always uses the dto
        // from the latest bind; unlike the pager page, no index is sent.
        binding.ll.setOnClickListener {
            //正常跳转
            DeepLinkUtil.deepLink(context, dto.linkInfo)

            //并且在此基础上保留原有的点击统计
            val map = LinkedHashMap<String, String>()

            map["banner_id"] = dto.id.toString()
            val vpLinkInfo = dto.linkInfo
            map["jump_url"] = vpLinkInfo
            DyBuryingPointMethod.clickStatisticMap("index", "lunbo_click", "", null, "native_page",
                map, TrackIdUtil.getTrackId(dto.linkInfo))
        }

    }

}
