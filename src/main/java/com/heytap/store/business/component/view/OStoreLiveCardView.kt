/*
 * Shows one live-stream card in three states: living with video frames (status 1), living before
 * frames arrive (status 2) and not yet live or ended (status 3). setLiveData is the entry point:
 * it sizes the card, picks the state, loads images and, when living, binds a player widget from
 * ILiveService into flLive. The player's status callback and network changes drive updateLivingUI,
 * which redraws only when the status or orientation changes. For a card that is not live, a
 * one-second countdown timer updates the time label and flips the reserve button to "watch" when
 * it finishes. The host calls onResumeLiveView and onPauseLiveView, and detaching from the window
 * releases the timer, the network listener and possibly the widget.
 */
package com.heytap.store.business.component.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.heytap.store.base.core.util.RxBusPostManager
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.business.component.config.WidgetConfigUtil
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLiveCardLayoutBinding
import com.heytap.store.business.component.entity.LiveCardEntity
import com.heytap.store.business.component.transform.BlurTransformation
import com.heytap.store.business.component.utils.LiveTimeUtil
import com.heytap.store.business.component.utils.addOutlineProvider
import com.heytap.store.business.component.utils.isPad
import com.heytap.store.business.component.utils.liveReserveClickReport
import com.heytap.store.business.component.utils.liveReserveSuccessReport
import com.heytap.store.business.component.utils.requestLiveSubscribe
import com.heytap.store.liveservice.ILiveService
import com.heytap.store.liveservice.util.LiveStatusListener
import com.heytap.store.liveservice.widget.ILiveWidget
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.CommonUtil
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import kotlin.jvm.internal.Ref

class OStoreLiveCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout directly to the card, so the child
     * views live inside this ConstraintLayout.
     */
    internal val mBinding = PfHeytapBusinessWidgetLiveCardLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Current state: -1 before any data, then 1, 2 or 3 as set by updateLivingUI and setLiveData;
     * showLivingUI reads it to decide whether the status animation shows.
     */
    private var mStatus: Int = -1
    /**
     * Last known orientation flag; it stays null until a non-null value reaches updateLivingUI,
     * and while null every updateLivingUI call redraws.
     */
    private var mIsLandScape: Boolean? = null
    internal var mData: LiveCardEntity? = null
    private var countDownTimer: CountDownTimerUtil? = null
    /**
     * Formatted start date, cached by setLiveCountDown and returned by getLiveTimeText while more
     * than 30 minutes remain.
     */
    private var liveTimeText: String = ""
    /**
     * Set to true when the countdown finishes; nothing in this class resets it, so later
     * setLiveCountDown calls keep showing the "watch" button.
     */
    internal var isCountDownFinish: Boolean = false
    private var mLiveWidget: ILiveWidget? = null
    private var mLiveService: ILiveService? = null
    private var networkChangeListener: OnNetworkStatusChangedListener? = null

    init {
        // Rounds the card corners with a 12dp outline and the two avatar images with 16dp and 11dp
        // outlines.
        addOutlineProvider(DisplayUtil.dip2px(12f))
        mBinding?.apply {
            imgLiveBigUser?.addOutlineProvider(DisplayUtil.dip2px(16f))
            imgLiveUser?.addOutlineProvider(DisplayUtil.dip2px(11f))
        }
    }

    override fun onAttachedToWindow() {
        // Pairs with onDetachedFromWindow, which nulls the timer: a non-live card that is
        // re-attached gets its countdown rebuilt from the stored data.
        super.onAttachedToWindow()
        mData?.let {
            if (!it.isLiving && countDownTimer == null) {
                setLiveCountDown(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val activity = context as? Activity
        if (activity != null) {
            // A dying Activity gets the widget fully destroyed; a card merely scrolled away only
            // pauses playback so it can resume later.
            if (activity.isDestroyed || activity.isFinishing) {
                LogUtils.i("OStoreLiveCard", "onDetachedFromWindow---onDestory")
                mLiveWidget?.onDestroy()
            } else {
                onPauseLiveView()
            }
        }
        // Unregistering here balances the registration made in setLiveViewData, so a detached card
        // stops reacting to network changes.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkChangeListener)
        networkChangeListener = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 直播中，画面已出图
     */
    private fun changeLivingPicUI(isLandScape: Boolean?) {
        mBinding?.apply {
            showLivingUI()
            // A fresh params object drops any constraints and margins that clLiveTop had before,
            // so only the constraints set below apply.
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT)
            layoutParams.apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // false pins the video area to the card's bottom so it fills the whole card; true or
            // null stops it at the top of the bottom info area.
            if(isLandScape == false){
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }else {
                layoutParams.bottomToTop = clLiveBottom.id
            }

            clLiveTop.layoutParams = layoutParams

            // null counts as not landscape here, so the vertical mask is used.
            viewLiveBottomMask.background =
                resources.getDrawable(if (isLandScape == true) R.drawable.pf_heytap_business_widget_live_doing_landscape_mask else R.drawable.pf_heytap_business_widget_live_doing_vertical_mask)
        }
    }

    /**
     * 直播中，画面未出图
     */
    private fun changeLivingNoPicUI() {
        mBinding?.apply {
            // showLivingUI hides imgLiveBottomBg, so it is made visible again on the next lines;
            // reversing the order would leave the blurred background hidden.
            showLivingUI()
            val layoutParams = clLiveTop.layoutParams
            ( layoutParams as LayoutParams).bottomToTop = clLiveBottom.id
            imgLiveBottomBg.visibility = View.VISIBLE
            viewLiveBottomMask.background = context.resources.getDrawable(R.drawable.pf_heytap_business_widget_live_normal_mask)
        }
    }

    /**
     * 未开播或已结束
     */
    private fun changeNoLiveUI() {
        mBinding?.apply {
            showNoLivingUI()
            val layoutParams = clLiveTop.layoutParams
            ( layoutParams as LayoutParams).bottomToTop = clLiveBottom.id
            viewLiveBottomMask.background = context.resources.getDrawable(R.drawable.pf_heytap_business_widget_live_normal_mask)
            // The reserve button colour is set here; setLiveData then calls setLiveSubscribeBtn,
            // which sets it again for the subscription state.
            createReserveBtnDrawable(Color.parseColor("#E5FFFFFF"))
        }
    }

    /**
     * Sizes the card from the screen width and the count of cards per row. Example: a 1080px
     * screen at density 3 with num 2 gives (1080-96-12)/2 = 486px per card; a living card is then
     * 486*254/162 = 762px tall.
     */
    private fun initViewParams(data: LiveCardEntity, num: Int) {
        val isPad = isPad(context)
        //计算每个卡片宽度
        var itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(32f) - DisplayUtil.dip2px(
            4f
        ) * (num - 1)) / num
        // Only 1 or 3 is produced here, so the 1, 2 branch is taken for any living card.
        var status = if (data.isLiving) 1 else 3
        when (status) {
            1, 2 -> {
                layoutParams.height = itemWidth * 254 / 162
            }
            else -> {
                // A card that is not live wraps its content, and its height comes from the top
                // area and the bottom info area.
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
        this.layoutParams = layoutParams
        mBinding?.apply {
            val topLayoutParams = clLiveTop.layoutParams
            // For the not-live example width of 486px, the top area is 486*140/162 = 420px; when
            // living it is 0, and its constraints decide its size.
            topLayoutParams.height = if (status == 3) {
                itemWidth * 140 / 162
            } else {
                0
            }
            clLiveTop.layoutParams = topLayoutParams

            val bottomLayoutParams = clLiveBottom.layoutParams
            val bannerLayoutParams = imgLiveTopBg.layoutParams
            var bottomHeight = ConstraintLayout.LayoutParams.WRAP_CONTENT
            if (status != 3) {
                val cardHeight = this@OStoreLiveCardView.layoutParams.height
                // Splits a living card between banner and info area. For the 762px phone card the
                // bottom is 762*96/256 = 285px and the banner 477px; pads use 110/341 instead.
                bottomHeight = if (isPad) cardHeight * 110 / 341 else cardHeight * 96 / 256
                bannerLayoutParams.height = cardHeight - bottomHeight
            }
            bottomLayoutParams.height = bottomHeight
            clLiveBottom.layoutParams = bottomLayoutParams

            val userLayoutParams = imgLiveBigUser.layoutParams as LayoutParams
            if (status == 3) {
                userLayoutParams.apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    bottomMargin =0
                    // Places the big avatar so that three quarters of its height overlaps the top
                    // area and one quarter hangs below it; bottomToBottom is unset so the top
                    // constraint alone decides its position.
                    topMargin = topLayoutParams.height - height / 2 - height / 4
                }
                imgLiveBigUser.layoutParams = userLayoutParams
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun isCanLive(): Boolean {
        // Decides whether video may load: "0" never, "1" always, and any other value only on
        // Wi-Fi.
        val liveSwitch = WidgetConfigUtil.getLiveSwitch("2")
        val isCanLoadInGstyle = when (liveSwitch) {
            "0" -> false
            "1" -> true
            else -> NetworkUtils.isWifiConnected(context)
        }
        return isCanLoadInGstyle
    }

    internal fun getLiveTimeText(liveStartTime: Long, liveServiceTime: Long): String {
        // With more than 30 minutes (1,800,000 ms) left, the cached date text is shown; inside the
        // last 30 minutes a countdown format is used, and null becomes an empty string.
        return if (liveStartTime - liveServiceTime > 30 * 60 * 1000L) {
            liveTimeText
        } else {
            LiveTimeUtil.formatAppointmentDateWhenCountDown(liveStartTime, liveServiceTime) ?: ""
        }
    }

    private fun jumpLiveRoom() {
        mData?.apply {
            // The click is reported before branching, so every tap is counted whether it opens the
            // room or starts a reservation.
            liveReserveClickReport(liveTitle, roomId.toString(), streamCode.toString(), reportEntity?.reserve_place ?: "")
        }
        mData?.apply {
            // Opens the room when already subscribed or when subscription is no longer possible;
            // otherwise it asks for login and reserves only after login succeeds.
            if (isSubScribe || !isCanSubScribe) {
                jumpToLive()
            } else {
                HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.isLogin(true,object :LoginCallBack{
                    override fun loginSuccess(accountInfo: AccountInfo) {
                        liveSubscribe()
                    }

                    // A failed or cancelled login leaves the button unchanged.
                    override fun loginFailed() {

                    }
                })
            }
        }
    }

    private fun jumpToLive() {
        mData?.apply {
            (context as? Activity)?.let {
                // Navigation needs an Activity context, so nothing happens when the card was built
                // with another context.
                DeeplinkHelper.navigation(it, streamJumpUrl)
            }
        }
    }

    private fun liveSubscribe() {
        mData?.apply {
            // Success marks the data subscribed, redraws the button, posts the result for other
            // screens and reports it; the toast with info shows on success and on failure.
            requestLiveSubscribe(streamCode) { success, info ->
                if (success) {
                    isSubScribe = true
                    setLiveSubscribeBtn(this)
                    //刷新预约状态
                    RxBusPostManager.postHomeSubscribe(info)
                    liveReserveSuccessReport(liveTitle, roomId.toString(), streamCode.toString(), reportEntity?.reserve_place ?: "")
                }
                ToastUtil.show(context, info)
            }
        }
    }

    /**
     * 设置直播倒计时
     */
    private fun setLiveCountDown(data: LiveCardEntity) {
        // Any running timer is stopped first so repeated calls never leave two timers ticking.
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        //倒计时毫秒数以本地服务器时间为基准
        val liveStartTime = data.liveStartTime
        // The reference "now" is the device clock when the server time is positive and older than
        // the clock, otherwise the server time as given. Example: server 1000, device 1500 gives
        // 1500; server 2000, device 1500 gives 2000.
        val sUTCToLocalTimeMillis = if (data.liveServiceTime > 0 && System.currentTimeMillis() - data.liveServiceTime > 0) System.currentTimeMillis() - data.liveServiceTime else 0L
        val liveServiceTime = sUTCToLocalTimeMillis + data.liveServiceTime
        if (liveStartTime - liveServiceTime > 0) {
            mBinding?.tvLiveTime?.apply {
                visibility = View.VISIBLE
            }
            liveTimeText = LiveTimeUtil.formatAppointmentDate(liveStartTime, liveServiceTime)
            startCountTime(liveStartTime, liveServiceTime)
        } else {
            // A start time already reached means reservation is over, so the button switches to
            // its non-subscribable state.
            mData?.apply {
                isCanSubScribe = false
                isSubScribe = false
                setLiveSubscribeBtn(this, isCountDownFinish)
            }
        }
    }

    /**
     * 设置直播观看人数
     */
    private fun setLiveNumText() {
        mData?.apply {
            mBinding?.apply {
                // Zero or negative counts hide the viewer block but keep its space, since it is
                // INVISIBLE rather than GONE.
                if (liveSeeNum <= 0) {
                    clLiveNum.visibility = View.INVISIBLE
                } else {
                    clLiveNum.visibility = View.VISIBLE
                    tvLiveNum.text = CommonUtil.formatLivePeople(liveSeeNum)
                }
            }
        }
    }

    /**
     * 展示直播UI
     */
    private fun showLivingUI() {
        mBinding?.apply {
            imgLiveTopBg?.visibility = View.INVISIBLE
            // updateLivingUI sets mStatus before this runs, so the status animation hides once
            // frames arrive (status 1) and shows while waiting (status 2).
            lottieLiveStatus?.visibility = if (mStatus != 1) View.VISIBLE else View.INVISIBLE
            clLiveSubscribe?.visibility = View.GONE
            tvLiveTime?.visibility = View.GONE
            imgLiveBigUser?.visibility = View.GONE
            setLiveNumText()
            flLive?.apply {
                visibility = View.VISIBLE
            }
            imgLiveUser?.apply {
                visibility = View.VISIBLE
            }
            tvLiveUserName?.apply {
                visibility = View.VISIBLE
            }
            viewLiveBottomMask?.apply {
                visibility = View.VISIBLE
            }
            imgLiveBottomBg?.visibility = View.GONE

        }
    }

    /**
     * 展示未开播UI
     */
    private fun showNoLivingUI() {
        mBinding?.apply {
            imgLiveTopBg.visibility = View.VISIBLE
            clLiveSubscribe.visibility = View.VISIBLE
            tvLiveTime.visibility = View.VISIBLE
            imgLiveBigUser.visibility = View.VISIBLE
            imgLiveBottomBg.visibility = View.VISIBLE
            viewLiveBottomMask.visibility = View.VISIBLE

            clLiveNum.visibility = View.INVISIBLE
            flLive.visibility = View.INVISIBLE
            imgLiveUser.visibility = View.GONE
            tvLiveUserName.visibility = View.GONE
            lottieLiveStatus.visibility = View.INVISIBLE
        }
    }

    private fun startCountTime(liveStartTime: Long, liveServiceTime: Long) {
        // The label is filled at once so it is not blank until the first tick.
        mBinding?.tvLiveTime?.text = getLiveTimeText(liveStartTime, liveServiceTime)
        countDownTimer?.run {
            cancel()
            countDownTimer = null
        }
        // A mutable box lets the anonymous listener advance its own clock by 1000 ms per tick,
        // starting from the reference time, instead of reading the device clock.
        val cacheNowTime = Ref.LongRef()
        cacheNowTime.element = liveServiceTime
        val onCounterDownListener = object : CountDownTimerUtil.OnCounterDownListener {
            override fun onTickCallBack() {
                cacheNowTime.element = cacheNowTime.element + 1000
                val liveTime = getLiveTimeText(liveStartTime, cacheNowTime.element)
                // An empty result leaves the previous text in place.
                if (liveTime.isNotEmpty()) {
                    mBinding?.tvLiveTime?.text =liveTime
                }
            }

            override fun onTickCallBack(millisUntilFinished: Long?) {

            }

            // On finish the card stays not live in layout, but the button turns into "watch" and
            // leads to the room through jumpLiveRoom.
            override fun onFinishCallBack() {
                // 倒计时结束，按钮切换为观看
                mData?.apply {
                    isCountDownFinish = true
                    isCanSubScribe = false
                    setLiveSubscribeBtn(this,isCountDownFinish)
                }
            }

        }
        // Total duration is the time left until start, ticking every second; for 31 minutes left
        // the label keeps the date for one minute, then counts down.
        countDownTimer = CountDownTimerUtil((liveStartTime - liveServiceTime), 1000L, onCounterDownListener)
        countDownTimer?.start()
    }

    /**
     * 设置预约按钮状态
     * isCloseLive -> 倒计时是否已结束
     */
    internal fun setLiveSubscribeBtn(liveData: LiveCardEntity, isCloseLive: Boolean = false) {
        // The countdown-finished path returns early, so the click listener set at the end of this
        // method stays as it was from earlier calls.
        if (isCloseLive) {
            mBinding?.imgLiveSubscribe?.visibility = View.GONE
            createReserveBtnDrawable(resources.getColor(R.color.pf_heytap_business_widget_live_card_can_subscribe_btn_color))
            mBinding?.tvLiveTime?.visibility = if (mData?.isLiving == true) View.GONE else View.VISIBLE
            mBinding?.tvLiveTime?.text = resources.getString(R.string.pf_heytap_business_widget_living)
            mBinding?.tvLiveSubscribe?.text = resources.getString(R.string.pf_heytap_business_widget_look)
            return
        }
        // Three button states: subscribed shows the check icon and the reserved text, subscribable
        // shows "subscribe", and otherwise the time label reads "living" and the button reads
        // "look".
        if (liveData.isSubScribe) {
            mBinding?.imgLiveSubscribe?.visibility = View.VISIBLE
            createReserveBtnDrawable(resources.getColor(R.color.pf_heytap_business_widget_live_card_already_subscribe_btn_color))
            mBinding?.tvLiveSubscribe?.text = resources.getString(R.string.pf_heytap_business_widget_reserverd_content)
        } else {
            mBinding?.imgLiveSubscribe?.visibility = View.GONE
            createReserveBtnDrawable(resources.getColor(R.color.pf_heytap_business_widget_live_card_can_subscribe_btn_color))

            if (liveData.isCanSubScribe) {
                mBinding?.tvLiveSubscribe?.text = resources.getString(R.string.pf_heytap_business_widget_subscribe)
            } else {
                // The time label stays hidden when the data says the stream is living, since the
                // living layout has no time label.
                mBinding?.tvLiveTime?.visibility = if (mData?.isLiving == true) View.GONE else View.VISIBLE
                mBinding?.tvLiveTime?.text = resources.getString(R.string.pf_heytap_business_widget_living)

                mBinding?.tvLiveSubscribe?.text = resources.getString(R.string.pf_heytap_business_widget_look)
            }
        }
        mBinding?.clLiveSubscribe?.setOnClickListener {
            jumpLiveRoom()
        }
    }

    private fun createReserveBtnDrawable(color: Int) {
        // Reuses the current GradientDrawable background when there is one, so only colour, shape
        // and the 14dp corner radius change.
        val drawable = mBinding?.clLiveSubscribe?.background as? GradientDrawable ?: GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        drawable.cornerRadius = DisplayUtil.dip2px(14f).toFloat()
        mBinding?.clLiveSubscribe?.background = drawable
    }

    /**
     * 初始化直播组件并设置背景图
     */
    private fun setLiveViewData(liveData: LiveCardEntity) {
        mBinding?.apply {
            // The player widget is built once and reused; setLiveData destroys and nulls it for a
            // card that is not live, so the next living data builds it again.
            if (mLiveService == null || mLiveWidget == null) {
                mLiveService = HTAliasRouter.getInstance().getService(ILiveService::class.java)
                mLiveWidget = mLiveService?.getLiveWidgetInterface(context)
                mLiveWidget?.bindLiveViewParent(flLive)
                mLiveWidget?.setMute(true)
                mLiveWidget?.setLiveStatusListener(object : LiveStatusListener {
                    override fun onPlayStatus(status: Int, isLandscape: Boolean) {
                        Log.i("ILiveService", "onPlayStatus---$status------$isLandscape")
                        // Any positive player status counts as frames shown (1), other values as
                        // waiting (2); the orientation flag handed on is the negation of the
                        // widget's isLandscape.
                        updateLivingUI(if (status > 0) 1 else 2,!isLandscape)
                    }
                })

                mLiveWidget?.apply {
                    val local = streamLottieConfig
                    if (local != null) {
                        if (local.imagePath?.isNotEmpty() == true) {
                            // The image folder must be set before setAnimation so the animation
                            // can find its image assets.
                            lottieLiveNum?.apply {
                                imageAssetsFolder = local.imagePath
                            }
                        }
                        lottieLiveNum?.apply {
                            setAnimation(local.fileName)
                            playAnimation()
                        }
                    }
                }

                mLiveWidget?.apply {
                    val local = likeLottieConfig
                    if (local != null) {
                        if (local.imagePath?.isNotEmpty() == true) {
                            lottieLiveStatus.apply {
                                imageAssetsFolder = local.imagePath
                            }
                        }
                        lottieLiveStatus?.apply {
                            setAnimation(local.fileName)
                            playAnimation()
                        }
                    }
                }

            }
            // The background and scale type are set on every call, so new data replaces the
            // previous background even when the widget is reused.
            mLiveWidget?.setBackgroundImage(liveData.liveBackGroundUrl)
            mLiveWidget?.setBackgroundScaleType(ImageView.ScaleType.CENTER_CROP)
            if (networkChangeListener == null) {
                // The listener object is created once and reused; disconnecting always pauses,
                // while reconnecting only pauses when isCanLive refuses, and never restarts
                // playback.
                networkChangeListener = object : OnNetworkStatusChangedListener {
                    override fun onDisconnected() {
                        onPauseLiveView()
                    }

                    override fun onConnected(networkInfo: SimpleNetworkInfo?) {
                        if (!isCanLive()) {
                            onPauseLiveView()
                        }
                    }
                }
            }
            NetworkUtils.registerNetworkStatusChangedListener(networkChangeListener)
        }

    }

    fun onResumeLiveView() {
        val activity = context as? Activity
        // Playback starts only for a live Activity that passes isCanLive; pullAddress comes from
        // the current data, so setLiveData must have run first.
        if (activity?.isDestroyed == false && !activity.isFinishing) {
            if (isCanLive()) {
                LogUtils.i("OStoreLiveCard", "开始拉流")
                mData?.apply {
                    mLiveWidget?.startPlay(pullAddress)
                }
            }
        }
    }

    fun onPauseLiveView() {
        // Stopping needs an Activity context; with another context this method does nothing.
        if (context is Activity) {
            mLiveWidget?.stopPlay()
            if (mData?.isLiving == true) {
                // The forced redraw puts back the waiting UI even when the status is already 2,
                // keeping the last known orientation.
                updateLivingUI(2,mIsLandScape,true)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun updateLivingUI (status:Int,isLandscape:Boolean? = null,isForceChange:Boolean = false) {
        // Redraws only on a forced call, a changed status, a not-yet-known orientation or a
        // changed orientation; a null isLandscape keeps the stored orientation.
        if (isForceChange || mStatus != status || mIsLandScape == null || mIsLandScape != isLandscape) {
            mStatus = status
            isLandscape?.apply {
                mIsLandScape = this
            }
            // Status 3 is not handled here; changeNoLiveUI covers it and is called from
            // setLiveData.
            when(status) {
                1 -> {
                    changeLivingPicUI(mIsLandScape)
                }
                2 -> {
                    changeLivingNoPicUI()
                }
            }
        }
    }

    /**
     * Order matters: the data is stored first because initViewParams, the button and the countdown
     * read mData.
     */
    fun setLiveData(liveData: LiveCardEntity, num: Int = 2) {
        mData = liveData
        initViewParams(liveData,num)
        if (liveData.isLiving) {
            countDownTimer?.cancel()
            countDownTimer = null
            // Living data always starts in the waiting state; the player's status callback moves
            // it to status 1 once frames appear.
            updateLivingUI(2)
        } else {
            // Not-live data draws the not-live layout, the button state and the countdown, in that
            // order.
            mStatus = 3
            changeNoLiveUI()
            setLiveSubscribeBtn(liveData)
            setLiveCountDown(liveData)
        }
        mBinding?.apply {
            ImageLoader.load(liveData.livePic)
                .into(imgLiveBigUser)
            ImageLoader.load(liveData.livePic)
                .into(imgLiveUser)
            ImageLoader.load(liveData.liveBackGroundUrl)
                .into(imgLiveTopBg)
            // The bottom background shows the same image blurred with radius 50.
            Glide.with(context)
                .load(liveData.liveBackGroundUrl)
                .transform(BlurTransformation(50))
                .into(imgLiveBottomBg)
            tvLiveUserName.text = liveData.liveName
            tvLiveUserTitle.text = liveData.liveTitle
            // Only living states bind and play the widget; a not-live card destroys and drops it,
            // so setLiveViewData builds a new one if later data is living.
            if (mStatus == 1 || mStatus == 2) {
                setLiveNumText()
                setLiveViewData(liveData)
            } else {
                mLiveWidget?.onDestroy()
                mLiveWidget = null
            }
        }

    }
}
