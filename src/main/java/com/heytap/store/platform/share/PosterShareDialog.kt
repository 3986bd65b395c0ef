/*
 * Shows a generated poster in a dialog and lets the user pass it to one of two share targets
 * through a listener, or save it to the photo album. The poster arrives either as a string (a
 * Base64 data URI or a loadable image address) through updatePoster(String), or as a Bitmap
 * through updatePoster(Bitmap); either one hides the loading view. onCreate sets up the window and
 * builds either the landscape panel or the portrait panel. show() registers a receiver that
 * re-runs the portrait sizing on configuration changes, and dismiss() unregisters it. A click
 * builds a ShareBean with a bitmap, hands it to the listener with a numeric code, reports
 * statistics and closes the dialog; saving writes a JPG file before inserting it into MediaStore.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.permission.PermissionDialog
import com.heytap.store.base.widget.util.OStoreScreenAdapterUtil
import com.heytap.store.base.widget.view.ILinearLayoutView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FileUtils
import com.heytap.store.platform.tools.ImageUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.tools.TimeUtils
import com.heytap.store.platform.tools.ToastUtil
import com.heytap.store.platform.tools.UriUtils
import com.oplus.member.R
import java.io.File

/**
 * isLanShare picks between two layouts. The landscape one is a 360dp-wide window at the end edge,
 * with no dimming and only the two share buttons. The portrait one is a full-width sheet with
 * share, save and cancel buttons.
 */
open class PosterShareDialog(
    context: Context,
    private val isLanShare: Boolean = false // 是否横屏展示分享面板
) : AppCompatDialog(context), View.OnClickListener {
    /**
     * Every reader (updatePoster, onClick, saveImg) tests for the substring "data:image" to tell a
     * Base64 data URI from an address to load.
     */
    protected var mPosterUri // 海报url
            : String? = null
    /**
     * When set, this takes precedence over mPosterUri in onClick, and in saveImg for every poster
     * type except live.
     */
    protected var mPosterBitmap: Bitmap? = null //海报bitmap
    protected var mContext: Context? = context
    protected var mPosterImg: ImageView? = null
    protected var mLoadingView: View? = null

    /**
     * Set by initPosterView. Live posters are saved by snapshotting this whole view, and in
     * landscape it is made INVISIBLE.
     */
    protected var mPosterView: View? = null // 直播海报保存时截取此view
    protected var mShareListener: OnPosterItemClickListener? = null
 /**
  * Compared only against LIVE_POSTER. It switches the portrait text colours, the title that is
  * reported, and what saveImg captures. The colours are read once during onCreate, so set the type
  * before the first show().
  */
 private   var mPosterType = 0
    protected var mH5Title: String? = null
    private var mH5Url: String? = null
    /**
     * Read only by the save-result report in saveToSDCard.
     */
    private var mSharePosition: String? = null

    /**
     * post share content bean
     */
    var mShareBean: ShareBean? = null

    /**
     * Non-null only between show() and dismiss(); dismiss() clears it so the receiver is
     * unregistered only once.
     */
    private var receiver: ConfigurationChangeReceiver? = null

    /**
     * 海报Dialog构造方法
     * @param context
     * @param posterImg Base64格式的海报
     */
    constructor(context: Context, posterImg: String, isLanShare: Boolean = false) : this(context, isLanShare) {
        mPosterUri = posterImg
        mContext = context
    }

    /**
     * 获取海报dialog类型
     * 0 商品
     * 1 直播
     * 2 原生
     * 3 自定义（不能使用预设模板）
     */
    open fun getPosterDialogType(): Int = 0

    /**
     * 获取海报Uri
     * @return
     */
    fun getPosterUrl(): String? {
        return mPosterUri
    }

    /**
     * 更新海报（Base64格式）
     * @param posterUri
     */
    fun updatePoster(posterUri: String?) {
        val ownerActivity = ownerActivity
        if (ownerActivity != null && ownerActivity.isFinishing) {
            return
        }
        mPosterUri = posterUri
        if (posterUri != null) {
            hideLoadingView()
            if (posterUri.contains("data:image")) {
                val base64Code = posterUri.split(",")[1]
                val bytes = Base64.decode(base64Code, Base64.DEFAULT)
                if (mPosterImg != null) {
                    Glide.with(mPosterImg!!).asBitmap().load(bytes).into(mPosterImg!!)
                }
            } else {
                if (mPosterImg != null) {
                    ImageLoader.load(posterUri)
                        .placeholderColor(R.color.white).corners(DisplayUtil.dip2px(8f), DisplayUtil.dip2px(8f), 0f, 0f)
                        .into(mPosterImg!!)
                }
            }
        }
    }

    /**
     * 更新海报（bitmap格式）
     * @param posterBitmap
     */
    fun updatePoster(posterBitmap: Bitmap?) {
        mPosterBitmap = posterBitmap
        if (posterBitmap != null) {
            hideLoadingView()
        }
    }

    /**
     * 初始化海报View
     */
    open fun initPosterView() {
        val productStub = findViewById<ViewStub>(R.id.product_stub)
        mPosterView = productStub?.inflate()
        mPosterImg = mPosterView?.findViewById(R.id.iv_product_poster)
    }

    /**
     * 竖屏分享面板Dialog适配
     */
    private fun adaptation() {
        val dialogContentView: View? = findViewById(R.id.ll_dialog_content)
        val landscapeDialogContentView: View? = findViewById(R.id.ll_dialog_content_lan)
        if (dialogContentView != null) {
            dialogContentView.visibility = View.VISIBLE
        }
        if (landscapeDialogContentView != null) {
            landscapeDialogContentView.visibility = View.GONE
        }
        if (OStoreScreenAdapterUtil.isPad(context)) {
            dialogContentView?.background =
                ContextCompat.getDrawable(context, R.drawable.dialog_share_top_round_bg_pad)
        } else {
            dialogContentView?.background =
                ContextCompat.getDrawable(context, R.drawable.dialog_share_top_round_bg)
        }
        val layoutParams = dialogContentView?.layoutParams as ViewGroup.MarginLayoutParams
        if (OStoreScreenAdapterUtil.isPad(context)) {
            if (OStoreScreenAdapterUtil.isPadLandScape()) {
                layoutParams.width = DisplayUtil.dip2px(522f)
            } else {
                layoutParams.width = DisplayUtil.dip2px(495f)
            }
        } else {
            layoutParams.width = DisplayUtil.getScreenWidth(context)
        }
        layoutParams.setMargins(
            0, 0, 0,

            if (OStoreScreenAdapterUtil.isPad(context)) DisplayUtil.dip2px(40f) else 0)
        dialogContentView?.requestLayout()
    }

    /**
     * 恢复窗口可获取焦点
     * @param window
     */
    private fun clearFocusNotAle(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    private fun focusNotAle(window: Window) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    /**
     * 根据横屏或者竖屏计算宽高
     */
    private fun getViewPxSize(porSize: Float, lanSize: Float): Int {
        return SizeUtils.dp2px(if (isLanShare) lanSize else porSize)
    }

    /**
     * 去除虚拟按键
     * @param window
     */
    private fun hideNavigationBar(window: Window, isNeedDarkIcon: Boolean) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            window.decorView
                .setSystemUiVisibility(
                    (if (isNeedDarkIcon) 1796 else 1792)
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
        }
    }

    /**
     * 初始化默认View
     */
    private fun initContentView() {
        // Runs before the panel setup so that mPosterImg exists when initPortraitContentView calls
        // updatePoster.
        initPosterView()
        mLoadingView = findViewById(R.id.fl_poster_loading_view)
        if (isLanShare) {
            mPosterView?.setVisibility(View.INVISIBLE)
            initLandscapeContentView()
        } else {
            initPortraitContentView()
        }
    }

    /**
     * 横屏分享面板Dialog View初始化
     */
    private fun initLandscapeContentView() {
        val dialogContentView: View? =  findViewById(R.id.ll_dialog_content)
        val landscapeDialogContentView: View? =  findViewById(R.id.ll_dialog_content_lan)
        if (dialogContentView != null) {
            dialogContentView.visibility = View.GONE
        }
        if (landscapeDialogContentView != null) {
            landscapeDialogContentView.visibility = View.VISIBLE
        }
        val mShareWeixinView: ILinearLayoutView? =  findViewById(R.id.share_weixin_view_lan)
        val mShareFriendsView: ILinearLayoutView? =  findViewById(R.id.share_friends_view_lan)
        if (mShareWeixinView == null)
            return
        if (mShareFriendsView == null)
            return
        setViewSize(mShareWeixinView)
        setViewSize(mShareFriendsView)
        mShareWeixinView.setTextView(context.getString(R.string.post_reply_weixin))
        mShareWeixinView.setImageBtnBg(R.drawable.icon_weixin_normal)
        mShareFriendsView.setTextView(context.getString(R.string.share_friends))
        mShareFriendsView.setImageBtnBg(R.drawable.icon_weixin_friends_normal)
        mShareWeixinView.setOnClickListener(this)
        mShareFriendsView.setOnClickListener(this)
        mShareWeixinView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareFriendsView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
    }

    /**
     * 竖屏分享面板View初始化
     */
    private fun initPortraitContentView() {
        adaptation()
        val mShareWeixinView: ILinearLayoutView? =  findViewById(R.id.share_weixin_view)
        val mShareFriendsView: ILinearLayoutView? =  findViewById(R.id.share_friends_view)
        val mSaveView: ILinearLayoutView? =  findViewById(R.id.share_save_view)
        if (mShareWeixinView == null)
            return
        if (mShareFriendsView == null)
            return
        if (mSaveView == null)
            return
        setViewSize(mShareWeixinView)
        setViewSize(mShareFriendsView)
        setViewSize(mSaveView)

        val tvCancel: View? = findViewById(R.id.tv_cancel)
        mShareWeixinView.setTextView(context.getString(R.string.post_reply_weixin))
        mShareWeixinView.setImageBtnBg(R.drawable.icon_weixin_normal)
        mShareFriendsView.setTextView(context.getString(R.string.share_friends))
        mShareFriendsView.setImageBtnBg(R.drawable.icon_weixin_friends_normal)
        mSaveView.setTextView(context.getString(R.string.share_save))
        mSaveView.setImageBtnBg(R.drawable.pf_core_share_icon_save)
        mShareWeixinView.setOnClickListener(this)
        mShareFriendsView.setOnClickListener(this)
        mSaveView.setOnClickListener(this)
        tvCancel?.setOnClickListener(this)
        mShareWeixinView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareFriendsView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mSaveView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        if (mPosterType == LIVE_POSTER && mContext != null && mContext!!.resources != null) {   // 直播海报为黑
            mShareWeixinView.setTextColor(
                mContext!!.resources.getColor(R.color.base_text_color_dark_not_change)
            )
            mShareFriendsView.setTextColor(
                mContext!!.resources.getColor(R.color.base_text_color_dark_not_change)
            )
            mSaveView.setTextColor(
                mContext!!.resources.getColor(R.color.base_text_color_dark_not_change)
            )
        }
        if (mPosterUri != null) {
            updatePoster(mPosterUri)
        }
    }

    /**
     * 注册屏幕旋转监听广播
     */
    private fun registerConfigurationReceiver() {
        receiver = ConfigurationChangeReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED)
        context.registerReceiver(receiver, filter)
    }

    /**
     * 保存图片到相册
     * @param imagePath
     */
    private fun saveJpgToAlbum(imagePath: String): Uri? {
        val fileName = TimeUtils.nowString + ".jpg"
        var uri: Uri? = null
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        if (DeviceInfoUtil.hasQ()) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        } else {
            values.put(
                MediaStore.Images.Media.DATA,
                Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/" + fileName
            )
        }
        try {
            uri =
                ContextGetterUtils.getApp().contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                LogUtils.w(TAG, "uri is null")
                return null
            }
            val currentContext = mContext
            if (currentContext != null) {
                val realPathFromUri = FileUtils.getRealPathFromURI(uri, context)
                FileUtils.updatePhotoMedia(File(realPathFromUri), currentContext)
            }
            return UriUtils.imagePathToUri(uri, imagePath)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * 保存海报
     * @param filePath
     */
    private fun saveToSDCard(filePath: String) {
        var isSuccess = false
        if (saveJpgToAlbum(filePath) != null) {
            isSuccess = true
            ToastUtil.show("已保存到相册", 0)
        } else {
            isSuccess = false
            ToastUtil.show("保存失败", 0)
        }
        val path: String? = if (mPosterType == LIVE_POSTER) "\u76f4\u64ad" else mH5Title
        StatisticsUtil.shareResult(
            mH5Url,
            93,
            path,
            mSharePosition,
            isSuccess,
            false,
            if (mShareBean == null) null else mShareBean!!.otherReportData
        )
        dismiss()
    }

    /**
     * 设置按钮图标和文字的尺寸
     * @param view
     */
    private fun setViewSize(view: ILinearLayoutView?) {
        val dialogBtnView = if (view != null) view.findViewById<ImageView>(R.id.dialog_btn) else null
        val dialogTextView =  if (view != null) view.findViewById<TextView>(R.id.dialog_txt) else null
        val dialogBtnViewParams = dialogBtnView?.layoutParams as? LinearLayout.LayoutParams
        dialogBtnViewParams?.width = getViewPxSize(40f, 48f)
        dialogBtnViewParams?.height = getViewPxSize(40f, 48f)
        val dialogTextViewParams = dialogTextView?.layoutParams as? LinearLayout.LayoutParams
        dialogTextViewParams?.topMargin = getViewPxSize(6f, 12f)
    }

    /**
     * Runs after onCreate has set the default animation, so in landscape the right-side animation
     * replaces it.
     */
    private fun setWindowAttribute() {
        if (isLanShare) {
            val window = window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.dimAmount = 0.0f // 背景不变暗
                layoutParams.gravity = Gravity.END
                window.setWindowAnimations(R.style.Bottom_Dialog_up_inout_right) // 添加动画
            }
        }
    }

    /**
     * super.dismiss() runs first, then the receiver registered by show() is released.
     */
    override fun dismiss() {
        super.dismiss()
        if (receiver != null) {
            context.unregisterReceiver(receiver)
            receiver = null
        }
    }

    /**
     * 隐藏loading
     */
    fun hideLoadingView() {
        if (mLoadingView != null) {
            mLoadingView!!.visibility = View.GONE
        }
        mPosterImg?.visibility = View.VISIBLE
    }

    /**
     * Every view except cancel first needs a poster bitmap: mPosterBitmap if set, otherwise one
     * built from mPosterUri. With neither, a toast is shown and the method returns without closing
     * the dialog. The bitmap is built even for the save button, although saveImg ignores the
     * ShareBean and builds its own image.
     */
    override fun onClick(clickedView: View) {
        val viewId = clickedView.id
        val shareBean = ShareBean()

        if (viewId == R.id.tv_cancel) {
            dismiss()
        } else {
            if (mPosterBitmap != null) {
                shareBean.imgBitmap = mPosterBitmap
            } else {
                if (TextUtils.isEmpty(mPosterUri)) {
                    ToastUtil.show("海报还未生成，请重试", 0)
                    return
                } else {
                    // A Base64 data URI is decoded; a poster loaded from a URL is taken as shown.
                    val bitmap = if (mPosterUri!!.contains("data:image")) ImageUtils.base64ToBitmap(mPosterUri!!)
                    else ImageUtils.getBitmapFromView(mPosterImg)
                    shareBean.imgBitmap = bitmap
                }
            }
        }

        // Both the portrait and landscape ids are accepted. With no listener set, nothing is
        // reported but the dialog still closes.
        if (viewId == R.id.share_weixin_view || viewId == R.id.share_weixin_view_lan) {
            if (mShareListener != null) {
                // The listener receives code 91 for this button and 92 for the friends button,
                // each time with the same ShareBean.
                mShareListener!!.onItemClick(91, shareBean)
                StatisticsUtil.sharePlatformClick(
                    "",
                    "\u6d77\u62a5\uff1a\u5fae\u4fe1\u597d\u53cb",
                    mH5Title,
                    "\u6d77\u62a5",
                    if (mShareBean == null) null else mShareBean!!.otherReportData
                )
            }
            dismiss()
        } else if (viewId == R.id.share_friends_view || viewId == R.id.share_friends_view_lan) {
            if (mShareListener != null) {
                mShareListener!!.onItemClick(92, shareBean)
                StatisticsUtil.sharePlatformClick(
                    "",
                    "\u6d77\u62a5\uff1a\u670b\u53cb\u5708",
                    mH5Title,
                    "\u6d77\u62a5",
                    if (mShareBean == null) null else mShareBean!!.otherReportData
                )
            }
            dismiss()
        } else if (viewId == R.id.share_save_view) {
            saveImg()
        }
    }

    /**
     * 竖屏显示时旋转屏幕刷新界面
     */
    open fun onConfigurationChanged() {
        if (!isLanShare) {
            adaptation()
        }
    }

    /**
     * The content view must be set before initContentView looks up views. The window gets a
     * background colour, the panel type, the fullscreen flag and its size: 360dp wide in
     * landscape, otherwise full width, and full height in both cases. setWindowAttribute then
     * applies the landscape-only overrides.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pf_core_share_poster_layout)
        if (window != null) {
            if (window != null) {
                window!!.setBackgroundDrawable(
                    ColorDrawable(
                        ContextCompat.getColor(
                            context,
                            R.color.pf_share_btn_dialog_bg
                        )
                    )
                )
            }
            if (window != null) {
                window!!.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
            }
            if (window != null) {
                window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
            if (window != null) {
                window!!.setLayout(
                    if (isLanShare) DisplayUtil.dip2px(360f) else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            if (window != null) {
                window!!.setWindowAnimations(R.style.Bottom_Dialog_up_inout)
            }
            setWindowAttribute()
        }
        initContentView()
    }

    /**
     * 竖屏显示时旋转屏幕刷新界面
     */
    open fun onScreenChanged() {
        onConfigurationChanged()
    }

    /**
     * 保存当前显示海报
     */
    protected fun saveImg() {
        if (TextUtils.isEmpty(mPosterUri) && mPosterBitmap == null) {
            return
        }
        if (mContext is Activity) {
            val check = PermissionDialog.reCheckStoragePermission(
                mContext as Activity, 108)
            if (!check) {
                return
            }
        } else {
            return
        }
        val pageTitle: String? = if (mPosterType == LIVE_POSTER) "直播" else mH5Title
        StatisticsUtil.sharePlatformClick(
            "",
            "\u6d77\u62a5\uff1a\u4fdd\u5b58\u56fe\u7247",
            pageTitle,
            "\u6d77\u62a5",
            if (mShareBean == null) null else mShareBean!!.otherReportData
        )
        val filePath: String = FileUtils.TRIBUNE_STORAGE_PIC_PATH + "oppo_poster" + System.currentTimeMillis() + ".jpg"
        // Live posters are saved as a snapshot of the whole poster view, ignoring the bitmap and
        // URI. Other posters use the bitmap first, then the Base64 string, else the poster image
        // as shown.
        val isSuccess = if (mPosterType == LIVE_POSTER) {  //直播海报保存整个view
            FileUtils.saveBitmapToFile(ImageUtils.getBitmapFromView(mPosterView), filePath)
        } else if (mPosterBitmap != null) {
            FileUtils.saveBitmapToFile(mPosterBitmap!!, filePath)
        } else {
            if (mPosterUri != null) {// 海报是base64或图片链接
                if (mPosterUri!!.contains("data:image")) FileUtils.base64ToFile(mPosterUri!!, filePath)
                else FileUtils.saveBitmapToFile(ImageUtils.getBitmapFromView(mPosterImg), filePath)
            } else false
        }
        // 保存到本地
        if (isSuccess) {
            saveToSDCard(filePath)
        } else {
            ToastUtil.show("存储失败", 0)
        }
    }

    /**
     * 标记产品海报H5链接
     * @param pageTitle
     * @param sharePosition
     * @param h5Url
     */
    fun setH5Title(pageTitle: String, sharePosition: String, h5Url: String) {
        mH5Title = pageTitle
        mSharePosition = sharePosition
        mH5Url = h5Url
    }

    /**
     * 点击按钮事件
     * @param listener
     */
    fun setOnShareClick(listener: OnPosterItemClickListener) {
        mShareListener = listener
    }

    /**
     * 产品海报类型
     * @param type
     */
    fun setPosterType(type: Int) {
        mPosterType = type
    }

    /**
     * After super.show() (which runs onCreate on first display), the navigation flags are applied
     * and focus is restored. The loading view is shown only in portrait and stays until an
     * updatePoster call hides it. Unless the type is 3, the poster image is reset to white on
     * every show. A new receiver is registered on every call.
     */
    override fun show() {
        val window1 = window
        if (window1 != null) {
            focusNotAle(window1)
        }
        super.show()
        val window = window
        if (window != null) {
            hideNavigationBar(window, false)
            clearFocusNotAle(window)
        }
        if (mLoadingView != null) {
            mLoadingView!!.visibility = if (isLanShare) View.GONE else View.VISIBLE
        }
        if (getPosterDialogType() != 3) {
            mPosterImg?.setImageResource(R.color.white) // 非自定义类型的海报先清空海报UI
        }
        registerConfigurationReceiver()
    }

    /**
     * Checks the action again before acting, and runs onScreenChanged for configuration changes
     * only.
     */
    private inner class ConfigurationChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_CONFIGURATION_CHANGED == intent.action) {
                onScreenChanged()
            }
        }
    }

    /**
     * The poster type numbers match the values described for getPosterDialogType; this class
     * compares only LIVE_POSTER.
     */
    companion object {
        val TAG: String = PosterShareDialog::class.java.simpleName
        const val PRODUCT_POSTER = 0
        const val LIVE_POSTER = 1
        const val NATIVE_POSTER = 2
        const val CUSTOMIZE_POSTER = 3
    }
}
