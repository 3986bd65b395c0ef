/*
 * Adapts a list of HomeDataBean items for a home-page RecyclerView. It picks a view holder for
 * each item's modelCode and binds it, and it also handles the gray-layer display rule and the
 * black-card item. Every RecyclerView callback, plus the page visibility, banner, theme and
 * refresh calls from outside, is passed to six delegates in the order of stateWatchers. All
 * holders and delegates share one HomeEnvironment, and the adapter keeps it current with the
 * request time, RecyclerView, visibility, orientation and theme. Whether attach events reach the
 * delegates depends on that visibility flag, so onEnterUserVision and onLeaveUserVision decide how
 * later attachments are handled.
 */
package com.heytap.store.homemodule.adapter

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.heytap.store.base.widget.module.OStoreLoadModule
import com.heytap.store.base.widget.recycler.INestView
import com.heytap.store.base.widget.recyclerview.BaseMultiItemRVAdapter
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.delegate.BannerControlDelegate
import com.heytap.store.homemodule.adapter.delegate.NestedHolderDelegate
import com.heytap.store.homemodule.adapter.delegate.OnConfigurationChangedDelegate
import com.heytap.store.homemodule.adapter.delegate.ThemeControlDelegate
import com.heytap.store.homemodule.adapter.delegate.VideoControlDelegate
import com.heytap.store.homemodule.adapter.delegate.ViewHolderRefreshDelegate
import com.heytap.store.homemodule.adapter.viewholder.BlackCardAreaViewHolder
import com.heytap.store.homemodule.adapter.viewholder.HomeParallaxBannerHolder
import com.heytap.store.homemodule.adapter.viewholder.defaultCreators
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.homemodule.model.HomeMainModel
import com.heytap.store.homemodule.model.HomeRootModel
import com.heytap.store.homemodule.utils.GrayManager
import com.heytap.store.homemodule.utils.HomeDetailBeanDiffCallback
import com.heytap.store.homemodule.view.HomeBlackCardAreaLayout
import com.heytap.store.homemodule.view.HomeFooterLoadMoreView
import com.heytap.store.homeservice.bean.ColorConfig
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.oplus.member.R

/**
 * creatorsMap is keyed by view type, not by raw modelCode, which getDefItemViewType maps first.
 * isColorConfig and isBlackCardArea are read on every bind, so changing them affects only items
 * bound afterwards.
 */
class HomeMainAdapter(
    context: Context?,
    fm: FragmentManager,
    lifecycle: Lifecycle,
    themeInfo: ThemeInfo? = null,
    footer: HomeFooterLoadMoreView? = null,
    isAdapterPageBegunVisible: Boolean = false,
    tabName: String = "推荐",
    omsId: String = "210001",
    tabType: Int = 3,
    bottomTabPadding: Int = 0,
    recommendAction: String = "",
    tabPosition: Int = 0,
    nestedScrollListener: INestedScrollListener? = null,
    pageChangeListener: HomeParallaxBannerHolder.PageChangeCallBack? = null,
    private val creatorsMap: Map<Int, HolderCreator> = defaultCreators,
    var isColorConfig: Boolean = false,
    var isBlackCardArea: Boolean = false,
    val sceneReveal: String = "",
) : BaseMultiItemRVAdapter<HomeDataBean, BaseRViewHolder<HomeDataBean>>(ArrayList()),
    INestView,
    LoadMoreModule {

    /**
     * When set, this is asked first for each new holder; returning null falls back to creatorsMap.
     */
    var holderInsertListener: ((HomeEnvironment, ViewGroup, Int) -> BaseRViewHolder<*>?)? = null
    /**
     * Built once at construction. isPad comes from the given context, while landscape comes from
     * the application configuration. The request time starts at 0 and is overwritten on every
     * bind.
     */
    val environment: HomeEnvironment = run {
        val isPad = isPad(context)
        val isLandscape = ContextGetterUtils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        HomeEnvironment(
            isPad, isLandscape, 0L, isAdapterPageBegunVisible,
            fm, lifecycle, tabName, omsId, tabType, bottomTabPadding,
            theme = themeInfo,
            recommendAction,
            tabPosition,
            nestedScrollListener,
            pageChangeListener, isBlackCardArea = isBlackCardArea,
            entrySceneReveal = sceneReveal
        )
    }
    private val videoControlDelegate: VideoControlDelegate = VideoControlDelegate()
    private val bannerControlDelegate: BannerControlDelegate = BannerControlDelegate()
    private val nestedHolderDelegate: NestedHolderDelegate = NestedHolderDelegate()
    private val themeControlDelegate: ThemeControlDelegate = ThemeControlDelegate(themeInfo, footer)
    private val viewHolderRefreshDelegate: ViewHolderRefreshDelegate = ViewHolderRefreshDelegate()
    private val onConfigurationChangedDelegate: OnConfigurationChangedDelegate =
        OnConfigurationChangedDelegate()

    /**
     * Each lifecycle loop walks this list in this order, so the video delegate always hears an
     * event before the banner, nested, theme, refresh and configuration delegates.
     */
    private val stateWatchers: List<HolderStateWatcher> = arrayListOf<HolderStateWatcher>(
        videoControlDelegate,
        bannerControlDelegate,
        nestedHolderDelegate,
        themeControlDelegate,
        viewHolderRefreshDelegate,
        onConfigurationChangedDelegate
    )

    override fun convert(holder: BaseRViewHolder<HomeDataBean>, bean: HomeDataBean?) {
        // Copied on every bind so a holder always sees the time of the latest model request, not
        // the one current when the adapter was built.
        environment.requestElapsedRealtime = HomeMainModel.lastRequestRealtime
        // Tags the view with the bean's index in data, or 0 if it isn't found; a bean at index 3
        // gets tag 3.
        holder.itemView.setTag(
            R.id.pf_home_item_pos_key,
            if (data != null && data.contains(bean)) data.indexOf(bean) else 0
        )
        // Gray display applies only on the first tab with color config enabled and color == 1.
        // With number = 2, items 0 and 1 get the gray layer and item 2 is reset to no layer,
        // because a recycled view grayed at index 0 may come back at index 5.
        if (isColorConfig && environment.tabPosition == 0) {
            val colorConfig: ColorConfig? = HomeRootModel.colorConfigLiveData.value
            colorConfig?.number?.let { number ->
                if (bean != null) {
                    colorConfig.color.let {
                        if (it == 1) {
                            val index = data.indexOf(bean)
                            if (index < number) {
                                GrayManager.setLayerGrayType(holder.itemView)
                                LogUtils.i("getGrayConfig 设置灰色 item index is $index number is $number")
                            } else {
                                holder.itemView.setLayerType(View.LAYER_TYPE_NONE, null)
                                LogUtils.i("getGrayConfig 恢复正常 item index is $index number is $number")
                            }
                        }
                    }
                }

            }
        }
        // The black-card holder gets the FragmentManager before bindData runs.
        if (holder is BlackCardAreaViewHolder) {
            holder.bindFragmentManager(environment.fm)
        }
        Log.d("HomeMainAdatpter", "holder-convert:${holder.javaClass.simpleName}")
        holder.bindData(bean)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRViewHolder<HomeDataBean> {
        // Resolution order is listener, then creatorsMap, then a holder around an empty View, so
        // an unknown view type yields a blank row instead of null.
        val holder: BaseRViewHolder<HomeDataBean> =
            (holderInsertListener?.invoke(environment, parent, viewType)
                ?: creatorsMap[viewType]?.create(environment, parent, viewType))
                ?.let { it as BaseRViewHolder<HomeDataBean> } ?: BaseRViewHolder(View(parent.context))

        // Every delegate sees each new holder once, right after it is created and before any bind.
        stateWatchers.forEach {
            it.onViewHolderCreated(holder)
        }

        return holder
    }

    /**
     * 解绑，滑出屏幕
     */
    override fun onViewDetachedFromWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewDetachedFromWindow(holder)
        LogUtils.d("HomeMainAdapter", "onViewDetachedFromWindow:${holder.javaClass.simpleName}")
        // Delegates are notified before the holder's own HolderLifecycle hook, so they act while
        // the holder is still in its attached state.
        stateWatchers.forEach {
            it.onViewDetachedFromWindow(holder)
        }

        if (holder is HolderLifecycle) {
            holder.onViewDetachedFromWindow()
        }
    }


    override fun onViewRecycled(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewRecycled(holder)
        LogUtils.d("HomeMainAdapter", "onViewRecycled:${holder.javaClass.simpleName}")
        stateWatchers.forEach {
            it.onViewRecycled(holder)
        }

        // As with detaching, the holder's own recycle hook runs after every delegate.
        if (holder is HolderLifecycle) {
            holder.onViewRecycled()
        }
    }

    /**
     * 绑定，滑进屏幕
     */
    override fun onViewAttachedToWindow(holder: BaseRViewHolder<HomeDataBean>) {
        super.onViewAttachedToWindow(holder)
        // While the page isn't visible, only the refresh delegate hears attachments, so video,
        // banners and similar delegates stay idle until onEnterUserVision.
        if (environment.isAdapterPageBegunVisible) {
            stateWatchers.forEach {
                it.onViewAttachToWindow(holder)
            }
            if (holder is HolderLifecycle) {
                holder.onViewAttachToWindow()
            }
        } else {
            // 页面不可见时只通知刷新代理
            viewHolderRefreshDelegate.onViewAttachToWindow(holder)
        }

        // The black-card holder gets its attach call whether or not the page is visible.
        if (holder is BlackCardAreaViewHolder) {
            holder.onViewAttachedToWindow()
        }
    }

    override fun onBindViewHolder(
        holder: BaseRViewHolder<HomeDataBean>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: BaseRViewHolder<HomeDataBean>, position: Int) {
        // The before and after hooks bracket the base binding, so delegates can prepare the holder
        // and then react once it holds the new data.
        stateWatchers.forEach {
            it.beforeBindViewHolder(holder)
        }

        super.onBindViewHolder(holder, position)

        // Clipping is set only on the item at position 1 when the first item carries black-member
        // data; position 1 implies data has at least two items, so data[0] exists.
        if (isBlackCardArea && position == 1 && data[0].blackMemberDetailVo != null) {
            (holder.itemView as? HomeBlackCardAreaLayout)?.clip = true
        }


        stateWatchers.forEach {
            it.afterBindViewHolder(holder)
        }
    }

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // Replaces the default load-more module with OStoreLoadModule.
        return OStoreLoadModule(baseQuickAdapter)
    }

    /**
     * 在新数据集中，返回具有给定modelCode的第一个项目的索引
     */
    fun findFirstIndexOf(modelCode: Int): Int {
        var index = -1
        // Linear scan that stops at the first match and returns -1 if there is none; with codes
        // [7, 5, 5], looking up 5 returns 1.
        for (i in 0 until data.size) {
            if (data[i].modelCode == modelCode) {
                index = i
                break
            }
        }
        return index
    }


    override fun getCurrentChildRv(): ChildRecyclerView? = nestedHolderDelegate.getCurrentChildRv()

    fun getCurrentNestedHolder(): BaseRViewHolder<*>? = nestedHolderDelegate.getCurrentNestedHolder()

    override fun getDefItemViewType(position: Int): Int {
        // modelCode 819 shares view type 8110, and every other code is its own view type; for
        // example 819 → 8110 and 5 → 5.
        return if (data[position].modelCode == 819) {
            8110
        } else {
            data[position].modelCode
        }
    }


    /**
     * 位于首位（索引 0）的模块不计入
     */
    fun hasModule(modelCode: Int): Boolean = findFirstIndexOf(modelCode) > 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        LogUtils.d("HomeMainAdapter", "onAttachedToRecyclerView")
        // Exposes the RecyclerView to holders through the environment; it is cleared again on
        // detach.
        environment.recyclerView = recyclerView
        stateWatchers.forEach {
            it.onAttachedToRecyclerView(recyclerView)
        }
    }

    /**
     * 配置变化
     */
    fun onConfigChange(bottomTabPadding: Int? = null) {
        // Only refreshes environment fields and notifies no delegate; onConfigurationChanged does
        // that separately. A null bottomTabPadding keeps the current value.
        environment.isPad = isPad()
        bottomTabPadding?.let {
            environment.bottomTabPadding = it
        }
        environment.isLandscape = ContextGetterUtils.getApp().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 界面横竖屏切换等影响界面视图的情况下
     */
    fun onConfigurationChanged() {
        onConfigurationChangedDelegate.onConfigurationChanged()
    }

    /**
     * 销毁数据的地方调用一次
     */
    fun onDestroy() {
        // Releases every delegate in list order.
        stateWatchers.forEach {
            it.onDestroy()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        LogUtils.d("HomeMainAdapter", "onDetachedFromRecyclerView")
        environment.recyclerView = null
        stateWatchers.forEach {
            it.onDetachedFromRecyclerView(recyclerView)
        }
    }

    /**
     * 进入用户可见
     */
    fun onEnterUserVision() {
        // 设置页面可见状态
        environment.isAdapterPageBegunVisible = true

        // The flag is set before the delegates are notified, so they read the new state and later
        // attachments go to every delegate.
        stateWatchers.forEach {
            it.onEnterUserVision()
        }
    }

    /**
     * 离开用户可见
     */
    fun onLeaveUserVision() {
        // 设置页面可见状态
        environment.isAdapterPageBegunVisible = false

        // Clearing the flag first means holders attached from now on reach only the refresh
        // delegate.
        stateWatchers.forEach {
            it.onLeaveUserVision()
        }
    }

    /**
     * 刷新数据
     */
    fun onRefreshItemData(refreshNested: Boolean) {
        // The refresh delegate always runs, and nested holders refresh only when requested.
        viewHolderRefreshDelegate.viewHolderRefresh()
        if (refreshNested) {
            nestedHolderDelegate.refreshData()
        }
    }

    /**
     * 数据更新，差异更新
     */
    fun setDiffData(lists: List<HomeDataBean>) {
        try {
            // Diffs the current data against the new list with move detection on, then applies the
            // result. The new list is cast to MutableList, and any exception from diffing or
            // applying is caught and not rethrown.
            val diffResult = DiffUtil.calculateDiff(
                HomeDetailBeanDiffCallback(
                    data,
                    lists
                ), true
            )
            diffResult.run {
                setDiffNewData(this, lists as MutableList<HomeDataBean>)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 开始进行轮播Banner播放
     */
    fun startLoopBanner() {
        // Banner looping is handled only by the banner delegate.
        bannerControlDelegate.startLoopBanner()
    }

    /**
     * 停止进行轮播Banner播放
     */
    fun stopLoopBanner() {
        bannerControlDelegate.stopLoopBanner()
    }

    /**
     * 更新主题信息
     */
    fun updateThemeInfo(theme: ThemeInfo) {
        // The delegate is updated first, then the environment, so holders created afterwards read
        // the new theme.
        themeControlDelegate.updateThemeInfo(theme)
        environment.theme = theme
    }
}
