/*
 * Drives the bottom bar of a product detail page: the order button, cart badge, service and home
 * buttons, and either a pre-sale reminder or a group-buy strip above them. bindData cancels any
 * running countdown, hands the order button its data and click action, then checkIsGroupBuy picks
 * a path. The group-buy path only asks the view model for data, and the strip is drawn later by
 * the observer that init registers. The remind path is drawn at once. Both paths share the single
 * countDownTimer field and the countDownFinish callback, so starting one countdown replaces the
 * reference to the other. Each ViewStub is inflated once, and its views are cached in fields for
 * later updates.
 */
package com.heytap.store.product.productdetail.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.common.utils.TimeUtil
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.data.ProductDetailGroupBuyEntity
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.OvalSize
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.rightDrawable
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.toInt
import com.heytap.store.product_support.util.isLoginAsync
import com.oplus.member.R
import java.lang.ref.WeakReference

class BottomLayoutDelegate : ProductDetailBaseDelegate() {
    /**
     * Stays null until its stub is inflated, so earlier visibility changes made through ?. have no
     * effect.
     */
    private var groupBuyLayout: View? = null
    private var remindLayout: View? = null

    private var groupBuyAvatar: ImageView? = null

    private var groupBuyCountDown: TextView? = null
    private var groupBuyButton: TextView? = null
    private var groupBuyName: TextView? = null
    private var groupBuyContent: TextView? = null

    private var remindTextView: TextView? = null

    /**
     * Prefix for the remind countdown text. It is rewritten on each bind that is still before the
     * start time, and remindTipsTick reads it on every tick.
     */
    private var countDownTips = "距商品开售还剩"
    /**
     * Reset at the start of every remind bind, and read by countDownFinish to choose between
     * re-enabling the button and reloading the page.
     */
    private var isFlashSale = false

    private var countDownTimer: CountDownTimer? = null

    /**
     * The manager call runs inside the callback given to isLoginAsync, not directly on click.
     */
    private var orderButtonAction: (buttonClickType: Int) -> Unit = {
        isLoginAsync(true, {
            manager.orderButtonClick(it)
        })
    }
    private var groupBuyClickAction: (groupBuyId: String) -> Unit = {
        manager.groupBuyClick(it)
    }
    private var selectDialogShowAction: (productId: Int) -> Unit = {
        manager.showSelectDialog(it)
    }

    /**
     * updateCartCount reads the cart layout's visibility, so the badge follows whatever visibility
     * this method last set.
     */
    private fun bindBottomButtonData(data: ProductDetailDataBean) {
        val bottomLayout = binding.pfProductProductDetailBottomLayout
        bindIntegralHomeButton(data)
        bottomLayout.pfProductShoppingCartLayout.visibility = if (data.showCart) View.VISIBLE else View.GONE
        bottomLayout.pfProductServiceLayout.visibility = if (data.servicePageUrl.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * A ViewStub can only be inflated once, so after the first inflation the home button is shown
     * or hidden through its root view's visibility.
     */
    private fun bindIntegralHomeButton(data: ProductDetailDataBean) {
        val bottomLayout = binding.pfProductProductDetailBottomLayout
        if (data.integralJHomePageUrl.isEmpty()) {
            if (bottomLayout.pfProductProductDetailHomeButtonStub.isInflated) {
                bottomLayout.pfProductProductDetailHomeButtonStub.root.visibility = View.GONE
            }
            return
        }
        if (bottomLayout.pfProductProductDetailHomeButtonStub.isInflated){
            bottomLayout.pfProductProductDetailHomeButtonStub.root.visibility = View.VISIBLE
        }else{
            bottomLayout.pfProductProductDetailHomeButtonStub.viewStub?.inflate()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRemindLayoutData(data: ProductDetailDataBean) {
        // Missing times count as 0. With both missing and no notice, 0 <= 0 holds and the reminder
        // is hidden.
        val startTime = data.startTime ?: 0L
        val nowTime = data.nowTime ?: 0L

        //初始化
        isFlashSale = false

        //判断
        if (data.noticeMessage.isNullOrEmpty() && startTime <= nowTime) {
            remindLayout?.visibility = View.GONE
            return
        }

        val bottomLayout = binding.pfProductProductDetailBottomLayout
        //开始绑定
        if (!bottomLayout.pfProductProductRemindLayoutStub.isInflated) {
            remindLayout = bottomLayout.pfProductProductRemindLayoutStub.viewStub?.inflate()
            remindTextView = remindLayout?.findViewById(R.id.pf_product_product_remind_text)
        }
        remindLayout?.visibility = View.VISIBLE
        // Before the start time the reminder shows a countdown. Otherwise it shows the notice as a
        // tappable entry.
        if (nowTime < startTime) {
            // 是抢购类 就是 距抢购开始还剩  否则就是 距商品开售还剩
            countDownTips = if (data.orderButton.promotionType != "FLASH_SALE") {
                "距商品开售还剩"
            } else {
                isFlashSale = true
                "距抢购开始还剩"
            }
            //没开售  显示倒计时
            remindLayout?.setOnClickListener(null)
            remindTextView?.setCompoundDrawables(null, null, null, null)
            val duration = startTime - nowTime

            // A span over 24h gets static text and no timer. For example, 90,000,000 ms (25h) is
            // written once, while 3,600,000 ms (1h) starts a timer that ticks every second.
            if (duration > 86400_000L) {//一天之上的
                remindTextView?.text = countDownTips + TimeUtil.getTime5(duration)
            } else {
                // 开始倒计时
                val countDownTimer = TipsCountDownTimer(duration, 1000L, remindTipsTick, countDownFinish)
                // Kept so that bindData, updateGroupBuyLayout and onDestroy can cancel it.
                this.countDownTimer = countDownTimer
                countDownTimer.start()
            }
        } else {// 显示提醒
            // Tapping opens the select dialog with 0 as the product id and sends a click report.
            remindLayout?.noFastClickListener {
                // 选购
                selectDialogShowAction(0)
                ProductDetailDataReport.productPageClick("拉起选择浮层", "选购", "")
            }
            remindTextView?.text = data.noticeMessage
            remindTextView?.rightDrawable(R.drawable.pf_product_product_detail_remind_arrow,  SizeUtils.dp2px(2), SizeUtils.dp2px(3f), SizeUtils.dp2px(3f))
        }
    }

    // 倒计时计算器
    class TipsCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        onTick: (Long) -> Unit,
        finishCallback: () -> Unit
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * 使用弱引用，避免内存泄漏
         */
        private val onTickWR = WeakReference<(Long) -> Unit>(onTick)

        /**
         * 使用弱引用，避免内存泄漏
         */
        private val callbackWR = WeakReference<() -> Unit>(finishCallback)

        /**
         * Forwards the tick only while the callback is still reachable. Both callbacks passed in
         * are delegate fields, so they live as long as the delegate does.
         */
        override fun onTick(millisUntilFinished: Long) {
            onTickWR.get()?.invoke(millisUntilFinished)
        }

        override fun onFinish() {
            callbackWR.get()?.invoke()
        }
    }

    /**
     * Rewrites the prefix plus the remaining time in within-a-day form each second.
     */
    private val remindTipsTick : (Long) -> Unit =  {
        remindTextView?.text = countDownTips + TimeUtil.getTime2(it)
    }

    /**
     * TimeUtil.getTimeDay decides whether the remaining time uses the day format or the
     * within-a-day format.
     */
    private val groupBuyCountDownTick : (Long) -> Unit = {
            if (TimeUtil.getTimeDay(it)) {
                //天
                groupBuyCountDown?.text = "剩余 " + TimeUtil.getTime5(it)
            } else {
                //一天以内
                groupBuyCountDown?.text = "剩余 " + TimeUtil.getTime2(it)
            }
    }

    /**
     * 检查是否是拼团
     */
    private fun checkIsGroupBuy(data: ProductDetailDataBean) {
        // In the group-buy case nothing is drawn here: the reminder is hidden, and the result
        // arrives through the groupBuyData observer. Button data is bound on both paths.
        val bottomLayout = binding.pfProductProductDetailBottomLayout
        if (data.groupBuyType != null) {
            remindLayout?.visibility = View.GONE
            viewModel.getGroupBuyData()
        } else {
            groupBuyLayout?.visibility = View.GONE
            bindRemindLayoutData(data)
        }
        bindBottomButtonData(data)
    }

    /**
     * Cancelling first stops a countdown from the previous data from ticking or finishing over the
     * new data.
     */
    override fun bindData(data: ProductDetailDataBean) {
        // 先关闭倒计时
        countDownTimer?.cancel()

        with(binding.pfProductProductDetailBottomLayout.pfProductOrderButtonLayout) {
            setData(data.orderButton)
            // 绑定各种动作
            setAction(orderButtonAction)
        }
        // 检查是否是拼团
        checkIsGroupBuy(data)
    }

    override fun init() {
        // Both observers are tied to fm's lifecycle. Group-buy results and cart counts only reach
        // the views after this has run.
        viewModel.groupBuyData.observe(fm) { t ->
            updateGroupBuyLayout(t)
        }
        viewModel.shoppingCartCount.observe(fm) {
            updateCartCount(it)
        }
    }

    /**
     * Runs when a flash-sale countdown ends: the reminder goes away and the order button is
     * enabled without reloading.
     */
    private fun refreshFlashSaleButton() {
        //更新抢购按钮
        remindLayout?.visibility = View.GONE
        binding.pfProductProductDetailBottomLayout.pfProductOrderButtonLayout.enableButton()
    }

    /**
     * Shared by both timers. isFlashSale is only set in bindRemindLayoutData, so a group-buy
     * timer's finish follows whatever value that method last left.
     */
    private val countDownFinish: () -> Unit = {
        if (isFlashSale) {
            refreshFlashSaleButton()
        } else {
            // 刷新页面中的数据
            manager.refreshProductDetailData()
        }
    }

    /**
     * 更新拼团数据
     */
    @SuppressLint("SetTextI18n")
    private fun updateGroupBuyLayout(groupBuyData: ProductDetailGroupBuyEntity?) {
        // 先关闭倒计时
        countDownTimer?.cancel()
        val bottomLayout = binding.pfProductProductDetailBottomLayout
        // The previous timer is already cancelled above, so null data leaves no countdown running.
        if (groupBuyData == null) {
            groupBuyLayout?.visibility = View.GONE
            return
        }

        // Inflated and its child views looked up only on the first non-null update.
        if (!bottomLayout.pfProductProductGroupBuyStub.isInflated) {
            val inflated = bottomLayout.pfProductProductGroupBuyStub.viewStub?.inflate()
            inflated?.let {
                groupBuyCountDown = it.findViewById(R.id.pf_product_product_group_buy_gou)
                groupBuyName = it.findViewById(R.id.pf_product_product_group_buy_name)
                groupBuyAvatar = it.findViewById(R.id.pf_product_product_group_buy_avatar)
                groupBuyButton = it.findViewById(R.id.pf_product_product_group_buy_button)
                groupBuyContent = it.findViewById(R.id.pf_product_product_group_buy_context)
            }
            groupBuyLayout = inflated
        }

        groupBuyLayout?.visibility = View.VISIBLE
        // Each field is applied only when present. A null field keeps the text from an earlier
        // update.
        groupBuyData.userId?.let {
            groupBuyName?.text = it
        }
        //渲染头像
        groupBuyAvatar?.let {
            ImageLoader.load(groupBuyData.headerAvatar ?: "")
                .asCircle()
                .into(it)
        }
        // 按钮文字
        groupBuyData.actionButton?.let {
            groupBuyButton?.text = it
        }
        // 显示剩余几人成团
        groupBuyData.numbers?.let {
            groupBuyContent?.text = "还差 $it 人成团"
        }
        val endTime = groupBuyData.endTime
        val nowTime = groupBuyData.nowTime
        // 结束时间 - 当前时间就是总倒计时时间
        if (endTime != null && nowTime != null) {
            // An ended group buy hides the strip and returns before the click listener is set.
            // Equal times pass this check and start a zero-length timer.
            if (nowTime > endTime ) {
                groupBuyLayout?.visibility = View.GONE
                return
            }
            val duration = endTime - nowTime
            // 开始拼团的倒计时
            val countDownTimer = TipsCountDownTimer(duration, 1000L, groupBuyCountDownTick, countDownFinish)
            this.countDownTimer = countDownTimer
            countDownTimer.start()
        }
        groupBuyButton?.noFastClickListener {
            // A missing id is sent as an empty string.
            groupBuyClickAction(groupBuyData.groupBuyId?.toString() ?: "")
        }
    }
    /**
     * The badge appears only when the cart is visible and count > 0. From 1 to 9 it is a 10dp oval
     * with no padding, for example "7". From 10 to 99 it is a rounded rectangle with 3dp side
     * padding, for example "42". At 100 and above it shows "99+", for example when count is 150.
     */
    private fun updateCartCount(count: Int?) {
        val bottomLayout = binding.pfProductProductDetailBottomLayout
        if (bottomLayout.pfProductShoppingCartLayout.visibility == View.VISIBLE && count != null && count > 0) {
            bottomLayout.pfProductProductDetailShoppingCount.visibility = View.VISIBLE
            bottomLayout.pfProductProductDetailShoppingCount.apply {
                // A fresh drawable is built on every update, so shape settings from an earlier
                // count never carry over.
                val bgDrawable = GradientDrawable()
                bgDrawable.gradientType = GradientDrawable.RECTANGLE
                bgDrawable.setShapeSolidColor(Color.parseColor("#F03446"))
                val padding = SizeUtils.dp2px(3f)
                when {
                    count < 10 -> {
                        setPadding(0, 0, 0, 0)
                        bgDrawable.apply {
                            shape = Shape.OVAL.toInt()
                            val ovalSize = OvalSize()
                            ovalSize.width = SizeUtils.dp2px(10f)
                            ovalSize.height = SizeUtils.dp2px(10f)
                            setSize(ovalSize.width, ovalSize.height)
                        }
                        background = bgDrawable
                        text = count.toString()
                    }
                    count < 100 -> {
                        setPadding(padding, 0, padding, 0)
                        bgDrawable.apply {
                            shape = Shape.RECTANGLE.toInt()
                            val corners = Corners()
                            corners.radius = SizeUtils.dp2px(15f).toFloat()
                            setCornerRadii(corners.render())
                        }
                        background = bgDrawable
                        text = count.toString()
                    }
                    else -> {
                        setPadding(padding, 0, padding, 0)
                        bgDrawable.apply {
                            shape = Shape.RECTANGLE.toInt()
                            val corners = Corners()
                            corners.radius = SizeUtils.dp2px(15f).toFloat()
                            setCornerRadii(corners.render())
                        }
                        background = bgDrawable
                        text = "99+"
                    }
                }
            }
        } else {
            bottomLayout.pfProductProductDetailShoppingCount.visibility = View.GONE
        }
    }

    /**
     * Stops a running countdown so no tick or finish callback touches views after the page is
     * gone.
     */
    override fun onDestroy() {
        // 关闭倒计时
        countDownTimer?.cancel()
    }
}
