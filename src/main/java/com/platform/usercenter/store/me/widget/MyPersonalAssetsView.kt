/*
 * Shows a list of assets as one inflated item view each, with either an icon or a number, a name,
 * click navigation, click reporting and exposure tracking. A null or empty list hides the whole
 * view. Each call rebuilds the items from scratch.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.loadImage
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.bean.AssetInfoVO
import com.platform.usercenter.store.me.databinding.UcvipPortalMyPersonalAssetsViewBinding
import com.platform.usercenter.store.me.databinding.UcvipPortalMyPersonalItemViewBinding

class MyPersonalAssetsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseFrameLayout<UcvipPortalMyPersonalAssetsViewBinding>(context, attrs, defStyleAttr) {

    override fun getLayoutId() = R.layout.ucvip_portal_my_personal_assets_view


    init {
        initView()
    }


    fun setAssetsValue(assetList: List<AssetInfoVO>?) {
        if (assetList.isNullOrEmpty()) {
            visibility = GONE
            return
        } else visibility = VISIBLE
        // Clears earlier items so repeated calls replace the list instead of appending to it.
        this.binding.myPersonalLayout.removeAllViews()
        for (vo in assetList) {
            // Inflated without attaching to the parent; the item is added explicitly once its
            // click handler is set.
            val binding = DataBindingUtil.inflate<UcvipPortalMyPersonalItemViewBinding>(
                    LayoutInflater.from(context), R.layout.ucvip_portal_my_personal_item_view, this.binding.myPersonalLayout, false)

            // The icon takes precedence: an asset with both icon and num shows only the icon, and
            // num appears only when icon is null or empty.
            if (vo.icon.isNullOrEmpty()) {
                binding.myPersonalValue.visibility = VISIBLE
                binding.myPersonalValue.text = vo.num
            } else {
                binding.myPersonalIcon.visibility = VISIBLE
                binding.myPersonalIcon.loadImage(vo.icon)
            }

            binding.myPersonalText.text = vo.name
            binding.root.setOnClickListener {
                JumpUtil.jumpLink(context, vo.link, true)
                // The click is reported only when a report bean exists, though navigation happens
                // regardless.
                vo.clickReportBean?.run {
                    StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, this)
                }

            }
            this.binding.myPersonalLayout.addView(binding.root)

            // Exposure tracking is attached only for assets that carry an exposure bean, after the
            // item is in the layout.
            vo.exposureReportBean?.let {
                UcViewExposureUtil.attachExposure(binding.root, it)
            }

        }
    }
}
