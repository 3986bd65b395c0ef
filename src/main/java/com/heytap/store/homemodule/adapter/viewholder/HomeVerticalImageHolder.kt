/*
 * Renders a home-page module as an optional header above a vertical RecyclerView of picture items.
 * The companion creator inflates the layout and passes the tab name and omsId from the
 * environment. Each bindData call builds a new adapter, keeps only details that have a picture,
 * shows or hides the header, and registers exposure reporting. Header clicks open the header's
 * link, adding a login interceptor when required, and report a click event. Theme changes recolor
 * the header's title and more text.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.widget.recycler.CrashCatchLinearLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.util.setMarginInList
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.business.util.interceptor.LoginInterceptor
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.bindExposure
import com.heytap.store.homemodule.utils.getOStoreHeaderInfoFromNetData
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.oplus.member.R

class HomeVerticalImageHolder(itemView: View, private val tabName: String, private val omsId: String) :
    BaseRViewHolder<HomeDataBean>(itemView), OnThemeChangedListener {
    /**
     * Both views must exist in the inflated layout, because the non-null assertions throw during
     * construction otherwise.
     */
    private val rv: RecyclerView = itemView.findViewById(R.id.home_vertical_rv)!!
    private val header: OStoreHeaderView = itemView.findViewById(R.id.home_vertical_rv_header)!!
    private var adapter: HomeVerticalImageAdapter? = null
    /**
     * Created once in init and reused on every bind, while the adapter is replaced on each bind.
     */
    private val lm: CrashCatchLinearLayoutManager

    companion object : HolderCreator {
        private const val TAG = "HomeVerticalImageHolder"
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomeVerticalImageHolder(
                inflateItemView(R.layout.pf_home_vertical_rv_layout, parent),
                homeEnvironment.tabName,
                homeEnvironment.omsId
            )
        }
    }

    init {
        lm = CrashCatchLinearLayoutManager(itemView.context)
    }

    override fun bindData(data: HomeDataBean) {
        super.bindData(data)
        rv.setMarginInList()
        header.resetHeaderMargin()
        // A fresh adapter carrying the bean's seq is installed on every bind, so nothing from a
        // previous bean's adapter survives a rebind.
        adapter = HomeVerticalImageAdapter(tabName, omsId, data.seq)
        rv.adapter = adapter
        rv.layoutManager = lm

        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DisplayUtil.dip2px(10F)
        bindHeaderData(data)
        val title = data.title ?: ""
        // When details is null, the new adapter gets no title, id or data, because replaceData is
        // never called.
        data.details?.let {
            adapter?.title = title
            adapter?.id = data.id.toString()
            // Only details whose pic is non-null and non-empty are kept; for example, three
            // details with one blank pic leave two items.
            val picDetails: MutableList<HomeItemDetail> = ArrayList()
            for (homeItemDetail in it) {
                if (!homeItemDetail.pic.isNullOrEmpty()) {
                    picDetails.add(homeItemDetail)
                }
            }
            adapter?.replaceData(picDetails)
        }
        val moduleName = StoreExposureUtils.getModuleName(itemView.context, tabName, title)
        val moduleCode = data.id.toString()
        // The list position comes from a view tag and falls back to 0 when the tag is absent or
        // not an Int.
        val tag = itemView.getTag(R.id.pf_home_item_pos_key) as? Int ?: 0
        val adPosition = tag.toString()
        val subModuleName = data.headerInfo?.title ?: ""
        bindExposure(
            view = itemView,
            module = moduleName,
            moduleCode = moduleCode,
            adPosition = adPosition,
            adName = subModuleName,
            omsId = omsId,
            weight = data.seq
        )
    }

    private fun bindHeaderData(bean: HomeDataBean) {
        val headerInfo = getOStoreHeaderInfoFromNetData(bean)
        // A null header info hides the header, and no click action is assigned in that case.
        if (headerInfo == null) {
            header.visibility = View.GONE
        } else {
            header.visibility = View.VISIBLE
            header.updateHeaderInfo(headerInfo)
            header.mClickAction = {
                val moreIsLogin = headerInfo.moreIsLogin
                (context as Activity).jumpDeepLinkAndReport(
                    headerInfo.moreLink,
                    if (moreIsLogin) LoginInterceptor() else null
                ) {
                    // Runs as the report callback of the jump and posts a storeapp_ad_clk event
                    // with the fixed "更多" name and id, using the bean's seq as weight.
                    val sensorsBean = SensorsBean()
                    sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, bean.title))
                    sensorsBean.setValue("adName", "更多")
                    sensorsBean.setValue("adId", "更多")
                    sensorsBean.setValue("weight", bean.seq)
                    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
                }
            }
        }
    }

    override fun onTextColorChanged(textColor: String?) {
        // Any exception while setting the colors is reported and logged instead of propagating.
        try {
            header.titleColor = textColor
            header.moreColor = textColor
        } catch (e: Exception) {
            e.reportExceptionEvent()
            LogUtils.d(TAG, "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore")
        }
    }
}
