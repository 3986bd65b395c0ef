/*
 * Navigation targets for the recommendation settings: one in-app router path and two deep links
 * that differ only in host.
 */
package com.heytap.store.business.personal.sdk.const_

object PersonalSdkRouterConst {
    /**
     * 设置中的推荐设置
     */
    const val RECOMMEND_SWITCH_ACTIVITY_PATH = "/ownsdkcomponent/RecommendSwitchActivity"

    /**
     * 个性化推荐页
     */
    const val RECOMMEND_ACTIVITY_PATH_DP = "storeapp://www.shop-one.example/app/store/setting/recommend"

    /**
     * 个性化推荐页
     */
    const val RECOMMEND_ACTIVITY_PATH_HEYTAP_DP =
        "storeapp://www.shop-two.example/app/store/setting/recommend"
}
