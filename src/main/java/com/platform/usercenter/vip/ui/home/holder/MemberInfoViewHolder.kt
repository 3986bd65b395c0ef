/*
 * Binds the home page's member card. It picks a logged-in or logged-out layout and fills it with
 * the level, icon, growth score or stat cells, a stepping notice bar and the card background. Taps
 * go to deep links or the login flow, and show and click events are reported along the way.
 * bindData is the entry point; it stores the bound item in oppoMemberInfoDto, which showLoginView,
 * updateText and the notice code read later. The logged-in, logged-out and notice layouts are
 * ViewStubs inflated on first use, so their bindings stay null until then and every access uses a
 * safe call. mGrowthIndex and mIsClicked carry notice-bar state across binds and delayed
 * callbacks.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.oplus.member.R
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.tools.thread.BackgroundExecutor
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalMemberInfoBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberLoginBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberNoticeBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberUnloginBinding
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil.Companion.setViewGone
import com.platform.usercenter.vip.utils.ViewUtil.Companion.setViewVisible
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyJumpMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

import java.util.LinkedHashMap

import trace.TraceReporter

/**
 * Holder for the member card; it only reacts to items that are VipHomeDto.OppoMemberInfoVo.
 */
class MemberInfoViewHolder(context: Context, binding: UcvipPortalMemberInfoBinding) :
    BaseVH<VipHomeDto.HomeDto>(context, binding.root) {

    private val binding: UcvipPortalMemberInfoBinding = binding
    private val context: Context = context
    /**
     * Stay null until the matching ViewStub is inflated; after that they are reused, and only
     * their root's visibility is toggled.
     */
    private var loginBinding: UcvipPortalMemberLoginBinding? = null
    private var unLoginBinding: UcvipPortalMemberUnloginBinding? = null
    private var noticeBinding: UcvipPortalMemberNoticeBinding? = null
    /**
     * The last bound item; updateText and showLoginView read its memberInfo and notice contents.
     */
    private var oppoMemberInfoDto: VipHomeDto.OppoMemberInfoVo? = null
    /**
     * 1-based position of the notice entry being shown; a value greater than the contents size
     * means the bar has run past its last entry.
     */
    private var mGrowthIndex: Int = 0
    /**
     * Read when the card is tapped, not when the listener is set, so it follows the latest bind.
     */
    private var mIsLogin: Boolean = false
    /**
     * Set when a notice button is tapped, so a later logged-in bind does not restart the notice
     * bar at its first entry; showUnLoginView clears it.
     */
    private var mIsClicked: Boolean = false

    override fun initView() {
    }

    /**
     * A ViewStub leaves its parent once inflated, so a non-null parent means this is the first use
     * and the stub must be inflated and bound; later calls only make the existing root visible.
     */
    private fun inflateLoginView() {
        val parent = binding.login.parent
        if (parent != null) {
            loginBinding = UcvipPortalMemberLoginBinding.bind(binding.login.inflate())
        } else {
            setViewVisible(loginBinding?.root)
        }
        var accountName = DyUtilMethod.getAccountName()
        // Falls back to the app name when no account name is available.
        if (TextUtils.isEmpty(accountName)) {
            accountName = DyUtilMethod.getAppName(context)
        }
        loginBinding?.let {
            it.username.text = accountName
        }
    }

    private fun inflateUnLoginView() {
        val parent = binding.unLogin.parent
        if (parent != null) {
            unLoginBinding = UcvipPortalMemberUnloginBinding.bind(binding.unLogin.inflate())
        } else {
            setViewVisible(unLoginBinding?.root)
        }
    }

    /**
     * Simple layout with the icon inline: a score of 0 hides the growth number and its suffix, and
     * any other score is shown as text. The top icon, the stat-cell row and both dividers are
     * always hidden.
     */
    private fun setDefaultText(dto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto) {
        val integralValue = dto.upgradeScore
        if (integralValue == 0) {
            setViewGone(loginBinding?.growth, loginBinding?.growthValueSuffix)
        } else {
            setViewVisible(loginBinding?.icon, loginBinding?.growthValueSuffix, loginBinding?.growth)
            loginBinding?.let {
                it.growth.text = integralValue.toString()
            }
        }
        setViewGone(loginBinding?.ll, loginBinding?.iconTop, loginBinding?.dividerOne, loginBinding?.dividerTwo)
    }

    /**
     * The type is matched without regard to case. EXP shows config.exp and CREDIT shows
     * config.amount, each with a fixed subtitle string; CUSTOM shows col1 and col2 as given. Any
     * other type leaves both views unchanged.
     */
    private fun setMemberCardExtValue(
        title: TextView?,
        subtitle: TextView?,
        config: VipHomeDto.MemberCardInfoDto.MemberCardInfoContent.MemberCardExtConfig
    ) {
        when {
            MEMBER_CARD_EXP.equals(config.type, ignoreCase = true) -> {
                title?.text = config.exp.toString()
                subtitle?.text = context.getString(R.string.ucvip_portal_growth_amount)
            }
            MEMBER_CARD_CREDIT.equals(config.type, ignoreCase = true) -> {
                title?.text = config.amount.toString()
                subtitle?.text = context.getString(R.string.ucvip_portal_credit_point)
            }
            MEMBER_CARD_CUSTOM.equals(config.type, ignoreCase = true) -> {
                title?.text = config.col1
                subtitle?.text = config.col2
            }
        }
    }

    private fun setView(dto: VipHomeDto.MemberCardInfoDto) {
        // Each index fills its own cell: 0 is growth, 1 is point plus the first divider, and 2 or
        // more is custom. Lists of size 0 and 1 never reach here, because showLoginView handles
        // them without calling this.
        setViewGone(loginBinding?.icon, loginBinding?.growth, loginBinding?.growthValueSuffix, loginBinding?.dividerOne, loginBinding?.dividerTwo)
        setViewVisible(loginBinding?.iconTop, loginBinding?.ll)
        // growthLl is only made visible in the index-1 branch, which always runs because the list
        // has at least two entries. Entries past index 2 all write to the custom cell, so the last
        // one's text and link win: with four entries the cell shows entry 3.
        dto.getContents().forEachIndexed { index, content ->
            when (index) {
                0 -> {
                    updateText(0)
                    loginBinding?.growthLl?.setOnClickListener {
                        DeepLinkUtil.deepLink(it.context, content.linkInfo)
                    }
                }
                1 -> {
                    setViewVisible(loginBinding?.growthLl, loginBinding?.dividerOne, loginBinding?.pointLl)
                    updateText(1)
                    loginBinding?.pointLl?.setOnClickListener {
                        DeepLinkUtil.deepLink(it.context, content.linkInfo)
                    }
                }
                else -> {
                    setViewVisible(loginBinding?.customLl, loginBinding?.dividerTwo)
                    updateText(index)
                    loginBinding?.customLl?.setOnClickListener {
                        DeepLinkUtil.deepLink(it.context, content.linkInfo)
                    }
                }
            }
        }
        // Nothing earlier in this method hides the custom cell, so with exactly two entries it is
        // hidden here in case an earlier bind showed it.
        if (dto.getContents().size == 2) {
            setViewGone(loginBinding?.customLl, loginBinding?.dividerTwo)
        }
    }

    /**
     * Login state comes from the account helper here, not from the server's type field. The other
     * layout is hidden, and the card gets the default background with a 16dp corner.
     */
    private fun showDefaultData() {
        mIsLogin = CommonAccountHelper.syncIsLogin(context)
        if (mIsLogin) {
            inflateLoginView()
            setViewGone(unLoginBinding?.root)
        } else {
            inflateUnLoginView()
            setViewGone(loginBinding?.root)
        }
        ImageLoaderUtil.setDefaultCardBackground(binding.card, McDisplayUtil.dip2px(context, 16f))
    }

    /**
     * An empty level falls back to showDefaultData, which checks login again and may switch to the
     * logged-out layout.
     */
    private fun showLoginView(dto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto, isCache: Boolean) {
        setViewGone(unLoginBinding?.root)
        val level = dto.level
        if (!TextUtils.isEmpty(level)) {
            loginBinding?.let {
                it.level.visibility = View.VISIBLE
                it.level.text = level
            }
        } else {
            showDefaultData()
        }
        val iconUrl = dto.iconUrl
        // Both icon slots get the same image, because setDefaultText and setView each show only
        // one of them.
        if (!TextUtils.isEmpty(iconUrl)) {
            loginBinding?.let {
                ImageLoaderUtil.loadImageView(it.icon, iconUrl, 0)
                ImageLoaderUtil.loadImageView(it.iconTop, iconUrl, 0)
            }
        } else {
            loginBinding?.let {
                it.icon.setImageResource(R.drawable.ucvip_portal_default_login_icon)
                it.iconTop.setImageResource(R.drawable.ucvip_portal_default_login_icon)
            }
        }
        // The notice bar restarts at its first entry on each bind, until the user taps a notice
        // button.
        if (!mIsClicked) {
            updateGetGrowth(true, oppoMemberInfoDto)
        }
        val memberInfo = oppoMemberInfoDto?.memberInfo
        if (memberInfo != null) {
            // Zero or one member-card entries use the simple score layout. With one entry its link
            // is attached to the score suffix. Two or more switch to the stat-cell row.
            if (memberInfo.contents == null || memberInfo.contents.size == 0) {
                setDefaultText(dto)
            } else if (memberInfo.contents.size == 1) {
                setDefaultText(dto)
                val linkInfo = memberInfo.contents[0].linkInfo
                loginBinding?.growthValueSuffix?.setOnClickListener {
                    DeepLinkUtil.deepLink(it.context, linkInfo)
                }
            } else {
                setView(memberInfo)
            }
        } else {
            setDefaultText(dto)
        }
        // Cached data does not count as an exposure, so the show event fires only for fresh data.
        if (!isCache) {
            DyBuryingPointMethod.showStatisticMap("index", "user_card", dto.upgradeScore.toString(), null, "native_page", null, null)
        }
    }

    /**
     * Resets mIsClicked so the notice bar starts over after a later login. When the title is
     * empty, the views keep whatever text they already had.
     */
    private fun showUnLoginView(dto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto) {
        setViewGone(loginBinding?.root, noticeBinding?.root)
        mIsClicked = false
        if (!TextUtils.isEmpty(dto.title)) {
            unLoginBinding?.let {
                it.noLoginTitle.text = dto.title
                it.noLoginDesc.text = dto.desc
                PressAnimHelper.setAnimation(it.noLoginButton)
                it.noLoginButton.text = dto.button
            }
        }
    }

    /**
     * isFirst starts at entry 1. Otherwise the click on the current entry is reported and the
     * index moves on. Example with two entries: index 1 shows entry 0; a tap with clickDisappear
     * calls this again 500 ms later, which reports entry 0's click and shows entry 1; a second tap
     * moves the index to 3, which is past the size, so the bar is hidden.
     */
    private fun updateGetGrowth(isFirst: Boolean, dto: VipHomeDto.OppoMemberInfoDto?) {
        if (dto == null || dto.contents == null || dto.contents.isEmpty()) {
            setViewGone(noticeBinding?.root)
        } else {
            val parent = binding.notice.parent
            if (parent != null) {
                noticeBinding = UcvipPortalMemberNoticeBinding.bind(binding.notice.inflate())
            } else {
                setViewVisible(noticeBinding?.root)
            }
            if (isFirst) {
                mGrowthIndex = 1
            } else {
                uploadTrack(dto.isCache, dto.contents, false)
                mGrowthIndex++
            }
            if (mGrowthIndex > dto.contents.size) {
                setViewGone(noticeBinding?.root)
            } else {
                noticeBinding?.let {
                    it.btnText.text = dto.contents[mGrowthIndex - 1].btnText
                    PressAnimHelper.setAnimation(it.btnText)
                    // The listener reads mGrowthIndex when tapped, so it always acts on the entry
                    // shown at that moment.
                    it.btnText.setOnClickListener {
                        mIsClicked = true
                        DeepLinkUtil.deepLink(it.context, dto.contents[mGrowthIndex - 1].linkInfo)
                        val config = dto.contents[mGrowthIndex - 1].extConfig
                        if (config != null && !TextUtils.isEmpty(config.displayRule)) {
                            // Only the clickDisappear rule moves to the next entry. Under any
                            // other rule the same entry stays and its click is not reported here.
                            if (CLICK_DISAPPEAR == config.displayRule) {
                                BackgroundExecutor.getMainHandler().postDelayed({
                                    updateGetGrowth(false, dto)
                                }, 500)
                            }
                        }
                    }
                    it.title.text = dto.contents[mGrowthIndex - 1].title
                }
                // Reports exposure of the entry just shown.
                uploadTrack(dto.isCache, dto.contents, true)
            }
        }
    }

    /**
     * The index comes from setView's loop over the member-card contents; each index is mapped to
     * its cell's title and subtitle views.
     */
    private fun updateText(index: Int) {
        // Without an extConfig the cell keeps its current text.
        val config = oppoMemberInfoDto?.memberInfo?.contents?.get(index)?.extConfig
        if (config != null) {
            when (index) {
                0 -> setMemberCardExtValue(loginBinding?.growthTitle, loginBinding?.growthSubTitle, config)
                1 -> setMemberCardExtValue(loginBinding?.pointTitle, loginBinding?.pointSubTitle, config)
                else -> setMemberCardExtValue(loginBinding?.customTitle, loginBinding?.customSubTitle, config)
            }
        }
    }

    /**
     * Cached data is never tracked. The guard skips the call after the index has moved past the
     * last entry. The entry at mGrowthIndex - 1 supplies the track id from its link and the
     * bar_text value from its title.
     */
    private fun uploadTrack(isCache: Boolean, list: List<VipHomeDto.OppoMemberInfoDto.Content>, isShow: Boolean) {
        if (!isCache) {
            if (mGrowthIndex > list.size) {
                return
            }
            val trackId = TrackIdUtil.getTrackId(list[mGrowthIndex - 1].linkInfo)
            val contentsMap = LinkedHashMap<String, String>()
            val title = list[mGrowthIndex - 1].title
            contentsMap["bar_text"] = title
            if (isShow) {
                DyBuryingPointMethod.showStatisticMap("index", "get_growth_bar", "", null, "native_page", contentsMap, trackId)
            } else {
                DyBuryingPointMethod.clickStatisticMap("index", "get_growth_btn", "", null, "native_page", contentsMap, trackId)
            }
        }
    }

    /**
     * Items of any other type are ignored, so the holder keeps its previous content.
     */
    override fun bindData(vo: VipHomeDto.HomeDto) {
        if (vo !is VipHomeDto.OppoMemberInfoVo) return
        PressAnimHelper.setAnimation(binding.userContent)
        oppoMemberInfoDto = vo
        val dto = vo.extConfigDto
        // A missing server config falls back to the local login check. Otherwise the config's
        // type, compared without regard to case against "LOGIN", decides which layout is used.
        if (dto == null) {
            showDefaultData()
        } else {
            mIsLogin = "LOGIN".equals(dto.type, ignoreCase = true)
            if (mIsLogin) {
                inflateLoginView()
                showLoginView(dto, vo.isCache)
            } else {
                inflateUnLoginView()
                showUnLoginView(dto)
            }
        }
        // The background uses a 16dp corner in both cases; it is the default image unless the
        // config gives an image URL.
        if (dto == null || TextUtils.isEmpty(dto.imageUrl)) {
            ImageLoaderUtil.setDefaultCardBackground(binding.card, McDisplayUtil.dip2px(context, 16f))
        } else {
            ImageLoaderUtil.loadImageView(binding.card, dto.imageUrl, McDisplayUtil.dip2px(context, 16f))
        }
        binding.userContent.setOnClickListener {
            // When logged in but the config is null, a tap does nothing.
            if (mIsLogin) {
                if (dto != null) {
                    // memberInfo's own link wins, and cardLinkInfo serialized to JSON is the
                    // fallback. The !! is reached only after the emptiness check on the same
                    // value.
                    val linkInfo = if (TextUtils.isEmpty(oppoMemberInfoDto?.memberInfo?.linkInfo)) {
                        JsonUtil.toJson(dto.cardLinkInfo)
                    } else {
                        oppoMemberInfoDto?.memberInfo?.linkInfo!!
                    }
                    DeepLinkUtil.deepLink(context, linkInfo)
                    // 点击统计
                    val contentsMap = LinkedHashMap<String, String>()
                    val type = dto.level
                    contentsMap["grade_type"] = type
                    DyBuryingPointMethod.clickStatisticMap("index", "user_card_btn", dto.upgradeScore.toString(), null, "native_page", contentsMap, null)
                }
            } else {
                // A logged-out tap starts the login flow and reports a fixed click event straight
                // to the trace reporter.
                DyJumpMethod.processLoginJump(context, false, "")
                val storageMap = LinkedHashMap<String, String>()
                storageMap["log_tag"] = "index"
                storageMap["event_id"] = "user_card_login"
                storageMap["type"] = "click"
                storageMap["event_result"] = "page"
                storageMap["page_mode"] = "native_page"
                TraceReporter.report(storageMap)
            }
        }
    }

    companion object {
        /**
         * Compared for exact equality with a notice entry's displayRule.
         */
        const val CLICK_DISAPPEAR = "clickDisappear"
        const val CLICK_DISPLAY = "clickDisplay"
        /**
         * Member-card cell types, matched without regard to case in setMemberCardExtValue.
         */
        const val MEMBER_CARD_EXP = "MEMBER_CARD_EXP"
        const val MEMBER_CARD_CUSTOM = "MEMBER_CARD_CUSTOM"
        const val MEMBER_CARD_CREDIT = "MEMBER_CARD_CREDIT"

        /**
         * The view is inflated against the parent for its layout params but is not attached to it.
         */
        fun from(parent: ViewGroup): MemberInfoViewHolder {
            val binding = UcvipPortalMemberInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MemberInfoViewHolder(parent.context, binding)
        }
    }
}
