/*
 * Shows a home-page points-expansion module by turning the detail list of a HomeDataBean into an
 * IntegralExpEntity for OStoreIntegralExpView. The holder passes three things with it: an exposure
 * listener, the mClickAction lambda for clicks, and a callback that collapses or restores the row.
 * bindData stores the bean in mData, which the click lambda later reads for statistics.
 * refreshData only asks the view to reload its lists. The companion inflates the layout and builds
 * the holder with the tab name and omsId from HomeEnvironment.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.business.component.entity.IntegralExpEntity
import com.heytap.store.business.component.entity.IntegralExpInfoEntity
import com.heytap.store.business.component.listener.IOStoreCompentBindListener
import com.heytap.store.business.component.view.OStoreIntegralExpView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.IHomeViewRefresh
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

class HomeIntegralExpViewHolder(itemView: View, private val tabName: String, val omsId: String) : BaseRViewHolder<HomeDataBean>(itemView), IHomeViewRefresh {

    /**
     * Set on each bind for the click statistics. It is null before the first bind.
     */
    private var mData: HomeDataBean? = null

    override fun bindData(data: HomeDataBean?) {
        super.bindData(data)
        mData = data
        // LinkedHashMap keeps the detail order. A duplicate activity id keeps one entry, holding
        // the last name seen.
        val activityIds = LinkedHashMap<String, String>()
        var mActivityIds = ""
        data?.details?.let {
            if (it.isNotEmpty()) {
                val id = StringBuilder()
                // Each id is appended with a trailing comma, and the substring below drops the
                // final one. For ids "a" and "b", "a,b," becomes "a,b". Null or empty details
                // leave the string empty.
                it.forEach { i -> id.append(i.creditsExpansionActivityId + ",")
                    activityIds[i.creditsExpansionActivityId] = i.creditsExpansionActivityName
                }
                mActivityIds = id.toString().substring(0, id.length - 1)
            }
        }

        // With no details, the entity gets an empty id string and an empty map.
        val entity  = IntegralExpEntity(getOStoreHeaderInfoFromNetData(data), mActivityIds, activityIds)
        (itemView as? OStoreIntegralExpView)?.bindData(entity, false, object : IOStoreCompentBindListener{
            // Called by the view for each bound item. Only IntegralExpInfoEntity payloads are
            // reported, and a missing seq is sent as -999999.
            override fun onBindView(itemView: View, listId: Int, position: Int, blockId: Long, btnTxt: Any?) {
                if(btnTxt is IntegralExpInfoEntity) {
                        bindExposure(itemView, "", StoreExposureUtils.getModuleName(context, tabName, data?.title ?: ""),
                        data?.id?.toString() ?: "", position.toString(), btnTxt.activityId, btnTxt.activityName, "", "",
                        omsId, (data?.seq ?: -999999), "积分膨胀组件",
                            btnTxt.expandMultiple.toString(), btnTxt.drawDesc ?: "") }
            }
        }, mClickAction) { setVisibility(it)}
    }
    /**
     * Hiding sets height, width and top margin to zero, so the RecyclerView leaves no gap for an
     * empty module. Layout params of any other type are left untouched. Reassigning the params
     * makes the view lay out again.
     */
    private fun setVisibility(visible: Boolean) {
        val param = itemView.layoutParams
        if (param is RecyclerView.LayoutParams) {
            if (visible) {
                param.topMargin = itemView.context.resources.getDimension(R.dimen.pf_home_base_item_content_padding_vertical).toInt()
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT
                param.width = RecyclerView.LayoutParams.MATCH_PARENT
            } else {
                param.topMargin = 0
                param.height = 0
                param.width = 0
            }
            itemView.layoutParams = param
        }
    }

    /**
     * Refreshes only the view's own lists. It does not rebind the holder data.
     */
    override fun refreshData() {
        LogUtils.d("首页积分膨胀", "数据刷新")
        (itemView as? OStoreIntegralExpView)?.refreshLists()
    }

    // type 1 opens the header's "more" link; 11 and 12 report clicks on an activity
    private val mClickAction: (Int, Int, IntegralExpInfoEntity?) -> Unit = { type, position, entity ->
        when(type){
            // If moreIsLogin is true, a LoginInterceptor goes with the deep link. If there is no
            // moreLink, nothing happens.
            1 -> {
                val moreIsLogin = data?.headerInfo?.moreIsLogin == true
                data?.headerInfo?.moreLink?.let {
                    (context as Activity).jumpDeepLink(it, if (moreIsLogin) LoginInterceptor() else null)
                }
            }
            // Types 11 and 12 send the same event fields except the click label. 11 sends a fixed
            // label, while 12 sends the entity's getResultMessage. A null entity sends nothing.
            11 -> {
                entity?.let {
                    statisticAdClick("", StoreExposureUtils.getModuleName(context, tabName, mData?.title), mData?.id?.toString() ?: "",
                        position.toString(), it.activityId.orEmpty(), it.activityName.orEmpty(), it.drawDesc ?: "", "点积分膨胀按钮", "", "",null ,omsId, data?.seq ?: -999999,"积分膨胀组件", it.expandMultiple.toString())
                }
            }
            12 -> {
                entity?.let {
                    statisticAdClick("", StoreExposureUtils.getModuleName(context, tabName, mData?.title), mData?.id?.toString() ?: "",
                        position.toString(), it.activityId.orEmpty(), it.activityName.orEmpty(), it.drawDesc ?: "", it.getResultMessage.orEmpty(), "", "",null ,omsId, data?.seq ?: -999999,"积分膨胀组件", it.expandMultiple.toString())
                }
            }
        }
    }



    /**
     * Acts as the HolderCreator for this module type, so the adapter can build holders without a
     * holder instance.
     */
    companion object : HolderCreator {
        override fun create(homeEnvironment: HomeEnvironment, parent: ViewGroup, viewType: Int): BaseRViewHolder<HomeDataBean> {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.pf_home_integral_exp_layout, parent, false)
            return HomeIntegralExpViewHolder(itemView, homeEnvironment.tabName, homeEnvironment.omsId)
        }
    }

}
