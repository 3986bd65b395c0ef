/*
 * A toolbar that inflates its own layout, shows the user's avatar, name and level badge, and fills
 * up to three menu buttons. setToolbarData is the entry point: it asks CommonAccountHelper for the
 * account and draws the logged-in or logged-out state in that callback, then shows, hides and
 * binds the menu buttons from the asset list. Each menu button opens its item's deep link from the
 * host Activity and reports a click event, and items with a message key get a red dot. Child views
 * are looked up lazily, so none may be touched before init has inflated the layout.
 */
package com.platform.usercenter.store.home.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.runOnUiThread
import com.oplus.member.R
import com.torlevex.usercenter.api.entity.PublicAccountEntity
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.store.home.data.shop.ToolBarData
import com.platform.usercenter.store.home.data.shop.ToolbarMenuItemVo
import com.platform.usercenter.store.home.util.RoundUtil
import com.platform.usercenter.util.CommonAccountHelper

class HomeToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    // 头像&会员图标
    private val userLayout by lazy { findViewById<View>(R.id.store_home_toolbar_user_layout)!! }

    // 头像
    private val userAvatarImg by lazy { findViewById<ImageView>(R.id.store_home_toolbar_avatar)!! }

    // 会员图标
    private val userLevelImg by lazy { findViewById<ImageView>(R.id.store_home_toolbar_member_level)!! }

    // 用户名
    private val userNameTv by lazy { findViewById<TextView>(R.id.store_home_toolbar_user_name)!! }

    // Toolbar 中最左边的按钮
    private val mOneToolbarLayout by lazy { findViewById<RelativeLayout>(R.id.rl_store_home_toolbar_1)!! }
    /**
     * Each lazy lookup runs on first access and throws if the id is missing from the inflated
     * layout, so init's inflate must come before any use.
     */
    private val mOneToolbarImg by lazy { findViewById<ImageView>(R.id.store_home_toolbar_iv_1)!! }
    private val mOneToolbarRedDot by lazy { findViewById<RedDotView>(R.id.store_home_toolbar_reddot_1)!! }

    // Toolbar 中中间的按钮
    private val mTwoToolbarLayout by lazy { findViewById<RelativeLayout>(R.id.rl_store_home_toolbar_2)!! }
    private val mTwoToolbarImg by lazy { findViewById<ImageView>(R.id.store_home_toolbar_iv_2)!! }
    private val mTwoToolbarRedDot by lazy { findViewById<RedDotView>(R.id.store_home_toolbar_reddot_2)!! }

    // Toolbar 中最右边的按钮
    private val mThreeToolbarLayout by lazy { findViewById<RelativeLayout>(R.id.rl_store_home_toolbar_3)!! }
    private val mThreeToolbarImg by lazy { findViewById<ImageView>(R.id.store_home_toolbar_iv_3)!! }
    private val mThreeToolbarRedDot by lazy { findViewById<RedDotView>(R.id.store_home_toolbar_reddot_3)!! }

    /**
     * Inflating with attachToRoot true adds the layout under this view. Only then can
     * userAvatarImg's lazy lookup succeed and the 20f rounding be applied.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.uc_store_home_toolbar_view, this, true)
        RoundUtil.setViewRound(userAvatarImg, 20f)
    }

    /**
     * Left padding is the frame dimension and right padding is 9dp less; top and bottom are copied
     * from userLayout. For example, a 48px dimension at density 3 gives left 48 and right 48 - 27
     * = 21.
     */
    private fun setChildViewPadding() {
        val paddingRight = resources.getDimension(R.dimen.mc_store_frame_width_padding)
        val toolbarContainer = findViewById<View>(R.id.store_home_container_toolbar)!!
        toolbarContainer.setPadding(
            paddingRight.toInt(),
            userLayout.paddingTop,
            paddingRight.toInt() - DisplayUtil.dip2px(9f),
            userLayout.paddingBottom
        )
    }

    /**
     * Indexes 0 and 1 pick the first and second slots, and every other index picks the third. A
     * fourth item would therefore replace the third item's listener and icon. The click cast needs
     * the view's context to be an Activity.
     */
    private fun setMenuItem(index: Int, item: ToolbarMenuItemVo) {
        val toolbarImg: ImageView
        val toolbarRedDot: RedDotView
        when (index) {
            0 -> {
                toolbarImg = mOneToolbarImg
                toolbarRedDot = mOneToolbarRedDot
                mOneToolbarLayout.setOnClickListener {
                    (context as Activity).jumpDeepLink(item.link)
                    StatisticsUtil.sensorsStatistics(
                        UcSensorConstant.CLICK_FUNC_EVET,
                        item.clickReportBean
                    )
                }
            }

            1 -> {
                toolbarImg = mTwoToolbarImg
                toolbarRedDot = mTwoToolbarRedDot
                mTwoToolbarLayout.setOnClickListener {
                    (context as Activity).jumpDeepLink(item.link)
                    StatisticsUtil.sensorsStatistics(
                        UcSensorConstant.CLICK_FUNC_EVET,
                        item.clickReportBean
                    )
                }
            }

            else -> {
                toolbarImg = mThreeToolbarImg
                toolbarRedDot = mThreeToolbarRedDot
                mThreeToolbarLayout.setOnClickListener {
                    (context as Activity).jumpDeepLink(item.link)
                    StatisticsUtil.sensorsStatistics(
                        UcSensorConstant.CLICK_FUNC_EVET,
                        item.clickReportBean
                    )
                }
            }
        }
        // With no icon, the slot keeps whatever image it already had.
        item.icon?.let {
            ImageLoader.load(it, toolbarImg)
        }

        // A red dot is bound only when the item has a message key.
        item.messageKey?.let {
            bindNode(toolbarRedDot, it, context)
        }
    }

    /**
     * An empty list returns early and a null list skips every step, so in both cases the earlier
     * visibility stays. For example, a size of 2 shows slots one and two and sets slot three to
     * GONE.
     */
    private fun setToolbarMenu(menuList: List<ToolbarMenuItemVo>?) {
        if (menuList != null && menuList.isEmpty()) return
        menuList?.size?.let {
            mOneToolbarLayout.visibility = if (it >= 1) View.VISIBLE else View.GONE
            mTwoToolbarLayout.visibility = if (it >= 2) View.VISIBLE else View.GONE
            mThreeToolbarLayout.visibility = if (it >= 3) View.VISIBLE else View.GONE
        }

        menuList?.forEachIndexed{ index, item ->
            setMenuItem(index, item)
        }
    }

    /**
     * The view is drawn inside the account callback, so it changes whenever the helper invokes it
     * and not when this method returns.
     */
    private fun setUserInfo(toolbarInfoVo: ToolBarData?) {
        CommonAccountHelper.getAccountEntity(context) {
            setUserInfoToView(toolbarInfoVo, it)
        }
    }

    /**
     * The logged-in branch shows the level image even when there is no border picture to load. It
     * also removes the login click handler, which the logged-out branch sets.
     */
    private fun setUserInfoToView(toolbarInfoVo: ToolBarData?, entity: PublicAccountEntity?) {
        // 已经登录
        if (entity != null && entity.isLogin) {
            if (TextUtils.isEmpty(entity.avatarUrl)) {
                userAvatarImg.setImageResource(R.drawable.uc_store_home_toolbar_avatar_no_login)
            } else {
                val avatarUrl = entity.avatarUrl
                ImageLoader.load(avatarUrl, userAvatarImg)
            }
            userNameTv.text = entity.userName
            userLevelImg.visibility = View.VISIBLE
            toolbarInfoVo?.toolbarInfo?.background?.userAvatarBorderPic?.let {
                ImageLoader.load(it, userLevelImg)
            }
            // An unparsable colour string keeps the current text colour.
            toolbarInfoVo?.toolbarInfo?.background?.nickNameColor?.let {
                try {
                    userNameTv.setTextColor(Color.parseColor(it))
                } catch (e: IllegalArgumentException) {
                    // Keep the current text color when the string cannot be parsed.
                }
            }
            userLayout.setOnClickListener(null)
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE.
            userLevelImg.visibility = View.INVISIBLE
            userNameTv.text = "你好，请登录"
            userNameTv.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.uc_store_member_level_universal
                )
            )
            userAvatarImg.setImageResource(R.drawable.uc_store_home_toolbar_avatar_no_login)
            // A tap asks for login and reports the toolbar's loginReportBean, which may be null.
            userLayout.setOnClickListener {
                CommonAccountHelper.reqLogin(context)
                StatisticsUtil.sensorsStatistics(
                    UcSensorConstant.CLICK_FUNC_EVET,
                    toolbarInfoVo?.toolbarInfo?.loginReportBean
                )
            }
        }
    }

    /**
     * Null or empty keys return without binding. The context must be a LifecycleOwner or null for
     * the cast to pass.
     */
    fun bindNode(redDotView: RedDotView, node: String?, context: Context?) {
        if (node == null || TextUtils.isEmpty(node)) {
            return
        }
       // Binding and the non-clickable flag are both applied on the UI thread.
       runOnUiThread {
           redDotView.bindNode(node, context as LifecycleOwner?)
           redDotView.isClickable = false
       }
    }

    /**
     * Padding is set before super.onMeasure so that this measure pass uses it.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setChildViewPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Menu setup does not wait for the account callback started by setUserInfo.
     */
    fun setToolbarData(toolbarInfoVo: ToolBarData?) {
        setUserInfo(toolbarInfoVo)
        val menuList = toolbarInfoVo?.toolbarInfo?.assetList
        setToolbarMenu(menuList)
    }
}
