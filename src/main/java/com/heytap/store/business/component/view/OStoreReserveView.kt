/*
 * Shows a reservation button for one activity entity, with an optional count line and a light
 * sweep that repeats across the button. setData stores the entity, makes the view visible, styles
 * the button and sets up a debounced click. A click goes through a login check. From there an
 * unreserved entity goes to OStoreReserveManager.reserve, and a reserved entity with jumping
 * enabled opens its deeplink. A success or already-done result marks the entity reserved, restyles
 * the button and queries the server count, which is passed to the callback given to setData. The
 * isRequesting flag blocks repeat clicks while the login and reserve calls are in flight, and
 * their callbacks clear it again.
 */
package com.heytap.store.business.component.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.RxBusPostManager
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.setForceDarkAllowed
import com.heytap.store.base.widget.view.showCustomToast
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetHotzoneReserveLayoutBinding
import com.heytap.store.business.component.entity.OStoreReserveComponentEntity
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.reserve.OStoreReserveManager
import com.heytap.store.business.reserve.callback.IReserveActionResultCallBack
import com.heytap.store.business.reserve.callback.IReserveInfoCallBack
import com.heytap.store.business.reserve.entity.BaseResponseData
import com.heytap.store.business.reserve.entity.ReserveInfoEntity
import com.heytap.store.business.reserve.entity.ReserveReportData
import com.heytap.store.business.reserve.entity.ReserveRequestData
import com.heytap.store.business.reserve.entity.ReserveStatusRequestData
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.listener.NoFastClickListener
import com.heytap.store.platform.tools.runOnUiThread
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * JvmOverloads produces the one-, two- and three-argument constructors, so the view can be created
 * from code or inflated from XML.
 */
class OStoreReserveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
    订阅回调
     */
    private var mReserveCallBack : Function2<Boolean,Long, Unit>? = null

    /**
     * 是否正在请求预约网络
     */
    private var isRequesting: Boolean = false
    /**
     * Built once, on the first startWipes call, and reused after that. stopWipes cancels it but
     * does not discard it.
     */
    private var swipesAnimator: ObjectAnimator? = null

    /**
     * Async callbacks read this field when they arrive, not when the request was made, so a later
     * setData changes which entity they update.
     */
    var mEntity: OStoreReserveComponentEntity? = null
    /**
     * The layout is inflated with this view as the parent, so its views become direct children of
     * this ConstraintLayout.
     */
    private val mBinding: PfHeytapBusinessWidgetHotzoneReserveLayoutBinding

    /**
     * Set to truncate in init, so the two decimals are cut off and never rounded up.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("0.00")

    init {
        mBinding = PfHeytapBusinessWidgetHotzoneReserveLayoutBinding.inflate(LayoutInflater.from(context), this)
        // Stays hidden until setData receives a non-null entity.
        visibility = GONE
        setForceDarkAllowed(false, this)
        // Clips the sweep layer to a 36dp corner radius, the same radius the button background
        // gets in createReserveBtnDrawable.
        mBinding.flWipes.addOutlineProvider(DisplayUtil.dip2px(36F))
        // For example, 129999 / 10000 = 12.9999 is formatted as "12.99" and not "13.00".
        decimalFormat.roundingMode = RoundingMode.DOWN
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A re-attached view starts with clicks unblocked, even if a request was still marked in
        // flight.
        isRequesting = false
    }

    /**
     * 更新预约按钮样式,改变预约状态，更新预约人数
     */
    private fun changeReserveBtnStatus(hasChange: Boolean, needPostEvent: Boolean) {
        mEntity?.let {
            // When hasChange is false, nothing happens.
            if (hasChange) {
                it.isReserve = true
                setReserveBtnData(it)
                //预约成功后重新请求人数
                refreshReserveCount(needPostEvent)
                // This runs with the local count before the server count returns, so the callback
                // can fire twice: here, and again in refreshReserveCount.
                mReserveCallBack?.invoke(true,mEntity?.reserveCount ?: 0)
            }
        }
    }

    /**
     * 进入页面预约按钮刷动画
     */
    private fun checkWipesStart() {
        mEntity?.let {
            //预约了就不刷光效了
            if ((!it.isReserve || (it.isReserve && it.isJumpEnable))) {
                // The sweep starts 2000 ms after each styling pass. Every call to
                // setReserveBtnData posts another delayed start.
                postDelayed(Runnable {
                    startWipes();
                }, 2000)
            } else {
                stopWipes()
            }
        }
    }

    /**
     * 生成预约按钮背景
     */
    private fun createReserveBtnDrawable(btnBackgroundColor: Int) {
        // An existing GradientDrawable background is changed in place, so restyling does not
        // allocate a new drawable.
        val btnDrawable: GradientDrawable = if (mBinding.clBtnReserve.background is GradientDrawable) {
            mBinding.clBtnReserve.background as GradientDrawable
        } else {
            GradientDrawable()
        }
        //构造button的圆角
        btnDrawable.shape = GradientDrawable.RECTANGLE
        val btBackgroundColor = btnBackgroundColor
        btnDrawable.setColor(btBackgroundColor)
        btnDrawable.cornerRadius = DisplayUtil.dip2px(36F).toFloat()
        mBinding.clBtnReserve.background = btnDrawable
    }

    /**
     * 获取埋点上报数据
     */
    private fun getReportSuccessData(): MutableList<Pair<String, String>>? {
        // Returns null when there is no entity or no reportEntity. The ?.add calls in
        // goodsSubscribe then add nothing.
        return mEntity?.reportEntity?.run {
            mutableListOf<Pair<String, String>>().also {
                it.add(Pair("module", this.moudle))
                it.add(Pair("reserve_type", this.reserver_type))
                it.add(Pair("reserve_place", this.reserve_place))
                // Extra pairs are appended after the three fixed keys. Duplicate keys stay as
                // separate pairs.
                this.otherPair?.let { list ->
                    list.forEach { item ->
                        it.add(item)
                    }
                }
            }
        }
    }

    /**
     * 生成预约人数文案
     */
    private fun getReserveCountString(subscribeTotal: Int): String {
        var totalString = ""
        // Zero or negative totals produce an empty string.
        if (subscribeTotal > 0) {
            // Totals below 100000 are shown as plain digits, for example 99999 gives "99999".
            val count = if (subscribeTotal < 100000) {
                subscribeTotal.toString()
            } else {
                // Larger totals are expressed in units of ten thousand, for example 123456 gives
                // 12.3456, formatted as "12.34".
                val decimalCount = subscribeTotal.toDouble() / 10000.0f
                decimalFormat.format(decimalCount).let {
                    (if (it.contains(".00")) {
                        it.removeSuffix(".00")
                    } else if (it.contains("0")) {
                        it.removeSuffix("0")
                    } else {
                        it
                    }) + resources.getString(com.oplus.member.R.string.pf_heytap_business_widget_ten_thousand)
                }
            }

            // The count text, including its unit suffix, fills the placeholder in the resource
            // pattern.
            totalString = String.format(
                context.resources.getString(com.oplus.member.R.string.pf_heytap_business_widget_has_some_people_reservated),
                count
            )
        }
        return totalString
    }

    /**
     * 商品预约订阅
     */
    private fun goodsSubscribe() {
        // When the entity is null, the Elvis branch after this block only clears the request flag.
        mEntity?.let { entity ->
            val activity = context as? Activity
            // The reserve call needs an Activity. Any other context only clears the request flag.
            if (activity != null) {
                val reserveActivityId = entity.reserveActivityId.toString()
                val reserveActivityName = entity.reserveActivityName.toString()
                val reserveChannel = entity.reportEntity?.reserveChannel ?: ""
                // Without reportEntity, the channel defaults to an empty string and the type
                // defaults to 2.
                val reserveType = entity.reportEntity?.reserveType ?: 2
                // The shared report pairs are extended with the activity id and name before they
                // are wrapped in ReserveReportData.
                val otherPair = getReportSuccessData()
                otherPair?.add(Pair("res_activity_id", entity.reserveActivityId.toString()))
                otherPair?.add(Pair("activity_name", entity.reserveActivityName.toString()))
                OStoreReserveManager.reserve(
                    activity,
                    ReserveRequestData(
                        reserveChannel = reserveChannel,
                        reserveType = reserveType,
                        activityId = reserveActivityId,
                        activityName = reserveActivityName,
                        reportData = ReserveReportData(otherPair)
                    ),
                    object : IReserveActionResultCallBack {
                        override fun onReserveResult(resultCode: Int, result: Any?) {
                            // The flag is cleared for every result code before branching, so the
                            // button accepts clicks again.
                            isRequesting = false
                            if (resultCode == 1) {
                                // An empty remind text from the entity falls back to the default
                                // success string resource.
                                var reserveAllContent = entity.subscribeSuccessfulRemindText
                                if (reserveAllContent.isEmpty()) {
                                    reserveAllContent =
                                        resources.getString(com.oplus.member.R.string.pf_heytap_business_widget_reserverd_success_content)
                                }
                                subscribeSuccess(reserveAllContent)
                            } else {
                               // Code 2 marks the button reserved, with no home event, jump or
                               // toast. Any other code leaves the button as it is.
                               if (resultCode == 2) {
                                    subscribeIsDone()
                                }
                            }
                        }
                    }
                )

            } else {
                resetRequestStatus()
            }
        } ?: resetRequestStatus()
    }

    /**
     * 预约button点击方法
     */
    private fun handleReserveClick() {
        // This guard works together with the 500 ms NoFastClickListener: the listener filters
        // rapid taps, and this flag filters taps during slow network calls.
        if (isRequesting) {
            return
        }
        reserveClick()
    }

    /**
     * Only resultCode 200 with a BaseResponseData whose data is a ReserveInfoEntity with a
     * non-null count updates anything. Every other response is ignored.
     */
    private fun refreshReserveCount(needPostEvent: Boolean) {
        mEntity?.let {
            val requestData = ReserveStatusRequestData(
                reserveType = 2,
                activityId = it.reserveActivityId.toString(),
            )
            OStoreReserveManager.checkReserveInfo(requestData, object : IReserveInfoCallBack {
                override fun onReserveInfo(resultCode: Int, result: Any?) {
                    if (resultCode == 200) {
                        ((result as? BaseResponseData<*>)?.data as? ReserveInfoEntity)?.let { info ->
                            info.reserveCount?.let { count ->
                                mEntity?.let { entity ->
                                    entity.reserveCount = count
                                    // This fires after the local-count invocation in
                                    // changeReserveBtnStatus, so listeners end with the server
                                    // value.
                                    mReserveCallBack?.invoke(true, entity.reserveCount)
                                    setReserveCount(entity)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 预约
     */
    private fun reserveClick() {
        // The click event is reported before the login check, so it is counted even when login
        // fails or the tap leads to no action.
        reserveClickStatictis(true)

        // If no user service is found, nothing happens, and the flag stays false.
        val loginService = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
        loginService?.let {
            // The flag is set before the login call, so taps made while login is in progress are
            // ignored.
            isRequesting = true
            it.isLogin(true, object : LoginCallBack {
                override fun loginFailed() {
                    isRequesting = false
                }
                override fun loginSuccess(account: AccountInfo) {
                    // A null entity at login time just clears the flag through the Elvis branch
                    // below.
                    mEntity?.let { entity ->
                        if (!entity.isReserve) {
                            //未预约跳预约
                            goodsSubscribe()
                        } else {
                            //已预约，可跳转时跳转
                            if (entity.isJumpEnable) {
                                isRequesting = false
                                //可跳转
                                if (entity.jumpUrl.isNotEmpty()) {
                                    // Navigation happens only with an Activity context and a
                                    // non-empty jumpUrl. Otherwise the tap ends silently.
                                    val activity = context as? Activity
                                    activity?.let { ac ->
                                        DeeplinkHelper.navigation(ac, entity.jumpUrl)
                                    }
                                }
                            } else {
                                // Reserved without jump: the button is already disabled by
                                // setReserveBtnData, so only the flag is cleared here.
                                isRequesting = false
                            }
                        }
                    } ?: resetRequestStatus()
                }
            })
        }
    }

    /**
     * 上报预约点击或者预约成功
     */
    private fun reserveClickStatictis(isReserveClick: Boolean) {
        // Without reportEntity, no event is sent.
        mEntity?.reportEntity?.let {
            val params = SensorsBean()
            params.setValue("module", it.moudle)
            params.setValue("reserve_type", it.reserver_type)
            params.setValue("res_activity_id", mEntity?.reserveActivityId.toString())
            params.setValue("activity_name", mEntity?.reserveActivityName.toString())
            params.setValue("reserve_place", it.reserve_place)
            it.otherPair?.let { list ->
                list.forEach { item ->
                    params.setValue(item.first, item.second)
                }
            }
            // The event name depends only on the flag: "ReserveClick" when it is true,
            // "ReserveSuccess" when it is false.
            StatisticsUtil.sensorsStatistics(
                if (isReserveClick) {
                    "ReserveClick"
                } else {
                    "ReserveSuccess"
                }, params
            )
        }
    }

    /**
     * 更新预约人数
     */
    private fun reserveLocalCount(isFirst: Boolean = false) {
        mEntity?.let {
            it.reserveCount += 1

            mReserveCallBack?.invoke(true, it.reserveCount)

            setReserveCount(it)
        }
    }

    /**
     * 重置状态
     */
    private fun resetRequestStatus() {
        isRequesting = false
    }

    private fun setReserveBtnData(mEntity: OStoreReserveComponentEntity) {
        //是否可用状态
        val isBtnEnable = !(mEntity.isReserve && !mEntity.isJumpEnable)
        mBinding.clBtnReserve.isEnabled = isBtnEnable

        //背景颜色
        val btnBackgroundColor =
            if (!isBtnEnable) {
                // A disabled button always uses the default reserved background and ignores
                // btnBackGroundColor.
                ContextCompat.getColor(context, com.oplus.member.R.color.pf_heytap_business_widget_default_reserve_bg)
            } else if (mEntity.btnBackGroundColor.isNullOrEmpty()) {
                ContextCompat.getColor(
                    context,
                    com.oplus.member.R.color.pf_heytap_business_widget_default_no_reserve_bg
                )
            } else {
                // Color.parseColor throws on an unparseable string. The exception is reported, and
                // the default unreserved background is used.
                try {
                    Color.parseColor(mEntity.btnBackGroundColor)
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    ContextCompat.getColor(
                        context,
                        com.oplus.member.R.color.pf_heytap_business_widget_default_no_reserve_bg
                    )
                }
            }

        //是否展示预约人数
        if (mEntity.isShowReserverCountText) {
            mBinding.tvReserveCount.visibility = VISIBLE
            // Count text color priority: its own color first, then btnBackGroundColor, then a
            // default chosen by the enabled state.
            val countTextColor = if (mEntity.reserveCountTextColor.isNotEmpty()) {
                try {
                    Color.parseColor(mEntity.reserveCountTextColor)
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    ContextCompat.getColor(
                        context,
                        com.oplus.member.R.color.pf_heytap_business_widget_default_no_reserve_bg
                    )
                }
            } else {
                // The enabled state only matters here when btnBackGroundColor is empty. A disabled
                // button with a configured btnBackGroundColor still gets that color for its count
                // text, while its background is the default reserved color.
                if (mEntity.btnBackGroundColor.isNullOrEmpty()) {
                    if (!isBtnEnable) {
                        //不可用按钮
                        ContextCompat.getColor(
                            context,
                            com.oplus.member.R.color.pf_heytap_business_widget_default_reserve_bg
                        )
                    } else {
                        ContextCompat.getColor(
                            context,
                            com.oplus.member.R.color.pf_heytap_business_widget_default_no_reserve_bg
                        )
                    }
                } else {
                    try {
                        Color.parseColor(mEntity.btnBackGroundColor)
                    } catch (e: Exception) {
                        reportExceptionEvent(e)
                        ContextCompat.getColor(
                            context,
                            com.oplus.member.R.color.pf_heytap_business_widget_default_no_reserve_bg
                        )
                    }
                }
            }
            // An alpha of 217 out of 255 draws the count text at about 85% opacity.
            mBinding.tvReserveCount.setTextColor(ColorUtils.setAlphaComponent(countTextColor, 217))
            // setReserveCount can hide the line again, even though it was made visible above, when
            // the count is zero.
            setReserveCount(mEntity)
        } else {
            mBinding.tvReserveCount.visibility = GONE
        }

        //按钮字体颜色
        val btnTextColor =
            if (!isBtnEnable) {
                ContextCompat.getColor(
                    context,
                    com.oplus.member.R.color.pf_heytap_business_widget_default_reserve_text_color
                )
            } else if (mEntity.btnColor.isNullOrEmpty()) {
                ContextCompat.getColor(
                    context,
                    com.oplus.member.R.color.pf_heytap_business_widget_default_reserve_text_color
                )
            } else {
                try {
                    Color.parseColor(mEntity.btnColor)
                } catch (e: Exception) {
                    reportExceptionEvent(e)
                    ContextCompat.getColor(
                        context,
                        com.oplus.member.R.color.pf_heytap_business_widget_default_reserve_text_color
                    )
                }
            }

        mBinding.btnReserve.setTextColor(btnTextColor)

        // The arrow is tinted with the same color as the button text.
        mBinding.imgReserveTonext.setColorFilter(btnTextColor)
        //设置按钮背景
        createReserveBtnDrawable(btnBackgroundColor)

        //按钮文字
        val btnText =
            if (mEntity.isReserve) {
                if (mEntity.reservedBtnContent.isEmpty()) {
                    context.applicationContext.resources.getString(com.oplus.member.R.string.pf_heytap_business_widget_reserverd_content)
                } else {
                    mEntity.reservedBtnContent
                }
            } else {
                mEntity.btnContent
            }
        mBinding.btnReserve.text = btnText

        // The arrow only appears when a tap will jump, that is, when the entity is reserved and
        // jumping is enabled.
        if (mEntity.isReserve && mEntity.isJumpEnable) {
            mBinding.imgReserveTonext.visibility = VISIBLE
        } else {
            mBinding.imgReserveTonext.visibility = GONE
        }
        // Runs after every restyle, so a change in reserve state starts or stops the sweep.
        checkWipesStart()
    }

    /**
     * 设置预约数字
     */
    private fun setReserveCount(mEntity: OStoreReserveComponentEntity) {
        // The line is hidden when the count is zero or count display is turned off.
        if (mEntity.reserveCount == 0L || !mEntity.isShowReserverCountText) {
            mBinding.tvReserveCount.visibility = GONE
        } else {
            mBinding.tvReserveCount.visibility = VISIBLE
            // The Long count is converted with toInt before it is formatted.
            mBinding.tvReserveCount.text = getReserveCountString(mEntity.reserveCount.toInt())
        }
    }

    /**
     * 开始执行预约按钮光效
     */
    private fun startWipes() {
        // The widths are read only when the animator is first built. Later size changes do not
        // move its start and end points.
        val wipesWidth = mBinding.imgWipes.width.toFloat()
        if (swipesAnimator == null) {
            // The sweep's center moves from the button's left edge to its right edge. For example,
            // a 40 px sweep on a 300 px button moves from -20 to 280.
            swipesAnimator = ObjectAnimator.ofFloat(
                mBinding.imgWipes,
                "translationX",
                0 - (wipesWidth / 2),
                (mBinding.clBtnReserve.width - (wipesWidth / 2))
            ).apply {
                // One cycle is a 650 ms sweep, then the sweep is hidden, then a 2400 ms pause,
                // then a restart, about 3050 ms in total.
                duration = 650
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        mBinding.imgWipes.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mBinding.imgWipes.visibility = INVISIBLE
                        // Each finished run schedules the next, which keeps the sweep looping
                        // without a repeat count.
                        postDelayed(Runnable {
                            startWipes();
                        }, 2400);
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
        }
        swipesAnimator?.start()
    }

    /**
     * 停止预约按钮光效
     */
    private fun stopWipes() {
        // Hides the outer sweep container. startWipes only toggles imgWipes and never sets this
        // container visible.
        mBinding.flWipes.visibility = INVISIBLE
        swipesAnimator?.let {
            // Cancels only when the animator has started or is running.
            if (it.isRunning || it.isStarted) {
                it.cancel()
            }
        }
    }

    //订阅已完成
    private fun subscribeIsDone() {
        // Passing needPostEvent as false keeps this path separate from subscribeSuccess, which
        // does post the home event.
        changeReserveBtnStatus(true, false)
    }

    //订阅成功
    private fun subscribeSuccess(reserveAllContent: String) {
        // Order: restyle and refresh the count, post the home event, then optionally jump and show
        // a toast.
        changeReserveBtnStatus(true, true)
        // The home event carries the same success text that the toast shows.
        RxBusPostManager.postHomeSubscribe(reserveAllContent)
        mEntity?.let {
            // The jump and the toast both require jumping to be enabled and a non-empty success
            // URL. Otherwise only the restyle and the event happen.
            if (it.isReserveSuccessJumpEnable && !it.reserveSuccessJumpUrl.isNullOrEmpty()) {
                val activity = context as? Activity
                if (activity != null) {
                    DeeplinkHelper.navigation(activity, it.reserveSuccessJumpUrl)
                }
                // The toast is posted 1000 ms later on the UI thread and uses the application
                // context, not this view's Activity.
                runOnUiThread {
                    postDelayed(Runnable {
                        showCustomToast(ContextGetterUtils.getApp(), "预约成功", reserveAllContent)
                    }, 1000)

                }
            }
        }

    }

    /**
     * A null model clears mEntity and does nothing else. The visibility, callback and click
     * listener from the previous call stay as they were.
     */
    fun setData(model: OStoreReserveComponentEntity?, onCountSucess:Function2<Boolean,Long, Unit>?=null) {
        mEntity = model
        mEntity?.let {
            visibility = VISIBLE
            setReserveBtnData(it)
            // The callback is replaced only when the model is non-null, and it is set after the
            // first styling pass.
            mReserveCallBack = onCountSucess
            // A new 500 ms debounced listener replaces the old one on each call.
            mBinding.clBtnReserve.setOnClickListener(object : NoFastClickListener(500L) {
                override fun onNoFastClick(v: View) {
                    handleReserveClick()
                }
            })
        }
    }
}
