/*
 * Shows stack cards in a horizontal `RecyclerView` and scrolls it automatically by posting a
 * self-repeating `Runnable` on a main-looper `Handler`. Each started loop gets its own
 * `LoopStateFul` token, and starting a new loop pauses the previous token, so older runnables stop
 * the next time they run. A drag pauses the loop and clears the handler. When scrolling becomes
 * idle, `triggerLoop` picks the current card, lets the adapter's boolean callback stop or restart
 * the loop, and reports exposure for every visible item. `bindData` skips unchanged data and
 * otherwise rebuilds the list in place on the same adapter.
 */
package com.platform.usercenter.store.home.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NullObjectUtil
import com.heytap.store.platform.tools.postDelayed
import com.oplus.member.R
import com.platform.usercenter.store.home.adapter.StackCardPagerAdapter
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.shop.StackCardVo
import java.lang.ref.SoftReference

/**
 * 负责 全屏专标卡片 无限循环
 */
class StackCardPadIExtendHolder(val context: Context) : IExtendHolderWrapper {

    /**
     * 卡片容器 recycler view
     */
    var recyclerView: RecyclerView? = null
    /**
     * banner  触发自动轮播的 状态
     */
    private var loopStateHolder: LoopStateFul? = null

    /**
     * Stays visible until the first bind that has details; that visibility is what triggers the
     * first `triggerLoop(0)` in `bindData`.
     */
    private var defaultBgView: ImageView? = null

    /**
     * 负责自动轮播 的 handler
     */
    private var handler: Handler? = null

    /**
     * 卡片数据
     */
    private val stackCardVoDatas = ArrayList<StackCardVo>()
    /**
     * 卡片 banner 适配
     */
    private var adapter: StackCardPagerAdapter? = null

    /**
     * 卡片X轴左移的距离
     */
    var scrollX=0

    /**
     * 卡片 itemView
     */
    private val itemView: View = initView(context)

    /**
     * One instance per started loop, shared only with the runnable created alongside it. Setting
     * `loopIsPause` ends that runnable's chain without touching newer ones.
     */
    class LoopStateFul {
        /**
         * 是否暂停轮播
         */
        var loopIsPause = false
    }

    /**
     * Holds the holder through a `SoftReference`, so a pending post does not keep the holder
     * strongly reachable.
     */
    class MyRunable(
        stackCardHolder: StackCardPadIExtendHolder,
        val stateHolder: LoopStateFul? // 保持创建时候的状态机
    ) : Runnable {
        val mHolderReference: SoftReference<StackCardPadIExtendHolder>

        override fun run() {
            val mStackCardHolder =mHolderReference.get()
            // The chain stops once the holder is gone or no loop has ever been started.
            if (null == mStackCardHolder || mStackCardHolder.loopStateHolder == null) {
                return
            }
            val holderContext = mStackCardHolder.context
            // 仅在宿主 Activity 仍存活时继续轮播
            if (holderContext !is Activity || holderContext.isDestroyed || holderContext.isFinishing) {
                return
            }
            // This checks the token captured at creation, not the holder's current token, so a
            // superseded runnable stops even if a newer loop is active.
            if (stateHolder == null || stateHolder.loopIsPause) { // 暂停状态
                return
            }
            mStackCardHolder.postToNextItem()
            // Reposts itself every 3000 ms on the holder's current handler, which may be a newer
            // one created by a later `startAutoScroll`.
            mStackCardHolder.handler?.postDelayed(this , 3000)
        }

        init {
            mHolderReference = SoftReference<StackCardPadIExtendHolder>(stackCardHolder)
        }
    }

    /**
     * Pauses any running token and creates a new one before posting. The default 3000 ms delays
     * the first step; `triggerLoop` passes 0 to step immediately.
     */
    private fun bannerStartLoop(time:Long = 3000) {
        bannerStopLoop()
        loopStateHolder = LoopStateFul()
        startAutoScroll(time, loopStateHolder!!)
    }

    private fun bannerStopLoop() {
        loopStateHolder?.loopIsPause = true
    }

    /**
     * Created on the first `initAdapter` call and reused afterwards.
     */
    private lateinit var gscrollListener :RecyclerView.OnScrollListener
    private fun initAdapter() {
        adapter = StackCardPagerAdapter(context, stackCardVoDatas,true)

        val mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.layoutManager = mLayoutManager
        recyclerView?.adapter = adapter
       if (!::gscrollListener.isInitialized) {
           gscrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Every state change is passed on, but only the idle state does any work
                    // there.
                    postVideoByIDLEStatus(newState)
                    // Dragging pauses the token and empties the handler's queue. Looping comes
                    // back through `triggerLoop` once scrolling is idle again.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 取消轮播
                        LogUtils.i("StackCardIExtendHolder 取消自动轮播")
                        bannerStopLoop()
                        handler?.removeCallbacksAndMessages(null)  //移除消息队列中所有消息
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Running sum of horizontal scroll deltas; this class only ever adds to it.
                    scrollX +=dx
                }

            }
        }
        recyclerView?.let {
            // All scroll listeners are removed first, so `gscrollListener` is attached exactly
            // once, even if this runs again.
            it.clearOnScrollListeners()
            it.addOnScrollListener(gscrollListener) }
    }

    private fun postToNextItem() {
        val mLayoutManager = recyclerView?.layoutManager
        if (mLayoutManager is LinearLayoutManager) {
            // Targets the item after the first visible one. If its view sits at x = 600 px,
            // scrolling by 600 brings its left edge to the start. If no view holder exists for
            // that position, x becomes 0 and nothing moves.
            val nextPosition = mLayoutManager.findFirstVisibleItemPosition() + 1
            val holderForAdapterPosition = recyclerView?.findViewHolderForAdapterPosition(nextPosition)
            val x = holderForAdapterPosition?.itemView?.x?.toInt() ?: 0
            recyclerView?.smoothScrollBy(x , 0)
            LogUtils.i("StackCardIExtendHolder 进入下一个混动状态 : ${nextPosition}  ")
        }
    }

    private fun postVideoByIDLEStatus(newState: Int) {
        if ( newState == RecyclerView.SCROLL_STATE_IDLE ){
            val mLayoutManager =
                recyclerView?.layoutManager
            if (mLayoutManager is LinearLayoutManager) {
                // Only fully visible items count. The adapter picks the current index within
                // first..last, and `first` is used when there is no adapter.
                val first =
                    mLayoutManager.findFirstCompletelyVisibleItemPosition()
                val last =
                    mLayoutManager.findLastCompletelyVisibleItemPosition()
                var currentIndex = first
                adapter?.let {
                    currentIndex = it.compareCompleteItem(first, last)
                }
                LogUtils.i("StackCardIExtendHolder 进入 SCROLL_STATE_IDLE 状态 当前下标: ${currentIndex}  ")
                triggerLoop(currentIndex)
            }
        }
    }

    private fun startAutoScroll(time1: Long,loopStateHolder:LoopStateFul) {
        // A new main-looper `Handler` is created on each start and replaces the field; the first
        // post waits `time1` ms.
        handler = Handler(Looper.getMainLooper())
        val myRunable =
            MyRunable(
                this,
                loopStateHolder
            )
        handler?.postDelayed(
            myRunable,
            time1
        )
    }

    /**
     * @param pos 当前下标
     */
    private fun triggerLoop(pos: Int) {
       // A true callback pauses the loop. A false callback restarts it with no delay, but only
       // when no live token exists.
       val play = adapter?.refreshCurrentPosition(pos) { // 是否正在播放视频中的icon
           if (it) {
               bannerStopLoop()
           } else {
               if (loopStateHolder==null || loopStateHolder?.loopIsPause!!)
                   bannerStartLoop(0)
           }
       }

        val mLayoutManager =
            recyclerView?.layoutManager as? LinearLayoutManager
        val start = mLayoutManager?.findFirstVisibleItemPosition()
        val end = mLayoutManager?.findLastVisibleItemPosition()

        if (start != null && end != null) {
            // Exposure is reported for every visible position, inclusive; for example, start 2 and
            // end 4 reports 2, 3 and 4.
            for (i in start until end+1){
                // 曝光 数据
                adapter?.exposureSingleItem(i)
            }
        }

        // Only an explicit false restarts the loop here (with the 3000 ms default). A null result,
        // such as when there is no adapter, leaves looping as it is.
        if (play == false) {
            if (loopStateHolder==null || loopStateHolder?.loopIsPause!!)
                bannerStartLoop()
        }
    }

    override fun bindData(data: UcHomeDataBean) {
        // The skip path needs a non-empty cache of the same size and identical `pic`, `link`,
        // `video` and login flag for every card. Any other case rebuilds the list.
        if (!NullObjectUtil.isNullOrEmpty(stackCardVoDatas)
            && !NullObjectUtil.isNull(data)
            && !NullObjectUtil.isNull(data.details) && (data.details?.size == stackCardVoDatas.size)
        ) {
            var needUpdate = false
            data.details?.forEachIndexed { index, detailIt ->
                if (index < stackCardVoDatas.size) {
                    stackCardVoDatas[index]?.let { stackCardData ->
                        if (stackCardData.pic != detailIt.pic //图
                            || stackCardData.link != detailIt.link //link地址
                            || stackCardData.video != detailIt.video // video 地址
                            || stackCardData.isLogin != detailIt.isLogin // 角色状态变幻的时候一样刷新
                        ){
                            needUpdate = true
                        }
                    }
                }
            }
            // 核心条件一致无需刷新
            if (!needUpdate){
                // Even when nothing changed, item 0 is rebound before returning.
                adapter?.notifyItemChanged(0)
                return
            }
        }
        adapter?.stopCurrentVideo()
        stackCardVoDatas?.clear()
        // The empty list is announced before it is refilled, then a second notify publishes the
        // new cards.
        adapter?.notifyDataSetChanged()
        //角色变化 或者 版本较上次变化时 直接重新set data
        val details = data.details
        if (details != null) {
            for (detail in details) {
                val stackCardVo = StackCardVo()
                stackCardVo.pic = detail.pic
                stackCardVo.link = detail.link
                stackCardVo.setLogin(detail.isLogin)
                stackCardVo.video = detail.video
                stackCardVo.ucHomeDataBean = detail
                stackCardVoDatas.add(stackCardVo)
            }
            adapter?.notifyDataSetChanged()

            // The first card is triggered only while the placeholder is still visible, so later
            // rebuilds do not call `triggerLoop(0)` here. The 350 ms delay comes before hiding the
            // placeholder.
            if (defaultBgView?.visibility == View.VISIBLE) {
                postDelayed(350) {
                    defaultBgView?.visibility=View.GONE
                    if (details.isNotEmpty()) {
                        //全屏范专标默认加载第一个 视频图片
                        triggerLoop(0)
                    }
                }
            }
        }
    }

    override fun getItemView(): View {
        return itemView
    }

    /**
     *  卡片容器布局
     */
    fun initView(context: Context): View {
        val container: View = LayoutInflater.from(context)
            .inflate(R.layout.uc_store_home_overlap_pad_cardview, null, false)
        recyclerView = container.findViewById<RecyclerView>(R.id.recycler_view)
        defaultBgView = container.findViewById<ImageView>(R.id.defaultbackground)
        initAdapter()

        return container
    }

}
