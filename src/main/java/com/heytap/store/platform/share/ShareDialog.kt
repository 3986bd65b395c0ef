/*
 * Builds a bottom-sheet share panel whose slots each show the icon and label for a numeric share
 * code, and forwards taps on those slots to a caller-supplied listener. Construction inflates the
 * layout, makes this object the click handler of all eight slots and creates the BottomSheetPanel.
 * setCustomerShow, called directly or through the secondary constructors, then fills the slots in
 * order from a list of codes. A tap reads the code stored in the slot's tag, reports it through
 * OnShareBtnClickListener and closes the panel when the listener returns true or no listener is
 * set. A header area is shown or hidden by rebateRate or the isShowMarketing constructor; tapping
 * it opens rebateJumpLink.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.widget.flexbox.FlexboxLayout
import com.heytap.store.base.widget.view.BottomSheetPanel
import com.heytap.store.base.widget.view.ILinearLayoutView
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.SizeUtils
import com.oplus.member.R
import java.lang.ref.WeakReference

/**
 * The primary constructor builds the whole view and panel at once, so every view field below is
 * set (or null if the layout lacks it) before any setter or secondary constructor body runs.
 */
class ShareDialog(context: Context) : View.OnClickListener {
    private var shareMarketingText : TextView? = null
    /**
     * A non-empty value shows the refer text, background and header; an empty one hides all three.
     * Whichever of this setter and the isShowMarketing constructor runs last decides the header's
     * visibility.
     */
    var rebateRate: String = ""
        set(value) {
            field = value
            if (rebateRate.length > 0) {
                mTvRefer?.text = rebateRate
                mTvRefer?.setVisibility(View.VISIBLE)
                mShareBg?.setVisibility(View.VISIBLE)
                mShareTop?.setVisibility(View.VISIBLE)
            } else {
                mTvRefer?.setVisibility(View.GONE)
                mShareBg?.setVisibility(View.GONE)
                mShareTop?.setVisibility(View.GONE)
            }
        }
    /**
     * An empty assignment is replaced by an environment-dependent default page. The initial ""
     * does not go through this setter, so the field stays empty until first assigned; the header
     * click handler covers that case with the same defaults.
     */
    var rebateJumpLink: String = ""
        set(value) {
            field = if (value.isEmpty()) {
                if (UrlConfig.ENV.isRelease()) "https://shop.example/cn/app/inviteGift/index" else "https://shop-test.example/cn/app/inviteGift/index"
            } else {
                value
            }
        }
    /**
     * Held weakly so the panel does not keep the context alive; the header click does nothing once
     * the reference is cleared.
     */
    private var mContext: WeakReference<Context>? = null
    /**
     * Indexed by share code minus one and parallel to shareTexts; both arrays must keep the same
     * length, because setItemContent bounds-checks only against shareTexts. Codes 1 and 3 use the
     * same icon and text.
     */
    private val shareDrawables = intArrayOf(
        R.drawable.icon_weixin_normal,
        R.drawable.icon_weixin_friends_normal,
        R.drawable.icon_weixin_normal,
        R.drawable.icon_qq_normal,
        R.drawable.icon_qq_zone_normal,
        R.drawable.icon_weibo,
        R.drawable.icon_sms,
        R.drawable.store_icon_share_link,
        R.drawable.icon_post
    )
    private val shareTexts = intArrayOf(
        R.string.post_reply_weixin,
        R.string.share_friends,
        R.string.post_reply_weixin,
        R.string.association_qq,
        R.string.share_qq_zone,
        R.string.post_reply_sina,
        R.string.share_sms,
        R.string.copy_link,
        R.string.share_poster
    )
    /**
     * True when the active code list contains "9"; set by setCustomerShow.
     */
    var isContainPoster = false
    var isShowMarketing: Boolean = false
    var mShareDialog: BottomSheetPanel? = null
    private var mOnCancelListener: OnCancelListener? = null
    private var mOnShareBtnClickListener: OnShareBtnClickListener? = null
    private var mShareItem1: ILinearLayoutView? = null
    private var mShareItem2: ILinearLayoutView? = null
    private var mShareItem3: ILinearLayoutView? = null
    private var mShareItem4: ILinearLayoutView? = null
    private var mShareItem5: ILinearLayoutView? = null
    private var mShareItem6: ILinearLayoutView? = null
    private var mShareItem7: ILinearLayoutView? = null
    private var mShareItem8: ILinearLayoutView? = null
    private var mSecondRowView: FlexboxLayout? = null
    private var mShareRootView: View? = null
    private var mShareBg: View? = null
    private var mShareTop: ViewGroup? = null

    private var mTvRefer: TextView? = null

    init {
        initShareDialog(context)
    }

    private fun initShareDialog(context: Context) {
        mContext = WeakReference(context)
        initView(context)
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's own layout params are not applied here; the panel
        // receives this view as its content.
        mShareRootView = inflater.inflate(R.layout.pf_core_share_view, null)
        mSecondRowView = mShareRootView?.findViewById(R.id.fl_second_row)
        mShareItem1 = mShareRootView?.findViewById(R.id.share_item_1)
        mShareItem2 = mShareRootView?.findViewById(R.id.share_item_2)
        mShareItem3 = mShareRootView?.findViewById(R.id.share_item_3)
        mShareItem4 = mShareRootView?.findViewById(R.id.share_item_4)
        mShareItem5 = mShareRootView?.findViewById(R.id.share_item_5)
        mShareItem6 = mShareRootView?.findViewById(R.id.share_item_6)
        mShareItem7 = mShareRootView?.findViewById(R.id.share_item_7)
        mShareItem8 = mShareRootView?.findViewById(R.id.share_item_8)
        mShareBg = mShareRootView?.findViewById(R.id.share_bg)
        mShareTop = mShareRootView?.findViewById(R.id.share_top)
        // The non-null cast throws during construction if the layout has no tv_refer view.
        mTvRefer = mShareRootView?.findViewById<View>(R.id.tv_refer) as TextView
        mShareItem1?.setOnClick(this)
        mShareItem2?.setOnClick(this)
        mShareItem3?.setOnClick(this)
        mShareItem4?.setOnClick(this)
        mShareItem5?.setOnClick(this)
        mShareItem6?.setOnClick(this)
        mShareItem7?.setOnClick(this)
        mShareItem8?.setOnClick(this)
        // Resized before the first layout pass, so the changed layout params take effect without a
        // separate layout request.
        mShareItem1?.let { setImageViewSize(it) }
        mShareItem2?.let { setImageViewSize(it) }
        mShareItem3?.let { setImageViewSize(it) }
        mShareItem4?.let { setImageViewSize(it) }
        mShareItem5?.let { setImageViewSize(it) }
        mShareItem6?.let { setImageViewSize(it) }
        mShareItem7?.let { setImageViewSize(it) }
        mShareItem8?.let { setImageViewSize(it) }

        mShareItem1?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem2?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem3?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem4?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem5?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem6?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem7?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        mShareItem8?.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.pf_share_dialog_bottom_sheet_title_color
            )
        )
        // Picks the jump target at tap time, so a rebateJumpLink set after construction is used.
        mShareTop?.setOnClickListener { _ ->
            val url: String =
                if (TextUtils.isEmpty(rebateJumpLink)) {
                    if (UrlConfig.ENV.isRelease()) {
                        "https://shop.example/cn/app/inviteGift/index"
                    } else {
                        "https://shop-test.example/cn/app/inviteGift/index"
                    }
                } else {
                    rebateJumpLink
                }
            val activityContext = mContext?.get()
            if (activityContext != null) {
                // Precondition: the constructor's context must be an Activity, otherwise this cast
                // throws on tap.
                DeeplinkHelper.navigation(activityContext as Activity, url)
            }
        }
        // The cancel button's lambda reads mShareDialog when tapped, by which time the assignment
        // here has completed, so it passes the real dialog to onCancel.
        mShareDialog = BottomSheetPanel.Builder(mContext?.get())
            .setContentView(mShareRootView)
            .setWrapContentHeight(true)
            .setButtonText("取消")
            .setBackground(null)
            .hintTitle()
            .setClickListener { mOnCancelListener?.onCancel(mShareDialog?.dialog) }
            .setCancelListener { mOnCancelListener?.onCancel(it) }
            .create()
        // Clears the cancel button's vertical margins only when its params are LinearLayout
        // params; any other type is left untouched.
        val params = mShareDialog?.mNearButton?.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.topMargin = 0
            params.bottomMargin = 0
        }
        val dialog = mShareDialog?.dialog
        if (dialog != null) {
            // Hides the dialog's drawLayout view and then tints the panel background with the
            // share background color.
            dialog.dragableLinearLayout?.drawLayout?.visibility = View.GONE
            mShareRootView?.context?.resources
                ?.getColor(R.color.pf_share_dialog_bottom_sheet_bg)?.also {
                    dialog.setPanelBackgroundTintColor(it)
                }
        }
        mShareDialog?.mNearButton?.setTextColor(Color.parseColor("#FFEA3447"))
        mShareDialog?.mNearButton?.setDrawableColor(0)
        mShareDialog?.mNearButton?.setAnimEnable(false)
    }

    /**
     * Gives the slot's icon a 40dp square and puts 6dp between icon and title; views that are
     * missing or not in a LinearLayout are skipped.
     */
    private fun setImageViewSize(shareItem: ILinearLayoutView) {
        val iv = shareItem.findViewById<ImageView>(R.id.dialog_btn)
        val tvTitle = shareItem.findViewById<TextView>(R.id.dialog_txt)
        val dp40 = SizeUtils.dp2px(40f)
        val params = iv?.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.width = dp40
            params.height = dp40
        }
        val titleParams = tvTitle?.layoutParams as? LinearLayout.LayoutParams
        if (titleParams != null) {
            titleParams.topMargin = SizeUtils.dp2px(6f)
        }
    }

    /**
     * shareCode is the 1-based share code. For example, 9 gives shareTexts[8] and shareDrawables[8]. A
     * code outside 1..shareTexts.size leaves the slot visible but with no tag, text or icon.
     */
    private fun setItemContent(shareItem: ILinearLayoutView?, shareCode: Int) {
        if (shareCode > 0 && shareCode <= shareTexts.size) {
            shareItem?.tag = shareCode
            shareItem?.setTextView(getString(shareTexts[shareCode - 1]))
            shareItem?.setImageBtnBg(shareDrawables[shareCode - 1])
        }
    }

    /**
     * Makes every slot INVISIBLE rather than GONE, so unused slots still take their space and the
     * visible ones keep their grid positions.
     */
    private fun setItemInvisible() {
        mShareItem1?.visibility = View.INVISIBLE
        mShareItem2?.visibility = View.INVISIBLE
        mShareItem3?.visibility = View.INVISIBLE
        mShareItem4?.visibility = View.INVISIBLE
        mShareItem5?.visibility = View.INVISIBLE
        mShareItem6?.visibility = View.INVISIBLE
        mShareItem7?.visibility = View.INVISIBLE
        mShareItem8?.visibility = View.INVISIBLE
    }

    /**
     * Number of slots in the first row; a longer list also needs the second row.
     */
    private val MAX_COLUMN = 4

    //设置图标和标题
    private fun setDialogContent(showList: Array<String>) {
        // Example: five codes give size 5 > 4, so the second row is shown and slot 5 is its first
        // entry.
        if (showList.size <= MAX_COLUMN) {
            mSecondRowView?.visibility = View.GONE
        } else {
            mSecondRowView?.visibility = View.VISIBLE
        }
        // Resets all slots first, so applying a shorter list after a longer one does not leave
        // earlier slots showing.
        setItemInvisible()
        var i = 0
        for (item in showList) {
            // Slot numbers start at 1, so the first code goes to slot 1. Each entry must parse as
            // an Int; something like " 1" throws NumberFormatException.
            setDialogContent(++i, item.toInt())
        }
    }

    //设置图标和标题
    private fun setDialogContent(arg: Int, index: Int) {
        // Maps a slot number to its view; slot numbers above 8 fall into the empty else branch, so
        // codes past the eighth are never shown.
        when (arg) {
            1 -> {
                mShareItem1?.visibility = View.VISIBLE
                setItemContent(mShareItem1, index)
            }

            2 -> {
                mShareItem2?.visibility = View.VISIBLE
                setItemContent(mShareItem2, index)
            }

            3 -> {
                mShareItem3?.visibility = View.VISIBLE
                setItemContent(mShareItem3, index)
            }

            4 -> {
                mShareItem4?.visibility = View.VISIBLE
                setItemContent(mShareItem4, index)
            }

            5 -> {
                mShareItem5?.visibility = View.VISIBLE
                setItemContent(mShareItem5, index)
            }

            6 -> {
                mShareItem6?.visibility = View.VISIBLE
                setItemContent(mShareItem6, index)
            }

            7 -> {
                mShareItem7?.visibility = View.VISIBLE
                setItemContent(mShareItem7, index)
            }

            8 -> {
                mShareItem8?.visibility = View.VISIBLE
                setItemContent(mShareItem8, index)
            }

            else -> {}
        }
    }

    /**
     * Closes the panel if it was created; the listeners stay registered.
     */
    fun dismiss() {
        if (mShareDialog != null) {
            mShareDialog!!.closeDialog()
        }
    }

    /**
     * Resolves text through the application context rather than the constructor's context.
     */
    private fun getString(resId: Int): String {
        return ContextGetterUtils.getApp().getString(resId)
    }

    /**
     * Only views whose tag is an Int respond; setItemContent sets that tag, so a slot never given
     * a valid code does nothing when tapped.
     */
    override fun onClick(view: View) {
        if (view.tag is Int) {
            when (view.tag as Int) {
                // The listener's return value decides whether the panel closes: true closes it,
                // false leaves it open. With no listener set, every tap closes it.
                1 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(1)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                2 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(2)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                3 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(3)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                4 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(4)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                5 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(5)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                6 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(6)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                7 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(7)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                8 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(8)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                // Code 9 is reported to the listener as -9. Codes 1–8 are reported
                // unchanged.
                9 -> if (mOnShareBtnClickListener != null) {
                    if (mOnShareBtnClickListener!!.onShareClick(-9)) {
                        mShareDialog?.closeDialog()
                    }
                } else {
                    mShareDialog?.closeDialog()
                }

                else -> {}
            }
        }
    }

    /**
     * An empty customerShow uses the default order, which puts code 9 first; otherwise the
     * caller's comma-separated codes set both which slots appear and their order.
     */
    fun setCustomerShow(customerShow: String) {
        var arg = arrayOf("9", "1", "2", "4", "5", "6", "7", "8")
        // When the Util store check returns false, code 6 is left out of the default list.
        if (!Util.isOPPOStore()) {
            arg = arrayOf("9", "1", "2", "4", "5", "7", "8")
        }
        var lowOptions: Array<String> = arg
        if (!TextUtils.isEmpty(customerShow)) {
            lowOptions = if (Util.isOPPOStore()) {
                customerShow.split(",").toTypedArray()
            } else {
                // Removes each ",6" substring before splitting; for example "1,6,7" becomes "1,7"
                // and then ["1","7"]. A leading "6" has no comma before it and stays.
                customerShow.replace(",6", "").split(",").toTypedArray()
            }
        }
        // Checked before the slots are filled, on exactly the list used to fill them.
        isContainPoster = lowOptions.contains("9")
        setDialogContent(lowOptions)
    }

    fun setOnCancelListener(onCancelListener: OnCancelListener?) {
        mOnCancelListener = onCancelListener
    }

    fun setOnShareBtnClickListener(onShareBtnClickListener: OnShareBtnClickListener?) {
        mOnShareBtnClickListener = onShareBtnClickListener
    }

    /**
     * Calls show only when the panel exists and is not already showing, so repeated calls do not
     * show it twice.
     */
    fun show() {
        if (mShareDialog == null) {
            return
        }
        if (!mShareDialog!!.isShowing) {
            mShareDialog!!.show()
        }
    }

    /**
     * After this, slot taps still close the panel because no listener is set, and cancel events
     * are no longer reported.
     */
    fun unRegisterAllListener() {
        mOnShareBtnClickListener = null
        mOnCancelListener = null
    }

    /**
     * The primary constructor has already built the views and panel, so setCustomerShow can fill
     * the slots right away.
     */
    constructor(context: Context, customerShow: String) : this(context) {
        setCustomerShow(customerShow)
    }

    /**
     * Runs after the slots are filled; the header visibility set here can be changed later by
     * assigning rebateRate.
     */
    constructor(context: Context, customerShow: String, isShowMarketing: Boolean) : this(
        context, customerShow
    ) {
        this.isShowMarketing = isShowMarketing
        if (isShowMarketing) {
            mShareBg?.visibility = View.VISIBLE
            mShareTop?.visibility = View.VISIBLE
        } else {
            mShareBg?.visibility = View.GONE
            mShareTop?.visibility = View.GONE
        }
    }

    /**
     * Receives the dialog on cancel; from the cancel button it is the panel's dialog, which can be
     * null.
     */
    interface OnCancelListener {
        fun onCancel(dialogInterface: DialogInterface?)
    }
}
