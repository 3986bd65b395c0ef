/*
 * Shows a full-screen, non-cancellable prompt built from UcVipHomeEaCustomMessageVo that points
 * the user to notification settings. onCreate prepares the window and layout, then initView looks
 * up the views, wires the button and close icon, fills them through setData and reports an
 * exposure with the guide id. The button opens notification settings for the hosting activity and
 * reports a click without dismissing. Within this class only the close icon calls dismiss, since
 * back presses and outside touches are ignored.
 */
package com.platform.usercenter.vip.ui.home.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.garberex.appcompat.button.COUIButton
import com.oplus.member.R
import com.platform.usercenter.datareport.events.HomePageEvent
import com.platform.usercenter.mctools.ui.BarUtils
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.permissions.UcSettingsJumpCompat
import com.platform.usercenter.support.glide.GlideManager
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo

class EACustomMessageDialog constructor(ctx: Context, var message: UcVipHomeEaCustomMessageVo?) :
    Dialog(ctx, R.style.UcvipPortalFadeDialogTheme) {
    companion object {
        /**
         * This is the request code passed to jumpToNotificationSetting on each button click.
         */
        var NOTIFICATION_SETTING_CALLBACK = 10010
    }

    /**
     * These stay null until initView runs from onCreate. A setData call made earlier changes
     * nothing because every access goes through a safe call.
     */
    private var button: COUIButton? = null
    private var picture: ImageView? = null
    private var title: TextView? = null

    private fun initView() {
        button = findViewById<COUIButton>(R.id.btn_stay_connected)
        picture = findViewById<ImageView>(R.id.iv_message)
        val close: AppCompatImageView = findViewById<AppCompatImageView>(R.id.iv_dialog_close)!!
        title = findViewById<TextView>(R.id.tv_title)
        button?.setOnClickListener {
            UcSettingsJumpCompat.jumpToNotificationSetting(
                BarUtils.getActivityByContext(context),
                NOTIFICATION_SETTING_CALLBACK
            )
            // Event fields fall back to empty strings when a view, its text or message is null.
            val clickBtnName = button?.text?.toString() ?: ""
            val dialogName = title?.text?.toString() ?: ""
            val guideId = message?.guideId ?: ""
            HomePageEvent.pushDialogClick(clickBtnName, dialogName, guideId)
        }

        close.setOnClickListener {
            dismiss()
            val dialogName = title?.text?.toString() ?: ""
            val guideId = message?.guideId ?: ""
            HomePageEvent.pushDialogClick("close", dialogName, guideId)
        }
        // 设置数据
        setData(message)
        // The exposure is reported once per onCreate, with an empty id when message is null.
        HomePageEvent.pushDialogExp(message?.guideId ?: "")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.ucvip_dialog_ea_message_notifation)
        // Together with the empty onBackPressed, neither an outside touch nor back closes the
        // dialog.
        setCanceledOnTouchOutside(false)
        val windowDecorView = this.window?.decorView
        // The transparent window background leaves only the layout's own drawing visible. The
        // fullscreen flag hides the status bar.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        windowDecorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        initView()
    }

    /**
     * setData can be called again to refresh the title, button and image. It does not assign the
     * message property, so click and exposure events keep using whatever guideId that property
     * holds.
     */
    fun setData(message: UcVipHomeEaCustomMessageVo?) {
        val guideConfig =  message?.guideConfig
        title?.text = guideConfig?.text ?: ""
        button?.text = guideConfig?.ctaText ?: ""
        picture?.let {
            // The drawable resource and the 3dp value converted to pixels for the view's context
            // are passed with four fixed boolean flags.
            GlideManager.instance.loadRoundView(
                it.context,
                guideConfig?.imageUrl ?: "",
                it,
                com.oplus.member.R.drawable.ucvip_home_push_dialog_top,
                McDisplayUtil.dp2px(it.context, 3),
                true,
                true,
                false,
                false,
            )
        }
    }

    override fun onBackPressed() {}
}
