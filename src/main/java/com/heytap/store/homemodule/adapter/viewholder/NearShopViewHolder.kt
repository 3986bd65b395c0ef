/*
 * Shows a nearby-store card and routes taps on it. bindData builds an OStoreNearStoreInfo from the
 * header info derived from the bean and the first detail's picture. It hands that info to
 * OStoreNearStoreView together with a click callback and an exposure listener. The callback reads
 * the holder's data when it fires, so a tap always acts on the most recently bound bean. Each jump
 * URL gets location query parameters before the deep link, and each tap branch reports a click
 * event.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.entity.LocationParamsInfo
import com.heytap.store.business.component.entity.OStoreNearStoreInfo
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStoreNearStoreView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.reportNearShopClickOrExp
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.oplus.member.R

class NearShopViewHolder(
    itemView: View,
    private val tabName: String,
    private val omsId: String,
) : BaseRViewHolder<HomeDataBean>(itemView) {

    /**
     * This is created once per holder and shared across binds. The context must be an Activity for
     * the jumpDeepLink casts below to succeed.
     */
    private val mClickAction: (Int, LocationParamsInfo?, Boolean) -> Unit =
        { positon, locationParamsInfo, useDetailLink ->
            val moduleName = StoreExposureUtils.getModuleName(context, tabName, data?.title)
            when (positon) {
                // "more" entry of the header
                1 -> {
                    val moreText = data?.headerInfo?.moreText
                    // When moreIsLogin is true, the jump goes through a LoginInterceptor. When it
                    // is null or false, the jump has no interceptor.
                    var moreLoginStatus = data?.headerInfo?.moreIsLogin ?: false
                    // If there is no moreLink, the branch neither jumps nor reports a click.
                    data?.headerInfo?.moreLink?.let { url ->
                        (context as Activity).jumpDeepLink(
                            addUrlLocationParams(url, locationParamsInfo),
                            if (moreLoginStatus) LoginInterceptor() else null
                        )

                        reportNearShopClickOrExp(
                            "storeapp_ad_clk",
                            moduleName,
                            omsId,
                            data?.modelCode.toString(),
                            data?.id.toString(),
                            data?.title ?: "",
                            "查看更多点击"
                        )
                    }
                }
                // store card click
                8 -> {
                    var url = ""
                    // When useDetailLink is true, the first detail's link is used, and an empty
                    // details list or empty link means no jump. Otherwise the header's moreLink is
                    // used.
                    if (useDetailLink) {
                        data?.details?.let {
                            if (it.isNotEmpty() && it[0].link.isNotEmpty()) {
                                url = addUrlLocationParams(it[0].link, locationParamsInfo)
                            }
                        }
                        if (url.isNotEmpty()) {
                            (context as Activity).jumpDeepLink(url)
                        }
                    } else {
                        data?.headerInfo?.let {
                            if (!it.moreLink.isNullOrEmpty()) {
                                (context as Activity).jumpDeepLink(
                                    addUrlLocationParams(it.moreLink.orEmpty(), locationParamsInfo)
                                )
                            }
                        }
                    }
                    // This click is reported in both branches, even when no URL was found and
                    // nothing opened.
                    reportNearShopClickOrExp(
                        "storeapp_ad_clk",
                        moduleName,
                        omsId,
                        data?.modelCode.toString(),
                        data?.id.toString(),
                        data?.title ?: "",
                        "门店卡片点击"
                    )
                }
                else -> {}
            }
        }

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        itemView.setMarginInList()
        val storeInfo = OStoreNearStoreInfo()
        val headerInfo = getOStoreHeaderInfoFromNetData(data)
        storeInfo.setHeaderInfo(headerInfo)
        // The picture comes only from the first detail. Null or empty details leave it unset.
        data?.details?.let {
            if (it.isNotEmpty()) {
                storeInfo.setPicUrl(it[0].pic)
            }
        }
        (itemView as? OStoreNearStoreView)?.bindData(storeInfo, mClickAction,
            object : IOStoreCompentBindListener {
                override fun onBindView(
                    itemView: View,
                    position: Int,
                    type: Int,
                    id: Long,
                    extra: Any?
                ) {
                    // Any exception from building the module name or from reporting is swallowed,
                    // so a failed exposure report does not break view binding.
                    try {
                        val moduleName = StoreExposureUtils.getModuleName(context, tabName, data?.title)
                        reportNearShopClickOrExp(
                            "storeapp_ad_exp", moduleName, omsId, data?.modelCode.toString(),
                            data?.id.toString(),
                            data?.title ?: ""
                        )
                    } catch (e: Exception) {
                    }
                }
            })
    }

    private fun addUrlLocationParams(url: String, locationParamsInfo: LocationParamsInfo?): String {
        var finalUrl = url
        locationParamsInfo?.let {
            val builder = Uri.parse(url).buildUpon()
            if (it.shopId.isNotEmpty()) {
                builder.appendQueryParameter("shopId", it.shopId)
            }
            builder.appendQueryParameter("lng", it.lng)
            builder.appendQueryParameter("lat", it.lat)
            builder.appendQueryParameter("province", it.province)
            builder.appendQueryParameter("city", it.city)
            finalUrl = builder.build().toString()
        }
        return finalUrl
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int,
        ): BaseRViewHolder<HomeDataBean> {
            // The layout is inflated with attachToRoot set to false, so the RecyclerView can
            // attach the view itself.
            return NearShopViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_near_shop_layout, parent, false),
                homeEnvironment.tabName, homeEnvironment.omsId
            )
        }
    }

    /**
     * If the item view is not an OStoreNearStoreView, this does nothing.
     */
    fun refreshLocationData() {
        (itemView as? OStoreNearStoreView)?.refreshLocation()
    }
}
