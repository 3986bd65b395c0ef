/*
 * Feeds the VIP home page list, where each HomeDto becomes one card type. init registers one item
 * listener per type constant and sets the adapter as its own type resolver, so onItemViewType
 * decides from each item's cardCode which registered listener creates and binds its view. Only the
 * offline store and feature task listeners receive the fragment. A new card kind needs a constant,
 * a registration in init and a cardCode branch; a cardCode with no branch shows the EMPTY card.
 */
package com.platform.usercenter.vip.ui.home.adapter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.ui.home.holder.CarouselCardGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.CouponGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.DeviceInfoItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.EmptyViewItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.FeatureTaskItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.GameRightCardGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.HuoDongCenterGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.LanternGridItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.LanternLinearItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.MallRightCardGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.MemberInfoItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.NewerGiftGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.OfflineStoreItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.PhotoCustomGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.VipCardGroupItemAdapterListener
import com.platform.usercenter.vip.ui.home.holder.WelfareGroupItemAdapterListener

class VipHomeAdapter(val fragment: BaseFragment) :
        BaseMultiItemAdapter<VipHomeDto.HomeDto>(),
        BaseMultiItemAdapter.OnItemViewTypeListener<VipHomeDto.HomeDto> {

    init {
        // Every constant that onItemViewType can return has a listener registered here, EMPTY
        // included, so each item gets a view type with a listener.
        addItemType(DEVICE_INFO, DeviceInfoItemAdapterListener())
            .addItemType(MEMBER_INFO, MemberInfoItemAdapterListener())
            .addItemType(LANTERN_GRID, LanternGridItemAdapterListener())
            .addItemType(LANTERN_LINE, LanternLinearItemAdapterListener())
            .addItemType(VIP_CARD_GROUP, VipCardGroupItemAdapterListener())
            .addItemType(WELFARE_CARD_GROUP, WelfareGroupItemAdapterListener())
            .addItemType(GAME_RIGHTS_CARD_GROUP, GameRightCardGroupItemAdapterListener())
            .addItemType(COUPON_CARD, CouponGroupItemAdapterListener())
            .addItemType(HUODONG_CARD, HuoDongCenterGroupItemAdapterListener())
            .addItemType(NEWER_GIFT_CARD, NewerGiftGroupItemAdapterListener())
            .addItemType(PHOTO_CUSTOM_CARD, PhotoCustomGroupItemAdapterListener())
            .addItemType(MALL_RIGHT_CARD, MallRightCardGroupItemAdapterListener())
            .addItemType(OFFLINE_STORE_CARD, OfflineStoreItemAdapterListener(fragment))
            .addItemType(FEATURE_TASK_CARD, FeatureTaskItemAdapterListener(fragment))
            .addItemType(CAROUSEL_Card, CarouselCardGroupItemAdapterListener())
            .addItemType(EMPTY, EmptyViewItemAdapterListener())
            .onItemViewType(this)
    }

    override fun onItemViewType(position: Int, list: List<VipHomeDto.HomeDto>): Int {
        // An index past the list gives null, and a null item or null cardCode falls to the else
        // branch and yields EMPTY.
        val cardBean = list.getOrNull(position)
        // cardCode strings are matched exactly, with case kept, so "slide" would not match "SLIDE"
        // and would show EMPTY.
        return when (cardBean?.cardCode) {
            "DOWN_SLIDE" -> {
                MALL_RIGHT_CARD
            }
            "STORE" -> {
                OFFLINE_STORE_CARD
            }
            "UNSLIDE" -> {
                // Only an UnSlideDto whose layoutType is not 1000 gets the linear layout:
                // layoutType 1001 gives LANTERN_LINE, while 1000, or an UNSLIDE item of another
                // class, gives LANTERN_GRID.
                if (cardBean is VipHomeDto.UnSlideDto && cardBean.layoutType != 1000) {
                    LANTERN_LINE
                } else {
                    LANTERN_GRID
                }
            }
            "SPECIAL_AREA_ONE" -> {
                VIP_CARD_GROUP
            }
            "SPECIAL_AREA_TWO" -> {
                WELFARE_CARD_GROUP
            }
            "NEWER_GIFT" -> {
                NEWER_GIFT_CARD
            }
            "COUPONS" -> {
                COUPON_CARD
            }
            "RIGHTS_SLIDE" -> {
                GAME_RIGHTS_CARD_GROUP
            }
            "SLIDE" -> {
                HUODONG_CARD
            }
            "OPPO_MEMBER_INFO" -> {
                MEMBER_INFO
            }
            "USER_DEVICE_INFO" -> {
                DEVICE_INFO
            }
            "CUSTOM" -> {
                PHOTO_CUSTOM_CARD
            }
            "RESOURCE_SWIPER" -> {
                CAROUSEL_Card
            }
            "TASK" -> {
                FEATURE_TASK_CARD
            }
            else -> {
                EMPTY
            }
        }
    }

    companion object {
        /**
         * Each value is distinct and keys one addItemType registration; LANTERN_GRID shares the
         * value 1000 that onItemViewType compares layoutType against.
         */
        private const val DEVICE_INFO = 1
        private const val MEMBER_INFO = 3

        //1000 lanternSigleGridLayout
        //1001 lanternLinearLayout
        private const val LANTERN_GRID = 1000
        private const val LANTERN_LINE = 1001
        private const val VIP_CARD_GROUP = 12
        private const val WELFARE_CARD_GROUP = 13 //福利会员 开启福利社
        private const val GAME_RIGHTS_CARD_GROUP = 5 //独家礼遇
        private const val HUODONG_CARD = 7 //活动
        private const val NEWER_GIFT_CARD = 4 //新手礼包
        private const val PHOTO_CUSTOM_CARD = 10 //人像定制
        private const val COUPON_CARD = 9 //优惠券中心
        private const val MALL_RIGHT_CARD = 11 //商城权益卡
        private const val OFFLINE_STORE_CARD = 14 //门店入口
        private const val FEATURE_TASK_CARD = 15 //成就系统

        private const val CAROUSEL_Card = 8 //轮播卡片
        /**
         * Negative value kept apart from every card type; returned for an unknown, missing or null
         * cardCode.
         */
        private const val EMPTY = -99
    }
}
