/*
 * Builds the member page header, which holds a not-logged-in prompt or the user info view, plus
 * personal assets and a member card. The choice between the prompt and user info follows a CTA
 * status read from a provider looked up through ARouter. Both that switch and the logout reset are
 * posted to the prompt view's queue, so they run on the UI thread after pending work. Callers push
 * data through the post and refresh methods, and each measure pass first reapplies horizontal
 * paddings from a shared dimension resource.
 */
package com.platform.usercenter.store.me.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.business.component.entity.MemBerEntity
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.store.me.bean.AssetInfoVO
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.databinding.UcvipPortalMyHeaderViewBinding
import com.platform.usercenter.util.CommonAccountHelper

@SuppressLint("ViewConstructor")
class MyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var mBinding: UcvipPortalMyHeaderViewBinding
    /**
     * Obtained once when the view is created, by navigating the /cta/provider route;
     * refreshLoginViewByCta reads its ctaStatus.
     */
    private var provider: IPublicCtaProvider? =
        ARouter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider

    /**
     * Entry chosen in postMemberEquity; it supplies the exposure and click report beans for the
     * member card.
     */
    private var lanternData: LanternData?=null

    init {
        initView()
    }

    private fun initView() {
        // Inflates with attachToParent set to true, so the layout is added under this FrameLayout.
        mBinding = UcvipPortalMyHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

        refreshLoginViewByCta()
        // Tapping the prompt starts the account login flow.
        mBinding.ucvipNoLogin.setOnClickListener {
            CommonAccountHelper.reqLogin(context)
        }
    }

    /**
     * 退出登录刷新视图
     */
    fun loginOutRefreshView() {
        // Posted so the reset runs on the UI thread: it clears assets with null, hides the card
        // and user info, shows the prompt and puts user info into its logged-out state.
        mBinding.ucvipNoLogin.post {
            mBinding.ucvipPersonalAssets.setAssetsValue(null)
            mBinding.memberCarView.visibility = View.GONE
            mBinding.ucvipNoLogin.visibility = View.VISIBLE
            mBinding.ucvipPortalUserInfoView.visibility = View.GONE
            mBinding.ucvipPortalUserInfoView.unLogin()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Paddings are set again before measuring so the children measure with the current
        // dimension values.
        setChildViewPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 会员权益数据
     */
    fun postMemberEquity(
        memberDetailBean: List<LanternData>?,
        bean: MemBerEntity ?,
    ) {
        // The card is hidden first and shown again only once the list is non-empty.
        mBinding.memberCarView.visibility = View.GONE
        if (memberDetailBean.isNullOrEmpty()) {
            mBinding.memberCarView.visibility = View.GONE
            return
        }
        // Picks the first entry whose modelCode is 831; if none matches, lanternData becomes null
        // while the card is still shown, and the reports below get null or are skipped.
        lanternData = memberDetailBean.firstOrNull { it.modelCode == 831 }
        mBinding.memberCarView.visibility = View.VISIBLE
        StatisticsUtil.sensorsStatistics(UcSensorConstant.EXPOSURE_REPORT_EVET, lanternData?.exposureReportBean)
        // The click callback opens the link of the item it receives, then sends a click report
        // only when the chosen entry has a click report bean.
        mBinding.memberCarView.binData(bean){
            JumpUtil.jumpLink(context, it?.link, true)
            lanternData?.apply {
                clickReportBean?.let { clickReportBean ->
                    StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, clickReportBean)
                }
            }
        }
    }

    /**
     * 我的资产
     */
    fun postPersonalAssets(assetBean: List<AssetInfoVO>?) {
        mBinding.ucvipPersonalAssets.setAssetsValue(assetBean)
    }

    /**
     * 根据cta，切换未登录view和用户信息view
     */
    fun refreshLoginViewByCta(){//根据CTA来显示没有登录的view
        mBinding.ucvipNoLogin.post{
            // A status equal to 2 shows the login prompt; any other value, or a null provider,
            // shows the user info view.
            if (provider?.ctaStatus == 2){
                mBinding.ucvipNoLogin.visibility = VISIBLE
                mBinding.ucvipPortalUserInfoView.visibility =GONE
            }else{
                mBinding.ucvipNoLogin.visibility = GONE
                mBinding.ucvipPortalUserInfoView.visibility =VISIBLE
            }
        }
    }

    fun refreshMyHeyTapCard(identityCodeVO: AssetInfoVO?) {
        mBinding.ucvipPortalUserInfoView
            .setIdentityCode(identityCodeVO)
    }

    /**
     * 启用或禁用一部分功能
     * @param isEnable
     */
    fun setEnableFunc(isEnable: Boolean) {
        // Disabling also hides the member card, while enabling shows assets but leaves the card's
        // visibility as postMemberEquity set it.
        mBinding.ucvipPersonalAssets.visibility = if (isEnable) View.VISIBLE else {
            mBinding.memberCarView.visibility = View.GONE
            View.GONE
        }
        // The nameplate flag is the inverse of isEnable.
        mBinding.ucvipPortalUserInfoView.setVipNameplateView(!isEnable)
        mBinding.ucvipPortalUserInfoView.setHeadEnableFunc(isEnable)
    }

    /**
     * 设置对齐线
     */
    private fun setChildViewPadding() {
        // Shared horizontal inset from the dimension resource, truncated to whole pixels.
        val paddingLeft =
            resources.getDimension(R.dimen.mc_store_frame_width_padding).toInt()
        // User info is inset 16dp less than the other children on both sides; for example, an
        // inset of 60px with 16dp converting to 48px gives user info 12px on each side.
        mBinding.ucvipPortalUserInfoView.setPadding(
            paddingLeft - DisplayUtil.dip2px(16F),
            mBinding.ucvipPortalUserInfoView.paddingTop, paddingLeft -
                    DisplayUtil.dip2px(16F), mBinding.ucvipPortalUserInfoView.paddingBottom
        )

        // The prompt takes its top and bottom padding from the user info view, not from itself.
        mBinding.ucvipNoLogin.setPadding(
            paddingLeft, mBinding.ucvipPortalUserInfoView.paddingTop, paddingLeft,
            mBinding.ucvipPortalUserInfoView.paddingBottom
        )

        mBinding.ucvipPersonalAssets.setPadding(
            paddingLeft, mBinding.ucvipPersonalAssets.paddingTop, paddingLeft,
            mBinding.ucvipPersonalAssets.paddingBottom
        )

        mBinding.memberCarView.setPadding(
            paddingLeft, mBinding.memberCarView.paddingTop, paddingLeft,
            mBinding.memberCarView.paddingBottom
        )
    }
}
