/*
 * Shows a paged list of messages for one service account in a reversed vertical RecyclerView and
 * reports a trace event for each item as it scrolls into view. Control starts in
 * onActivityCreated. initView wires the views, adapter and scroll listener, the service code is
 * read from the activity intent, and fetchData loads page one. Each request waits for a non-null
 * account token, then fetchDataInner appends a page of up to ten items to messageItemList, hands
 * the whole list to the adapter and advances pageNumber. The adapter's fetch-more and empty-state
 * callbacks lead back into fetchData and showEmptyState, and deleteAllMessage clears the list and
 * paging state.
 */
package com.platform.usercenter.msgcenter.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import trace.TraceReporter

import com.oplus.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.net.NetInfoHelper
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.monitor.PageMonitorObserver
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.adapter.ServiceNumberAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.platform.usercenter.support.widget.MwsLoadingErrorView
import com.platform.usercenter.util.CommonAccountHelper

import com.garberex.appcompat.contextutil.COUIContextUtil

/**
 * 服务号消息列表展示
 */
class ServiceNumberMsgListFragment : BaseFragment(), ServiceNumberAdapter.DeleteInterface,
    ServiceNumberAdapter.FetchMoreInterface {

    private lateinit var mRecyclerView: COUIRecyclerView
    private lateinit var mMsgCenterViewModel: MsgCenterViewModel

    private lateinit var mPageMonitorObserver: PageMonitorObserver
    private lateinit var mNetStatusErrorView: MwsLoadingErrorView

    /**
     * True until the first onScrolled call with a LinearLayoutManager; that call re-applies the
     * margins and traces every item from 0 up to the last visible one.
     */
    private var isFirst = true
    /**
     * Next page to request, starting at 1; it is raised only after a page returns data and is
     * reset to 1 after delete-all.
     */
    private var pageNumber = 1

    /**
     * Edge positions from the previous scroll callback, so the same top or bottom item is not
     * traced again while scrolling the same way.
     */
    private var firstItem = 0
    private var lastItem = 0

    private var mTotalPage = 0
    private lateinit var mAdapter: ServiceNumberAdapter
    /**
     * Taken from the intent extra "serviceCode", falling back to an empty string, and passed to
     * both the list and the remove requests.
     */
    private var mServiceCode: String? = null
    /**
     * Accumulates the items of every loaded page in request order; the adapter receives this same
     * list and exposure tracing indexes it by adapter position.
     */
    val messageItemList: MutableList<MessageItem> = Lists.newArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it exists before initView sets its content view and before a successful
        // load marks the data prepared.
        mPageMonitorObserver = PageMonitorObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must exist before initView, because the adapter is given this view model.
        mMsgCenterViewModel = ViewModelProviders.of(this).get(MsgCenterViewModel::class.java)
        initView()
        mServiceCode = activity?.intent?.getStringExtra("serviceCode") ?: ""
        fetchData(pageNumber)
    }

    private fun initView() {
        if (activity == null) return
        mToolbarObserver.getColorAppBarLayout()
            .setBackgroundColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorBackgroundWithCard))

        mToolbarObserver.getColorAppBarLayout()
            .setPadding(0, TranslucentBarUtil.getStatusBarStandardHeight(context), 0, 0)
        var actionBar = mActivity.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // Views are looked up on the activity rather than on the fragment's own view, so the
        // content layout must already be attached to the activity.
        mNetStatusErrorView = requireActivity().findViewById<MwsLoadingErrorView>(R.id.error_loading_view)!!
        mRecyclerView = requireActivity().findViewById<COUIRecyclerView>(R.id.recycle_view)!!

        //适配屏幕边距
        setRecyclerViewPadding()

        // With reverseLayout true, position 0 is laid out at the bottom and later positions stack
        // above it.
        var layoutManager = LinearLayoutManager(
            activity, RecyclerView.VERTICAL, true
        )
        layoutManager.stackFromEnd = true
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true)
        // The error view starts in the empty state; fetchData replaces it with the loading
        // indicator for page one.
        mNetStatusErrorView.endLoading(
            -9860003
        )
        mAdapter = ServiceNumberAdapter()
            .setRecyclerView(mRecyclerView, mMsgCenterViewModel)
            .addFetchDeleteInerface(this)
            .addFetchMoreDataListener(this)
        mRecyclerView.adapter = mAdapter
        // The menu stays hidden until a page returns data, at which point showMenu is called.
        hideMenu()
        mRecyclerView.addOnScrollListener(scrollListener)
        //接入页面级埋点时长监控
        mPageMonitorObserver.setContentView(mRecyclerView)
        // Tapping the error view retries the page in pageNumber, which is the page that failed or
        // was never loaded.
        mNetStatusErrorView.setOnClickListener {
            fetchData(pageNumber)
        }
    }

    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                if (isFirst) {
                    setRecyclerViewPadding()
                    isFirst = false
                    //获取当前列表中可见的最后一个条目的位置
                    var lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()

                    // The loop runs only when the last visible position is at least 1; for
                    // example, 3 traces positions 0, 1, 2 and 3.
                    if (lastVisibleItemPosition > 0 && lastVisibleItemPosition >= 0) {
                        for (i in 0..lastVisibleItemPosition) {
                            getMessageExposure(i)
                        }
                    }
                }
                if (dy > 0) {
                    //查找最后一个可见的itemPosition
                    val lastVisibleItemPosition =
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Only recorded here, so that reversing direction compares against the current
                    // top edge. Example: going from visible 0..4 to 1..5 traces 5 and stores
                    // firstItem 1.
                    firstItem = layoutManager.findFirstVisibleItemPosition()
                    if (lastItem != lastVisibleItemPosition && lastVisibleItemPosition >= 0) {
                        lastItem = lastVisibleItemPosition
                        getMessageExposure(lastItem)
                    }

                } else {
                    //查找第一个可见的itemPosition
                    val firstVisibleItemPosition =
                        (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // Recorded without tracing, for the same reason as firstItem in the other
                    // branch.
                    lastItem = layoutManager.findLastVisibleItemPosition()
                    if (firstItem != firstVisibleItemPosition && firstVisibleItemPosition >= 0) {
                        firstItem = firstVisibleItemPosition
                        getMessageExposure(firstItem)
                    }

                }
            }
        }
    }

    override fun supportBaseToolBar(): Boolean {
        return true
    }

    override fun getPageTitle(): String {
        return getString(R.string.ucvip_msg_center_string_message_center)
    }

    fun needPaddingTop(): Boolean {
        return false
    }

    companion object {
        fun newInstance(): ServiceNumberMsgListFragment {

            return ServiceNumberMsgListFragment()
        }
    }

    /**
     * When offline, shows the error view and hides the list without sending a request. Page one
     * also shows the loading indicator and scrolls back to position 0. Null token emissions are
     * ignored.
     */
    private fun fetchData(pageNumber: Int) {
        val connectNet: Boolean = NetInfoHelper.isConnectNet(McBaseApp.getContext())
        if (!connectNet) {
            mNetStatusErrorView.endLoading(-9860002)
            mRecyclerView.visibility = View.GONE
            return
        }
        if (pageNumber == 1) {
            mNetStatusErrorView.startLoading()
            mRecyclerView.scrollToPosition(0)
        }
        CommonAccountHelper.getToken(activity).observe(this) {
            if (it != null) {
                fetchDataInner(pageNumber, it)
            }
        }
    }

    /**
     * An empty token sends nothing, so the view stays in whatever state fetchData left it in. The
     * page size is fixed at 10.
     */
    private fun fetchDataInner(pageNumber: Int, secondaryToken: String) {
        if (!TextUtils.isEmpty(secondaryToken)) {
            this.pageNumber = pageNumber
            mMsgCenterViewModel.fetchServiceNumberMessageList(
                10, pageNumber, secondaryToken,
                mServiceCode
            )
                .observe(viewLifecycleOwner, {
                    val isSuccessed = Resource.isSuccessed(it.status)
                    if (isSuccessed) {
                        mPageMonitorObserver.setDataPrepared()
                        val resultDTO = it.data
                        // A page with data shows the menu and the list, and posts a red-dot
                        // refresh event before converting and appending its entries.
                        if (resultDTO != null && resultDTO.dataList != null && !resultDTO.dataList.isEmpty()) {
                            showMenu()
                            mRecyclerView.visibility = View.VISIBLE

                            LiveEventBus.get("eventMsgRedDotRefersh")
                                .post(true)

                            for (messageListResDTO in resultDTO.dataList) {
                                val messageItem =
                                    messageListResDTO.toMessageItem(messageListResDTO)
                                messageItemList.add(messageItem)
                            }
                            if (!Lists.isNullOrEmpty(messageItemList)) {
                                var totalPage = resultDTO.pageInfoRes?.totalPage
                                // The adapter is refreshed only when the response reports a total
                                // page count and this page does not exceed it. Example: with
                                // totalPage 3, a reply for page 4 still appends its items but does
                                // not refresh the list.
                                if (totalPage != null && pageNumber <= totalPage) {
                                    if (pageNumber == 1) {
                                        mRecyclerView.scrollToPosition(0)
                                    }
                                    // The full accumulated list is passed each time, not just the
                                    // new page.
                                    mAdapter.updateList(messageItemList)
                                    mNetStatusErrorView.endLoading()
                                }
                            } else {
                                if (pageNumber == 1) {
                                    mNetStatusErrorView.endLoading(
                                        -9860003
                                    )
                                    mRecyclerView.visibility = View.GONE
                                }
                            }
                            // Advances only after a page with data, so fetchMoreData asks for the
                            // following page. An empty later page leaves pageNumber and the shown
                            // list unchanged.
                            this.pageNumber++
                        } else {
                            // Only an empty first page switches to the empty state; an empty later
                            // page keeps the current list on screen.
                            if (pageNumber == 1) {
                                mNetStatusErrorView.endLoading(
                                    -9860003
                                )
                                mRecyclerView.visibility = View.GONE
                            }
                        }
                    } else if (Resource.isError(it.status)) {
                        // A failure on any page hides the whole list and shows the error code from
                        // the resource.
                        mNetStatusErrorView.endLoading(it.code)
                        mRecyclerView.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Waits for a non-null token before tracing, though the token value itself is not used; the
     * item is looked up in messageItemList by the adapter position.
     */
    private fun getMessageExposure(position: Int) {
        CommonAccountHelper.getToken(activity).observe(this) {
            if (it != null) {
                traceMsgDetail(messageItemList.get(position))
            }
        }
    }

    private fun setRecyclerViewPadding() {
        // Posted to the app bar so it runs after layout; the isAdded check skips the work if the
        // fragment has been detached by then.
        mToolbarObserver.getColorAppBarLayout().post {
            if (!isAdded) {
                return@post
            }
            mRecyclerView.setClipToPadding(false)
            var layoutParams = mRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            var padding = ScreenAdapterUtil.getScreenEdgeDistance(
                activity, true
            )
            // Equal left and right margins from ScreenAdapterUtil, while clipToPadding false lets
            // children draw into the padding area.
            layoutParams.leftMargin = padding
            layoutParams.rightMargin = padding
            mRecyclerView.layoutParams = layoutParams
        }
    }

    /**
     * Adapter callback that sets the same empty state as an empty first page and also hides the
     * menu.
     */
    override fun showEmptyState() {
        mNetStatusErrorView.endLoading(-9860003)
        mRecyclerView.visibility = View.GONE
        hideMenu()
    }

    //客户端埋点
    private fun traceMsgDetail(item: MessageItem) {
        val messageEntity = item.messageEntity
        val title = messageEntity.title
        val serviceCode = messageEntity.serviceAccountCode
        val serviceName = messageEntity.serviceAccountName
        val clickLinkInfo = messageEntity.clickLinkInfo
        // Falls back to an empty trackId when the message has no click link info or that info has
        // no trackId.
        val trackId = if (clickLinkInfo?.trackId == null) "" else clickLinkInfo.trackId
        TraceReporter.report(
            VipMessageTrace.serviceMsgDetail(
                title,
                serviceCode,
                serviceName,
                trackId
            )
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Screen edge distance can change with the configuration, so the margins are computed
        // again.
        setRecyclerViewPadding()
    }

    override fun getContentLayout(): Int {
        return R.layout.content_service_number
    }

    /**
     * Adapter callback; pageNumber already points past the last page that returned data.
     */
    override fun fetchMoreData() {
        fetchData(pageNumber)
    }

    private fun showMenu() {
        // Runs on the UI thread and only while attached; the host activity must be a
        // ServiceNumberMsgListActivity for the cast to succeed.
        BackgroundExecutor.runOnUiThread {
            if (this.isAdded && activity != null) {
                (activity as ServiceNumberMsgListActivity?)!!.showMenu()
            }
        }
    }

    private fun hideMenu() {
        BackgroundExecutor.runOnUiThread {
            if (this.isAdded && activity != null) {
                (activity as ServiceNumberMsgListActivity?)!!.hideMenu()
            }
        }
    }

    /**
     * Waits for a non-null token, then removes every message of mServiceCode.
     */
    fun deleteAllMessage() {
        CommonAccountHelper.getToken(activity).observe(this) {
            if (it != null) {
                deleteAllMessageInner(it)
            }
        }
    }

    /**
     * On success, posts "msg_event_delete", empties the adapter and messageItemList, resets paging
     * to page one and shows the empty state. A failed removal changes nothing on screen.
     */
    fun deleteAllMessageInner(secondaryToken: String) {
        mMsgCenterViewModel.removeMessage(secondaryToken, mServiceCode)
            .observe(this, {
                if (Resource.isSuccessed(it.status)) {
                    LiveEventBus.get("msg_event_delete").post(true)
                    hideMenu()
                    mAdapter.updateList(null)
                    messageItemList.clear()
                    pageNumber = 1
                    mNetStatusErrorView.endLoading(-9860003)
                    mRecyclerView.visibility = View.GONE
                }
            })
    }

}
