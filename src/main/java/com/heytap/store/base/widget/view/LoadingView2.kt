/*
 * Shows a full-area overlay that is either a loading spinner (a normal or a centred variant) or an
 * error panel with a main message, an optional second line and an optional action button. Each
 * public show method records the kind of failure (no network, H5 page, plain error) and the retry
 * listener in fields, then calls a showLoadingError overload that switches the child views. While
 * the view is attached, a network observer keeps the latest SimpleNetworkInfo, and
 * showLoadingFragmentNetworkError reads it to choose a portal, connected or disconnected layout.
 * The touch listener from getErrorLayoutTouchListener reads the same flags to redraw the matching
 * state after a 500 ms delay. init(context) must have bound the child views before any show method
 * runs, because they dereference them with !!.
 */
package com.heytap.store.base.widget.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.provider.Settings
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
import com.heytap.store.base.widget.databinding.PfWidgetLoadingView2Binding
import com.heytap.store.base.widget.state.CommonConfig
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.oplus.member.R

/**
 * Registers itself as its own attach-state listener in init(context), so the detach callback can
 * clear pending handler messages.
 */
class LoadingView2 : FrameLayout ,View.OnAttachStateChangeListener {
    private var mLoadErrorLayout: LinearLayout? = null
    private var mCenterLoadingView: View? = null
    private var mColorLoadingView: View? = null
    private var mLoadErrorTipsTxv: TextView? = null
    private var mLoadErrorTipsTxv2: TextView? = null
    private var mSettingButton: Button? = null
    /**
     * Chooses which of the two spinners showLoadingProcess and setLoadingCenterScreen reveal;
     * false selects mColorLoadingView.
     */
    private var loadingCenterScreen = false
    /**
     * Created only once, on the first ACTION_DOWN that arrives while mIsNotNetwork is true.
     */
    private var mHandler: Handler? = null
    /**
     * Last retry listener passed to a show method; the handler callback reuses it to redraw the
     * error page.
     */
    private var mListener: OnClickListener? = null
    private val mNetObserver: OnNetworkStatusChangedListener
    /**
     * Only showLoadingH5UrlError sets this to true and only showLoadingFragmentNetworkError clears
     * it; the other show methods leave it as it is.
     */
    var mIsReceivedError = false
    private var mContext: Context? = null
    /**
     * Holds the value from the latest onConnected; onDisconnected sets it to null.
     */
    private var networkInfo: SimpleNetworkInfo? = null
    /**
     * Marks that the current error is a connectivity error; the touch listener rechecks
     * connectivity only while this is true.
     */
    private var mIsNotNetwork = false
    private var mIsH5 = false

    /**
     * Property initializers and the init block run before this body, so the child views assigned
     * in init(context) are not reset to null afterwards.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * 显示加载中状态
     */
    fun showLoadingProcess() {
        // Exactly one spinner becomes visible; the error panel uses INVISIBLE rather than GONE, so
        // it keeps its layout space.
        visibility = VISIBLE
        mColorLoadingView!!.visibility = if (loadingCenterScreen) INVISIBLE else VISIBLE
        mCenterLoadingView!!.visibility = if (loadingCenterScreen) VISIBLE else INVISIBLE
        mLoadErrorLayout!!.visibility = INVISIBLE
    }

    fun showLoadingProcess(r: Int) {
        showLoadingProcess()
    }

    /**
     * Hides the whole overlay but leaves the flags and listener as they are, so a later show call
     * starts from the recorded state.
     */
    fun hideLoadingView() {
        visibility = GONE
    }

    /**
     * 网络不可用 ,设置网络
     */
    fun showNotNet(onClickListener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = false
        mListener = onClickListener
        // The four-argument overload shows the second line because its id is positive; the next
        // line hides it again.
        showLoadingError(
            R.string.load_tips_not_network,
            R.string.load_tips_click_to_refresh,
            -1,
            onClickListener
        )
        mLoadErrorTipsTxv2!!.visibility = GONE
        mSettingButton!!.visibility = GONE
        // FLAG_ACTIVITY_NEW_TASK lets startActivity open system Settings when the view's context
        // is not an Activity.
        mSettingButton!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun showLoadingEmptyData(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        // Hidden here because the String overload reached through showLoadingError(r, listener)
        // never touches mSettingButton.
        mSettingButton!!.visibility = GONE
        showLoadingError(R.string.load_tips_no_data, listener)
    }

    fun showLoadingEmptyData(r: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = GONE
        showLoadingError(r, listener)
    }

    fun showLoadingEmptyDataWithButton(
        r: Int,
        buttonTextR: Int,
        listener: OnClickListener?,
        buttonListener: OnClickListener?
    ) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        // The button gets its own buttonListener, while listener covers the overlay and the main
        // tip text.
        mSettingButton!!.visibility = VISIBLE
        mSettingButton!!.setText(buttonTextR)
        mSettingButton!!.setOnClickListener(buttonListener)
        showLoadingError(r, listener)
    }

    fun showLoadingError(listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        mSettingButton!!.visibility = GONE
        // Passing -1 makes the Int overload fall back to base_error_and_retry.
        showLoadingError(-1, -1, listener)
    }

    fun showLoadingError(r: Int, listener: OnClickListener?) {
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        // Unlike the one-argument form, this leaves mSettingButton's visibility unchanged.
        showLoadingError(r, -1, listener)
    }

    /**
     * 网络错误页：无网络时显示设置按钮，portal 表示需要登录
     */
    fun showLoadingFragmentNetworkError(listener: OnClickListener?) {
        // Chooses the layout from networkInfo. Null or not available gives base_nonet with a null
        // panel listener and a visible retry button that carries listener; available with a portal
        // gives the portal message with listener; available without a portal gives base_nonet with
        // listener and no button.
        mIsReceivedError = false
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        mLoadErrorTipsTxv2!!.visibility = GONE

        //设置按钮设置网络那个
        val buttonText = mContext!!.resources.getString(R.string.pf_core_base_sub_error_and_retry)
        // The four-argument showLoadingError hides it too; only the two disconnected branches show
        // it again.
        mSettingButton!!.visibility = GONE
        if (mSettingButton != null) {
            // Black is the colour in the connected cases; the disconnected branches replace it
            // with the sub-text colour.
            mSettingButton!!.setTextColor(Color.BLACK)
        }
        // Null means no onConnected arrived since the last disconnect or since the view was
        // attached.
        if (networkInfo != null) {
            if (networkInfo?.isAvailable == true) {
                if (networkInfo?.isPortal == true) {
                    mContext!!.resources.getString(R.string.setting_internet)
                    showLoadingError(
                        R.string.load_tips_network_portal, -1, -1, listener
                    )
                } else {
                    showLoadingError(
                        R.string.base_nonet, -1, -1, listener
                    )
                }
            } else {
                // A null listener leaves taps on the panel and tip text without a retry action;
                // only the settings button retries here.
                showLoadingError(
                    R.string.base_nonet, -1, -1, null
                )
                //设置按钮设置网络那个
                mSettingButton!!.visibility = VISIBLE

                //网络未连接
                if (mSettingButton != null) {
                    // The size is given in dp, so it scales with screen density but not with the
                    // user's font scale.
                    mSettingButton!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }
                if (mContext != null) {
                    if (mContext!!.resources != null) {
                        val color = mContext!!.resources.getColor(R.color.pf_core_extra_sub_text_color)
                        if (mSettingButton != null) {
                            mSettingButton!!.setTextColor(color)
                        }
                    }
                }
                mSettingButton!!.text = buttonText
                if (mSettingButton != null) {
                    mSettingButton!!.setOnClickListener(listener)
                }
            }
        } else {
            showLoadingError(
                R.string.base_nonet, -1, -1, null
            )
            //设置按钮设置网络那个
            mSettingButton!!.visibility = VISIBLE
            //网络未连接
            if (mSettingButton != null) {
                mSettingButton!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
            if (mContext != null) {
                if (mContext!!.resources != null) {
                    val color = mContext!!.resources.getColor(R.color.pf_core_extra_sub_text_color)
                    if (mSettingButton != null) {
                        mSettingButton!!.setTextColor(color)
                    }
                }
            }
            mSettingButton!!.text = buttonText
            if (mSettingButton != null) {
                mSettingButton!!.setOnClickListener(listener)
            }
        }
    }

    fun showLoadingError(r: Int, errorClickMsgR: Int, listener: OnClickListener?) {
        var r = r
        // Any id of zero or below, such as the -1 from showLoadingError(listener), becomes
        // base_error_and_retry before getString resolves it.
        if (r <= 0) {
            r = R.string.base_error_and_retry
        }
        showLoadingError(context.getString(r), errorClickMsgR, listener)
    }

    fun showLoadingError(strError: String?, errorClickMsgR: Int, listener: OnClickListener?) {
        // Always hides the second line and never touches mSettingButton, so callers set the button
        // themselves.
        visibility = VISIBLE
        mColorLoadingView!!.visibility = INVISIBLE
        mCenterLoadingView!!.visibility = INVISIBLE
        mLoadErrorLayout!!.visibility = VISIBLE
        mLoadErrorTipsTxv!!.text = strError
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        mLoadErrorTipsTxv2!!.visibility = GONE
        // Registering a click listener, even null, makes the overlay clickable, so taps do not
        // reach the views underneath.
        setOnClickListener(listener)
    }

    fun showLoadingError(mainStrId: Int, deputyStrId: Int, r: Int, listener: OnClickListener?) {
        visibility = VISIBLE
        mSettingButton!!.visibility = GONE
        mColorLoadingView!!.visibility = INVISIBLE
        mCenterLoadingView!!.visibility = INVISIBLE
        mLoadErrorLayout!!.visibility = VISIBLE
        mLoadErrorTipsTxv!!.setText(mainStrId)
        // For base_nonet the shared CommonConfig.pageNetErrorStr supplies the text instead of the
        // resource, so every page shows the same no-network message.
        if (mainStrId == R.string.base_nonet) {
            mLoadErrorTipsTxv!!.text = CommonConfig.pageNetErrorStr
        } else {
            mLoadErrorTipsTxv!!.setText(mainStrId)
        }
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        // A positive id such as load_tips_click_to_refresh shows the second line with the same
        // listener; -1 hides it.
        if (deputyStrId > 0) {
            mLoadErrorTipsTxv2!!.visibility = VISIBLE
            mLoadErrorTipsTxv2!!.setText(deputyStrId)
            mLoadErrorTipsTxv2!!.setOnClickListener(listener)
        } else {
            mLoadErrorTipsTxv2!!.visibility = GONE
        }
        setOnClickListener(listener)
    }

    /**
     * Same display as showLoadingH5NetworkError, but it also gives the hidden settings button a
     * handler that opens system Settings.
     */
    fun showH5NetworkError(r: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.load_tips_network_unconnect,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = GONE
        mSettingButton!!.visibility = GONE
        mSettingButton!!.setOnClickListener {
            val intent = Intent(Settings.ACTION_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * H5网络连接没连接
     */
    fun showLoadingH5NetworkError(r: Int, listener: OnClickListener?) {
        mIsNotNetwork = true
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.load_tips_network_unconnect,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = GONE
        mSettingButton!!.visibility = GONE
    }

    fun showLoadingH5UrlError(r: Int, listener: OnClickListener?) {
        // The only place that sets the flag read by isLoadError.
        mIsReceivedError = true
        mIsNotNetwork = false
        mIsH5 = true
        mListener = listener
        showLoadingError(
            R.string.loading_h5_error,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
        mLoadErrorTipsTxv2!!.visibility = GONE
        mSettingButton!!.visibility = GONE
    }

    fun showServerException(errorR: Int, deputyStrId: Int, listener: OnClickListener?) {
        var errorR = errorR
        mIsNotNetwork = false
        mIsH5 = false
        mListener = listener
        visibility = VISIBLE
        // For example an errorR of 0 is replaced by base_error_and_retry before setText runs.
        if (errorR <= 0) {
            errorR = R.string.base_error_and_retry
        }
        mSettingButton!!.visibility = GONE
        mColorLoadingView!!.visibility = INVISIBLE
        mCenterLoadingView!!.visibility = INVISIBLE
        mLoadErrorLayout!!.visibility = VISIBLE
        mLoadErrorTipsTxv!!.setText(errorR)
        mLoadErrorTipsTxv!!.setOnClickListener(listener)
        // The second line is always hidden here, whatever deputyStrId holds.
        mLoadErrorTipsTxv2!!.visibility = GONE
        setOnClickListener(listener)
    }

    fun showServerException(listener: OnClickListener?) {
        showServerException(R.string.base_error_and_retry, 0, listener)
    }

    fun showLoadingNetworkError(listener: OnClickListener?) {
        mSettingButton!!.visibility = GONE
        mIsNotNetwork = true
        mIsH5 = false
        mListener = listener
        // Unlike showNotNet, the second line stays visible afterwards, because
        // load_tips_click_to_refresh has a positive id.
        showLoadingError(
            R.string.load_tips_network_unconnect,
            R.string.load_tips_click_to_refresh,
            -1,
            listener
        )
    }

    @SuppressLint("MissingPermission")
    private fun getErrorLayoutTouchListener(context: Context): OnTouchListener {
        // Returning true from onTouch consumes the event, so the click listeners set by the show
        // methods do not fire for it.
        return OnTouchListener { v, event ->
            val action = event.action
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // The Handler binds to the looper of the thread that creates it, which is the
                    // UI thread for touch events, so its callback may change views.
                    if (mIsNotNetwork && mHandler == null) {
                        mHandler = Handler { msg ->
                            if (mIsNotNetwork) {
                                //断网情况
                                if (mIsH5) {
                                    showLoadingH5NetworkError(
                                        R.string.load_tips_network_unconnect,
                                        mListener
                                    )
                                } else {
                                    showLoadingFragmentNetworkError(mListener)
                                }
                            } else {
                                //错误页面点击
                                if (mIsH5) {
                                    hideLoadingView()
                                }
                            }
                            true
                        }
                    }
                    if (mIsNotNetwork) {
                        // Rechecks connectivity. Offline to online: the flag becomes false, the
                        // spinner shows, message 1 is posted and false is returned, so the tap
                        // still reaches the click listeners.
                        mIsNotNetwork = !NetworkUtils.isAvailable(context)
                        if (!mIsNotNetwork) {
                            showLoadingProcess()
                            mHandler!!.sendEmptyMessageDelayed(1, 500)
                        }
                        return@OnTouchListener mIsNotNetwork
                    }
                }
                MotionEvent.ACTION_UP -> {
                    showLoadingProcess()
                    // Needs mHandler to exist already, which happens only after an ACTION_DOWN
                    // while mIsNotNetwork was true.
                    mHandler!!.sendEmptyMessageDelayed(1, 500)
                }
            }
            false
        }
    }


    private fun init(context: Context) {
        mContext = context
        // Inflated with attachToParent true, so the layout's root becomes a child of this
        // FrameLayout.
        val binding = DataBindingUtil.inflate<PfWidgetLoadingView2Binding>(LayoutInflater.from(context),
            R.layout.pf_widget_loading_view2,
            this,
            true)
        // Makes the overlay clickable even before a show method supplies a listener.
        setOnClickListener(null)
        setBackgroundColor(Color.WHITE)

        //异常页面
        mLoadErrorLayout = binding.loadedErrorLayout
        mLoadErrorTipsTxv = binding.txvLoadedErrorTips
        mLoadErrorTipsTxv2 = binding.txvLoadedErrorTips2

        //普通加载
        mColorLoadingView = binding.loadingLayout

        //居中加载
        mCenterLoadingView = binding.centerLoadingLayout
        mSettingButton = binding.buttonSettingInternet

        addOnAttachStateChangeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //监听网络状态
        if (mNetObserver != null) {
            // Registered on attach and unregistered on detach, so the observer is held only while
            // the view is in a window.
            NetworkUtils.registerNetworkStatusChangedListener(mNetObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mNetObserver != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(mNetObserver)
        }
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        if (mHandler != null) {
            // removeMessages(1) drops every pending redraw message, including the one just posted,
            // so no callback runs after detach.
            mHandler!!.sendEmptyMessageDelayed(1, 500)
            mHandler!!.removeMessages(1)
        }
    }

    /**
     * True after showLoadingH5UrlError until showLoadingFragmentNetworkError runs.
     */
    val isLoadError: Boolean
        get() {
            return mIsReceivedError
        }


    /**
     * 设置视图是否居中显示
     *
     * @param centerScreen
     */
    fun setLoadingCenterScreen(centerScreen: Boolean) {
        // Applies at once and also decides which spinner later showLoadingProcess calls reveal.
        loadingCenterScreen = centerScreen
        if (mColorLoadingView != null) {
            mColorLoadingView!!.visibility = if (loadingCenterScreen) INVISIBLE else VISIBLE
        }
        if (mCenterLoadingView != null) {
            mCenterLoadingView!!.visibility = if (loadingCenterScreen) VISIBLE else INVISIBLE
        }
    }

    fun setError2TextColor(color: Int) {
        // Affects only the second tip line that the four-argument showLoadingError shows.
        mLoadErrorTipsTxv2!!.setTextColor(color)
    }


    companion object {
        //没有网络
        const val NETWORK_STATUS_NOT = 0x00010001
        //需要登录一个wifi网络（类似连接机场网络）
        const val NETWORK_STATUS_PORTAL = 0x00010002
        const val NETWORK_STATUS_AIR = 0x00010003
    }

    init {
        // Assigned in an init block, which runs before either constructor body, so the val is set
        // before init(context) runs; its callbacks update the networkInfo snapshot that
        // showLoadingFragmentNetworkError reads.
        mNetObserver = object : OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                this@LoadingView2.networkInfo = null
            }
            // onConnected stores networkInfo and onDisconnected clears it to null. It stays null
            // if no connection was reported while attached.
            override fun onConnected(networkInfo: SimpleNetworkInfo) {
                this@LoadingView2.networkInfo = networkInfo
            }
        }
    }
}
