/*
 * Shows one recommendation tab as a child RecyclerView inside a nested-scrolling page. create
 * packs the tab and report data into arguments, onCreate reads them back, and onCreateView builds
 * the list once and keeps rootView so later calls reuse it, along with the adapter's data. The
 * layout manager, span count and item decoration are rebuilt from the screen width type and the
 * tab's card type whenever margins or configuration change. An RxBus subscription lives from
 * onCreate to onDestroy and pushes like and live-subscription changes into the adapter, while
 * lifecycle and visibility calls pause or resume live cards through CardOperator and drive
 * exposure reporting.
 */
package com.heytap.store.product_support.widget

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.exposure.ExposureScrollListener
import com.heytap.store.base.core.util.exposure.ExposureScrolledPercentsCondition
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recycler.CrashCatchStaggeredGridLayoutManager
import com.heytap.store.base.widget.recyclerview.ChildRecyclerView
import com.heytap.store.base.widget.state.view.OStoreStateView
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.view.FooterLoadMoreView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product_support.adpter.RecommendListAdapter
import com.heytap.store.product_support.data.RecommendReportData
import com.heytap.store.product_support.data.RecommendTabEntity
import com.heytap.store.product_support.interfaces.INestedScrollListener
import com.heytap.store.product_support.util.CardOperator
import com.heytap.store.product_support.util.NestedScrollHelper
import com.heytap.store.product_support.util.RecommendLoadMoreHelper
import com.heytap.store.product_support.viewholder.RecommendCardBaseViewHolder
import com.oplus.member.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class NestedPagerFragment : Fragment() {
    companion object {
        /**
         * The keys "tab_data" and "report_data" must match the ones read in onCreate; a null
         * entity is stored as null, and onCreate's safe cast turns it back into null.
         */
        fun create(tabEntity: RecommendTabEntity?, reportData: RecommendReportData?): NestedPagerFragment {
            val bundle = Bundle()
            bundle.putSerializable("tab_data", tabEntity)
            bundle.putSerializable("report_data", reportData)
            val fragment = NestedPagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The adapter lives as long as the fragment, not the view, so its data is still there when the
     * cached rootView is reused.
     */
    private val adapter by lazy {
        RecommendListAdapter()
    }
    private var rootView:View? = null
    private var tabData: RecommendTabEntity? = null
    private var reportData: RecommendReportData? = null
    /**
     * These references are weak so the fragment does not keep the parent helper or listener alive;
     * the setters ignore null, so passing null never clears an earlier reference.
     */
    private var weakNestedScrollHelper: WeakReference<NestedScrollHelper>? = null
    private var weakNestedScrollListener: WeakReference<INestedScrollListener>? = null
    var omsId: String? = null
    var currentTabPosition = 0
    /**
     * This is handed to the adapter in initRv, so it only takes effect if it is set before the
     * first onCreateView.
     */
    var getCurrentTabPosition: (() -> Pair<Int, Int>)? = null
    var childRv: ChildRecyclerView? = null
    private var loadMoreHelper: RecommendLoadMoreHelper? = null
    private var observable: Observable<RxBus.Event>? = null

    private val cardOperator: CardOperator by lazy {
        CardOperator()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabData = arguments?.getSerializable("tab_data") as? RecommendTabEntity
        reportData = arguments?.getSerializable("report_data") as? RecommendReportData
        // Subscribing here pairs with the unregister in onDestroy, so events are received even
        // while the view is not created.
        initRxBus()
    }

    private val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            cardOperator.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only vertical movement tells the parent whether the child list is at its top, which
            // lets the parent decide who keeps scrolling.
            if (dy != 0) {
                if (recyclerView is ChildRecyclerView) {
                    val parent = weakNestedScrollHelper?.get()
                    parent?.dealWithChildScrollEvents(recyclerView.isScrollTop)
                }
            }
            // The outer listener gets the vertical offset first and then the horizontal one, on
            // every scroll callback, including horizontal-only ones.
            weakNestedScrollListener?.get()?.nestedScroll(recyclerView.computeVerticalScrollOffset(), recyclerView.computeHorizontalScrollOffset())
            hideCardMaskView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.pf_product_multi_recommend_page_content_view,
                null, false
            )
            childRv = rootView?.findViewById(R.id.content_list)
            val helper = RecommendLoadMoreHelper(inflater.context, adapter)
            loadMoreHelper = helper
            // The adapter reports item removals to the load-more helper through this callback.
            adapter.onItemRemoveCallback = helper.onItemRemoveCallback
            childRv?.addOnScrollListener(listener)
            childRv?.addOnScrollListener(ExposureScrollListener())
            initRv()
            // The first home-page tab only sets margins and returns without a request, so nothing
            // loads until resetData or stayStrategyRefresh is called.
            if (reportData?.position == 0) {
                if (reportData?.isFromHomePage() == true) { //首页首次创建时直接添加边距
                    updataRVMargin()
                    return rootView!!
                }
            }
            // A normal first load clears the stay-strategy flag; stayStrategyRefresh sets it to
            // true.
            loadMoreHelper?.fromStayStrategy = false
            loadMoreHelper?.requestData(tabData)
        } else { //显示上次数据
            // On reuse, the span count may have changed since the view was last shown, so the
            // manager is rebuilt before the saved scroll state is restored.
            setUpLayoutManager()
            childRv?.restoreSaveState()
        }
        // updataRVMargin calls setUpLayoutManager again, so on the reuse path the manager is built
        // twice.
        updataRVMargin()
        return rootView!!
    }

    fun setNestedScrollHelper(parentScrollHelper: NestedScrollHelper?) {
        parentScrollHelper?.also {
            weakNestedScrollHelper = WeakReference(it)
        }
    }

    fun setNestedScrollListener(nestedScrollListener: INestedScrollListener?) {
        nestedScrollListener?.also {
            weakNestedScrollListener = WeakReference(it)
        }
    }

    /**
     * Maps the screen width type and card type to a column count: on 600, card type 2 gives 2
     * columns and others give 3; on 840 they give 3 and 4; otherwise 1 and 2. For example, a null
     * tab (type 0) on a narrow screen gives 2.
     */
    private fun getSpanCount(type: Int): Int {
        val screenWidthType = OStoreScreenAdapterUtil.getScreenType(context?:ContextGetterUtils.getApp())
        when (screenWidthType) {
            600 -> {                //2列样式直接返回2，一列样式返回3
                return if (type == 2) {
                    2
                } else {
                    3
                }
            }
            840 -> {               //2列样式直接返回3，一列样式返回4
                return if (type == 2) {
                    3
                } else {
                    4
                }
            }
            else -> {            //2列样式直接返回1，一列样式返回2
                return if (type == 2) {
                    1
                } else {
                    2
                }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Padding and the layout manager are recomputed for the new width, then every item is
        // rebound.
        updataRVMargin()
        adapter.notifyDataSetChanged()
    }

    private fun initRv() {
        setUpLayoutManager()
        adapter.loadMoreModule.loadMoreView = FooterLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Paging is only attempted once more than 4 items are shown; with 4 or fewer, the
            // footer switches straight to its end state.
            if (adapter.data.size > 4) {
                loadMoreHelper?.loadPageData()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }

        //设置初始的spanCount
        adapter.spanCount = getSpanCount(tabData?.cardType?:0)

        //设置卡片点击曝光标签
        adapter.setReportData(reportData,tabData?.title?:"")
        // requireActivity throws if the fragment is detached; initRv is only reached from
        // onCreateView.
        val activity = requireActivity()
        val oStoreStateView = OStoreStateView(activity)
        var sceneReveal = tabData?.sceneReveal
        if(sceneReveal.isNullOrEmpty()){
            sceneReveal = "Page_InformationFlow"
        }
        oStoreStateView.initView(sceneReveal)
        // The state view shows a loading state as the adapter's empty view until data arrives.
        oStoreStateView.showLoadView()
        adapter.setEmptyView(oStoreStateView)
        adapter.getCurrentTabPosition = getCurrentTabPosition
        childRv?.adapter = adapter
        adapter.isShowNoInterestedButton = tabData?.showInterested?:false
    }

    /**
     * 注册点赞监听
     */
    private fun initRxBus() {
        observable = RxBus.get().register(RxBus.Event::class.java)
        // Events are delivered on the main thread because the handlers change adapter state.
        observable!!.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<RxBus.Event> {
            override fun onError(e: Throwable) {
            }

            override fun onSubscribe(d: Disposable) {
            }

            override fun onComplete() {
            }

            override fun onNext(event: RxBus.Event) {
                if (event.tag == "event_tag_praise") { //点赞
                    val paramsMap = event.o
                    if (paramsMap == null) {
                        return
                    }
                    if (paramsMap is Map<*, *>) {
                        var articleId = ""
                        var praised: Boolean? = null
                        // Non-String keys and values of the wrong type are skipped, and the event
                        // is dropped unless it has a non-empty article_id and a Boolean
                        // praise_status.
                        paramsMap.entries.forEach {
                            if (it.key is String) {
                                if (it.key == "article_id" && it.value is String) {
                                    articleId = it.value as String
                                }
                                if (it.key == "praise_status" && it.value is Boolean) {
                                    praised = it.value as Boolean
                                }
                            }
                        }
                        if (praised == null || articleId.isEmpty()) {
                            return
                        }
                        adapter.updateLikeState(articleId, praised!!)
                    }
                } else if (event.tag == "live_subscribe_success") { //直播详情订阅状态改变
                    val paramsMap = event.o
                    if (paramsMap == null) {
                        return
                    }
                    if (paramsMap is Map<*, *>) {
                        var streamCode = ""
                        paramsMap.entries.forEach {
                            if (it.key is String) {
                                if (it.key == "live_subscribe_success_stream_code" && it.value is String) {
                                    streamCode = it.value as String
                                }
                            }
                        }
                        // toLongOrNull passes null for a non-numeric code, and any exception from
                        // the adapter update is swallowed.
                        if (streamCode.isNotEmpty()) {
                            try {
                                adapter.updateLiveSubscribeState(streamCode.toLongOrNull())
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        observable?.also {
            RxBus.get().unregister(RxBus.Event::class.java, it)
        }
    }

    public fun updataRVMargin() {
        if (requireActivity() != null && childRv != null) {
            childRv?.apply {
                // Horizontal padding is set to the screen-dependent distance on both sides while
                // vertical padding is kept, and then the manager and decoration are rebuilt to
                // match.
                val margin = OStoreScreenAdapterUtil.getOStoreRecyclerSpecifDistance(requireActivity())
                setPadding(margin,paddingTop,margin,paddingBottom)
            }
            setUpLayoutManager()
        }
    }

    // 切换模式时需要重新设置manager并更新列数
    public fun setUpLayoutManager() {
        val spanCount = getSpanCount(tabData?.cardType?:0)
        // A grid is used only for card type 2 with more than one column; card type 2 on a narrow
        // screen gets 1 column and falls through to a one-span staggered manager.
        // GAP_HANDLING_NONE stops items from being moved between spans after layout.
        val manager: RecyclerView.LayoutManager = if (tabData?.cardType == 2 && spanCount > 1) {
            CrashCatchGridLayoutManager(context, spanCount)
        } else {
            val layoutManager = CrashCatchStaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }
            layoutManager
        }
        childRv?.layoutManager = manager
        adapter.spanCount = spanCount
        childRv?.also {
            // All existing decorations are removed first so repeated calls do not stack spacing.
            while (it.itemDecorationCount > 0) {
                it.removeItemDecorationAt(0)
            }
            it.addItemDecoration(TwoCardFlowDecoration(spanCount))
        }
    }

    fun onEnterUserVision(){
        // This changes the condition on the shared ExposureUtil singleton, so it affects every
        // list using it, and then schedules a delayed exposure check on childRv.
        ExposureUtil.getInstance().scrolledPercentsCondition = ExposureScrolledPercentsCondition(2000)
        ExposureUtil.getInstance().delayExposure(childRv)
    }

    fun onLeaveUserVision(){
        // Clearing the exposed set lets items be reported again the next time the tab becomes
        // visible.
        ExposureUtil.getInstance().clearHasExposureSet()
    }

    fun resetData(){
        loadMoreHelper?.requestData(tabData)
    }


    override fun onResume() {
        super.onResume()
        // Resumes with a delay only when the fragment is the visible tab.
        if(userVisibleHint){
            resumeLive(true)
        }
    }

    /** 重新开启直播播放 */
    public fun resumeLive(delay: Boolean = false) {
        // A visible tab resumes its live cards and starts exposure tracking; a hidden one only
        // clears the exposure set.
        if(userVisibleHint){
            cardOperator.resumeView(childRv, delay)
            onEnterUserVision()
        }else{
            onLeaveUserVision()
        }

    }


    public fun pauseLive() {
        cardOperator.pauseView(childRv)
    }

    fun stayStrategyRefresh(exitSource: String = "") {
        // Marks the report data and the helper as a stay-strategy refresh before requesting, so
        // the request can be told apart from a first load.
        reportData?.fromStrategy = true
        reportData?.exitSource = exitSource
        loadMoreHelper?.fromStayStrategy = true
        loadMoreHelper?.requestData(tabData)
    }


    fun hideCardMaskView() {
        (childRv?.tag as? RecommendCardBaseViewHolder)?.also {
            it.hideMaskView()
            childRv?.tag = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses live cards whenever the fragment is paused, whether or not it is visible.
        pauseLive()
    }

    fun pauseLiveCard() {
        // Same as pauseLive; resumeLiveCard below uses resumeView's default delay and, unlike
        // resumeLive, does not touch exposure tracking.
        cardOperator.pauseView(childRv)
    }

    fun resumeLiveCard() {
        cardOperator.resumeView(childRv)
    }


}
