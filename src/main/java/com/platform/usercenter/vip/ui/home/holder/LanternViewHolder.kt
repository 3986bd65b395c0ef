/*
 * Binds one lantern entry: its image, title, red dot, click handling and width. The holder also
 * keeps the parent UnSlideDto, which it uses to work out how many lanterns share a row when it is
 * not told to fill the parent. On click it opens the entry's link and sends a click statistic that
 * records whether a red dot applies. It then calls clickLanternRedDot for entries that have a
 * title. The companion from inflates the item binding against the parent without attaching it.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tools.os.UCRuntimeEnvironment
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalItemLanternBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

import java.util.LinkedHashMap

class LanternViewHolder(
    private val context: Context,
    private val listVo: UnSlideDto,
    private val isMatchParent: Boolean,
    private val binding: UcvipPortalItemLanternBinding
) : BaseVH<UnSlideContent>(context, binding.root) {
    /**
     * Number of lanterns per row. It is filled by getSizeValue and read only in the proportional
     * width branch of bindData.
     */
    private var size: Int = 0

    /**
     * Uses the same rule as the grid holder. Missing counts become 5 and 8 in the shared ext, and
     * the row count is the smaller of the entry count and the column count for the screen class;
     * for example, 4 entries on a phone with phoneCol 5 give 4. contents must be non-null here,
     * since !! throws otherwise.
     */
    private fun getSizeValue() {
        if (listVo.ext.phoneCol == 0 || listVo.ext.padCol == 0 ) {
            listVo.ext.phoneCol = 5
            listVo.ext.padCol = 8
        }
        if (ScreenAdapterUtil.isGridLeast8(context)) {
            size = if ((listVo.contents!!.size < listVo.ext.padCol)) listVo.contents!!.size else listVo.ext.padCol
        } else {
            size =
                if ((listVo.contents!!.size < listVo.ext.phoneCol)) listVo.contents!!.size else listVo.ext.phoneCol
        }
    }

    override fun bindData(vo: UnSlideContent) {
        ImageLoaderUtil.loadImageView(binding.lanternImage, vo.imageUrl, 0)
        PressAnimHelper.setAnimation(binding.lanternCl)
        binding.lanternCl.setOnClickListener(View.OnClickListener { v: View? ->
            DeepLinkUtil.deepLink(context, vo.linkInfo)
            val ext: MutableMap<String, String> = LinkedHashMap()
            // is_redpoint is "1" only when the entry has point "1" and ViewUtil still reports its
            // dot as shown. The flag is read before clickLanternRedDot runs below, so nothing that
            // call changes affects the reported value.
            if (vo.point.equals("1")) {
                if (ViewUtil.isShowLanternRedDot(context, vo.title)) {
                    ext["is_redpoint"] = "1"
                } else {
                    ext["is_redpoint"] = "0"
                }
            } else {
                ext["is_redpoint"] = "0"
            }
            DyBuryingPointMethod.clickStatisticMap(
                "index", "small_module_btn", vo.title, null,
                "native_page", ext, TrackIdUtil.getTrackId(vo.linkInfo)
            )
            if (!TextUtils.isEmpty(vo.title)) {
                DyUtilMethod.clickLanternRedDot(mContext, vo.title)
            }
        })
        binding.lanternTv.text = vo.title
        // true is passed only for point "1"; ViewUtil also receives the title along with the dot
        // view.
        if (vo.point.equals("1")) {
            ViewUtil.showLanternRedDot(context, binding.lanternReddot, vo.title, true)
        } else {
            ViewUtil.showLanternRedDot(context, binding.lanternReddot, vo.title, false)
        }
        if (isMatchParent) {
            ViewUtil.setWidthMatchParent(binding.lanternFl)
        } else {
            // Example of the width that is held back: an edge distance of 16 with 5 per row gives
            // 16 * 2 + 8 * 4 = 64, which is two edge margins plus a gap of 8 between each pair of
            // neighbours.
            val left: Int = ScreenAdapterUtil.getScreenEdgeDistanceByDp(context, false)
            getSizeValue()
            ViewUtil.setProportion(binding.lanternFl, left * 2 + 8 * (size - 1), size)
        }
        if (UCRuntimeEnvironment.sIsExp) {
            binding.lanternTv.maxLines = 2
        }
    }

    override fun initView() {}

    companion object {
        fun from(
            parent: ViewGroup,
            listVo: UnSlideDto,
            isMatchParent: Boolean
        ): LanternViewHolder {
            return LanternViewHolder(
                parent.context, listVo, isMatchParent,
                UcvipPortalItemLanternBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
