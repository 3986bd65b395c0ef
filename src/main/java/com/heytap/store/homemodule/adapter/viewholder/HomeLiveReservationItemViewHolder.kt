/*
 * Shows one live-room card on the home page and picks one of four display states from a
 * LiveInfoForm: not booked, booked, expired or live. bindData stores the room and its report
 * names, then bindLiveData loads the cover, calls changeState and attaches exposure data.
 * changeState works out the state from the room status, the planned start and an estimated server
 * time, may start a one-second countdown, and passes the state to setButtonContent, which sets the
 * views' visibility. The item, the booking button and the live button share one click listener,
 * which either books the stream or opens the room link and reports the click.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.heytap.store.base.core.util.RxBusPostManager
import com.heytap.store.business.component.adapter.viewholder.OStoreBaseRViewHolder
import com.heytap.store.homemodule.data.LiveInfoForm
import com.heytap.store.homemodule.model.LiveEntranceModel
import com.heytap.store.homemodule.statistics.HomeExposureJson
import com.heytap.store.homemodule.statistics.HomeLiveRepoMgrCommon
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.utils.DarkTextColorUtil
import com.heytap.store.homemodule.utils.HomeTimeUtil
import com.heytap.store.homemodule.utils.getStoreContext
import com.heytap.store.homemodule.utils.getStoreStringResource
import com.heytap.store.homemodule.utils.jumpDeepLinkAndReport
import com.heytap.store.homemodule.utils.liveNotificationDialog
import com.heytap.store.homemodule.utils.liveSubscribeSuccessDialog
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.CommonUtil
import com.heytap.store.platform.tools.CountDownTimerUtil
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R

class HomeLiveReservationItemViewHolder(itemView: View, var tabName :String ="",val omsId:String,val weight:Int) : OStoreBaseRViewHolder<LiveInfoForm>(itemView) {
    /**
     * Holds at most one countdown per holder. changeState and startCountTime cancel the old one
     * first, so a rebound holder never keeps ticking for a room it showed before.
     */
    private var countDownTimer: CountDownTimerUtil? = null
    private val liveIngAnim = itemView.findViewById<LottieAnimationView>(R.id.live_stream_streaming_anim)
    private val liveAnim = itemView.findViewById<LottieAnimationView>(R.id.live_stream_wave_anim)
    private val liveIcon = itemView.findViewById<ImageView>(R.id.live_icon)
    private val liveTitle = itemView.findViewById<TextView>(R.id.live_title_1)
    private val liveReservationBt = itemView.findViewById<TextView>(R.id.live_reservation_bt)
    private val liveNumber = itemView.findViewById<TextView>(R.id.live_number_txt)
    private val liveBtnTxt = itemView.findViewById<TextView>(R.id.live_bt_txt)
    private val liveTitle2 = itemView.findViewById<TextView>(R.id.live_title_2)
    private val liveBtn = itemView.findViewById<View>(R.id.live_bt)
    private val liveReservationEd = itemView.findViewById<View>(R.id.live_reservation_ed_txt)
    private val liveTime = itemView.findViewById<ConstraintLayout>(R.id.live_time)
    val liveCard = itemView.findViewById<View>(R.id.card_appoint)
    /**
     * Set by bindData and read by the click listener, booking, countdown finish and
     * updateReservationButtonStatus. Before the first bind it is null, so clicks neither jump nor
     * book.
     */
    private var liveRoom: LiveInfoForm? = null
    private var mDialog: Dialog? = null
    /**
     * Placeholder only; bindData rebuilds it from the tab name and title on every bind.
     */
    private var moduleName = StoreExposureUtils.getModuleName(itemView.context, "直播卡片")
    /**
     * Position sent with the jump and booking-click reports. Exposure uses layoutPosition instead.
     */
    var mPosition = "0"
    private var attach = ""
    var moduleCode = ""
    var title = ""
    private val liveEntranceModel = LiveEntranceModel()
    /**
     * 卡片样式，为 0 时启用小米深色适配
     */
    var type: Int = 1
    set(value) {
        // Setting 0 applies the dark text colours at once. changeState and setButtonContent read
        // type only when they run, so a change reaches titles and visibility at the next bind.
        field = value
        if (value == 0){
            setXiaomiDark()
        }
    }
    private val GO_TO_ROOM_TEXT = getStoreStringResource(R.string.pf_home_go_to_look)
    /**
     * The booking branch runs only when the button is visible and shows the book string, which is
     * state 0. In the other visible-button cases its text is GO_TO_ROOM_TEXT, so the click is sent
     * on to the item and opens the room.
     */
    private val liveBtnOnClickListener=View.OnClickListener { v ->
        if (v == liveReservationBt) {
            if (liveReservationBt?.visibility == View.VISIBLE && liveReservationBt.text.toString() == getStoreStringResource(R.string.pf_home_book)) {
                // 点击预约按钮
                liveReserve()
            } else {
                // Calls itemView's listener, which is this same lambda with v equal to itemView,
                // so it takes the jump branch.
                itemView.callOnClick()
            }
        } else {
            // 跳转直播间的逻辑
            liveRoom?.let { room ->
                if (!room.link.isNullOrEmpty()) {
                    (context as Activity).jumpDeepLinkAndReport(room.link) { // 上报点击事件
                        HomeLiveRepoMgrCommon.liveJumpClick(
                            moduleName,
                            mPosition,
                            room.roomId.toString(),
                            room.title,
                            room.steamId.toString(),
                            getLiveRoomStatus(room.status ?: 0),
                            room.steamId.toString(),
                            attach,
                            room.link,
                            moduleCode,
                            omsId,
                            weight
                            )
                    }
                }
            }
        }
    }
    init {
        // All three views share one listener; it tells them apart by comparing v with
        // liveReservationBt.
        itemView.setOnClickListener(liveBtnOnClickListener)
        liveReservationBt?.setOnClickListener(liveBtnOnClickListener)
        liveBtn?.setOnClickListener(liveBtnOnClickListener)
        liveAnim?.imageAssetsFolder = "images/"
    }

    override fun bindData(data: LiveInfoForm) {
        // moduleName combines the tab name with the holder's title, while attach uses the room's
        // own title.
        moduleName = StoreExposureUtils.getModuleName(itemView.context, this.tabName, title)
        attach = StoreExposureUtils.getModuleName(itemView.context, this.tabName, data.title)
        // Must be set before bindLiveData, because changeState reads isBooked through liveRoom,
        // not through its argument.
        liveRoom = data
        bindLiveData(data)
    }

    private fun bindLiveData(liveData: LiveInfoForm) {
        liveData.listPicUrl?.let {
            liveIcon?.let { icon ->
                ImageLoader.load(it)
                    .into(icon)
            }
        }

        changeState(liveData)
        val exposureJson = HomeExposureJson()
        exposureJson.setModule(moduleName)
        // Uses the adapter position at bind time, not mPosition.
        exposureJson.setAdPosition(layoutPosition.toString())
        exposureJson.setAdId("")
        exposureJson.setAdName(liveData.title)
        exposureJson.stream_ID = liveData.streamCode
        exposureJson.module_code = moduleCode
        exposureJson.setCode(omsId)
        exposureJson.setWeight(weight)
        StoreExposureUtils.attachHomePageExposure(itemView, exposureJson, null)
    }

    private fun changeState(liveData: LiveInfoForm) { // 是否已预约
        val reservationState = liveRoom?.isBooked ?: 0
        // 直播计划时间
        val planTime = liveData.planStartTime ?: 0L
        // 计算当前时间
        val nowTime = (liveData.nowTime ?: 0L) + if (liveData.getDataTime > 0 && SystemClock.elapsedRealtime() - liveData.getDataTime > 0) {
            SystemClock.elapsedRealtime() - liveData.getDataTime
        } else {
            0L
        }
        // 状态 0-未开始，1-直播中，2-已结束
        val liveStatus = liveData.status ?: 0
        /** 直播倒计时 0-未预约 | 1-已预约 | 2-过期 | 3-直播中  */
        var liveCountDownState = 0
        // Cancelled on every bind, so the live and expired states never keep a timer from an
        // earlier binding.
        countDownTimer?.cancel()
        countDownTimer = null
        if (liveStatus == 1) { // 直播中
            liveCountDownState = 3
            // With type 0 the first line shows the title and the second the account. Any other
            // type swaps them.
            if (type == 0){
                liveTitle?.text = liveData.title ?: ""
                liveTitle2?.text = liveData.account ?: ""
            }else{
                liveTitle?.text = liveData.account ?: ""
                liveTitle2?.text = liveData.title ?: ""
            }
        } else { // 未开始(后续包含预约状态)
            if (type == 0){
                liveTitle?.text = liveData.title ?: ""
            }else{
                liveTitle?.text = liveData.account ?: ""
            }
            // Example: planTime 1,090,000 against nowTime 1,030,000 leaves 60,000 ms, so a
            // 60-second countdown starts and the state is 1 if booked, else 0. A difference of
            // zero or less gives state 2.
            if (planTime - nowTime > 0) { // 未过期
                // 开始倒计时
                startCountTime(planTime, nowTime)
                liveTitle2?.text = HomeTimeUtil.formatAppointmentDate(planTime, nowTime)
                if (reservationState == 1) { // 已预约
                    liveCountDownState = 1
                }
            } else { // 直播过期
                liveTitle2?.text = "正在直播中"
                liveCountDownState = 2
            }
        }
        // Runs after the title texts are set; it decides which of those views stay visible.
        setButtonContent(liveCountDownState)
    }

    /**
     * 直播状态的文字描述
     *
     * @param status 状态
     * @return 状态
     */
    private fun getLiveRoomStatus(status: Int): String { // 状态 0-未开始，1-直播中，2-已结束
        // Any status other than 0, 1 or 2 gives an empty string.
        return when (status) {
            0 -> "未开始"
            1 -> "直播中"
            2 -> "已结束"
            else -> ""
        }
    }

    private fun liveReserve() {
        val landingPage = liveRoom?.link ?: ""
        val title = liveRoom?.title ?: ""
        val roomID = liveRoom?.roomId?.toString()
        val steamID = liveRoom?.steamId?.toString()
        // The first and last arguments are both the room link.
        HomeLiveRepoMgrCommon.LiveReserveClick(liveRoom?.link ?: "", title, roomID, steamID, moduleName, mPosition, attach, landingPage)
        // 请求预约
        requestReservation()
    }

    private fun requestReservation() { //直播间ID
        val streamCode = liveRoom?.streamCode ?: ""
        // With no stream code no request is made and no toast is shown.
        if (streamCode.isNotEmpty()) {
            // On success the card switches to the booked display, the success is reported and a
            // home-subscribe event is posted. The toast with msg shows whether or not the request
            // succeeded.
            liveEntranceModel.subscribe(streamCode) { success, msg ->
                if (success) {
                    // 已预约
                    setButtonContent(1)
                    HomeLiveRepoMgrCommon.LiveReserveSuccess(
                        liveRoom?.link ?: "",
                        liveRoom?.title ?: "",
                        liveRoom?.roomId?.toString()?:"",
                        liveRoom?.steamId?.toString()?:"",
                        moduleName,
                        "0",
                        attach,
                        liveRoom?.link ?: ""
                    )
                    RxBusPostManager.postHomeSubscribe("直播卡片")
                }
                ToastUtil.show(getStoreContext(),msg)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setButtonContent(status: Int) {
        // Branch 0 shows the book button and the countdown. Branch 1 shows the booked label and
        // the countdown. Branch 2 shows the go-to-room button without the time. Branch 3 shows the
        // live animations, the viewer count and the live button. With type 0, liveTitle2 ends up
        // hidden in every branch.
        when (status) {  //未预约
            0 -> {
                liveReservationBt?.text = getStoreStringResource(R.string.pf_home_book)
                liveIngAnim?.visibility = View.GONE
                liveAnim?.visibility = View.GONE
                liveReservationBt?.visibility = View.VISIBLE
                liveNumber?.visibility = View.GONE
                liveTitle2?.visibility = View.VISIBLE
                liveBtn?.visibility = View.GONE
                liveReservationEd?.visibility = View.GONE
                liveTime?.visibility = View.VISIBLE
                liveBtnTxt?.visibility = View.GONE
                if (type == 0){
                    liveTitle2?.visibility = View.GONE
                }
            } //已预约
            1 -> {
                liveIngAnim?.visibility = View.GONE
                liveAnim?.visibility = View.GONE
                liveReservationBt?.visibility = View.GONE
                liveNumber?.visibility = View.GONE
                if (type == 0){
                    liveTitle2?.visibility = View.GONE
                }
                liveBtn?.visibility = View.GONE
                liveReservationEd?.visibility = View.VISIBLE
                liveTime?.visibility = View.VISIBLE
                liveBtnTxt?.visibility = View.GONE
            } //预约过期
            2 -> {
                liveReservationBt?.text = GO_TO_ROOM_TEXT
                liveIngAnim?.visibility = View.GONE
                liveAnim?.visibility = View.GONE
                liveReservationBt?.visibility = View.VISIBLE
                liveNumber?.visibility = View.GONE
                // INVISIBLE keeps the second line's space in the layout when type is not 0.
                liveTitle2?.visibility = if (type == 0) View.GONE else View.INVISIBLE
                liveBtn?.visibility = View.GONE
                liveReservationEd?.visibility = View.GONE
                liveTime?.visibility = View.GONE
                liveBtnTxt?.visibility = View.GONE
            } //直播中
            3 -> {
                liveIngAnim?.visibility = View.VISIBLE
                liveAnim?.visibility = View.VISIBLE
                liveReservationBt?.visibility = View.GONE
                liveNumber?.visibility = View.VISIBLE
                liveTitle2?.visibility = View.VISIBLE
                liveBtn?.visibility = View.VISIBLE
                liveReservationEd?.visibility = View.GONE
                liveTime?.visibility = View.GONE
                liveBtnTxt?.visibility = View.VISIBLE
                if (type == 0){
                    liveTitle2?.visibility = View.GONE
                }
                // If there is no viewer count or it formats to empty, the card falls back to the
                // go-to-room button and hides the count and animations. Clicking it is forwarded
                // to the item jump.
                val people = liveRoom?.viewNum?.let { CommonUtil.formatLivePeople(it) }
                if (people == null || people.isEmpty()) {
                    liveReservationBt?.visibility = View.VISIBLE
                    liveReservationBt?.text = GO_TO_ROOM_TEXT
                    liveNumber?.visibility = View.GONE
                    liveIngAnim?.visibility = View.GONE
                    liveAnim?.visibility = View.GONE
                } else {
                    liveNumber?.text = people
                    liveIngAnim?.visibility = View.VISIBLE
                    liveAnim?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setXiaomiDark(){
        DarkTextColorUtil.forceDarkXiaoMi(liveReservationBt)
        // The safe cast passes null if liveReservationEd is not a TextView.
        DarkTextColorUtil.forceDarkXiaoMi(liveReservationEd as? TextView)
        DarkTextColorUtil.forceDarkXiaoMi(liveBtnTxt)
        DarkTextColorUtil.forceDarkXiaoMi(liveTime?.findViewById<TextView>(R.id.hour))
        DarkTextColorUtil.forceDarkXiaoMi(liveTime?.findViewById<TextView>(R.id.minute))
        DarkTextColorUtil.forceDarkXiaoMi(liveTime?.findViewById<TextView>(R.id.second))
    }

    private fun showNotificationDialog(context: Context) {
        if (context !is Activity) {
            return
        }
        val appNoticeDialog = context.liveNotificationDialog(DialogInterface.OnClickListener {_,_->
            mDialog?.dismiss()
            mDialog = null
            FirstInNotifyUtil.goToSettings(context)
        },DialogInterface.OnClickListener{_,_->
            mDialog?.dismiss()
            mDialog = null
        })
        mDialog = appNoticeDialog
        mDialog?.show()
    }

    private fun showSubscribeSuccessDialog(context: Context) {
        if (context !is Activity) {
            return
        }
        val appNoticeDialog = context.liveSubscribeSuccessDialog(DialogInterface.OnClickListener{
            _,_->
            mDialog?.dismiss()
            mDialog = null
        })
        mDialog = appNoticeDialog
        mDialog?.show()
    }

    /**
     * 直播倒计时
     */
    private fun startCountTime(planTime: Long, nowTime: Long) {
        // The countdown does not read the clock again. It adds 1000 to this local copy on every
        // tick and reformats the remaining time from it.
        var cacheNowTime = nowTime
        var nowDate = HomeTimeUtil.formatDateWhenCountDown(planTime, cacheNowTime)
        setTime(nowDate)
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        // Runs for planTime minus nowTime milliseconds and ticks every 1000 ms.
        countDownTimer = CountDownTimerUtil(
            (planTime - cacheNowTime),
            1000,
            object : CountDownTimerUtil.OnCounterDownListener {

                override fun onTickCallBack(millisUntilFinished: Long?) {}

                override fun onTickCallBack() {
                    // 计时回调
                    cacheNowTime += 1000
                    nowDate = HomeTimeUtil.formatDateWhenCountDown(planTime, cacheNowTime)
                    setTime(nowDate)
                }

                // Writes status 1 into the shared LiveInfoForm, so a later bind of the same object
                // takes the live branch. For now it shows zeros and the go-to-room state.
                override fun onFinishCallBack() { // 倒计时结束
                    liveRoom?.status = 1
                    setTime(Triple("00", "00", "00"))
                    setButtonContent(2)
                }
            })
        countDownTimer?.start()
    }

    fun setTime(time: Triple<String, String, String>) {
        // Looks up the three time fields inside liveTime on each call; they are also the fields
        // setXiaomiDark recolours.
        liveTime?.findViewById<TextView>(R.id.hour)?.text = time.first
        liveTime?.findViewById<TextView>(R.id.minute)?.text = time.second
        liveTime?.findViewById<TextView>(R.id.second)?.text = time.third
    }

    fun updateReservationButtonStatus(liveId:Long){
        // Switches to the booked display only when the bound room's id matches. With no room
        // bound, null never equals liveId.
        if (liveRoom?.roomId == liveId){
            setButtonContent(1)
        }
    }
}
