/*
 * Renders a flash-sale card: an optional background image, a title, a countdown shown only while
 * the sale is running, and a product area. The product area is either a frozen three-column grid
 * or a vertical ViewPager2 that does not respond to touch. setContent is the entry point. It works
 * out the current server time, sizes and starts or stops the countdown, then rebuilds the product
 * area according to cardType. Set cardType and type before calling setContent. After that,
 * changePosition animates the pager, and does so only in pager mode.
 */
package com.heytap.store.homemodule.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.view.LoadImageView
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.homemodule.adapter.OneHalfCardContentPagerAdapter
import com.heytap.store.homemodule.adapter.SecKillCardAdapter
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.utils.CountTimerUtil
import com.heytap.store.homemodule.utils.startChangeAnimation
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R

class SecKillCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyle:Int = 0
): ConstraintLayout(context,attrs,defStyle){

    /**
     * Used both as the countdown's start margin and inside the width subtraction in setContent, so
     * the two stay consistent.
     */
    val countDownMarginStart = DisplayUtil.dip2px(4f)
    /**
     * These lazy lookups use !!, so they throw if the inflated layout lacks the id; they resolve
     * on first use, which must come after the children exist.
     */
    private val titlePrefixTv by lazy {
        findViewById<TextView>(R.id.seckill_card_title_prefix)!!
    }
    private val countDownTv by lazy {
        // Margin and size are applied once, on first access; the size is given in pixels, so it
        // does not follow the user's font scale.
        findViewById<TextView>(R.id.seckill_card_count_down)!!.apply {
            (layoutParams as LayoutParams).marginStart = countDownMarginStart
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(10f)
                .toFloat())
        }
    }
    private val productContent by lazy {
        findViewById<FrameLayout>(R.id.sekill_product_content)!!
    }
    private val cardBg by lazy {
        findViewById<LoadImageView>(R.id.seckill_card_bg)!!
    }
    /**
     * Points at the pager built by the latest pager-mode setContent; changePosition acts on it.
     */
    private var contentViewpager:ViewPager2? = null

    /**
     * Shared across setContent calls; each call either replaces it or cancels it and sets it to
     * null, so at most one timer drives countDownTv.
     */
    var countDownTimer:CountTimerUtil? =null
    var cardType= CONTENT_TYPE_RECYCLERVIEW//一位半卡片样式
    /**
     * Divisor for the per-item width in setContent; it must not be zero.
     */
    var type= 2//用于pad屏幕宽度计算时，确定每个店铺的宽度

    fun changePosition(){
        if(cardType == CONTENT_TYPE_RECYCLERVIEW) return
        contentViewpager?.startChangeAnimation()
    }

    /**
     * Returns early on null data or a missing cardSpecialInfo. In the second case the background
     * and timer from the previous call stay as they were.
     */
    fun setContent(specialData: HomeItemDetail?, realServerTime: Long, keepTitle:Boolean = false) {
        if (null == specialData) {
            LogUtils.d(TAG, "setContent: the seckill data is null")
            return
        }
        cardBg.visibility = View.VISIBLE
        if (specialData.backgroundPicJson.isNotEmpty()){
            cardBg.setImageResource(specialData.backgroundPicJson)
        }else if (specialData.backgroundPic.isNotEmpty()){
            cardBg.setImageResource(specialData.backgroundPic)
        }else{
            cardBg.visibility = View.GONE
        }
        val curTime =
            SystemClock.elapsedRealtime()
        var serverCurrentTime=0L
        // realServerTime is compared with elapsedRealtime, so the difference is the time since
        // that moment; with 0 or less no offset is added.
        if (realServerTime>0){
            serverCurrentTime=curTime.minus(realServerTime)
        }

        val cardSpecialInfo = specialData.cardSpecialInfo ?: return
        //当前服务器时间
        val secondsEndTime = serverCurrentTime.plus(cardSpecialInfo.curAt)
        val startTime = cardSpecialInfo.startAt
        val endTime = cardSpecialInfo.endAt
        titlePrefixTv.text = specialData.title

        // The light title colour is used whenever a background image shows, or when the caller
        // forces it.
        if (keepTitle||cardBg.visibility == View.VISIBLE) {
            titlePrefixTv.setTextColor(ContextCompat.getColor(context, R.color.pf_home_card_title_text_light_color))
        } else {
            titlePrefixTv.setTextColor(ContextCompat.getColor(context, R.color.pf_home_card_title_text_color))
        }

        //计算倒计时控件宽度
        val textWidth: Float =
            titlePrefixTv.paint.measureText(specialData.title) + resources.getDimension(
                R.dimen.pf_home_base_content_padding
            )+countDownMarginStart+SizeUtils.dp2px(8f)
        val countLayoutParams = countDownTv.layoutParams
        if (countLayoutParams is LayoutParams) {
            var horizontalGap=0
            // Integer math: with type=2 and 4dp=8px the gap is 8*1/2=4.
            if (isPad(context)){
                horizontalGap=SizeUtils.dp2px(4f)*(type-1)/type
            }
            var allW=DisplayUtil.getScreenWidth(ContextGetterUtils.getApp()) - resources.getDimension(R.dimen.pf_home_base_list_content_padding) * 2
            val itemSize=allW/type
            // The countdown gets what is left of one item's share of the screen after the title
            // and fixed spacings are taken out, for example (1000-0)/2 - 0 - 300 = 200 with screen
            // minus padding 1000, no gap and a title block of 300.
            countLayoutParams.width = (itemSize
                 - horizontalGap
                    - textWidth
                ).toInt()
        }


        //活动倒计时
        if (startTime + 1 <= secondsEndTime
            && secondsEndTime < endTime) {   //判断当前时间是否处于活动时间内
            // Receives the remaining duration; with startAt=100000, endAt=110000 and a current
            // time of 103000 the timer runs for 7000.
            setUpCountDownTimer(endTime - secondsEndTime)
            countDownTv.visibility = View.VISIBLE
        } else {
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTv.visibility = View.GONE
        }

        if (cardType == CONTENT_TYPE_RECYCLERVIEW) {
            setRecyclerViewContent(specialData)
        } else {
            setViewPagerContent(specialData)
        }
    }

    /**
     * 设置列表样式内容
     */
    private fun setRecyclerViewContent(specialData: HomeItemDetail?) {
        // Clears whatever the previous call added, so repeated setContent calls do not stack
        // views.
        if (productContent.childCount > 0) {
            productContent.removeAllViews()
        }
        val cardSpecialDetails = specialData?.cardSpecialInfo?.cardSpecialDetails
        //商品列表
        if (cardSpecialDetails.isNullOrEmpty()) {
            return
        }
        val rv = RecyclerView(productContent.context)
        rv.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the first cardSpecialDetails entry feeds the grid, three columns wide.
        val layoutManager = CrashCatchGridLayoutManager(productContent.context, 3)
        rv.layoutManager = layoutManager
        val secKillCardAdapter = SecKillCardAdapter()
        secKillCardAdapter.setData(specialData?.cardSpecialInfo?.cardSpecialDetails?.get(0)?.businessDetails)
        rv.adapter = secKillCardAdapter
        // Freezes layout passes and scrolling so the grid stays a static display.
        rv.suppressLayout(true)
        productContent.addView(rv)
    }

    /**
     * 设置轮播样式内容
     */
    private fun setViewPagerContent(specialData: HomeItemDetail?) {
        if (productContent.childCount > 0) {
            productContent.removeAllViews()
        }
        //商品列表
        if (specialData?.cardSpecialInfo?.cardSpecialDetails.isNullOrEmpty()) {
            return
        }
        contentViewpager = ViewPager2(productContent.context)
        contentViewpager?.apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                bottomMargin=SizeUtils.dp2px(3f)
                marginStart=SizeUtils.dp2px(11f)
                marginEnd=SizeUtils.dp2px(11f)
            }
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Pages change only through changePosition, never by swiping.
            isUserInputEnabled = false  //禁止滑动
            setPageTransformer(FadePagerTransformer(1))
            val oneHalfCardContentPagerAdapter = OneHalfCardContentPagerAdapter()
            // The adapter receives the whole cardSpecialInfo rather than a single detail entry.
            oneHalfCardContentPagerAdapter.data = specialData?.cardSpecialInfo
            adapter = oneHalfCardContentPagerAdapter
            contentViewpager = this
            productContent.addView(contentViewpager)
        }
    }

    /**
     * 设置倒计时
     *
     * @param secondsEndTime
     */
    private fun setUpCountDownTimer(secondsEndTime: Long) {
        // Cancelling first keeps an old timer from writing into countDownTv alongside the new one.
        if (null != countDownTimer) {
            countDownTimer?.cancel()
        }
        countDownTimer = CountTimerUtil(
            secondsEndTime, COUNT_DOWN_STEP, countDownTv
        ).apply {
            setBgColor(
                ContextCompat.getColor(
                    ContextGetterUtils.getApp(),
                    R.color.pf_home_one_half_card_count_down_bg_color
                )
            )
            setTextColor(ContextCompat.getColor(ContextGetterUtils.getApp(), R.color.pf_home_base_title_color))
            setTextSpace(DisplayUtil.dip2px(4f))
            setTextPaddingX(DisplayUtil.dip2px(1f))
            setTextPaddingY(DisplayUtil.dip2px(3f))
            setRadius(DisplayUtil.dip2px(2f))
            start()
        }
    }

    companion object{
        private const val TAG = "SecKillCardView"
        const val CONTENT_TYPE_VIEWPAGER = 1
        const val CONTENT_TYPE_RECYCLERVIEW = 2
        /**
         * Tick interval passed to CountTimerUtil, in the same unit as the remaining duration.
         */
        private const val COUNT_DOWN_STEP = 1000L

    }

}
