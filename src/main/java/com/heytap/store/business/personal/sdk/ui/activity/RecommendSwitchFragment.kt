/*
 * Fragment showing a personalized-recommendation switch, explanatory text paragraphs and a
 * preference-tag manager, in a community or default variant. onViewCreated reads the variant from
 * the host intent, builds the views from ConfigUtil page config, sets side padding, then initData
 * requests global config and attaches the view-model observers. A click on the switch row goes
 * through a busy check, a login check and, when switching off, a confirmation dialog before the
 * view model is updated. Tag open and close events send the current switch state with every
 * disabled tag. isCommunity and mPageObj are shared by most methods, so isCommunity must be set
 * before initView runs.
 */
package com.heytap.store.business.personal.sdk.ui.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.text.LineBreaker
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.business.personal.sdk.config.ConfigUtil
import com.heytap.store.business.personal.sdk.config.SettingGlobalConfigViewModel
import com.heytap.store.business.personal.sdk.data.entity.RecommendPageBean
import com.heytap.store.business.personal.sdk.databinding.PfPersonalSdkRecommendSwitchBinding
import com.heytap.store.business.personal.sdk.ui.widget.PreferenceTagManagerView
import com.heytap.store.business.personal.sdk.util.PersonalizedDataReortUtil
import com.heytap.store.business.personal.sdk.util.UserCenterProxyUtils
import com.heytap.store.business.personal.sdk.viewmodel.RecommendSwitchViewModel
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R

/**
 * The base class supplies viewModel and a nullable binding; every binding access here uses safe
 * calls, so calls made after the view is gone do nothing.
 */
class RecommendSwitchFragment :
    StoreBaseFragment<RecommendSwitchViewModel, PfPersonalSdkRecommendSwitchBinding>() {
    companion object {
        private const val TAG = "RecommendSwitchFragment"
        /**
         * Takes no arguments, because the community variant is read from the host activity's
         * intent in onViewCreated rather than from fragment arguments.
         */
        fun newInstance(): RecommendSwitchFragment {
            return RecommendSwitchFragment()
        }
    }

    /**
     * Page config for the current variant. It is replaced on each initConfig run and read by the
     * text getters and the dialog builder.
     */
    private var mPageObj: RecommendPageBean? = null
    /**
     * Built on the first switch-off click and then reused, so the dialog keeps the texts of
     * whichever mPageObj was current at that first click.
     */
    private var mDialog: COUIAlertDialogBuilder? = null
    /**
     * Passed to every view-model request so the request targets the same variant as the texts
     * shown.
     */
    private var isCommunity = false
    /**
     * Copy of the binding's tag view, stored at the end of initView so the observers and the
     * dialog can read its disabled tags.
     */
    private var tagManagerView: PreferenceTagManagerView? = null

    override fun createViewModel(): RecommendSwitchViewModel {
        return RecommendSwitchViewModel()
    }

    /**
     * On login success this reapplies the child-account lock and loads config through
     * getPersonalizedConfigPre. A failed login does nothing, and the click that started the check
     * is not replayed.
     */
    private fun doLoginCheck() {
        UserCenterProxyUtils.isLoginAsync(true, object : LoginCallBack {
            override fun loginSuccess(account: AccountInfo) {
                if (UserCenterProxyUtils.isChildAccount()) {
                    initChildAccountView()
                }
                viewModel.getPersonalizedConfigPre(isCommunity)
            }

            override fun loginFailed() {
            }
        })
    }

    /**
     * Config content wins when it is non-null and non-empty; otherwise two local resource strings
     * for the current variant are used. For example, an empty config list yields the two local
     * strings, so the result is never null despite the nullable type.
     */
    private fun getDataList(): List<String>? {
        val data = ConfigUtil.getRecommendContent(mPageObj)
        val list: List<String> = if (isCommunity) {
            listOf(
                *arrayOf(
                    ResourcesUtils.getString(R.string.setting_community_personalize_content_1),
                    ResourcesUtils.getString(R.string.setting_community_personalize_content_2)
                )
            )
        } else {
            listOf(
                *arrayOf(
                    ResourcesUtils.getString(R.string.setting_personalize_content_1),
                    ResourcesUtils.getString(R.string.setting_personalize_content_2)
                )
            )
        }
        return if (data != null && data.isNotEmpty()) data else list
    }

    /**
     * Builds one full-width paragraph: 14sp text, 26dp line height, 4dp top and bottom padding and
     * a 24dp bottom margin that spaces consecutive items.
     */
    private fun getItemView(text: String): TextView {
        val textView = TextView(requireActivity())
        textView.textSize = 14f
        textView.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE)
        textView.letterSpacing = 0.05f
        textView.setTextColor(ResourcesUtils.getColor(R.color.pf_personal_content_color))
        textView.text = text
        val lineHeight = DisplayUtil.dip2px(26f)
        textView.lineHeight = lineHeight
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textView.setPadding(0, DisplayUtil.dip2px(4f), 0, DisplayUtil.dip2px(4f))
        params.bottomMargin = DisplayUtil.dip2px(24f)
        textView.layoutParams = params
        return textView
    }

    /**
     * Child accounts may not toggle the switch: the row is disabled, the title and summary are
     * greyed, and the summary shows the child text (config value, else the resource string).
     */
    private fun initChildAccountView() {
        binding?.recommendSwitchItemSummary?.setTvConfig(
            ConfigUtil.getRecommendSwitchSummaryChild(
                mPageObj, ResourcesUtils.getString(R.string.setting_personalize_switch_summary_child)
            )
        )
        // A disabled view does not perform clicks, so the listener set in initView is not reached
        // for child accounts.
        binding?.recommendSwitchItem?.isEnabled = false
        binding?.recommendSwitchItemTitle?.setTextColor(
            ResourcesUtils.getColor(R.color.pf_personal_extra_color)
        )
        binding?.recommendSwitchItemSummary?.setTextColor(
            ResourcesUtils.getColor(R.color.pf_personal_extra_color)
        )
    }

    /**
     * Runs from initView and again each time the global config LiveData delivers non-empty data,
     * rebuilding all texts from the latest page config.
     */
    private fun initConfig() {
        mPageObj = ConfigUtil.getRecommendPage(isCommunity)
        binding?.recommendMainTitle?.setTvConfig(ConfigUtil.getRecommendMainTitle(mPageObj))
        // Clearing first keeps a re-run from appending a second copy of every paragraph.
        binding?.recommendContent?.removeAllViews()
        getDataList()?.forEach {
            getItemView(it)?.let { itemView -> binding?.recommendContent?.addView(itemView) }
        }
        binding?.recommendSwitchItemTitle?.setTvConfig(ConfigUtil.getRecommendSwitchTitle(mPageObj))
        binding?.recommendSwitchItemSummary?.setTvConfig(ConfigUtil.getRecommendSwitchSummary(mPageObj))
        // The summary was just overwritten with the normal text, so the child text must be applied
        // again here.
        if (UserCenterProxyUtils.isChildAccount()) {
            binding?.recommendSwitchItemSummary?.setTvConfig(
                ConfigUtil.getRecommendSwitchSummaryChild(
                    mPageObj, ResourcesUtils.getString(R.string.setting_personalize_switch_summary_child)
                )
            )
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, and observeResult is attached before the first
     * personalized-config request.
     */
    private fun initData() {
        SettingGlobalConfigViewModel.configViewModel?.requestConfig(SettingGlobalConfigViewModel.CONFIG_NAME)
        SettingGlobalConfigViewModel.configViewModel?.getConfigLiveData()?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not())
                initConfig()
        }

        observeResult()
        viewModel.getPersonalizedConfig(isCommunity)
    }

    /**
     * Title, message and button texts come from page config, with built-in fallbacks when config
     * has none.
     */
    private fun initDialog() {
        mDialog = COUIAlertDialogBuilder(requireActivity())
            .setTitle(ConfigUtil.getRecommendDialogTitle(mPageObj, "确定关闭个性化推荐？"))
            .setMessage(ConfigUtil.getRecommendDialogContent(mPageObj, "个性化推荐能提升您浏览内容和选购商品的体验，不建议关闭"))
            .setNegativeButton(
                ConfigUtil.getRecommendDialogNegative(mPageObj, "取消"),
                { di: DialogInterface, _: Int ->
                    PersonalizedDataReortUtil.popClick("取消")
                    // Cancel only dismisses, so the switch stays on and no update is sent.
                    di.dismiss()
                })
            .setPositiveButton(
                ConfigUtil.getRecommendDialogPositive(mPageObj, "确认关闭"),
                { di: DialogInterface, _: Int ->
                    PersonalizedDataReortUtil.popClick("确认关闭")
                    di.dismiss()
                    // The switch is unchecked before the request is sent, with the current
                    // disabled tags attached.
                    binding?.recommendSwitchItemSwitch?.isChecked = false
                    viewModel.updatePersonalizedSwitch(isCommunity, false, tagManagerView?.getDisabledTags())
                })
    }

    /**
     * Must run after isCommunity is set, since initConfig reads it to pick the page config.
     */
    private fun initView() {
        initConfig()
        if (UserCenterProxyUtils.isChildAccount()) {
            initChildAccountView()
        }
        binding?.recommendSwitchItem?.setOnClickListener {
            // While updateSwing is true, further clicks are ignored so that overlapping switch
            // updates are not sent.
            if (viewModel.updateSwing) return@setOnClickListener
            PersonalizedDataReortUtil.elementClick(
                buttonName = if (binding?.recommendSwitchItemSwitch?.isChecked == true) "关闭" else "开启",
                elementName = "个性化推荐开关"
            )
            // Logged-out users only get a login check here; the switch itself is left unchanged.
            if (!viewModel.isLogined) {
                doLoginCheck()
                return@setOnClickListener
            }
            // Turning off needs confirmation through the dialog, while turning on is checked
            // immediately and sent without one.
            if (binding?.recommendSwitchItemSwitch?.isChecked == true) {
                if (mDialog == null) {
                    initDialog()
                }
                PersonalizedDataReortUtil.popView()
                mDialog?.show()
            } else {
                binding?.recommendSwitchItemSwitch?.isChecked = true
                viewModel.updatePersonalizedSwitch(isCommunity, true, tagManagerView?.getDisabledTags())
            }
        }

        // The local non-null value is captured by both listeners, so they need no null checks; the
        // field is assigned afterwards and may still be null.
        val tagManagerView = binding?.tagManagerView
        if (tagManagerView != null) {
            tagManagerView.setOnTagCloseListener { label ->
                LogUtils.v(TAG, "标签已关闭: ${label.labelName}")
                PersonalizedDataReortUtil.elementClick(
                    buttonName = "关闭",
                    elementName = "偏好标签管理",
                    tagName = label.labelName
                )
                // Sends the whole disabled-tag list rather than just the changed label, together
                // with the switch state, which is null if the binding is gone.
                viewModel.updatePersonalizedLabel(isCommunity, binding?.recommendSwitchItemSwitch?.isChecked, tagManagerView.getDisabledTags())
            }
            tagManagerView.setOnTagOpenListener { label ->
                LogUtils.v(TAG, "标签已开启: ${label.labelName}")
                PersonalizedDataReortUtil.elementClick(
                    buttonName = "开启",
                    elementName = "偏好标签管理",
                    tagName = label.labelName
                )
                viewModel.updatePersonalizedLabel(isCommunity, binding?.recommendSwitchItemSwitch?.isChecked, tagManagerView.getDisabledTags())
            }
        }
        this.tagManagerView = tagManagerView
    }

    /**
     * Registers the three observers that keep the switch, the tag lists and the tag visibility in
     * sync with the view model.
     */
    private fun observeResult() {
        // The switch mirrors the state that the view model reports.
        viewModel.recommendSwitch.observe(viewLifecycleOwner) {
            binding?.recommendSwitchItemSwitch?.isChecked = it
        }

        // A null response clears both tag lists.
        viewModel.personalizedConfigResp.observe(viewLifecycleOwner) { resp ->
            tagManagerView?.setEnabledTags(resp?.openLabelList ?: emptyList())
            tagManagerView?.setDisabledTags(resp?.closeLabelList ?: emptyList())
        }

        // Tags are shown only while the recommendation switch is on
        viewModel.recommendLabelsVisibility.observe(viewLifecycleOwner) { visibility ->
            tagManagerView?.visibility = if (visibility && binding?.recommendSwitchItemSwitch?.isChecked == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only non-empty values overwrite the text, so layout defaults stay when config lacks a field.
     */
    private fun TextView.setTvConfig(value: String?) {
        if (null == value || value.isEmpty()) return
        text = value
    }

    override fun getLayoutId(): Int {
        return R.layout.pf_personal_sdk_recommend_switch
    }

    override val needLoadingView: Boolean = false

    /**
     * Horizontal padding comes from a dimension resource, with a fixed 32dp at the bottom.
     */
    fun initLRMargin() {
        val padding = ResourcesUtils
            .getDimension(R.dimen.pf_personal_sdk_recoommend_page_margin)
            .toInt()
        binding?.recommendContentLayout?.setPadding(padding, 0, padding, SizeUtils.dp2px(32f))
    }

    /**
     * Padding is reapplied here because the dimension resource can resolve differently under the
     * new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initLRMargin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing extra becomes an empty string, which leaves the default variant.
        val appPkgName: String = activity?.intent?.getStringExtra("appPkgName") ?: ""
        LogUtils.v(TAG, "RecommendSwitchFragment appPkgName: $appPkgName")
        // Only an exact package-name match switches to the community variant; this must happen
        // before initView reads the flag.
        if ("com.oppo.community" == appPkgName) {
            isCommunity = true
        }
        initView()
        initLRMargin()
        initData()
    }

}
