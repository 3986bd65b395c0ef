/*
 * Shows the member message centre as a paged list and reports which messages the user has seen.
 * fetchData asks for an access token, requests ten messages per page through MsgCenterViewModel
 * and appends them to messageItemList, which it then hands to MessageCenterAdapter. The adapter
 * calls back through fetchData(), uploadRead and showEmptyState. The same list is read by index by
 * the scroll listener, which turns visible positions into detail trace reports. onViewCreated must
 * obtain the view model before initView, because the adapter is given it, and initView must run
 * before any fetch, because the fetch uses the lateinit views. isFirst, pageNumber and
 * firstItem/lastItem are shared between the fetch, resume and scroll paths.
 */
package com.platform.usercenter.msgcenter.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import trace.TraceReporter
import com.oplus.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.net.NetInfoHelper
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.monitor.PageMonitorObserver
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.adapter.MessageCenterAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.frame.McFrameManager
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.platform.usercenter.support.widget.MwsLoadingErrorView
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.ui.home.itemdecoration.SpacesItemDecoration
import com.garberex.appcompat.contextutil.COUIContextUtil

/**
 * 功能描述 会员-消息中心Fragment
 */
class MessageCenterFragment : BaseFragment(),
    MessageCenterAdapter.FetchDataInterface,
    MessageCenterAdapter.DeleteInterface,
    MessageCenterAdapter.UploadReadInterface {

    private val TAG = "MessageCenterFragment"

    private lateinit var mRecyclerView: COUIRecyclerView
    private lateinit var mAdapter: MessageCenterAdapter

    /**
     * 第一项item position
     */
    private var firstItem = 0

    /**
     * 最后一项item position
     */
    private var lastItem = 0

    /**
     * 异常状态View
     */
    private lateinit var mNetStatusErrorView: MwsLoadingErrorView
    /** 页面埋点 */
    private lateinit var mPageMonitorObserver: PageMonitorObserver

    private lateinit var mMsgCenterViewModel: MsgCenterViewModel


    /**
     * Stays true until the scroll listener makes its first report. While it is true, onResume does
     * not reload, so the first resume after onViewCreated does not fetch a second time.
     */
    private var isFirst = true
    /**
     * 1-based number of the next page to request. A successful, non-empty page moves it forward by
     * one.
     */
    private var pageNumber = 1
    private lateinit var mContainerView: ConstraintLayout
    /**
     * Holds the items of every page loaded since the last page-1 request. Adapter positions are
     * used directly as indices into it when reporting visibility.
     */
    private val messageItemList: ArrayList<MessageItem> = Lists.newArrayList()

    companion object {
        @JvmStatic
        fun newInstance(): MessageCenterFragment {
            return MessageCenterFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /* 页面可视化埋点 */
        mPageMonitorObserver = PageMonitorObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model has to exist before initView, which passes it to the adapter.
        mMsgCenterViewModel = ViewModelProviders.of(this).get(MsgCenterViewModel::class.java)
        initView()
        fetchData(pageNumber)
    }

    override fun onResume() {
        super.onResume()
        // After the first scroll report, each later resume clears back to page 1 and reloads, so
        // read states changed elsewhere show up.
        if (!isFirst) {
            pageNumber = 1
            fetchData(pageNumber)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Margins depend on screen width, so they are recomputed whenever the configuration
        // changes.
        setRecyclerViewPadding()
    }


    private fun initView() {
        if (activity == null) return
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(COUIContextUtil.getAttrColor(this.context, R.attr.couiColorBackgroundWithCard))
        mToolbarObserver.getColorAppBarLayout().setPadding(0, TranslucentBarUtil.getStatusBarStandardHeight(context), 0, 0)
        // 返回Home
        mActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // All three views are looked up in the host activity's layout. The !! makes a missing id
        // throw here rather than later.
        mNetStatusErrorView = requireActivity().findViewById<MwsLoadingErrorView>(R.id.error_loading_view)!!
        mRecyclerView = requireActivity().findViewById<COUIRecyclerView>(R.id.recycle_view)!!
        mContainerView = requireActivity().findViewById<ConstraintLayout>(R.id.container)!!
        this.setRecyclerViewPadding()
        val dimensionPixelSize = resources.getDimension(R.dimen.usercenter_ui_size_moudle_s).toInt()
        // A single-span grid behaves as a vertical list. Because GridLayoutManager is a
        // LinearLayoutManager, the scroll listener takes its reporting branch.
        val gridLayoutManager = GridLayoutManager(activity, 1)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.addItemDecoration(SpacesItemDecoration(dimensionPixelSize, dimensionPixelSize, false))
        mRecyclerView.setHasFixedSize(true)
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, true)
        mAdapter = MessageCenterAdapter()
            .setRecyclerView(mRecyclerView, mMsgCenterViewModel)
            .addFetchDataListener(this)
            .addFetchDeleteInerface(this)
            .addUploadReadInterface(this)
        mRecyclerView.adapter = mAdapter
        hideMenu()
        // The footer sits after the last item, so it does not shift the visibility reporting.
        mAdapter.hasFooter = true
        mRecyclerView.addOnScrollListener(scrollListener)
        // 消息中心页埋点
        TraceReporter.report(VipMessageTrace.msgPage())

        /* 页面可视化埋点: ContentView设置 */
        mPageMonitorObserver.setContentView(mRecyclerView)

        // Tapping the error view retries the current pageNumber instead of starting again at page
        // 1.
        mNetStatusErrorView.setOnClickListener {
            this.fetchData()
        }
        // The loading animation shown by the error view is a fragment looked up by this key.
        val frame = McFrameManager.getFragment("native_msg_list")
        mNetStatusErrorView.setCustomLoadingFragment(frame, this)
        mToolbarObserver.getToolbar().title = getString(R.string.ucvip_msg_center_string_message_center)
    }

    override fun supportBaseToolBar(): Boolean {
        return true
    }


    override fun getContentLayout(): Int {
        return R.layout.content_message_center
    }

    fun readAll() {
        // Returns early only when the view model is null. nonNullCheck returns true for null.
        if (nonNullCheck(mMsgCenterViewModel)) return
        val tokenData = CommonAccountHelper.getToken(activity)
        // Marks everything read only once the token LiveData delivers a non-null token.
        tokenData.observe(this, androidx.lifecycle.Observer { accessToken ->
            if (accessToken == null) return@Observer
            this.userMsgReadAll(accessToken)
        })
    }

    fun fetchData(pageNum: Int) {
        // When offline, the error view shows this code and the list is hidden. The stored items
        // and pageNumber stay as they were.
        val connectNet = NetInfoHelper.isConnectNet(McBaseApp.getContext())
        if (!connectNet) {
            mNetStatusErrorView.endLoading(-9860002)
            mRecyclerView.visibility = View.GONE
            return
        }

        // 获取message center
        if (pageNum == 1) {
            // A page-1 request starts the loading state and drops earlier items, so the list is
            // rebuilt from scratch rather than appended to.
            mNetStatusErrorView.startLoading()
            this.messageItemList.clear()
        }
        CommonAccountHelper.getToken(context) { accessToken ->
            if (accessToken.isNullOrEmpty()) {
                // With no token, only a first-page request switches to the empty state. A request
                // for a later page keeps the items already shown. Either way a login is requested.
                if (pageNum == 1) {
                    showEmptyState()
                }
                reqLogin()
                return@getToken
            }
            // pageNumber only moves once a non-empty token is available. With no token nothing is
            // requested, and a login is asked for instead.
            pageNumber = pageNum
            if (nonNullCheck(mMsgCenterViewModel)) return@getToken
            // Ten items per page. For example, after page 1 returns ten messages, the list holds
            // ten, pageNumber becomes 2, and the adapter's next fetchData() appends page 2.
            val data = mMsgCenterViewModel.fetchUserMessageList(10, pageNumber, accessToken)
            // The observer is bound to the view lifecycle, so results arriving after the view is
            // destroyed are not delivered.
            data.observe(viewLifecycleOwner, Observer { resource ->
                if (Resource.isSuccessed(resource.status)) {
                    mPageMonitorObserver.setDataPrepared()
                    val messageListRsp = resource.data
                    val dataList = messageListRsp?.dataList
                    if (messageListRsp != null && dataList != null && !dataList.isEmpty()) {
                        this.showMenu()
                        // 是否有消息
                        mRecyclerView.visibility = View.VISIBLE

                        // Each entity is converted to a MessageItem and appended. The whole
                        // accumulated list is then passed to the adapter, not just the new page.
                        for (messageEntity in messageListRsp.dataList) {
                            val messageItem = messageEntity.toMessageItem(messageEntity)
                            messageItemList.add(messageItem)
                        }
                        // 是否有消息
                        if (!Lists.isNullOrEmpty(messageItemList)) {
                            mAdapter.updateList(messageItemList)
                            mNetStatusErrorView.endLoading()
                        } else if (pageNum == 1) {
                            mNetStatusErrorView.endLoading(-9860003)
                            mRecyclerView.visibility = View.GONE
                        }
                        // pageNumber advances only after a non-empty page. An empty page leaves it
                        // unchanged, so the next call asks for the same page again.
                        pageNumber++
                    } else {
                        // An empty later page means the end of the data. The existing list stays
                        // visible, and only an empty first page shows the empty state.
                        if (pageNum == 1) {
                            mNetStatusErrorView.endLoading(-9860003)
                            mRecyclerView.visibility = View.GONE
                        }
                    }
                } else if (Resource.isError(resource.status)) {
                    // Any error, on any page, hides the list and shows the server code.
                    // Token-expiry codes also start a login, which reloads on success.
                    mNetStatusErrorView.endLoading(resource.code)
                    mRecyclerView.visibility = View.GONE
                    if (isTokenExpire(resource.code)) {
                        reqLogin()
                    }
                }
            })
        }
    }

    /**
     * Called by the adapter to load the next page, by the error view to retry, and after a
     * successful login. It always uses the current pageNumber.
     */
    override fun fetchData() {
        fetchData(pageNumber)
    }

    override fun showEmptyState() {
        // Shows the same code used for an empty first page, and hides the list and the activity's
        // menu.
        mNetStatusErrorView.endLoading(-9860003)
        mRecyclerView.visibility = View.GONE
        hideMenu()
    }


    /**
     * Turns scrolling into detail trace reports. The first scroll reports the whole initial
     * screen, and each later scroll reports the item entering at the leading edge.
     */
    var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                //  第一次初始化顶部数据显示的上报
                if (isFirst) {
                    val linearManager = layoutManager as LinearLayoutManager?
                    //  最后一个可见item的位置
                    val lastCompletelyPosition = linearManager!!.findLastVisibleItemPosition()
                    // Waits until more than one position is visible. Items 0 to last-1 are then
                    // reported once. For example, with the last visible position at 4, items 0 to
                    // 3 are reported and isFirst becomes false.
                    if (lastCompletelyPosition > 0) {
                        isFirst = false
                        for (i in 0 until lastCompletelyPosition) {
                            if ((lastCompletelyPosition - 1) >= 0) {
                                this@MessageCenterFragment.addVisibleIItem(messageItemList[i])
                            }
                        }
                    }
                }
                //  滑动时上报
                if (dy > 0) {
                    //  上拉
                    this@MessageCenterFragment.getVisibleItemPosition(true, layoutManager)
                } else {
                    //  下拉
                    this@MessageCenterFragment.getVisibleItemPosition(false, layoutManager)
                }
            } else {
                if (isFirst) {
                    isFirst = false
                }

            }
        }
    }

    /**
     * Adapter callback for a single message. It passes the id on to the server read report.
     */
    override fun uploadRead(messageId: String) {
        reportReadMessage(messageId)
    }

    /**
     * 获取第一项、最后一项可见条目的位置, isUpSwipe = true 时上报最后一项可见条目, 否则上报第一项可见条目
     */
    private fun getVisibleItemPosition(isUpSwipe: Boolean, linearManager: LinearLayoutManager) {
        //  列表顶部可见item的position
        if (isUpSwipe) {
            // Scrolling up records the current first position without reporting it. After a change
            // of direction, only a newly exposed top item then counts as changed. For example,
            // with first=3 and last=7, moving to last=8 reports item 8 only.
            val lastPosition = linearManager.findLastVisibleItemPosition()
            this.firstItem = linearManager.findFirstVisibleItemPosition()
            findLastVisibleItemPostion(lastPosition)
        } else {
            val firstPosition = linearManager.findFirstVisibleItemPosition()
            this.lastItem = linearManager.findLastVisibleItemPosition()
            findFirstVisibleItemPostion(firstPosition)
        }
    }

    /**
     * 查找当前可视化的第一个item
     */
    private fun findFirstVisibleItemPostion(positon: Int) {
        // Reports only when the position really changed and is not negative. The find methods
        // return -1 when nothing is visible.
        if (messageItemList.size > 0 && this.firstItem != positon && positon >= 0) {
            this.firstItem = positon
            // The footer sits after the last item, so positions map directly to list indices.
            // The footer position itself has no item and reports nothing.
            addVisibleIItem(messageItemList.getOrNull(this.firstItem))
        }
    }

    /**
     * 查找当前可视化的最后一个item
     */
    private fun findLastVisibleItemPostion(positon: Int) {
        if (messageItemList.size > 0 && this.lastItem != positon && positon >= 0) {
            this.lastItem = positon
            addVisibleIItem(messageItemList.getOrNull(this.lastItem))
        }
    }

    /**
     * Skips null items and items without an entity, so only real messages are traced.
     */
    private fun addVisibleIItem(messageItem: MessageItem?) {
        if (messageItem != null && messageItem.messageEntity != null) {
            msgDetailTrace(messageItem)
        }
    }


    /**
     * 消息事件埋点-进入详情页面
     */
    private fun msgDetailTrace(messageItem: MessageItem) {
        // The report waits for the account LiveData and is sent only when an account entity is
        // present.
        val accountEntityLiveData = CommonAccountHelper.getAccountEntity(this.context)
        accountEntityLiveData.observe(this@MessageCenterFragment, androidx.lifecycle.Observer { accountEntity ->
            if (accountEntity == null) return@Observer
            val title = messageItem.messageEntity.title
            val serviceAccountCode = messageItem.messageEntity.serviceAccountCode
            val serviceAccountName = messageItem.messageEntity.serviceAccountName
            val clickLinkInfo = messageItem.messageEntity.clickLinkInfo
            var trackId = ""
            if (clickLinkInfo != null) {
                // trackId falls back to an empty string when the link info or its trackId is
                // missing.
                trackId = if (!TextUtils.isEmpty(clickLinkInfo.trackId)) clickLinkInfo.trackId else ""
            }
            TraceReporter.report(VipMessageTrace.msgDetail(title, serviceAccountCode, serviceAccountName, trackId))
        })
    }

    private fun hideMenu() {
        // Posted to the UI thread. By the time it runs the fragment may be detached, hence the
        // isAdded check. The host must be a MessageCenterActivity for the cast to succeed.
        BackgroundExecutor.runOnUiThread {
            if (!isAdded || activity == null) {
                return@runOnUiThread
            }
            (activity as MessageCenterActivity).hideMenu()
        }
    }

    private fun showMenu() {
        BackgroundExecutor.runOnUiThread {
            if (!isAdded || activity == null) {
                return@runOnUiThread
            }
            (activity as MessageCenterActivity).showMenu()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Response codes treated as an expired token. fetchData answers them with a login request.
     */
    private fun isTokenExpire(errorCode: Int): Boolean {
        return errorCode == 3031
                || errorCode == 3040
                || errorCode == 3041
                || errorCode == 12423
    }

    /**
     * 重新登录
     */
    private fun reqLogin() {
        // Once the user is logged in, it reloads the current pageNumber.
        CommonAccountHelper.reqLogin(activity) { publicAccountEntity ->
            if (publicAccountEntity.isLogin) {
                fetchData()
            }
        }
    }

    /**
     * 设置全部已读
     */
    private fun userMsgReadAll(token: String) {
        // Sends a read-all request for the given token.
        val data = mMsgCenterViewModel.userMsgReadAll(token)
        data.observe(this@MessageCenterFragment, Observer {
            if (Resource.isSuccessed(it.status)) {
                for (item in messageItemList) {
                    // On success, each loaded item is set to unread "0" locally and the whole list
                    // is redrawn, without reloading. The bus event tells its observers to refresh
                    // the unread red dot.
                    item.messageEntity.unread = "0"
                }
                mAdapter.notifyDataSetChanged()
                LiveEventBus.get("eventMsgRedDotRefersh").post(true)
            }
        })
    }

    /**
     * 上报已读
     * @param messageId
     */
    private fun reportReadMessage(messageId: String) {
        if (nonNullCheck(mMsgCenterViewModel)) return
        // Sends the read report using the token from the callback. A successful report is logged
        // with the message id and posts the same red-dot refresh event.
        CommonAccountHelper.getToken(context) { userToken ->
            val reportReadMessage = mMsgCenterViewModel.reportReadMessage(userToken, messageId)
            reportReadMessage.observe(viewLifecycleOwner, Observer {
                if (Resource.isSuccessed(it.status)) {
                    McLogUtil.i(TAG, "upload success messageId=$messageId")
                    LiveEventBus.get("eventMsgRedDotRefersh").post(true)
                }
            })
        }
    }

    /**
     * Returns true, after logging a warning, when the argument is null. Callers treat true as a
     * reason to stop.
     */
    private fun nonNullCheck(any: Any?): Boolean {
        if (any == null) {
            McLogUtil.w(TAG, "$any cannot be null")
            return true
        }
        return false
    }


    private fun setRecyclerViewPadding() {
        // Posted on the app bar so it runs after the pending layout pass. It sets equal left and
        // right margins from the screen edge distance, and turns off clipToPadding so items can
        // draw into the padding while scrolling.
        mToolbarObserver.getColorAppBarLayout().post {
            if (activity == null) return@post
            mRecyclerView.setClipToPadding(false)
            val layoutParams = mRecyclerView.layoutParams as ConstraintLayout.LayoutParams
            val edgeDistance = ScreenAdapterUtil.getScreenEdgeDistance(activity, true)
            layoutParams.rightMargin = edgeDistance
            layoutParams.leftMargin = edgeDistance
            mRecyclerView.layoutParams = layoutParams
        }
    }
}
