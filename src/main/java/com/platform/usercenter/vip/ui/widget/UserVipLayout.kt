/*
 * Inflates a user-card layout into this ConstraintLayout and offers setters for the name, the
 * account text, the avatar image and the sign-in button. The view listens to its own children and
 * routes clicks on the avatar and the name container to one stored listener, and clicks on the
 * button to another. These fields are read only at click time, so they may be set any time after
 * construction. resetContent restores the default strings and the default avatar drawable.
 */
package com.platform.usercenter.vip.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.member.R
import com.platform.usercenter.vip.utils.ImageLoaderUtil

/**
 * 用户信息卡片
 */
class UserVipLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var tvUserName: TextView
    private var tvAccount: TextView
    private var btnSignIn: Button
    private var ivAvatar: ImageView
    private var llUserNameContainer: View

    private var avatarClickListener: View.OnClickListener? = null

    private var signInBtnClickListener: View.OnClickListener? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.ucvip_portal_mine_user_info_card, this, true)
        // Each `!!` throws during construction if the inflated layout lacks that id.
        btnSignIn = findViewById<Button>(R.id.btn_sign_in)!!
        ivAvatar = findViewById<ImageView>(R.id.iv_avatar)!!
        llUserNameContainer = findViewById<View>(R.id.ll_user_name_container)!!
        tvUserName = findViewById<TextView>(R.id.tv_user_name)!!
        tvAccount = findViewById<TextView>(R.id.tv_account)!!
        initListener()
    }

    /**
     * 注册事件
     */
    private fun initListener() {
        btnSignIn.setOnClickListener(this)
        ivAvatar.setOnClickListener(this)
        llUserNameContainer.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A click that arrives before the matching listener is set is dropped.
        if (v == ivAvatar || v == llUserNameContainer) {
            if (avatarClickListener != null) {
                avatarClickListener!!.onClick(v)
            }
        } else if (v == btnSignIn) {
            if (signInBtnClickListener != null) {
                signInBtnClickListener!!.onClick(v)
            }
        }
    }

    /**
     * 重制状态
     */
    fun resetContent() {
        // Visibility is left unchanged, so a button hidden by hideSignInBtn stays hidden after a
        // reset.
        tvUserName.text = resources.getString(R.string.login_account)
        tvAccount.text = resources.getString(R.string.get_enjoy_more_quality_services)
        btnSignIn.text = resources.getString(R.string.vip_login)
        ivAvatar.setImageResource(R.drawable.account_center_head_default_new)
    }

    /**
     * 设置登录按钮内容
     *
     * @param text 按钮文案
     */
    fun setSignInBtnText(text: String) {
        btnSignIn.text = text
        // Setting the text also shows the button again, which undoes an earlier hideSignInBtn.
        btnSignIn.visibility = VISIBLE
    }

    fun hideSignInBtn() {
        btnSignIn.visibility = GONE
    }

    fun setAccount(account: String) {
        tvAccount.text = account
    }

    // 设置事件
    fun setAvatarClickListener(clickListener: View.OnClickListener) {
        // Replaces any earlier listener. This single listener serves both the avatar and the name
        // container.
        avatarClickListener = clickListener
    }

    fun setIcon(iconUri: String) {
        ImageLoaderUtil.loadImageView(ivAvatar, iconUri, 100)
    }

    fun setSignInBtnClickListener(clickListener: View.OnClickListener) {
        // Replaces any earlier sign-in listener. It receives the button as its view argument.
        signInBtnClickListener = clickListener
    }

    fun setUserName(userName: String) {
        tvUserName.text = userName
    }

}
