/*
 * Shows announcements one row at a time in a sliding flipper and reports clicks and first-time
 * views to a listener. initComponent or updateData stores the data and rebuilds the rows through
 * bindView. startScroll then reports the row on screen and starts a handler loop that advances one
 * row per interval; stopScroll removes that loop. mExposeList is shared by startScroll and the
 * slide-in animation end, so with several items a row already in the list is not reported again
 * until a rebind or resetExposeList clears it.
 */
package com.heytap.store.business.component.widget.announcement

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetAnnouncementViewBinding
import com.heytap.store.business.component.utils.debounceClick
import com.oplus.member.R

/**
 * @ClassName: AnnouncementView
 * @Description: 公告控件
 */
class AnnouncementView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: PfHeytapBusinessWidgetAnnouncementViewBinding? = null
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this view, and the auto-flip loop runs on that thread.
     */
    private val mHandler = Handler()
    private var mListener: IAnnounceActionListener? = null
    private var mConfig: AnnounceConfig? = null
    private var mData: List<AnnounceBean>? = null
    /**
     * Items already passed to onExposure, matched by hashCode; bindView and resetExposeList empty
     * it.
     */
    private val mExposeList = mutableListOf<AnnounceBean>()

    companion object {
        /**
         * 默认自动滚动间隔（毫秒）
         */
        const val DEFAULT_INTERVAL = 3000
    }

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = PfHeytapBusinessWidgetAnnouncementViewBinding.inflate(inflater, this, true)
    }

    /**
     * 绑定视图
     */
    private fun bindView() {
        // Clearing first lets a second initComponent or updateData rebuild the rows without
        // duplicating them, and exposure history starts over with the new data.
        mBinding?.viewFlip?.removeAllViews()
        mExposeList.clear()
        mData?.run {
            forEach { announce ->
                val inflate = getUseView(announce)
                inflate?.let { mBinding?.viewFlip?.addView(it) }
                // Each row's click handler captures its own bean, so onClick receives the item
                // that was tapped.
                inflate?.debounceClick {
                    mListener?.onClick(announce)
                }
            }

            mBinding?.viewFlip?.apply {
                val inAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.pf_heytap_business_widget_slide_in_bottom
                )
                val outAnim = AnimationUtils.loadAnimation(
                    context,
                    R.anim.pf_heytap_business_widget_slide_out_top
                )
                inAnimation = inAnim
                outAnimation = outAnim
                // The listener is on the in-animation only, so exposure is counted when a row
                // finishes sliding in. The bean is read back from the row's tag set in getUseView.
                inAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        mBinding!!.viewFlip.run {
                            val item = currentView.tag as AnnounceBean?
                            if (item != null) {
                                val find = mExposeList.find { i -> i.hashCode() == item.hashCode() }
                                if (find == null) {
                                    mExposeList.add(item)
                                    mListener?.onExposure(item)
                                }
                            }
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
                // With no config, or a null interval, this falls back to 3000 ms.
                flipInterval = mConfig?.interval ?: DEFAULT_INTERVAL
            }
        }
    }

    /**
     * 获取不同公告类型对应的View
     */
    private fun getUseView(announce: AnnounceBean): View? {
        // Passing this with attachToRoot false gives the row layout params without attaching it;
        // bindView adds it to the flipper.
        val view = LayoutInflater.from(context).inflate(R.layout.pf_heytap_business_widget_announcement_item, this, false)
        view?.run {
            // The tag is how the animation listener finds which bean is on screen.
            tag = announce
            val icon = view.findViewById<ImageView>(R.id.icon)
            val title = view.findViewById<TextView>(R.id.title)
            // Any type other than STORE or COMMUNITY gets the community icon.
            when (announce.type) {
                AnnounceType.STORE -> {
                    icon?.setImageResource(R.drawable.icon_announce_store)
                }
                AnnounceType.COMMUNITY -> {
                    icon?.setImageResource(R.drawable.icon_announce_community)
                }
                else -> {
                    icon?.setImageResource(R.drawable.icon_announce_community)
                }
            }
            title?.text = announce.title
            return this
        }
        return null
    }

    /**
     * 自动滚动
     */
    private val mFlipperRunnable = object : Runnable {
        override fun run() {
            mBinding?.viewFlip?.showNext()
            // Re-posting itself keeps the loop going every interval until removeCallbacks. The
            // interval is re-read from mConfig on each tick.
            mHandler.postDelayed(this, (mConfig?.interval ?: DEFAULT_INTERVAL).toLong())
        }
    }

    /**
     * 开始滚动
     */
    private fun startAutoFlip() {
        // Removing any pending post first keeps repeated startScroll calls from stacking loops
        // that would flip faster.
        mHandler.removeCallbacks(mFlipperRunnable)
        mHandler.postDelayed(mFlipperRunnable, (mConfig?.interval ?: DEFAULT_INTERVAL).toLong())
    }

    /**
     * 停止滚动
     */
    private fun stopAutoFlip() {
        mHandler.removeCallbacks(mFlipperRunnable)
    }

    /**
     * 初始化数据
     */
    fun initComponent(data: List<AnnounceBean>, config: AnnounceConfig, listener: IAnnounceActionListener) {
        mData = data
        mConfig = config
        mListener = listener
        bindView()
    }

    /**
     * 重置当前已曝光列表
     */
    fun resetExposeList() {
        mExposeList.clear()
    }

    /**
     * 开始滚动
     */
    fun startScroll() {
        mData?.run {
            if (isEmpty()) {
                return
            }
            // A single item never flips. It is stored once but passed to onExposure on every call.
            if (size == 1) {
                if (mExposeList.isEmpty()) {
                    mExposeList.add(get(0))
                }
                mListener?.onExposure(mExposeList[0])
            } else {
                // With several items, the row currently shown is reported if new. The first
                // showNext comes one interval after startAutoFlip.
                val currentIndex = mBinding?.viewFlip?.displayedChild ?: 0
                val find = mExposeList.find { i -> i.hashCode() == get(currentIndex).hashCode() }
                if (find == null) {
                    mExposeList.add(get(currentIndex))
                    mListener?.onExposure(get(currentIndex))
                }
                startAutoFlip()
            }
        }
    }

    /**
     * 停止滚动
     */
    fun stopScroll() {
        // stopAutoFlip is reached only after data has been set.
        mData?.run {
            stopAutoFlip()
        }
    }

    /**
     * 更新数据
     */
    fun updateData(data: List<AnnounceBean>) {
        // This keeps the config and listener from initComponent, and a running flip loop carries
        // on over the rebuilt rows.
        mData = data
        bindView()
    }
}
