/*
 * Shows a full-screen overlay that switches between a loading spinner and an error panel with one
 * or two tip lines and an optional button. The public show methods record the current state
 * (offline flag, H5 flag, listener) and then call the showLoadingError overloads, which swap the
 * spinner and error layout and attach the listener to the tip text and to the whole view. Network
 * state comes from a listener registered with NetworkUtils only while the view is attached, and
 * the fragment network error picks its text and retry target from the last reported network. A
 * touch listener with a lazily built Handler re-checks connectivity on tap, shows the spinner and,
 * 500 ms later, re-shows the offline error or, for H5, hides the view.
 */
package com.heytap.store.base.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.heytap.store.base.widget.databinding.PfWidgetLoadingViewBinding
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.oplus.member.R

class LoadingView : FrameLayout, View.OnAttachStateChangeListener {

    private var mColorLoadingView: View? = null
    private var mLoadErrorLayout: LinearLayout? = null
    private var mLoadErrorTipsTxv: TextView? = null
    private var mLoadErrorTipsTxv2: TextView? = null
    private var mSettingButton: Button? = null

    private var mListener: OnClickListener? = null
    private var mHandler: Handler? = null
    /**
     * Read by the Handler callback in the touch listener to choose between the H5 and the fragment
     * offline error when it re-shows one.
     */
    private var mIsH5: Boolean = false
    /**
     * True while an offline error is shown; the touch listener re-checks connectivity only while
     * this is set.
     */
    private var mIsNotNetwork: Boolean = false

    /**
     * Set to true only by showLoadingFragmentNetworkError and showLoadingH5UrlError; no method
     * here sets it back to false.
     */
    var mIsReceivedError: Boolean = false

    /**
     * Stays null until the first onConnected after the view is attached, so an error shown right
     * after attach takes the null branch of showLoadingFragmentNetworkError.
     */
    private var networkInfo:SimpleNetworkInfo? = null

    val isLoadError: Boolean
        get() = mIsReceivedError

    private var mContext: Context? = null

    /**
     * Keeps the last connected network info. A disconnect clears it, so
     * showLoadingFragmentNetworkError takes the offline branch.
     */
    private val mNetObserver: OnNetworkStatusChangedListener? = object: OnNetworkStatusChangedListener{
        override fun onConnected(networkType: SimpleNetworkInfo) {
            networkInfo = networkType
        }

        override fun onDisconnected() {
            networkInfo = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun getErrorLayoutTouchListener(context: Context): OnTouchListener {
        // Worked case: offline, then a tap while still offline. DOWN re-checks, stays offline and
        // returns true so no click fires. UP shows the spinner and queues message 1, and 500 ms
        // later the Handler shows the offline error again.
        return OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    showLoadingProcess()
                    // The Handler is only created on ACTION_DOWN while offline, so this relies on
                    // DOWN having built it earlier.
                    mHandler!!.sendEmptyMessageDelayed(1, 500)
                }

                MotionEvent.ACTION_DOWN -> {
                    if (mIsNotNetwork && mHandler == null) {
                        // Built once on the thread handling touches; every message, whatever its
                        // code, runs this callback.
                        mHandler = Handler {
                            if (mIsNotNetwork) {
                                if (mIsH5) {
                                    showLoadingH5NetworkError(R.string.load_tips_network_unconnect, mListener)
                                } else {
                                    showLoadingFragmentNetworkError(mListener)
                                }
                            } else if (mIsH5) {
                                // Back online in H5 mode, the overlay simply disappears; in
                                // fragment mode nothing changes here and the spinner stays.
                                hideLoadingView()
                            }
                            true
                        }
                    }

                    if (mIsNotNetwork) {
                        mIsNotNetwork = !NetworkUtils.isAvailable(context)
                        if (!mIsNotNetwork) {
                            showLoadingProcess()
                            mHandler!!.sendEmptyMessageDelayed(1, 500)
                        }
                        // Returning true while still offline consumes the DOWN, so the view's
                        // click listener gets no click; once online, returning false lets the tap
                        // through.
                        return@OnTouchListener mIsNotNetwork
                    }
                }
            }
            false
        }
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        // attachToParent is true, so the layout's children are added directly into this
        // FrameLayout.
        val rootView = DataBindingUtil.inflate<PfWidgetLoadingViewBinding>(
            LayoutInflater.from(context),
            R.layout.pf_widget_loading_view, this, true
        )
        // Setting even a null click listener makes the view clickable, so the white overlay
        // swallows taps instead of passing them to views beneath it.
        setOnClickListener(null)
        setBackgroundColor(Color.WHITE)

        mLoadErrorLayout = rootView.loadedErrorLayout
        mLoadErrorTipsTxv = rootView.txvLoadedErrorTips
        mLoadErrorTipsTxv2 = rootView.txvLoadedErrorTips2
        mColorLoadingView = rootView.loadingLayout
        mSettingButton = rootView.buttonSettingInternet
        // Registers this view for its own attach and detach callbacks, which drive the Handler
        // cleanup in onViewDetachedFromWindow.
        addOnAttachStateChangeListener(this)
    }

    fun setError2TextColor(color: Int) {
        mLoadErrorTipsTxv2!!.setTextColor(color)
    }


    fun hideLoadingView() {
        this.visibility = View.GONE
    }

    /**
     * 显示加载中
     */
    fun showLoadingProcess() {
        visibility = View.VISIBLE
        mColorLoadingView!!.visibility = View.VISIBLE
        mLoadErrorLayout!!.visibility = View.INVISIBLE
    }

    /**
     * loadTips is ignored; it only delegates to the no-argument version.
     */
    fun showLoadingProcess(loadTips: Int) {
        showLoadingProcess()
    }

    fun showLoadingEmptyData(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = GONE
        showLoadingError(R.string.load_tips_no_data, listener)
    }

    fun showLoadingEmptyData(textRes: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = GONE
        showLoadingError(textRes, listener)
    }

    /**
     * The parameter named mListener becomes the text and view listener, while listener goes only
     * to the button. The call below goes through the String path, which leaves the button visible.
     */
    fun showLoadingEmptyDataWithButton(textRes: Int, buttonTextRes: Int,  mListener: OnClickListener?,listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        this.mListener = mListener
        mSettingButton!!.visibility = VISIBLE
        mSettingButton!!.setText(buttonTextRes)
        mSettingButton!!.setOnClickListener(listener)
        showLoadingError(textRes, mListener)
    }

    /**
     * Goes through the three-argument Int overload, so the setting button's visibility is left
     * unchanged here.
     */
    fun showLoadingError(errorTip: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        showLoadingError(errorTip, -1, listener)
    }

    /**
     * loadTips is ignored. The four-argument call shows the second line and hides the button, and
     * both are hidden again right after, so only the main text shows.
     */
    fun showH5NetworkError(loadTips: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        // The Settings listener is attached while the button is hidden. FLAG_ACTIVITY_NEW_TASK
        // lets startActivity work when the view's context is not an Activity.
        mSettingButton!!.setOnClickListener {
            val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.context.startActivity(intent)
        }
    }

    fun showLoadingNetworkError(listener: OnClickListener?) {
        mSettingButton!!.visibility = GONE
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        // subTextRes is positive here, so the "click to refresh" line is shown under the main
        // text.
        showLoadingError(
            R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, listener)
    }

    fun showLoadingFragmentNetworkError(listener: OnClickListener?) {
        this.mIsReceivedError = true

        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        // Hidden up front because the branches below call the four-argument overload, which only
        // hides the second line when subTextRes is not positive.
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton?.visibility = View.GONE
        mSettingButton?.setTextColor(Color.BLACK)

        val mBtnRetryString = mContext!!.resources.getString(R.string.pf_core_base_sub_error_and_retry)
        val networkType = networkInfo
        // No network info has arrived yet, or the network was lost. The error text gets no
        // listener, and retry goes only through the button.
        if (networkType == null) {
            showLoadingError(R.string.base_nonet, -1, -1, null)
            // The button is shown after showLoadingError, because that overload hides it first;
            // reversing the order would leave it hidden.
            mSettingButton!!.visibility = View.VISIBLE
            mSettingButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

            if (mContext != null) {
                val resources = mContext!!.resources
                if (resources != null) {
                    val color = resources.getColor(R.color.pf_core_extra_sub_text_color)
                    mSettingButton?.setTextColor(color)
                }
            }

            mSettingButton!!.text = mBtnRetryString
            mSettingButton?.setOnClickListener(listener)
        } else {
            // The `== true` tests treat a null flag as false. isAir is checked first, so an
            // airplane-mode network never reaches the isAvailable branch.
            when {
                // Airplane mode shows the network error, and the text and the whole view take the
                // listener so a tap retries.
                networkType.isAir ==  true -> {
                    showLoadingError(R.string.base_nonet, -1, -1, listener)
                }
                networkType.isAvailable ==  true -> {
                    var errorStr = R.string.base_nonet
                    if (networkType.isPortal == true) {
                        val mBtnSettingInternetString = mContext!!.resources.getString(R.string.setting_internet)
                        errorStr = R.string.load_tips_network_portal
                    }
                    // A portal network gets the portal text, and any other available network gets
                    // the generic no-network text; both are tappable through listener.
                    showLoadingError(errorStr, -1, -1, listener)
                }
                else -> {
                    // Same as the null-network branch: retry only through the button, with the
                    // text left without a listener.
                    showLoadingError(R.string.base_nonet, -1, -1, null)
                    mSettingButton!!.visibility = View.VISIBLE
                    mSettingButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

                    if (mContext != null) {
                        val resources = mContext!!.resources
                        if (resources != null) {
                            val color = resources.getColor(R.color.pf_core_extra_sub_text_color)
                            mSettingButton?.setTextColor(color)
                        }
                    }

                    mSettingButton!!.text = mBtnRetryString
                    mSettingButton?.setOnClickListener(listener)

                }
            }
        }

    }

    fun showServerException(listener: OnClickListener?){
        // Passes the default retry text explicitly; the loadTips value 0 is not used by the
        // callee.
        showServerException(R.string.base_error_and_retry, 0, listener)
    }

    /**
     * H5网络连接没连接
     */
    fun showLoadingH5NetworkError(loadTips: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
                R.string.load_tips_network_unconnect, R.string.load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    fun showLoadingH5UrlError(loadTips: Int, listener: OnClickListener?) {
        this.mIsReceivedError = true

        mIsNotNetwork = false
        mIsH5 = true
        mListener = listener
        showLoadingError(
                R.string.loading_h5_error, R.string.load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
    }

    /**
     * errorTip is a string resource id; zero or negative falls back to base_error_and_retry, for
     * example 0 becomes R.string.base_error_and_retry. loadTips is ignored.
     */
    fun showServerException(errorTip: Int, loadTips: Int, listener: OnClickListener?){
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        visibility = View.VISIBLE
        var mBtnRetryString = errorTip
        if (errorTip <= 0){
            mBtnRetryString = R.string.base_error_and_retry

        }
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.setText(mBtnRetryString)
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)

    }

    fun showLoadingError(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = GONE
        // Passing -1 makes the next overload use base_error_and_retry as the text.
        showLoadingError(-1, -1, listener)
    }

    /**
     * Example: errorTip -1 resolves to the string for base_error_and_retry before the String
     * overload shows it.
     */
    fun showLoadingError(errorTip: Int, loadTips: Int, listener: OnClickListener?) {
        var errorTip = errorTip
        if (errorTip <= 0) {
            errorTip = R.string.base_error_and_retry
        }
        showLoadingError(context.getString(errorTip), loadTips, listener)
    }

    /**
     * Unlike the four-argument overload, this one does not touch the setting button, so a button
     * shown earlier stays visible. The second tip line is always hidden.
     */
    fun showLoadingError(errorTip: String?, loadTips: Int, listener: OnClickListener?) {
        visibility = View.VISIBLE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE
        mLoadErrorTipsTxv!!.text = errorTip
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        setOnClickListener(listener)
    }


    /**
     * @param textRes   主提醒文字资源id
     * @param subTextRes    副提醒文字资源id
     * @param loadTips  已废弃的id
     * @param listener  点击事件监听器
     */
    fun showLoadingError(textRes: Int, subTextRes: Int, loadTips: Int, listener: OnClickListener?) {
        visibility = View.VISIBLE
        mSettingButton!!.visibility = View.GONE
        mColorLoadingView!!.visibility = View.INVISIBLE
        mLoadErrorLayout!!.visibility = View.VISIBLE

        if(textRes == R.string.base_nonet){
            mLoadErrorTipsTxv!!.text = CommonConfig.pageNetErrorStr
        }else{
            mLoadErrorTipsTxv!!.setText(textRes)
        }
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        if (subTextRes > 0) {
            mLoadErrorTipsTxv2!!.visibility = View.VISIBLE
            mLoadErrorTipsTxv2!!.setText(subTextRes)
            mLoadErrorTipsTxv2!!.setOnClickListener(listener)
        } else {
            mLoadErrorTipsTxv2!!.visibility = View.GONE
        }
        setOnClickListener(listener)
    }

    /**
     * Like showH5NetworkError but with the not-network text and H5 off; the second line and the
     * Settings button end up hidden.
     */
    fun showNotNet(listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        showLoadingError(R.string.load_tips_not_network, R.string.load_tips_click_to_refresh, -1, listener)
        mLoadErrorTipsTxv2!!.visibility = View.GONE
        mSettingButton!!.visibility = View.GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent(android.provider.Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.context.startActivity(intent)
        }
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    /**
     * Queues message 1 and then removes every pending message 1, including that one, so no delayed
     * callback runs after detach.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (mHandler != null) {
            mHandler!!.sendEmptyMessageDelayed(1, 500)
            mHandler!!.removeMessages(1)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with the unregister in onDetachedFromWindow, so network updates only reach
        // networkInfo while the view is attached.
        mNetObserver?.let { NetworkUtils.registerNetworkStatusChangedListener(it) }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mNetObserver?.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
    }


    companion object {

        const val NETWORK_STATUS_NOT = 0x00010001

        const val NETWORK_STATUS_PORTAL = 0x00010002

        const val NETWORK_STATUS_AIR = 0x00010003
    }

}
