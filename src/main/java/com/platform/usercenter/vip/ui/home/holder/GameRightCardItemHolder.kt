/*
 * Binds one game benefit entry to a card view. bindData sizes the card and fills in the title,
 * subtitle, button text, an optional label and a rounded image. It also makes both the button and
 * the whole card open the entry's deep link. Each click goes through goDeepLink, which resolves
 * the link, launches it and then reports a click event through clickStatistic, using the item that
 * bindData stored. The from factory inflates the layout without attaching it to the parent, as a
 * RecyclerView holder requires.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garberex.appcompat.button.COUIPressFeedbackHelper
import com.oplus.member.R
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.newcommon.router.LinkInfoHelp
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.vip.data.vo.GameRightCardDto
import com.platform.usercenter.vip.databinding.UcvipPortalCardGameBenefitBinding
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod
import com.garberex.appcompat.contextutil.COUIContextUtil

class GameRightCardItemHolder(
    private val context: Context,
    private val binding: UcvipPortalCardGameBenefitBinding,
    private val isViewPager: Boolean
) : BaseVH<GameRightCardDto.ItemData>(context, binding.root) {
    /**
     * Kept from the latest bindData so clickStatistic can read the fields of the bound item; it
     * stays null until the first bind.
     */
    var itemData: GameRightCardDto.ItemData? = null
    override fun initView() {

    }

    override fun bindData(dto: GameRightCardDto.ItemData) {
        itemData = dto
        // Sizing runs before content is set, so a card outside a ViewPager is already square when
        // its text and image are laid out.
        adapterScreen()
        binding.ucvipPortalTvGameTitle.text = dto.title
        binding.ucvipPortalTvGameSubtitle.text = dto.subTitle
        COUIPressFeedbackHelper(binding.ucvipPortalBtnGameReceive, 2)
        binding.ucvipPortalBtnGameReceive.text = dto.btnText
        binding.ucvipPortalBtnGameReceive.setOnClickListener {
            goDeepLink(dto)
        }
        if (!StringUtil.isEmpty(dto.label)) {
            binding.ucvipPortalTvGameLabel.text = dto.label
            binding.ucvipPortalTvGameLabel.visibility = View.VISIBLE
        } else {
            binding.ucvipPortalTvGameLabel.visibility = View.GONE
        }
        // The corner radius is read from the theme attribute, so the image corners follow the
        // current theme's medium rounding.
        val radius = COUIContextUtil.getAttrDimens(mContext, R.attr.couiRoundCornerM)
        DyImageLoaderMethod.loadImageView(binding.ucvipPortalIvGame, dto.imageUrl, radius)
        PressAnimHelper.setAnimation(binding.root)
        binding.root.setOnClickListener {
            goDeepLink(dto)
        }
    }

    private fun goDeepLink(dto: GameRightCardDto.ItemData) {
        val accountLinkInfo = dto.getLinkDataAccount()
        val linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, accountLinkInfo)
        DyDeepLinkMethod.deepLinkByLinkInfo(context, linkInfo)
        // A missing trackId is reported as an empty string, not skipped, so every click still
        // produces an event.
        clickStatistic(linkInfo.trackId ?: "")
    }

    fun adapterScreen() {
        if (!isViewPager) {
            val itemWidth = DyUtilMethod.getNormalContentWidth()
            binding.root.layoutParams.width = itemWidth
            binding.root.layoutParams.height = itemWidth
            // Assigning the same params object back goes through setLayoutParams, which requests a
            // new layout; changing the width and height fields alone would not.
            binding.root.layoutParams = binding.root.layoutParams
            binding.glContentBottom.setGuidelineEnd(mContext.resources.getDimensionPixelSize(R.dimen.usercenter_ui_size_moudle_m))
        }

    }

    fun clickStatistic(trackId: String) {
        // Returns without reporting if bindData has not run yet, which keeps the non-null
        // assertions below from throwing.
        itemData ?: return
        val map = HashMap<String, String>()
        map["item_title"] = itemData!!.subTitle
        map["btn_text"] = itemData!!.btnText
        map["item_id"] = itemData!!.id.toString()
        map["item_detail"] = itemData!!.title
        DyBuryingPointMethod.clickStatisticMap(
            "index",
            "index_item_btn",
            "",
            null,
            "native_page",
            map,
            trackId
        )
    }

    companion object {
        /**
         * Inflates with attachToRoot false, since RecyclerView attaches holder views itself.
         */
        fun from(parent: ViewGroup, isViewPager: Boolean): GameRightCardItemHolder {
            val binding: UcvipPortalCardGameBenefitBinding =
                UcvipPortalCardGameBenefitBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )

            val view = GameRightCardItemHolder(
                parent.context, binding, isViewPager
            )
            return view
        }
    }
}
