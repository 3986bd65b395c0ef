package com.heytap.store.homemodule.adapter.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.utils.getTopBarBgHeightPx
import com.heytap.store.homemodule.utils.getTopBarViewHeightPx
import com.heytap.store.homemodule.view.NoInterceptViewPager
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.product_support.data.MultiRecommendEntity
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.widget.MultiRecommendView
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager

class MultiRecommendViewHolder(
    private val recommendView: MultiRecommendView,
    private val omsId: String,
    val bottomTabPadding: Int,
    val mParent: ViewGroup
) : BaseRViewHolder<HomeDataBean>(recommendView){

    private var mData: HomeDataBean? = null
    var padding = 0
    var recommendAction: String? = ""
    var tabPosition: Int = 0
    private var moduleName = ""
    private var sectionId = ""
    private var fromStayStrategy = false
    var sceneReveal = ""
    var nestedScrollListener: INestedScrollListener? = null

    init {
        // Tags the item under NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, the key that class
        // defines for telling a pager not to intercept touches.
        itemView.setTag(NoInterceptViewPager.DO_NOT_INTERCEPT_KEY, "do_not_intercept")
    }

    override fun bindData(itemValue: HomeDataBean) {
        // The height is recalculated on every bind, even when the data is unchanged, using mParent
        // because no RecyclerView is passed here.
        onConfigurationChanged(null)
        // When the same bean is bound again, only the tab selection is refreshed and the pages are
        // not rebuilt.
        if (itemValue == mData) {
            recommendView.refreshTabLayoutSelect()
            return
        }
        // A different bean whose details list equals the current one is ignored, so mData keeps
        // the older bean.
        if (mData != null && itemValue.details == mData?.details) {
            return
        }
        // This is assigned before the loop, so the mData?.styleInfo reads below already see
        // itemValue.
        mData = itemValue
        val recommendReportData = RecommendReportData(
            "${moduleName}-${itemValue.title}", sectionId, "${itemValue.id}", null, null, null, false,
            omsId, itemValue.seq, fromStayStrategy, null, 0, true
        )

        val informationStyleType = itemValue.styleInfo?.informationStyle ?: 1

        val tabList = ArrayList<RecommendTabEntity>()
        val isShowPreViewBtn = PreViewOperateManager.isShowPreViewBtn()
        // The extra map is null unless buryPoint is non-empty.
        val extra = itemValue.buryPoint.takeIf { !it.isNullOrEmpty() }?.let {
            mapOf("buryPoint" to it)
        }
        for (index in 0 until (itemValue.details?.size ?: 0)) {
            val details = itemValue.details?.getOrNull(index)
            tabList.add(
                RecommendTabEntity(
                    details?.title ?: "",
                    "",
                    details?.sensorId ?: "",
                    "homePage",
                    informationStyleType,
                    details?.isShowNotInterestedButton ?: false,
                    goodsSourceType = details?.goodsSourceType,
                    exposureThirdPartyModuleName = itemValue.title,
                    exposureThirdPartyModuleId = itemValue.moduleCode,
                    showDiscount = when (itemValue.styleInfo?.showDiscounts) {
                        // showDiscounts has three states: true maps to 1, false to 0, and null
                        // stays null.
                        true -> 1
                        false -> 0
                        else -> null
                    },
                    showGoodsLabelType = itemValue.styleInfo?.goodsLabelSwitch,
                    isFromCache = false,
                    abTestGroup = details?.contentSensorId ?: "",
                    informationId = details?.informationId.toString(),
                    goodsNameType = itemValue.styleInfo?.goodsNameType ?: 1,
                    goodsPicType = itemValue.styleInfo?.goodsPicType ?: 0,
                    goodsPrefix = mData?.styleInfo?.goodsPrefix,
                    goodsLabelSwitch = mData?.styleInfo?.goodsLabelSwitch,
                    showGoodsSlogan = mData?.styleInfo?.showGoodsSlogan ?: true,
                    titleShowStyleNumber = mData?.styleInfo?.titleShowStyleNumber ?: 2,
                    sceneReveal = sceneReveal,
                    requestStartTime = if(isShowPreViewBtn) PreViewOperateManager.getPreViewTime() else null,
                    extra = extra
                )
            )
            // After the loop this holds the last index. It is left unset when details is empty.
            recommendReportData.position = index
        }
        recommendReportData.clickReportBean = mData?.clickReportBean?.clone()
        recommendReportData.exposureReportBean = mData?.exposureReportBean?.clone()
        val tabSelectPostion = getTabPosition(itemValue)
        // A remembered or matched index past the end of tabList falls back to the first tab.
        val entity = MultiRecommendEntity(getViewPagerId(),
            tabList,
            if (tabSelectPostion >= tabList.size) 0 else tabSelectPostion,
            recommendReportData,
            omsId)
        recommendView.clearCrash()
        recommendView.padding = padding
        recommendView.setData(entity)
        // A null listener leaves any listener already set on the view in place.
        nestedScrollListener?.let {
            recommendView.setNestedScrollListener(it)
        }
    }

    /**
     * This selects the first detail whose sensorId equals recommendAction. When recommendAction is
     * empty or nothing matches, the pager keeps its current page.
     */
    private fun getTabPosition(homeDataBean: HomeDataBean): Int {
        if (recommendAction.isNullOrEmpty()) {
            return getViewpagerCurrentPos()
        }
        for ( index in 0 until (homeDataBean.details?.size ?: 0)) {
           val sensorId = homeDataBean.details?.getOrNull(index)?.sensorId ?: ""
            if (sensorId == recommendAction) {
                return index
            }
        }
        return getViewpagerCurrentPos()
    }

    /**
     * tabPosition indexes pf_home_recommend_id_list. An index outside the array yields 0. The
     * typed array must be recycled after the read.
     */
    private fun getViewPagerId(): Int {
        val array = context.resources.obtainTypedArray(R.array.pf_home_recommend_id_list)
        val resourceId = array.getResourceId(tabPosition, 0)
        array.recycle()
        return resourceId
    }

    private fun getViewpagerCurrentPos(): Int {
        return recommendView.currentPosition
    }

    fun getCurrentCategoryView(): ChildRecyclerView? {
        return recommendView.getCurrentChildRv()
    }

    fun notifyScrollTop() {
        recommendView.notifyBackTop()
    }

    fun notifyTabFold(isFold: Boolean) {
        recommendView.notifyTabFold(isFold)
    }

    /**
     * This is the same height rule used in create, applied to the given RecyclerView or, if that
     * is null, to the parent captured at creation. A parent with no measured height falls back to
     * the screen height.
     */
    fun onConfigurationChanged(recyclerView: RecyclerView?) {
        val parent = recyclerView ?: mParent
        val context = parent.context
        val miniHeight = DisplayUtil.dip2px(50f)
        val lp = itemView.layoutParams
        if (context is HomeEventsActivity) {
            if (bottomTabPadding == 0) {
                lp.height = if (parent.height <= 0) {
                    DisplayUtil.getScreenHeight(context) - getToolbarHeightPx(context)
                } else {
                    parent.height
                }
            } else {
                // For example, a parent of 2000px with a status bar of 80 and a toolbar of 150
                // gives 1770. The status bar is not subtracted when the screen height is used.
                lp.height = (if (parent.height <= 0)
                    DisplayUtil.getScreenHeight(context)
                else
                    parent.height -
                        SystemUiHelper.getStatusBarHeight(context)) -
                    getToolbarHeightPx(context)
            }
        } else {
            // In the SDK environment no top bar offset is taken off.
            val topHeight = if (AppConfig.getInstance().sdkEnv) {
                0
            } else {
                getTopBarBgHeightPx(context, false)
            }
            lp.height =
                (if (parent.height <= 0) DisplayUtil.getScreenHeight(context) else parent.height) - topHeight
        }
        // Below 50dp, the item instead takes the screen height minus the parent height.
        if (lp.height < miniHeight) {
            lp.height = DisplayUtil.getScreenHeight(context) - parent.height
        }
        itemView.layoutParams = lp
    }

    fun onParentScroll(dx: Int, dy: Int) {
        recommendView.notifyScroll()
    }

    fun pauseLiveCard() {
        recommendView.onLiveCardPause()
    }

    fun refreshData() {
        recommendView.resetData()
    }

    fun resumeLiveCard() {
        recommendView.onLiveCardResume()
    }

    /**
     * The flag stays true for every later bindData, because it feeds fromStayStrategy in the
     * report data.
     */
    fun stayStrategyRefreshRecommend(exitSource: String) {
        fromStayStrategy = true
        recommendView.stayStrategyRefresh(exitSource)
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val miniHeight = DisplayUtil.dip2px(50f)
            val context = parent.context
            val view = MultiRecommendView(context)
            val holder = MultiRecommendViewHolder(view, homeEnvironment.omsId, homeEnvironment.bottomTabPadding, parent)
            holder.padding = homeEnvironment.bottomTabPadding //底部占位高度
            holder.recommendAction = homeEnvironment.recommendAction
            holder.tabPosition = homeEnvironment.tabPosition
            holder.nestedScrollListener = homeEnvironment.nestedScrollListener
            // -1 is MATCH_PARENT for both width and height before the height is overridden below.
            val lp = RecyclerView.LayoutParams(-1, -1)
            if (context is HomeEventsActivity) {
                if (homeEnvironment.bottomTabPadding == 0) {
                    lp.height = if (parent.height <= 0) {
                        DisplayUtil.getScreenHeight(context) - getToolbarHeightPx(context)
                    } else {
                        parent.height
                    }
                } else {
                    lp.height = (if (parent.height <= 0)
                        DisplayUtil.getScreenHeight(context)
                    else
                        parent.height -
                            SystemUiHelper.getStatusBarHeight(context)) -
                        getToolbarHeightPx(context)
                }
            } else {
                // This branch subtracts the top bar view height, while onConfigurationChanged
                // subtracts the top bar background height.
                val topHeight = if (AppConfig.getInstance().sdkEnv) 0 else getTopBarViewHeightPx()
                lp.height =
                    (if (parent.height <= 0) DisplayUtil.getScreenHeight(context) else parent.height) - topHeight
            }
            if (lp.height < miniHeight) {
                lp.height = DisplayUtil.getScreenHeight(context) - parent.height
            }
            view.layoutParams = lp
            val moduleName = StoreExposureUtils.getModuleName(parent.context, homeEnvironment.tabName)
            val sectionId = parent.context.resources.getString(R.string.pf_home_recommend_section_id)
            holder.setStaticData(moduleName, sectionId)
            holder.fromStayStrategy = homeEnvironment.fromStayStrategy
            holder.sceneReveal = homeEnvironment.sceneReveal
            return holder
        }
    }

    fun setStaticData(moduleName: String, sectionId: String) {
        this.moduleName = moduleName
        this.sectionId = sectionId
    }
}
