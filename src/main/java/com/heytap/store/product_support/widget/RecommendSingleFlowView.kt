/*
 * Shows recommended content as a vertically scrolling staggered grid of cards under a replaceable
 * title area, with paging driven by a load-more helper. setData configures the list first and then
 * asks the helper for data only when the login state or the tab's sku id, link code or show area
 * has changed. An event-bus subscription, opened at construction and again on attach and dropped
 * on detach, updates like and live-subscription state on cards already in the adapter. Scroll
 * events feed exposure tracking, the card operator, mask hiding and an optional nested-scroll
 * listener.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.base.widget.state.view.OStoreStateView
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.BaseProductEntity
import com.heytap.store.product_support.data.SingleRecommendEntity
import com.heytap.store.product_support.databinding.PfProductRecommendSingleFlowLayoutBinding
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.interfaces.IRecommendView
import com.heytap.store.product_support.util.CardOperator
import com.heytap.store.product_support.util.RecommendLoadMoreHelper
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.oplus.member.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RecommendSingleFlowView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, def: Int = 0
): LinearLayout(context, attr, def), IRecommendView {

    /**
     * Inflated and attached to this view at once, so every binding reference below is usable from
     * the init block on.
     */
    private val binding =
        DataBindingUtil.inflate<PfProductRecommendSingleFlowLayoutBinding>(LayoutInflater.from(context), R.layout.pf_product_recommend_single_flow_layout, this, true)

    /**
     * Built in init from the shared adapter, so it is non-null in practice; calls keep the
     * safe-call form anyway.
     */
    private var loadMoreHelper: RecommendLoadMoreHelper? = null
    private val recommendListAdapter by lazy { RecommendListAdapter() }

    private var nestedScrollListener: INestedScrollListener? = null

    private var observable: Observable<RxBus.Event>? = null
    /**
     * These four fields are the keys setData compares against to decide whether new data must be
     * requested; they start empty or false, so the first setData with non-empty values triggers a
     * request.
     */
    private var skuId: String = ""
    private var linkCode: String = ""
    private var showArea: String = ""
    private var isLogin: Boolean = false
    private val cardOperator by lazy { CardOperator() }
    private val decoration by lazy { TwoCardFlowDecoration().apply { setFirstRowPadding(0) } }
    /**
     * Last entity accepted by setData; resetData and stayStrategyRefresh do nothing while it is
     * null.
     */
    private var recommendData: SingleRecommendEntity? = null

    init {
        // Must run before any setData, because setData and the load-more listener reach the list
        // only through this helper.
        initLoadMoreHelper()
        initRxBus()
        orientation = VERTICAL
    }

    /**
     * 隐藏卡片遮罩视图
     */
    private fun hideMaskView() {
        // The list's tag holds the view holder whose mask is currently shown; clearing it after
        // hiding makes repeated calls on every scroll cheap no-ops.
        binding.pfProductRecommendSingleFlowList.run {
            if (tag is RecommendCardBaseViewHolder) {
                (tag as RecommendCardBaseViewHolder).hideMaskView()
                tag = null
            }
        }
    }


    private fun initLoadMoreHelper() {
        loadMoreHelper = RecommendLoadMoreHelper(context, recommendListAdapter)
        // Item removal in the adapter is forwarded to the helper, which presumably keeps its
        // paging state in line with the shrinking list.
        recommendListAdapter.onItemRemoveCallback = loadMoreHelper?.onItemRemoveCallback
    }

    private fun initRv(entity: SingleRecommendEntity?) {
        binding.pfProductRecommendSingleFlowList.run {
            val specifDistance = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(context)
            // Horizontal padding is reapplied on every setData, so it follows screen-size changes
            // while top and bottom padding are kept.
            binding.pfProductRecommendSingleFlowList.setPadding(specifDistance, paddingTop, specifDistance, paddingBottom)
            val screenType = OStoreScreenAdapterUtil.getScreenType(context ?: ContextGetterUtils.getApp())
            // Screen type picks the column count: 600 gives 3 columns, 840 gives 4, and any other
            // value gives 2.
            val spanCount = when (screenType) {
                600 -> 3
                840 -> 4
                else -> 2
            }
            // A missing layout manager marks the first call; all one-time setup (adapter, empty
            // view, listeners) lives in this branch so later calls do not add duplicate listeners.
            if (layoutManager == null) {
                layoutManager = CrashCatchStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
                recommendListAdapter.spanCount = spanCount
                recommendListAdapter.loadMoreModule.loadMoreView = FooterLoadMoreView()
                recommendListAdapter.setEmptyView(OStoreStateView(context).apply {
                    // The empty view uses the tab's scene name when it is non-empty, and
                    // "Page_InformationFlow" otherwise, then starts in the loading state.
                    initView(
                        entity?.tabData?.sceneReveal.let { sceneReveal ->
                            if (sceneReveal.isNullOrEmpty()) {
                                "Page_InformationFlow"
                            } else {
                                sceneReveal
                            }
                        }
                    )
                    showLoadView()
                })

                recommendListAdapter.loadMoreModule.setOnLoadMoreListener {
                    // Paging is asked for only when more than four items are loaded; with four or
                    // fewer, a load-more trigger does nothing.
                    if (recommendListAdapter.data.size > 4) {
                        loadMoreHelper?.loadPageData()
                    }
                }

                adapter = recommendListAdapter

                // Removing before adding keeps exactly one copy of the decoration on the list.
                removeItemDecoration(decoration)
                addItemDecoration(decoration)

                addOnScrollListener(ExposureScrollListener(1))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        cardOperator.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Any scroll hides an open card mask, then reports the list's current
                        // vertical and horizontal offsets to the nested-scroll listener, if one is
                        // set.
                        hideMaskView()
                        nestedScrollListener?.nestedScroll(
                            recyclerView.computeVerticalScrollOffset(),
                            recyclerView.computeHorizontalScrollOffset()
                        )
                    }
                })
            } else if (recommendListAdapter.spanCount != spanCount) {
                val crashCatchStaggeredGridLayoutManager = layoutManager as? CrashCatchStaggeredGridLayoutManager
                crashCatchStaggeredGridLayoutManager?.spanCount = spanCount
                recommendListAdapter.spanCount = spanCount
                recommendListAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initRxBus() {
        // Drops any earlier registration first, so calling this from both init and
        // onAttachedToWindow leaves one live subscription for that observable field.
        observable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
        observable = null
        observable = RxBus.get().register(RxBus.Event::class.java)
        // Events are handled on the main thread, so the adapter updates below run on the UI
        // thread.
        observable!!.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RxBus.Event> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(event: RxBus.Event) {
                // A praise event carries a map; "article_id" must be a String and "praise_status"
                // a Boolean, and entries of other types are ignored.
                if (event.tag == "event_tag_praise" && event.o != null) {
                    LogUtils.i("接收点赞通知")
                    val entity = event.o
                    entity.let {
                        var articleId = ""
                        var likeStatus: Boolean? = null
                        if (entity is Map<*, *>) {
                            for ((k, v) in entity) {
                                if (k is String) {
                                    if (k == "article_id" && v is String) {
                                        articleId = v
                                    }
                                    if (k == "praise_status" && v is Boolean) {
                                        likeStatus = v
                                    }
                                }
                            }
                        }
                        // Both values are needed: an empty article id or a missing status leaves
                        // the adapter untouched.
                        if (likeStatus != null && articleId.isNotEmpty()) {
                            //接收点赞通知刷新
                            recommendListAdapter.updateLikeState(articleId, likeStatus)
                        }
                    }

                } else if (event.tag == "live_subscribe_success") {
                    val entity = event.o
                    entity.let {
                        var liveCode = ""
                        if (entity is Map<*, *>) {
                            entity.forEach { (k, v) ->
                                if (k is String) {
                                    // Only a String under "live_subscribe_success_stream_code" is
                                    // taken as the live code.
                                    if (k == "live_subscribe_success_stream_code" && v is String) {
                                        liveCode = v
                                    }
                                }
                            }
                        }
                        if (liveCode.isNotEmpty()) {
                            //接收预约通知刷新
                            try {
                                // A code that is not a number reaches the adapter as null, because
                                // toLongOrNull returns null instead of throwing.
                                recommendListAdapter.updateLiveSubscribeState(liveCode.toLongOrNull())
                            } catch (ex: Exception) {
                            }
                        }
                    }

                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun getCurrentChildRv(): ChildRecyclerView {
        return binding.pfProductRecommendSingleFlowList
    }

    override fun notifyBackTop() {
        // Stops an ongoing fling first; otherwise the running scroll could continue past the jump
        // to the first item.
        binding.pfProductRecommendSingleFlowList?.run {
            if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                stopScroll()
            }
            scrollToPosition(0)
        }
    }

    override fun notifyScroll() {
        hideMaskView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initRxBus()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters but keeps the field, so the next attach unregisters it again before
        // registering a fresh observable.
        observable?.let {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
    }


    fun onPauseView() {
        cardOperator.pauseView(binding.pfProductRecommendSingleFlowList)
    }

    fun onResumeView() {
        cardOperator.resumeView(binding.pfProductRecommendSingleFlowList)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    fun resetData() {
        // Scrolls back to the top and asks for the stored tab's data again; it does nothing before
        // the first setData.
        recommendData?.run {
            notifyBackTop()
            loadMoreHelper?.requestData(tabData)
        }
    }

    fun setData(data: SingleRecommendEntity) {
        // Runs on every call, even when the data is unchanged, so span count and padding follow
        // the current screen.
        initRv(data)
        // Example: same sku, link code and show area but login flipped from false to true means a
        // reload; identical values skip all of the block.
        if (data.isLogin != isLogin || data.tabData.skuId != skuId || data.tabData.linkCode != linkCode || data.tabData.showArea != showArea) {
            recommendData = data
            this.isLogin = data.isLogin
            this.skuId = data.tabData.skuId
            this.linkCode = data.tabData.linkCode
            this.showArea = data.tabData.showArea
            recommendListAdapter.isShowNoInterestedButton = data.tabData.showInterested
            recommendListAdapter.setReportData(data.reportData, data.tabData.title)
            loadMoreHelper?.fromStayStrategy = data.reportData.fromStrategy
            // When the report data says it comes from the stay strategy, the state is stored but
            // no request is made here.
            if (!data.reportData.fromStrategy) {
                loadMoreHelper?.requestData(data.tabData)
            }
        }
    }

    override fun setNestedScrollListener(listener: INestedScrollListener) {
        this.nestedScrollListener = listener
    }

    /**
     * 设置没有更多文字颜色
     * @param color Int
     */
    fun setNoMoreTextColor(@ColorInt color: Int) {
        recommendListAdapter.noMoreColor = color
    }

    /**
     * 设置卡片背景色
     * @param color Int
     */
    fun setProductCardBgColor(@ColorInt color: Int) {
        recommendListAdapter.itemBgColor = color
    }

    /**
     * 设置顶部UI标题，外部使用View传入自定义标题
     * @param title View
     */
    fun setRecommendTitle(title: View) {
        binding.pfProductRecommendSingleFlowTitleLayout.removeAllViews()
        binding.pfProductRecommendSingleFlowTitleLayout.addView(title)
    }

    /**
     * 设置顶部标题文案
     * @param title String
     */
    fun setRecommendTitleText(title: String?) {
        binding.pfProductRecommendSingleFlowTitle.text = title
        binding.pfProductRecommendSingleFlowTitle.visibility = VISIBLE
    }


    /**
     * 设置title是否可见
     * @param visible Boolean
     */
    fun setRecommendTitleVisible(visible: Boolean) {
        binding.pfProductRecommendSingleFlowTitleLayout.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置完成时的回调
     */
    fun setResponseCallback(callback: (BaseProductEntity, Int) -> Unit) {
        // The helper's page-level callback is turned into one call per item, each tagged with its
        // page; a null list produces no calls.
        loadMoreHelper?.responseCallBack = { page, list -> list?.forEach { callback(it, page) } }
    }

    /**
     * 触发停留策略换卡
     */
    fun stayStrategyRefresh(exitSource: String = ""): Unit {
        recommendData?.let {
            // Changes the stored entity's report data in place, so the strategy flag and exit
            // source stay on that entity for later use.
            it.reportData.fromStrategy = true
            it.reportData.exitSource = exitSource
            loadMoreHelper?.fromStayStrategy = true
            loadMoreHelper?.requestData(it.tabData)
        }
    }
}
