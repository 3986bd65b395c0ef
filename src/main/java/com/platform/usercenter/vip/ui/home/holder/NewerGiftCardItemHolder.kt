/*
 * Shows a new-user gift card with a title, a subtitle, a rounded image, an optional button and an
 * optional countdown. bindData first sizes the card unless it sits in a view pager, then stores
 * the item, fills the views and sets a click handler. On click, the handler resolves a link from
 * linkDataAccount, opens it and reports the click with the link's track id. Last, handleCountDown
 * stops and hides any earlier countdown. If the JSON in extConfig holds a leftTime, it inflates
 * the timer stub once and starts counting down.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.oplus.member.R
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto.ItemData
import com.platform.usercenter.vip.data.vo.NewerGiftCardDto.ItemExtConfig
import com.platform.usercenter.vip.databinding.UcvipPortalCardNewerGiftBinding
import com.platform.usercenter.vip.ui.widget.CountDownView
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

import com.garberex.appcompat.contextutil.COUIContextUtil

/**
 * 页面-新人礼包
 */
class NewerGiftCardItemHolder(
    private val context: Context,
    private val binding: UcvipPortalCardNewerGiftBinding, private val isViewPager: Boolean //是否展示在vp里
) : BaseVH<ItemData>(context, binding.root) {

    /**
     * The item is kept so that statistic can read the title of the last bound item when the card
     * is clicked.
     */
    var itemData: ItemData? = null

    companion object {
        fun from(parent: ViewGroup, isViewPager: Boolean): NewerGiftCardItemHolder {
            val binding =
                UcvipPortalCardNewerGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NewerGiftCardItemHolder(parent.context, binding, isViewPager)
        }
    }

    override fun initView() {

    }

    override fun bindData(dto: ItemData) {
        // The size is set before the views are filled. Inside a view pager the layout's own size
        // is left as it is.
        adapterScreen()
        itemData = dto
        binding.ucvipPortalTvGameTitle.text = dto.title
        binding.ucvipPortalTvGameSubtitle.text = dto.subTitle
        DyImageLoaderMethod.loadImageView(
            binding.ucvipPortalIvGame,
            dto.imageUrl,
            COUIContextUtil.getAttrDimens(
                mContext,
                R.attr.couiRoundCornerM
            )
        )
        if (StringUtil.isEmpty(dto.btnText)) {
            binding.ucvipPortalBtnGameReceive.visibility = View.GONE
        } else {
            binding.ucvipPortalBtnGameReceive.visibility = View.VISIBLE
            binding.ucvipPortalBtnGameReceive.text = dto.btnText
        }
        PressAnimHelper.setAnimation(binding.root)
        binding.root.setOnClickListener {
            val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, dto.linkDataAccount)
            DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
            // A null track id is sent as an empty string, because statistic takes a non-null
            // String.
            if (linkInfo.trackId == null) {
                statistic("")
            } else {
                statistic(linkInfo.trackId)
            }

        }
        handleCountDown(dto)
    }

    private fun handleCountDown(dto: ItemData) {
        // Any running countdown is stopped and hidden first. Without this, rebinding to an item
        // with no countdown would leave the previous timer visible and running.
        val oldCountDownView = binding.root.findViewById<CountDownView>(R.id.count_down_view)
        if (oldCountDownView != null) {
            DyUtilMethod.stopCountdown(oldCountDownView)
            oldCountDownView.visibility = View.GONE
        }
        // Each early return leaves the countdown hidden.
        if (StringUtil.isEmpty(dto.extConfig)) return
        val extConfig =
            JsonUtil.stringToClass(dto.extConfig, ItemExtConfig::class.java) ?: return
        if (StringUtil.isEmpty(extConfig.leftTime)) return
        // A leftTime that is not numeric makes toLong throw.
        val leftTime: Long = extConfig.leftTime.toLong()
        // The tag marks the timer stub as already inflated, so rebinding the same holder does not
        // inflate it again.
        if (binding.vsTimer.tag != 1) {
            binding.vsTimer.inflate()
            binding.vsTimer.tag = 1
        }
        var titleTv = binding.root.findViewById<TextView>(R.id.tv_title)
        if (titleTv != null) {
            titleTv.text = dto.title
        }
        var countDownView = binding.root.findViewById<CountDownView>(R.id.count_down_view)
        if (countDownView != null) {
            DyUtilMethod.setCountDownTextView(
                context,
                countDownView,
                "transparent",
                "coui_color_secondary_neutral",
                0
            )
            DyUtilMethod.setCountDownColonTextView(
                context,
                countDownView,
                "transparent",
                "coui_color_secondary_neutral",
                0
            )
            // The countdown is stopped before it is restarted, so only one countdown runs on the
            // view.
            DyUtilMethod.stopCountdown(countDownView)
            setCountDownTextView(countDownView, leftTime)
        }


    }

    fun adapterScreen() {
        if (isViewPager) {
            return
        }
        var width = DyUtilMethod.getNormalContentWidth()
        binding.root.layoutParams.width = width
        // The height follows the width at a ratio of 1.77. For example, a width of 1000 gives 1000
        // / 1.77 = 564.97, which toInt truncates to 564.
        binding.root.layoutParams.height = (width / 1.77).toInt()
        // Assigning the params again makes the view request a layout with the new size.
        binding.root.layoutParams = binding.root.layoutParams
    }

    /**
     * 设置倒计时
     */
    fun setCountDownTextView(
        countDownView: CountDownView,
        leftTime: Long,
    ) {
        // Only exactly zero hides the countdown. Any other value, negative ones included, is
        // passed to startCountDown.
        if (leftTime != 0L) {
            countDownView.startCountDown(leftTime)
            countDownView.visibility = View.VISIBLE
        } else {
            countDownView.visibility = View.GONE
        }
    }

    fun statistic(trackId: String) {
        // A click before any bind reports nothing, because itemData is only set in bindData.
        if (itemData == null) return
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "new_machine_get",
            itemData!!.title,
            null,
            "native_page",
            null,
            trackId
        )
    }

}
