/*
 * Shows a ViewPager2 of stacked cards as a home-list item and advances it automatically. The
 * constructor inflates the layout, finds the pager, and attaches the adapter and a page callback.
 * bindData fills the card list from the bean's details and skips the rebuild when nothing relevant
 * changed. Page selections call triggerLoop, which asks the adapter whether to pause or start
 * scrolling. Each scroll loop is a MyRunable posted on a main-looper Handler and carries its own
 * LoopStateFul token, so flagging that token stops that loop.
 */
package com.platform.usercenter.store.home.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.platform.tools.NullObjectUtil
import com.heytap.store.platform.tools.postDelayed
import com.oplus.member.R
import com.platform.usercenter.store.home.adapter.StackCardPageTransformer
import com.platform.usercenter.store.home.adapter.StackCardPagerAdapter
import com.platform.usercenter.store.home.data.UcHomeDataBean
import com.platform.usercenter.store.home.data.shop.StackCardVo
import com.platform.usercenter.store.home.util.RoundUtil
import java.lang.ref.SoftReference

class StackCardIExtendHolder(val context: Context) : IExtendHolderWrapper {
    private var adapter: StackCardPagerAdapter? = null
    private var viewPager: ViewPager2? = null
    private var defaultBgView: ImageView? = null
    /**
     * A new Handler replaces this one on every loop start, and a drag only clears messages that
     * were posted through the current one.
     */
    private var handler: Handler? = null
    /**
     * The token of the loop that may currently run; it stays null until the first start.
     */
    private var loopStateHolder: LoopStateFul? = null
    /**
     * bindData clears and refills this same list object, then notifies the adapter that was given
     * it in initAdapter.
     */
    private val stackCardVoDatas: MutableList<StackCardVo> = ArrayList()

    private val itemView: View

    /**
     * This runs after the field initialisers above it. If those declarations moved below this
     * block, their null initialisers would overwrite the adapter and viewPager that initView has
     * just set.
     */
    init {
        itemView = initView(context)
    }

    /**
     * Flags the old token as paused and issues a fresh one. Runnables still queued for the old
     * loop then exit on their next run instead of doubling the scroll rate.
     */
    private fun bannerStartLoop(startDelay: Long = 3000) {
        bannerStopLoop()
        val loopState = LoopStateFul()
        loopStateHolder = loopState
        startAutoScroll(startDelay, loopState)
    }

    private fun bannerStopLoop() {
        loopStateHolder?.loopIsPause = true
    }

    private fun setDefaultBackground(itemView: View) {
        itemView.findViewById<ImageView>(R.id.defaultbackground)?.let {
            defaultBgView = it
            RoundUtil.setViewRound(it, 12f)
        }
    }

    private fun startAutoScroll(startDelay: Long, loopState: LoopStateFul) {
        handler = Handler(Looper.getMainLooper())
        handler?.postDelayed(MyRunable(this, loopState), startDelay)
    }

    /**
     * The adapter's callback can pause the loop, or restart it at once with no delay, but only
     * when no live loop exists.
     */
    private fun triggerLoop(currentPosition: Int) {
        val control = adapter?.refreshCurrentPosition(currentPosition) { isPause ->
            if (isPause) {
                bannerStopLoop()
            } else {
                val loop = loopStateHolder
                if (loop == null || loop.loopIsPause) {
                    bannerStartLoop(0)
                }
            }
        }
        adapter?.exposureSingleItem(currentPosition)
        // Only a false result from the adapter starts the loop here, after the default 3000 ms. A
        // null adapter yields null and starts nothing.
        if (control == false) {
            val loop = loopStateHolder
            if (loop == null || loop.loopIsPause) {
                bannerStartLoop()
            }
        }
    }

    class LoopStateFul {
        /**
         * 是否暂停轮播
         */
        var loopIsPause = false
    }

    /**
     * Holds the holder softly, so a queued runnable does not keep the holder alive.
     */
    class MyRunable
        (stackCardHolder: StackCardIExtendHolder, val stateHolder: LoopStateFul?) : Runnable {
        private val holderReference: SoftReference<StackCardIExtendHolder?>

        init {
            holderReference = SoftReference(stackCardHolder)
        }

        override fun run() {
            val holder = holderReference.get() ?: return
            val context = holder.context
            // Only an Activity that is neither finishing nor destroyed lets the loop go on. Any
            // other context ends it, because returning skips the repost.
            if (context is Activity) {
                val it = context
                if (it.isDestroyed || it.isFinishing) {
                    return
                }
            } else {
                return
            }
            // A null token counts as paused, just like true.
            if (stateHolder?.loopIsPause != false) {
                return
            }
            val viewpager = holder.viewPager ?: return
            val adapter = viewpager.adapter ?: return
            val count = adapter.itemCount
            val currentItem = viewpager.currentItem
            val nextItem = currentItem + 1
            // For a pager 1080 px wide, the current card slides to -1080 while the next card grows
            // to full scale and shifts 61 px left, both over 600 ms.
            val target = -viewpager.width.toFloat()
            val adapter1 = viewpager.adapter
            if (adapter1 is StackCardPagerAdapter) {
                val stackCardPagerAdapter = adapter1
                val currentView = stackCardPagerAdapter.itemViewList[stackCardPagerAdapter.getMapPosition(currentItem)]?.get()
                //滑出去
                currentView?.animate()?.translationX(target)?.setDuration(600L)?.start()
                val previousView = stackCardPagerAdapter.itemViewList[stackCardPagerAdapter.getMapPosition(nextItem)]?.get()
                //缓慢移动到正中心
                previousView?.animate()?.scaleX(1F)?.scaleY(1F)?.translationXBy(-61F)?.setDuration(600L)?.start()
                val handler = holder.handler
                // The switch waits 610 ms so that it lands after both animations end. It is
                // skipped on the last page, where nextItem equals count.
                handler?.postDelayed({
                    if (nextItem < count) {
                        viewpager.setCurrentItem(nextItem, false)
                    }
                }, 600 + 10)
            }
            // Reposts even on the last page, so each cycle lasts 3000 ms until one of the checks
            // above returns.
            holder.handler?.postDelayed(this, 3000L)
        }
    }

    /**
     * Reuses the current cards when the list is non-empty and details has the same size, with pic,
     * link, video and isLogin equal at every index. Any difference, or a size change, rebuilds the
     * list.
     */
    override fun bindData(data: UcHomeDataBean) {
        if (!NullObjectUtil.isNullOrEmpty(stackCardVoDatas)
            && !NullObjectUtil.isNull(data)
            && !NullObjectUtil.isNull(data.details) && data.details?.size == stackCardVoDatas.size) {
            var changed = false
            data.details?.forEachIndexed { index, homeItemDetail ->
                if (index < stackCardVoDatas.size) {
                    val vo = stackCardVoDatas[index]
                    if (vo.pic != homeItemDetail.pic ||
                        vo.link != homeItemDetail.link ||
                        vo.video != homeItemDetail.video ||
                        vo.isLogin != homeItemDetail.isLogin
                    ) {
                        // 数据不一致
                        changed = true
                    }
                }
            }
            if (!changed) {
                // 命中缓存，不用做任何事情
                return
            }
        }
        // The adapter is told about the emptied list before the rebuild and again after it.
        adapter?.stopCurrentVideo()
        stackCardVoDatas.clear()
        adapter?.notifyDataSetChanged()
        data.details?.let {
            for (item in it) {
                val vo = StackCardVo()
                vo.pic = (item.pic)
                vo.link = (item.link)
                vo.isLogin = (item.isLogin)
                vo.video = (item.video)
                vo.setUcHomeDataBean(item)
                stackCardVoDatas.add(vo)
            }
            adapter?.notifyDataSetChanged()
        }
        // Every rebuild returns the pager to the first card, even when details is null and the
        // list stays empty.
        viewPager?.setCurrentItem(0, false)
    }

    override fun getItemView(): View = itemView

    fun initView(context: Context): View {
        // Inflated without a parent. viewPager must be found before initAdapter, which attaches
        // the adapter to it.
        val view = LayoutInflater.from(context).inflate(R.layout.uc_store_home_overlap_cardview, null, false)
        setDefaultBackground(view)
        viewPager = view.findViewById<ViewPager2?>(R.id.viewPager)
        initAdapter()
        return view
    }

    fun initAdapter() {
        adapter = StackCardPagerAdapter(context, stackCardVoDatas)
        viewPager?.adapter = adapter
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var currentPosition: Int = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A user drag pauses the loop and drops any queued scroll or page switch on the
                // current handler.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    bannerStopLoop()
                    handler?.removeCallbacksAndMessages(null)
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // The default background is visible only before the first reveal. After 500 ms it
                // is hidden, the loop starts only if page 0 is selected, and 800 ms later the
                // stacking transformer is applied and one offscreen page is kept.
                if (defaultBgView?.visibility == View.VISIBLE) {
                    postDelayed(500L) {
                        defaultBgView?.visibility = View.GONE
                        if (position == 0) {
                            triggerLoop(0)
                        }

                        postDelayed(800L) {
                            viewPager?.setPageTransformer(StackCardPageTransformer())
                            viewPager?.offscreenPageLimit = 1
                        }
                    }
                } else {
                    // Every later selection goes straight to triggerLoop with that position.
                    triggerLoop(currentPosition)
                }
            }
        })
    }
}
