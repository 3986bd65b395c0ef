/*
 * Binds the home-page member card, which shows either a logged-in view with level, icon and up to
 * three value slots or a logged-out prompt, plus an optional notice bar that steps through growth
 * tips. The adapter listener inflates the card binding and forwards items of type OppoMemberInfoVo
 * to MemberInfoViewHolder.onBind. That method picks a branch from extConfigDto.type, or from the
 * account state when the config is null, then fills the views and sets click handling. The login,
 * logged-out and notice layouts are inflated lazily from stubs on first use and reused on later
 * binds. Show and click events are reported through DyBuryingPointMethod and TraceReporter, but
 * cached data skips most reports.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import trace.TraceReporter
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garberex.appcompat.button.COUIPressFeedbackHelper
import com.oplus.member.R
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.support.util.PressAnimHelper
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.databinding.UcvipPortalMemberInfoBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberLoginBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberNoticeBinding
import com.platform.usercenter.vip.databinding.UcvipPortalMemberUnloginBinding
import com.platform.usercenter.vip.ui.widget.NumberScrollTextView
import com.platform.usercenter.vip.utils.DeepLinkUtil
import com.platform.usercenter.vip.utils.ImageLoaderUtil
import com.platform.usercenter.vip.utils.TrackIdUtil
import com.platform.usercenter.vip.utils.ViewUtil
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyJumpMethod
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod

class MemberInfoItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<VipHomeDto.HomeDto, MemberInfoItemAdapterListener.MemberInfoViewHolder> {

    /**
     * The three card types are compared ignoring case in setMemberCardExtValue. CLICK_DISAPPEAR is
     * compared to a content's displayRule with ==, so that match is case-sensitive.
     */
    companion object {
        const val MEMBER_CARD_EXP: String = "MEMBER_CARD_EXP"

        const val MEMBER_CARD_CREDIT: String = "MEMBER_CARD_CREDIT"

        const val MEMBER_CARD_CUSTOM: String = "MEMBER_CARD_CUSTOM"

        /**
         * 点击消失
         */
        const val CLICK_DISAPPEAR = "clickDisappear"

        /**
         * 反复展示
         */
        const val CLICK_DISPLAY = "clickDisplay"
    }

    /**
     * Inflates without attaching to the parent, so the RecyclerView can add the view itself.
     */
    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MemberInfoViewHolder {
        val binding = UcvipPortalMemberInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return MemberInfoViewHolder(binding)
    }

    /**
     * Items of any other HomeDto subtype are skipped, so the holder keeps whatever it showed
     * before.
     */
    override fun onBind(holder: MemberInfoViewHolder, position: Int, item: VipHomeDto.HomeDto?) {
        if (item !is VipHomeDto.OppoMemberInfoVo) {
            return
        }
        holder.onBind(position, item)
    }

    class MemberInfoViewHolder(val binding: UcvipPortalMemberInfoBinding) :
        BaseQuickViewHolder<VipHomeDto.OppoMemberInfoVo>(binding) {

        /**
         * Holds the last bound item. Click listeners and updateText read it when they run rather
         * than capturing it, so they always see the most recent bind.
         */
        private var oppoMemberInfoDto: VipHomeDto.OppoMemberInfoVo? = null

        /**
         * These bindings stay null until their stub is inflated. Because the holder is reused,
         * they persist across binds, and branches that hide a view use ?. so they do nothing when
         * that view was never inflated.
         */
        private var loginBinding: UcvipPortalMemberLoginBinding? = null
        private var unLoginBinding: UcvipPortalMemberUnloginBinding? = null
        private var noticeBinding: UcvipPortalMemberNoticeBinding? = null

        /**
         * Decides at click time whether tapping the card opens the member link or the login page.
         * showDefaultData can overwrite it from the live account state.
         */
        private var mIsLogin: Boolean = false

        /**
         * A 1-based position into the notice contents, so the shown entry is contents[mGrowthIndex
         * - 1]. A value above contents.size means every tip has been used.
         */
        private var mGrowthIndex: Int = 0

        /**
         * Set when a notice button is tapped and cleared only in showUnLoginView. While it is set,
         * showLoginView does not reset the notice to its first tip on rebind.
         */
        private var mIsClicked = false

        /**
         * The order matters: the login or logged-out branch runs first, then the card background
         * is loaded, then the card click listener is replaced. The listener is replaced on every
         * bind, so it always reflects the current config.
         */
        override fun onBind(position: Int, oppoMemberInfoDto: VipHomeDto.OppoMemberInfoVo) {
            PressAnimHelper.setAnimation(binding.userContent)

            this.oppoMemberInfoDto = oppoMemberInfoDto

            val configDto = oppoMemberInfoDto.extConfigDto
            if (configDto == null) { // 默认数据展示
                showDefaultData()
            } else {
                // A config whose type is anything other than "LOGIN" (any case), including null,
                // shows the logged-out view.
                mIsLogin = "LOGIN".equals(configDto.type, ignoreCase = true)
                if (mIsLogin) {
                    inflateLoginView()
                    showLoginView(configDto, oppoMemberInfoDto.isCache)
                } else {
                    inflateUnLoginView()
                    showUnLoginView(configDto)
                }
            }

            // A non-empty imageUrl is loaded into the card with 16dp converted to pixels.
            // Otherwise, including when the config is null, the default background is set with the
            // same 16dp value.
            if (configDto != null && !TextUtils.isEmpty(configDto.imageUrl)) {
                ImageLoaderUtil.loadImageView(
                    binding.card, configDto.imageUrl,
                    McDisplayUtil.dip2px(
                        context, 16f
                    )
                )
            } else {
                ImageLoaderUtil.setDefaultCardBackground(
                    binding.card,
                    McDisplayUtil.dip2px(context, 16f)
                )
            }

            binding.userContent.setOnClickListener {
                // When logged in but the config is null, a tap does nothing. The member linkInfo
                // takes precedence, and cardLinkInfo serialised to JSON is only the fallback when
                // linkInfo is empty.
                if (mIsLogin) {
                    configDto?.let {
                        if (TextUtils.isEmpty(this.oppoMemberInfoDto?.memberInfo?.linkInfo)) {
                            DeepLinkUtil.deepLink(context, JsonUtil.toJson(it.cardLinkInfo))
                        } else {
                            DeepLinkUtil.deepLink(context, this.oppoMemberInfoDto?.memberInfo?.linkInfo!!)
                        }
                        val extMap: MutableMap<String, String?> =
                            LinkedHashMap()
                        // The click report carries the level as grade_type and upgradeScore as its
                        // value.
                        extMap["grade_type"] = it.level
                        DyBuryingPointMethod.clickStatisticMap(
                            "index", "user_card_btn", it.upgradeScore.toString(), null, "native_page", extMap, null
                        )
                    }
                } else {
                    goLoginPage()
                }
            }
        }

        private fun goLoginPage() {
            // The login jump is started before the trace is reported, so the event records a page
            // jump triggered from the index card.
            DyJumpMethod.processLoginJump(context, false, "")
            val extMap: MutableMap<String, String?> = LinkedHashMap()
            extMap["log_tag"] = "index"
            extMap["event_id"] = "user_card_login"
            extMap["type"] = "click"
            extMap["event_result"] = "page"
            extMap["page_mode"] = "native_page"
            TraceReporter.report(extMap)
        }

        /**
         * 登录态展示
         */
        private fun inflateLoginView() {
            // A non-null parent means the stub has not been inflated yet, because inflating
            // detaches it. Later binds reuse the stored binding and only make its root visible
            // again. The username is refreshed on every call and falls back to the app name when
            // the account name is empty.
            if (binding.login.parent != null) {
                loginBinding = UcvipPortalMemberLoginBinding.bind(binding.login.inflate())
            } else {
                ViewUtil.setViewVisible(loginBinding?.root)
            }
            var accountName = DyUtilMethod.getAccountName()
            if (TextUtils.isEmpty(accountName)) {
                accountName = DyUtilMethod.getAppName(context)
            }
            loginBinding?.username?.text = accountName
        }

        /**
         * 未登录展示
         */
        private fun inflateUnLoginView() {
            // The press feedback and click listener are attached only on first inflation. The
            // inflated view persists, so attaching them again would be redundant.
            if (binding.unLogin.parent != null) {
                unLoginBinding = UcvipPortalMemberUnloginBinding.bind(binding.unLogin.inflate())
                unLoginBinding?.noLoginButton?.let { COUIPressFeedbackHelper(it, 2) }
                unLoginBinding?.noLoginButton?.setOnClickListener {
                    goLoginPage()
                }
            } else {
                ViewUtil.setViewVisible(unLoginBinding?.root)
            }
        }

        /**
         * 加载默认值
         *
         * @param configDto
         */
        private fun setDefaultText(configDto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto) {
            // With upgradeScore 120, the growth text reads "120" and the icon and suffix are
            // shown. With 0, the growth value and suffix are hidden. In both cases the multi-slot
            // row, the top icon and both dividers are hidden, so the single-value layout replaces
            // any layout from an earlier bind.
            val score = configDto.upgradeScore
            if (score == 0) {
                ViewUtil.setViewGone(loginBinding?.growth, loginBinding?.growthValueSuffix)
            } else {
                ViewUtil.setViewVisible(loginBinding?.icon, loginBinding?.growthValueSuffix, loginBinding?.growth)
                loginBinding?.growth?.text = score.toString()
            }
            ViewUtil.setViewGone(loginBinding?.ll, loginBinding?.iconTop, loginBinding?.dividerOne, loginBinding?.dividerTwo)
        }

        /**
         * 设置成长值，积分文案
         *
         * @param configDto 基础信息
         */
        private fun setMemberCardExtValue(
            title: TextView?, subTitle: TextView?,
            configDto: VipHomeDto.MemberCardInfoDto.MemberCardInfoContent.MemberCardExtConfig
        ) {
            // A type that matches none of the three keeps the texts from the layout or from a
            // previous bind. The scroll animation below still runs.
            if (MEMBER_CARD_EXP.equals(configDto.type, ignoreCase = true)) {
                title?.text = configDto.exp.toString()
                subTitle?.text = context.getString(R.string.ucvip_portal_growth_amount)
            } else if (MEMBER_CARD_CREDIT.equals(configDto.type, ignoreCase = true)) {
                title?.text = configDto.amount.toString()
                subTitle?.text = context.getString(R.string.ucvip_portal_credit_point)
            } else if (MEMBER_CARD_CUSTOM.equals(configDto.type, ignoreCase = true)) {
                title?.text = configDto.col1
                subTitle?.text = configDto.col2
            }

            // isUpdate is consumed once: only the first bind after the flag is set passes true to
            // start(), and the flag is then cleared on the shared config object.
            if (title is NumberScrollTextView) {
                if (configDto.isUpdate) {
                    title.setSpeeds().start(true)
                    configDto.isUpdate = false
                } else {
                    title.setSpeeds().start(false)
                }
            }
        }

        private fun setView(dto: VipHomeDto.MemberCardInfoDto) {
            // Hides the single-value views that setDefaultText shows, then shows the top icon and
            // the multi-slot row.
            ViewUtil.setViewGone(
                loginBinding?.icon, loginBinding?.growth, loginBinding?.growthValueSuffix,
                loginBinding?.dividerOne, loginBinding?.dividerTwo)
            ViewUtil.setViewVisible(loginBinding?.iconTop, loginBinding?.ll)
            // setView is called only with two or more contents, so case 1 always runs. Only the
            // entry at index 2 fills the custom slot; later entries are not shown.
            dto.contents.forEachIndexed { index, content ->
                when (index) {
                    0 -> {
                        updateText(0)
                        loginBinding?.growthLl?.setOnClickListener {
                            DeepLinkUtil.deepLink(it.context, content.linkInfo)
                        }
                    }
                    1 -> {
                        ViewUtil.setViewVisible(loginBinding?.growthLl, loginBinding?.dividerOne, loginBinding?.pointLl)
                        updateText(1)
                        loginBinding?.pointLl?.setOnClickListener {
                            DeepLinkUtil.deepLink(it.context, content.linkInfo)
                        }
                    }
                    2 -> {
                        ViewUtil.setViewVisible(loginBinding?.customLl, loginBinding?.dividerTwo)
                        updateText(2)
                        loginBinding?.customLl?.setOnClickListener {
                            DeepLinkUtil.deepLink(it.context, content.linkInfo)
                        }
                    }
                }
            }

            // The custom slot is never hidden at the start of setView, so with exactly two
            // contents it could still be visible from an earlier three-content bind. This step
            // hides it along with the second divider.
            if (dto.contents.size == 2) {
                ViewUtil.setViewGone(loginBinding?.customLl, loginBinding?.dividerTwo)
            }
        }

        /**
         * 显示默认数据
         */
        private fun showDefaultData() {
            // Reads the live account state instead of the config. It can run from inside
            // showLoginView when the level is empty, and in that case it may switch the card to
            // the logged-out view and change mIsLogin.
            mIsLogin = CommonAccountHelper.syncIsLogin(context)
            if (mIsLogin) {
                inflateLoginView()
                ViewUtil.setViewGone(unLoginBinding?.root)
            } else {
                inflateUnLoginView()
                ViewUtil.setViewGone(loginBinding?.root)
            }
            ImageLoaderUtil.setDefaultCardBackground(
                binding.card,
                McDisplayUtil.dip2px(context, 16f)
            )
        }

        /**
         * 登录下的展示
         *
         * @param configDto 基础信息
         */
        private fun showLoginView(configDto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto, isCache: Boolean) {
            // Hides the logged-out view in case this holder previously showed it.
            ViewUtil.setViewGone(unLoginBinding?.root)
            val level = configDto.level
            if (!TextUtils.isEmpty(level)) {
                loginBinding?.level?.let {
                    it.visibility = View.VISIBLE
                    it.text = level
                }
            } else {
                showDefaultData()
            }

            val iconUrl = configDto.iconUrl
            if (!TextUtils.isEmpty(iconUrl)) {
                loginBinding?.icon?.let {
                    ImageLoaderUtil.loadImageView(it, iconUrl, 0)
                }
                loginBinding?.iconTop?.let {
                    ImageLoaderUtil.loadImageView(it, iconUrl, 0)
                }
            } else {
                loginBinding?.icon?.setImageResource(R.drawable.ucvip_portal_default_login_icon)
                loginBinding?.iconTop?.setImageResource(R.drawable.ucvip_portal_default_login_icon)
            }

            // On a fresh login bind the notice restarts at its first tip. After a notice click,
            // rebinds leave the current tip and index alone.
            if (!mIsClicked) {
                updateGetGrowth(true, oppoMemberInfoDto)
            }
            // With no contents, the single-value layout is shown. With one content it is shown
            // too, and the growth suffix opens that content's link. With two or more, setView
            // builds the slot row. A null memberInfo falls back to the single-value layout through
            // the elvis branch.
            oppoMemberInfoDto?.memberInfo?.let { dto ->
                // 获取content
                if (dto.contents == null || dto.contents.size == 0) {
                    // 加载默认值
                    setDefaultText(configDto)
                    return@let
                }
                if (dto.contents.size == 1) {
                    // 加载默认值
                    setDefaultText(configDto)

                    // 相应跳转
                    val linkInfo = dto.contents[0].linkInfo
                    loginBinding?.growthValueSuffix?.setOnClickListener {
                        DeepLinkUtil.deepLink(it.context, linkInfo)
                    }
                    return@let
                }
                setView(dto)
            } ?: setDefaultText(configDto)

            // 埋点
            if (!isCache) {
                // The show event is skipped for cached data, so a cached render followed by a
                // fresh one reports once.
                DyBuryingPointMethod.showStatisticMap("index",
                    "user_card", configDto.upgradeScore.toString(), null, "native_page", null, null)
            }
        }

        /**
         * 未登录下的展示
         *
         * @param dto 基础信息
         */
        private fun showUnLoginView(dto: VipHomeDto.OppoMemberInfoDto.OppoMemberInfoConfigDto) {
            // Hides the login and notice views and clears mIsClicked, so the next login bind
            // starts the notice from its first tip again.
            ViewUtil.setViewGone(loginBinding?.root, noticeBinding?.root)
            mIsClicked = false
            // When the title is empty, the title, description and button all keep their current
            // text.
            if (!TextUtils.isEmpty(dto.title)) {
                unLoginBinding?.noLoginTitle?.text = dto.title
                unLoginBinding?.noLoginDesc?.text = dto.desc
                unLoginBinding?.noLoginButton?.text = dto.button
            }
        }

        /**
         * 获取成长值的提示
         *
         * @param isParse true：解析，false：点击埋点操作
         */
        private fun updateGetGrowth(isParse: Boolean, dto: VipHomeDto.OppoMemberInfoDto?) {
            // 获取交互列表
            val contents = dto?.contents
            // With no tips, the notice is hidden, and when it was never inflated that call has no
            // effect.
            if (dto == null || contents == null || contents.size == 0) {
                ViewUtil.setViewGone(noticeBinding?.root)
                return
            }

            if (binding.notice.parent != null) {
                noticeBinding = UcvipPortalMemberNoticeBinding.bind(binding.notice.inflate())
            } else {
                ViewUtil.setViewVisible(noticeBinding?.root)
            }

            // Example with three tips: a parse sets the index to 1 and shows contents[0]. Each
            // click on a clickDisappear tip posts a call with isParse false, which reports the
            // click on the current tip before incrementing to the next. After the third click the
            // index becomes 4, which is above 3, so the notice is hidden.
            if (isParse) {
                mGrowthIndex = 1
            } else {
                // 埋点
                uploadTrack(dto.isCache, dto.contents, false)

                mGrowthIndex++
            }

            if (mGrowthIndex > contents.size) {
                ViewUtil.setViewGone(noticeBinding?.root)
                return
            }

            // The listener reads mGrowthIndex when the tap happens, so the link it opens matches
            // the tip shown at that moment.
            noticeBinding?.btnText?.let {
                it.text = dto.contents[mGrowthIndex - 1].btnText
                PressAnimHelper.setAnimation(it)
                it.setOnClickListener {
                    mIsClicked = true

                    DeepLinkUtil.deepLink(it.context, dto.contents[mGrowthIndex - 1].linkInfo)

                    val config = dto.contents[mGrowthIndex - 1].extConfig
                    // Only a displayRule equal to clickDisappear advances the tip, after a 500 ms
                    // delay on the main handler. Any other rule, or no extConfig, leaves the same
                    // tip on screen.
                    if (config != null && !TextUtils.isEmpty(config.displayRule)
                        && CLICK_DISAPPEAR == config.displayRule
                    ) {
                        BackgroundExecutor.getMainHandler().postDelayed({ updateGetGrowth(false, dto) }, 500)
                    }
                }
            }
            // Runs only while the index is within range, because an index past the end returned
            // earlier. The show event is then reported for the tip just displayed.
            noticeBinding?.title?.text = dto.contents[mGrowthIndex - 1].title
            // 埋点
            uploadTrack(dto.isCache, dto.contents, true)
        }

        /**
         * 根据位置获取刷新的内容
         *
         * @param index 相对布局位置
         */
        private fun updateText(index: Int) {
            // When any level from memberInfo down to the entry's extConfig is null, the slot keeps
            // its current text. Index 0 fills the growth slot, 1 fills the point slot and every
            // other index fills the custom slot.
            oppoMemberInfoDto?.let {
                it.memberInfo?.let {
                    it.contents?.let {
                        it[index]?.let {
                            it.extConfig?.let { extConfig ->
                                when(index) {
                                    0 -> {
                                        setMemberCardExtValue(
                                            loginBinding?.growthTitle,
                                            loginBinding?.growthSubTitle, extConfig)
                                    }
                                    1 -> {
                                        setMemberCardExtValue(
                                            loginBinding?.pointTitle,
                                            loginBinding?.pointSubTitle, extConfig)
                                    }
                                    else -> {
                                        setMemberCardExtValue(
                                            loginBinding?.customTitle,
                                            loginBinding?.customSubTitle, extConfig)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        private fun uploadTrack(
            isCache: Boolean, list: List<VipHomeDto.OppoMemberInfoDto.Content>,
            isShow: Boolean
        ) {
            // Cached data reports nothing. An index past the end also returns early, because there
            // is no tip to name. The report tags the tip's title as bar_text and passes a track id
            // derived from its link.
            if (!isCache) {
                if (mGrowthIndex > list.size) {
                    return
                }

                val trackId = TrackIdUtil.getTrackId(list[mGrowthIndex - 1].linkInfo)
                val extMap: MutableMap<String, String?> = LinkedHashMap()
                extMap["bar_text"] = list[mGrowthIndex - 1].title

                if (isShow) {
                    DyBuryingPointMethod.showStatisticMap("index",
                        "get_growth_bar", "", null, "native_page", extMap, trackId)
                } else {
                    DyBuryingPointMethod.clickStatisticMap("index", "get_growth_btn", "", null, "native_page", extMap, trackId)
                }
            }
        }
    }
}
