/*
 * Positions a single hint bubble over one of the main bottom tabs and animates it in and out,
 * keeping all state in fields of a singleton object. bindView stores the bubble views and
 * registerGetTabLocationCallBack stores the tab geometry source; both must be set before
 * initLayouts or show. initLayouts places the bubble for a tab index, and on large screens it
 * hands over to a side layout in initLayouts2. show scales and fades the bubble in and starts a
 * 20-second countdown that ends in hide, while onPause and jumpTab hide it early. recycle drops
 * the stored views and the getter.
 */
package com.heytap.store.homemodule.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.homeservice.IMainBottomTabLocationGetter
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.postDelayed
import com.oplus.member.R

@SuppressLint("StaticFieldLeak")
object BubbleJumpTabViewAnimationHelper {
    private var mRootView: View? = null
    private var mContentView: View? = null
    private var cursorView: View? = null
    private var cursorView2: View? = null
    private var mMainTabGetter: IMainBottomTabLocationGetter? = null
    private var countDownTimerUtil: CountDownTimerUtil? = null
    /**
     * A value of -1 means no tab has been laid out, so onConfigurationChanged skips the relayout;
     * it also falls back to -1 when the views are missing.
     */
    private var currentShowIndex = -1
    /**
     * Set for the 300 ms fade-out so that repeated hide calls in that window do not start
     * overlapping animations.
     */
    private var isHiding = false
    /**
     * Becomes true as soon as show starts animating and false only after hide's delayed block
     * runs, so a show call made during a fade-out is ignored.
     */
    var isShow = false

    fun bindView(rootView: View?){
        mRootView = rootView?.findViewById(R.id.cl_bubble_layout)
        mContentView = rootView?.findViewById(R.id.cl_bubble_content_shadow)
        cursorView = rootView?.findViewById(R.id.img_bubble_index)
        cursorView2 = rootView?.findViewById(R.id.img_bubble_index2)
    }

    fun getIndexByTabName(tabName: String?): Int {
        if (tabName==null){
            return -1
        }
        // Returns -1 when no getter is registered or the getter has no index for the name.
        return mMainTabGetter?.getTabIndexByName(tabName)?:-1
    }

    fun hide(onEnd: (() -> Unit)? = null) {
        // Does nothing while hidden or while a fade-out is already running, so onEnd is not invoked then.
        if (!isShow || isHiding) return
        // Stops the running countdown so a stale timer cannot later hide a bubble that has been
        // shown again.
        countDownTimerUtil?.cancel()
        (mContentView?.parent as? ViewGroup)?.let {
            isHiding = true
            val mainAnimatorSet = AnimatorSet()
            var cursorMarginStart = (cursorView?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart?:0
            // This requires bindView to have found the root layout, since the non-null assertion
            // throws otherwise.
            if (OStoreScreenAdapterUtil.isLargeScreenDp(mRootView!!.context)){//大屏设备默认处理屏幕边缘
                cursorMarginStart = 0
            }
            val contentHeight = (mContentView?.parent as? ViewGroup)?.height?:0
            // The pivot sits on the bottom edge at the cursor's start margin, so the bubble
            // shrinks toward its pointer. On large screens the pivot x is 0.
            it.pivotX = cursorMarginStart.toFloat()
            it.pivotY = contentHeight.toFloat()
            // Scale overshoots to 1.05 and then drops to 0.8 while alpha falls to 0, all over 300
            // ms.
            mainAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(it,"scaleX",1.0f, 1.05f,0.8f),
                ObjectAnimator.ofFloat(it,"scaleY",1.0f, 1.05f,0.8f),
                ObjectAnimator.ofFloat(it,"alpha",1.0f, 0.0f)
            )
            mainAnimatorSet.duration = 300L
            mainAnimatorSet.start()
            // The flags are reset after a delay equal to the animation length. onEnd runs while
            // isShow is still true.
            postDelayed(300L){
                onEnd?.invoke()
                isShow = false
                isHiding = false
            }
        }

    }

    fun initLayouts(tabIndex: Int) {
        if (null == mContentView || null == cursorView) {
            currentShowIndex = -1
            return
        }
        currentShowIndex = tabIndex
        if (OStoreScreenAdapterUtil.isLargeScreenDp(mRootView!!.context)){
            initLayouts2(tabIndex)
            return
        }
        // Puts the 18dp cursor in the centre of the tab. For example, a tab at x=400 that is 200
        // px wide, with 18dp = 54 px, gives (200-54)/2 = 73, so leftStartX is 473.
        val tabStartX = mMainTabGetter?.getBottomTabLocationX(tabIndex)?:0
        val tabWidth = mMainTabGetter?.getBottomTabWidth(tabIndex)?:0
        val showLeftMargin = (tabWidth - DisplayUtil.dip2px(18F)) / 2
        val leftStartX = tabStartX + showLeftMargin

        val screenWidth = DisplayUtil.getScreenWidth(mContentView!!.context)
        val cardWidth = DisplayUtil.dip2px(240F)
        var needCenter = false
        val mScreenType = OStoreScreenAdapterUtil.getScreenType(mContentView!!.context)
        // For tabs 1 to 3, centring is needed when the span from the start of tab 1 to the end of
        // tab 3 is wider than the 240dp card. For tabs 0 and 4 it is needed only when
        // getScreenType returns 840 or 600.
        if (tabIndex in 1..3) {
            val startX1 = mMainTabGetter?.getBottomTabLocationX(1)?:0
            val startX2 = mMainTabGetter?.getBottomTabLocationX(3)?:0
            val tab3Width = mMainTabGetter?.getBottomTabWidth(3)?:0
            needCenter = startX2-startX1+tab3Width > cardWidth
        }else if (mScreenType == 840 || mScreenType == 600){
            needCenter = true
        }
        val mBubbleW = DisplayUtil.dip2px(40F)
        val mCursorW = DisplayUtil.dip2px(44F)
        (mRootView?.layoutParams as? FrameLayout.LayoutParams)?.let{
            it.gravity = Gravity.BOTTOM
            it.topMargin = 0
            mRootView?.layoutParams = it
        }
        cursorView?.visibility = View.VISIBLE
        (cursorView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = leftStartX
            cursorView?.layoutParams = it
        }
        cursorView2?.visibility = View.GONE
        (mContentView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let{
                // Without centring, only the edge tabs anchor the card to the cursor. Tab 0 starts
                // the card 40dp before the cursor, and tab 4 ends it 44dp after the cursor's
                // start. Other tabs centre the card on screen: with a 1080 px screen and a 720 px
                // card, the margin is 180.
                if (!needCenter){
                    it.marginStart = when (tabIndex) {
                        0->{
                            leftStartX - mBubbleW
                        }
                        4->{
                            leftStartX - (cardWidth-mCursorW)
                        }
                        else ->{
                            (screenWidth-cardWidth)/2
                        }
                    }
                }else {
                    // With centring, tabs 1 and 3 are also anchored like the edge tabs, and only
                    // tab 2 is centred on screen.
                    it.marginStart = when (tabIndex) {
                        0,1->{
                            leftStartX - mBubbleW
                        }
                        3,4->{
                            leftStartX - (cardWidth-mCursorW)
                        }
                        else ->{
                            (screenWidth-cardWidth)/2
                        }
                    }
                }

            mContentView?.layoutParams = it
        }
        // While the bubble is hidden, its container is collapsed to zero scale so it stays
        // invisible until show animates it.
        if (!isShow) {
            (mContentView?.parent as? ViewGroup)?.let {
                it.scaleX = 0.0f
                it.scaleY = 0.0f
            }
        }
    }

    fun initLayouts2(tabIndex: Int) {
        if (null == mContentView || null == cursorView2) {
            currentShowIndex = -1
            return
        }
        currentShowIndex = tabIndex
        // On large screens the tab location and width values are used as a vertical position and
        // height. The top margin centres the content on the tab. For example, 500 + (200 - 120)/2
        // = 540, and a content height of 0 is used if it has not been measured yet.
        val tabStartY = mMainTabGetter?.getBottomTabLocationX(tabIndex)?:0
        val tabHeight = mMainTabGetter?.getBottomTabWidth(tabIndex)?:0

        DisplayUtil.dip2px(240F)
        cursorView?.visibility = View.GONE
        cursorView2?.visibility = View.VISIBLE
        (mRootView?.layoutParams as? FrameLayout.LayoutParams)?.let{
            it.gravity = Gravity.TOP
            it.topMargin = tabStartY+(tabHeight - (mContentView?.height?:0))/2
            mRootView?.layoutParams = it
        }
        (mContentView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let{
            // The card sits 5dp from the start edge, next to the vertical tab bar.
            it.marginStart = SizeUtils.dp2px(5f)
            mContentView?.layoutParams = it
        }

        if (!isShow) {
            (mContentView?.parent as? ViewGroup)?.let {
                it.scaleX = 0.0f
                it.scaleY = 0.0f
            }
        }
    }



    /**
     * Alpha reaches 1 in 100 ms while the scale settles over 300 ms. callback runs only when the
     * 20-second countdown ends and calls hide. It does not run when the bubble is dismissed
     * through onPause or jumpTab, or when the content view has no parent.
     */
    fun show(callback: () -> Unit) {
        if (isShow)return
        (mContentView?.parent as? ViewGroup)?.let {
            val mainAnimatorSet = AnimatorSet()
            var cursorMarginStart = (cursorView?.layoutParams as? ConstraintLayout.LayoutParams)?.marginStart?:0
            if (OStoreScreenAdapterUtil.isLargeScreenDp(mRootView!!.context)){//大屏设备默认处理屏幕边缘
                cursorMarginStart = 0
            }
            val contentHeight = (mContentView?.parent as? ViewGroup)?.height?:0
            it.pivotX = cursorMarginStart.toFloat()
            it.pivotY = contentHeight.toFloat()
            val animator1 = ObjectAnimator.ofFloat(it, "scaleX", 0.8f, 1.1f,1.0f)
            val animator2 = ObjectAnimator.ofFloat(it, "scaleY", 0.8f, 1.1f,1.0f)
            val animator3 = ObjectAnimator.ofFloat(it, "alpha", 0.0f, 1.0f)
            animator3.duration = 100
            animator1.duration = 300L
            animator2.duration = 300L
            mainAnimatorSet.playTogether(animator1, animator2, animator3)
            mainAnimatorSet.start()
            isShow = true
            countDownTimerUtil = CountDownTimerUtil(20 * 1000L, 1000L, object : CountDownTimerUtil.OnCounterDownListener {
                override fun onTickCallBack() {
                }

                override fun onTickCallBack(millisUntilFinished: Long?) {
                }

                override fun onFinishCallBack() {
                    hide(callback)
                }
            })
            countDownTimerUtil?.start()
        }
    }

    /**
     * After this, getIndexByTabName returns -1 and initLayouts resets currentShowIndex to -1 until
     * bindView is called again.
     */
    fun recycle() {
        mRootView = null
        mContentView = null
        cursorView = null
        cursorView2 = null
        mMainTabGetter = null
        countDownTimerUtil = null
    }

    fun registerGetTabLocationCallBack(mainTabGetter: IMainBottomTabLocationGetter?) {
        mMainTabGetter = mainTabGetter
    }

    fun onConfigurationChanged() {
        if (currentShowIndex==-1)return
        // The relayout is posted to the content view's queue, so it runs after the current
        // configuration change is handled. With no content view bound, nothing is posted.
        mContentView?.post{
            initLayouts(currentShowIndex)
        }
    }

    /**
     * Hides without an end callback, so show's callback is not invoked on pause.
     */
    fun onPause() {
        if (!isShow)return
        countDownTimerUtil?.cancel()
        hide()
    }

    fun jumpTab(index: Int) {
        // Asks the getter to switch tabs and then dismisses the bubble without a callback.
        mMainTabGetter?.onJumpToNewTab(index)
        hide()
    }


}
