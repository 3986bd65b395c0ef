package com.heytap.store.homemodule.adapter.viewholder

import com.heytap.store.homemodule.adapter.HolderCreator

/**
 * 默认的componentType type值与创建View的映射表
 */
val defaultCreators = mapOf<Int, HolderCreator>(
    831 to HomePagingNavigationHolder,
    8110 to HomePagingRecommendHolder,
    832 to BrandColumnsViewHolder,

    833 to HomePlacardHolder,

    834 to HomeRecycleViewHolder,
    822 to HomeVerticalImageHolder, //快捷入口
    823 to MultiScrollViewHolder,
    815 to MultiScrollViewHolder,

    813 to HorOneInRowGoodsViewHolder,
    811 to HorTwoGoodsViewHolder,
    812 to HorThreeGoodsViewHolder, //横滑更多,横滑3个商品
    816 to NestedRecommendFlowViewHolder, //横滑6个商品

    817 to MultiRecommendViewHolder, //图文推荐

    835 to HomePageOneHalfBlockHolder, //一拖一板块

    814 to HomePageMultiTypeBlockHolder, //一拖二板块
    836 to HomePageMultiTypeBlockHolder, //一拖二板块

    821 to HomeBannerNewViewHolder, //轮播图新滑动样式（六图/三图）
    824 to CubeImageCompnentViewHolder, // 图片矩阵优化板块

    825 to HomeVideoViewHolder, // 自动播放视频板块
    841 to MultimediaReservationViewHolder, //预约提醒
    842 to HomeCouponHolder, //公共叠券组件

    843 to HomeLiveReservationViewHolder, //直播预约
    8444 to HomeLiveReservationViewHolder, //直播预约

    826 to HomeParallaxBannerHolder, //视差banner

    818 to HomeProductGridNewViewHolder,//商品猜你喜欢
    8111 to HomeProductGridNewViewHolder, //新版功能入口商品推荐好物

    828 to HomeHotZoneViewHolder, // 热区板块
    838 to NearShopViewHolder, // 附近门店推荐

    83811 to BlackCardAreaViewHolder, // 暗物质权益卡区板块

    845 to HomeIntegralExpViewHolder,

    8311 to AssistCardViewHolder // 附属卡区
)
