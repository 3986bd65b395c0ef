/*
 * A RecyclerView view holder for one home feed section that shows a full-height nested
 * recommendation flow under an optional section header. The companion's create() inflates the
 * layout, sizes the flow list from the host activity, bottom tab padding and SDK mode, then copies
 * the tab name, scroll listener, stay-strategy flag and scene from the HomeEnvironment onto the
 * holder. bindData() builds the tab and report entities from the first detail entry and hands them
 * to the RecommendSingleFlowView. The other public methods pass scroll, lifecycle, refresh and
 * theme events from the host on to the flow view or the header. bindData reads tabName,
 * sceneReveal, fromStayStrategy and nestedScrollListener, so these must be set before the first
 * bind, which create() does.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.business.component.view.OStoreHeaderView
import com.heytap.store.homemodule.HomeEventsActivity
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.delegate.OnThemeChangedListener
import com.heytap.store.homemodule.config.HomeConfigUtil
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.getToolbarHeightPx
import com.heytap.store.homemodule.utils.inflateItemView
import com.heytap.store.homemodule.utils.bindOStoreHeaderInfo
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.data.SingleRecommendEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.widget.RecommendSingleFlowView
import com.heytap.store.usercenter.IStoreUserService
import com.oplus.member.R
import com.store.tool.preview.PreViewOperateManager

/**
 * As an OnThemeChangedListener, the holder recolours the header's title and "more" text when the
 * page text colour changes.
 */
class NestedRecommendFlowViewHolder(
    item: View,
    private val themeInfo: ThemeInfo?,
    private val omsId: String = "",
    val bottomTabPadding: Int,
    val mParent: ViewGroup,
) : BaseRViewHolder<HomeDataBean>(item),
    OnThemeChangedListener {
    /**
     * Copied into RecommendReportData on every bind. Within this class it is only set from the
     * environment in create() or set to true by stayStrategyRefreshRecommend, so after a
     * stay-strategy refresh every later bind reports true.
     */
    private var fromStayStrategy = false
    /**
     * The !! means the first access throws a NullPointerException if the inflated layout has no
     * home_rv_header view.
     */
    private val headerLayout by lazy {
        item.findViewById<OStoreHeaderView>(
            R.id.home_rv_header
        )!!
    }
    /**
     * The first access throws the same way if the layout has no flow_list view.
     */
    private val recommendView by lazy { item.findViewById<RecommendSingleFlowView>(R.id.flow_list)!! }
    var tabName: String = ""
    /**
     * Set from data.title only when headerInfo is present. Otherwise it keeps the value from an
     * earlier bind, and that value still feeds getModuleName below.
     */
    var moduleName = ""
    var nestedScrollListener: INestedScrollListener? = null
    var sceneReveal: String = ""

    override fun bindData(data: HomeDataBean) {
        // Only the first detail entry is bound. If details is null or empty, nothing is bound at
        // all, not even the header reset. The list keeps the height create() chose.
        data.details?.getOrNull(0)?.run {
            headerLayout.resetHeaderMargin()

            // A section without header info hides the header. Nothing in this method sets it back
            // to visible.
            if (data.headerInfo == null) headerLayout.visibility = View.GONE
            data.headerInfo?.run {
                // This rewrites title on the headerInfo object itself, so the data bean is changed
                // as well as the view.
                if (HomeConfigUtil.containRecTitle(title)) {
                    title = HomeConfigUtil.getHomeReTitle(title)
                }
                bindOStoreHeaderInfo(headerLayout, data, tabName)
                moduleName = data.title
            }

            val position = itemView.resources.getString(R.string.pf_home_recommend_section_id)
            // This turns the nullable flag into 1 or 0 and leaves it null when unset, so "not
            // configured" stays distinct from false.
            val showDiscounts = when (data.styleInfo?.showDiscounts) {
                true -> 1
                false -> 0
                else -> null
            }
            val isPreview = PreViewOperateManager.isShowPreViewBtn()
            var heArgs: Map<String, CharSequence>? = null
            // heArgs is only built when buryPoint is non-empty. A null or empty buryPoint sends
            // null instead of an empty map.
            if (data.buryPoint?.isNotEmpty() == true)
                heArgs = mapOf("buryPoint" to data.buryPoint!!)
            // sensorId, isShowNotInterestedButton, goodsSourceType, contentSensorId and
            // informationId come from the first detail entry, the run receiver. When styleInfo is
            // missing, the defaults are goodsNameType 1, goodsPicType 0, showGoodsSlogan true and
            // titleShowStyle 2. previewTime is set only in preview mode.
            val recommendTabEntity = RecommendTabEntity(
                businessLine = "",
                tabName = "",
                sensorId = sensorId,
                buryPoint = "homePage",
                isShowNotInterestedButton = isShowNotInterestedButton,
                goodsSourceType = goodsSourceType,
                title = data.title,
                moduleId = data.moduleCode,
                showDiscounts = showDiscounts,
                goodsLabelSwitch = data.styleInfo?.goodsLabelSwitch,
                isMultiSelected = false,
                contentSensorId = (contentSensorId ?: ""),
                informationId = informationId.toString(),
                goodsNameType = data.styleInfo?.goodsNameType ?: 1,
                goodsPicType = data.styleInfo?.goodsPicType ?: 0,
                goodsPrefix = data.styleInfo?.goodsPrefix,
                goodsLabelSwitchArr = data.styleInfo?.goodsLabelSwitch,
                showGoodsSlogan = data.styleInfo?.showGoodsSlogan ?: true,
                titleShowStyle = data.styleInfo?.titleShowStyleNumber ?: 2,
                sceneReveal = sceneReveal,
                previewTime = if (isPreview) PreViewOperateManager.getPreViewTime() else null,
                heArgs = heArgs,
            )
            // The report data carries the module name, section id string, tab id, omsId, seq and
            // stay-strategy flag. The click and exposure beans are taken from their clone()
            // results, not the data bean's own objects.
            val recommendReportData = RecommendReportData(
                moduleName = StoreExposureUtils.getModuleName(context, tabName, moduleName),
                buryPoint = position, // 埋点标识
                tabId = data.id.toString(),
                omsId = omsId,
                seq = data.seq,
                isFromHomeStayStrategy = fromStayStrategy
            ).apply {
                clickReportBean = data.clickReportBean?.clone()
                exposureReportBean = data.exposureReportBean?.clone()
            }

            recommendView.apply {
                // The theme's page text colour is parsed. An absent theme passes "", and the black
                // 30% alpha resource is given as the fallback colour.
                setNoMoreTextColor(
                    color = ThemeUtils.parseColorSafely(
                        themeInfo?.pageTextColor ?: "",
                        this@NestedRecommendFlowViewHolder.context.resources.getColor(R.color.black_alpha_30)
                    )
                )
                // The login state comes from the user service. If that service is missing, the
                // result is null, and null compared with true gives false, so the user counts as
                // logged out.
                setData(
                    SingleRecommendEntity(
                        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(
                            false,
                            null
                        ) == true,
                        recommendTabEntity,
                        recommendReportData,
                    )
                )
                // The listener is attached on every bind, but only when one was supplied.
                this@NestedRecommendFlowViewHolder.nestedScrollListener?.let {
                    setNestedScrollListener(it)
                }
            }

        }

    }


    /**
     * Returns whatever child list the flow view currently reports, which may be null.
     */
    fun getCurrentCategoryView(): ChildRecyclerView? {
        return recommendView.getCurrentChildRv()
    }


    fun notifyScrollTop() {
        recommendView.notifyBackTop()
    }

    /**
     * This resets the list height to screen height minus status bar height, whichever branch
     * create() used. If flow_list is not found, nothing happens.
     */
    fun onConfigurationChanged(newConfig: RecyclerView?) {
        itemView.findViewById<View>(R.id.flow_list)?.apply {
            layoutParams.height =
                DisplayUtil.getScreenHeight(this@NestedRecommendFlowViewHolder.context) - DisplayUtil.getStatusBarHeight(context)
        }
    }

    /**
     * Only a bare scroll notification is forwarded. The offsets are not passed on.
     */
    fun onParentScroll(dx: Int, dy: Int) {
        recommendView.notifyScroll()
    }

    fun onResumeLiveView() {
        recommendView.onResumeView()
    }

    override fun onTextColorChanged(textColor: String?) {
        // Colour errors are reported and logged instead of thrown, so a theme change cannot crash
        // the page.
        try {
            headerLayout.setTitleColor(textColor)
            headerLayout.setMoreColor(textColor)
        } catch (e: Exception) {
            reportExceptionEvent(e)
            LogUtils.d(
                "NestedRecommendFlowViewHolder",
                "index out of bound when set compoundDrawables of tvRightMore or tvBottomMore"
            )
        }

    }

    fun pauseLiveView() {
        recommendView.onPauseView()
    }


    fun refreshData() {
        recommendView?.resetData()
    }

    fun stayStrategyRefreshRecommend(exitSource: String) {
        // The flag is set before the refresh so that report data built by later binds carries it.
        fromStayStrategy = true
        (recommendView).stayStrategyRefresh(exitSource)
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val itemView = inflateItemView(R.layout.pf_home_recomend_flow_layout, parent)
            itemView.findViewById<View>(R.id.flow_list)?.let {
                val context = parent.context
                // Example in HomeEventsActivity with non-zero bottom padding: parent height 2000,
                // status bar 100 and toolbar 150 give 1750. If the parent is not yet measured
                // (height 0 or less), the result is screen height minus toolbar, with no status
                // bar subtracted. With zero padding the raw parent.height is used as is.
                val height = if (context is HomeEventsActivity) {
                    if (homeEnvironment.bottomTabPadding == 0) {
                        parent.height
                    } else {
                        val parentHeight =
                            if (parent.height <= 0) DisplayUtil.getScreenHeight(context)
                            else parent.height - SystemUiHelper.getStatusBarHeight(context)
                        parentHeight - getToolbarHeightPx(context)
                    }
                } else {
                    // Outside HomeEventsActivity, SDK mode uses the parent height, or the screen
                    // height when the parent is unmeasured. Otherwise the result is screen height
                    // minus status bar.
                    if (AppConfig.getInstance().sdkEnv) {
                        if (parent.height <= 0)
                            DisplayUtil.getScreenHeight(context)
                        else parent.height
                    } else
                        DisplayUtil.getScreenHeight(context) - DisplayUtil.getStatusBarHeight(it.context)
                }
                // This replaces the list's layout params: full width and the fixed height computed
                // above.
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
            }
            return NestedRecommendFlowViewHolder(
                itemView,
                homeEnvironment.theme,
                homeEnvironment.omsId,
                homeEnvironment.bottomTabPadding,
                parent,
            ).apply {
                tabName = homeEnvironment.tabName
                nestedScrollListener = homeEnvironment.nestedScrollListener
                fromStayStrategy = homeEnvironment.isFromStayStrategy
                sceneReveal = homeEnvironment.sceneReveal
            }
        }
    }
}
