/*
 * Renders the member benefits card for one grade. refrenshMemberEquity picks the LanternData entry
 * whose seq equals the grade code. It fills the header name, up to three MemberBenefitView slots
 * and the grade icon, and stores the header link state. The card click listener set in initClick
 * reads headLink, isLoginJump and lanternData, so a tap before any matching refresh passes a null
 * link and reports nothing.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.runOnUiThread
import com.oplus.member.R
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.bean.LanternData
import com.platform.usercenter.store.me.bean.LanternDetailBean
import com.platform.usercenter.store.me.databinding.UcvipMemberEquityViewBinding
import com.platform.usercenter.store.me.utils.GradeUtils

class MemberEquityView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    BaseFrameLayout<UcvipMemberEquityViewBinding>(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.ucvip_member_equity_view
    }

    /**
     * Set from the header moreLink of the most recently matched entry.
     */
    var headLink: String? = null
    /**
     * True only when the header's moreIsLogin is exactly true; a null flag counts as false.
     */
    var isLoginJump = false
    var lanternData: LanternData? = null


    init {
        initView()
        initClick()
    }

    private fun initClick() {
        binding.memberEquityCard.setOnClickListener {
            JumpUtil.jumpLink(context, headLink, isLoginJump)
            lanternData?.clickReportBean?.let {
                StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, it)
            }
        }
    }

    /**
     * Shared by all three slots: opens the detail's link with its login flag, then sends its
     * clickReportBean as a click event when it is present.
     */
    private fun jumpClick(detail: LanternDetailBean) {
        JumpUtil.jumpLink(context, detail?.link, detail.isLogin)
        detail.clickReportBean?.let { StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_REPORT_EVET, it) }
    }

    fun refrenshMemberEquity(memberDetailBean: List<LanternData>?, gradeCode: Int) {
        // All the work, including the early return, runs in the block handed to runOnUiThread, and
        // the link fields are written there too.
        runOnUiThread {
            // A null or empty list returns before anything changes, including the grade icon.
            if (memberDetailBean.isNullOrEmpty()) return@runOnUiThread
            for (i in memberDetailBean.indices) {
                // Matching compares seq with gradeCode. For gradeCode 2 and entries with seq 1, 2
                // and 3, only the second entry is applied. The loop does not stop at a match, so
                // if several entries share that seq, the last one sets the views and header.
                if (memberDetailBean[i]?.seq != null && gradeCode == memberDetailBean[i]?.seq) {
                    lanternData = memberDetailBean[i]
                    // Only the first three details are shown, mapped by index to scView, tmView
                    // and jfView; further details are ignored. All three slots are hidden and
                    // their listeners cleared first, so a shorter list hides unused slots.
                    for (slot in listOf(binding.scView, binding.tmView, binding.jfView)) {
                        slot.visibility = View.GONE
                        slot.setOnClickListener(null)
                        slot.isClickable = false
                    }
                    memberDetailBean[i].details.forEachIndexed { index, it ->
                        when (index) {
                            0 -> {
                                binding.scView.visibility = View.VISIBLE
                                binding.scView.setData(it, gradeCode)
                                // A listener is set only when the link is non-empty. Otherwise the
                                // slot has no listener and a tap goes to the card.
                                if (!TextUtils.isEmpty(it?.link)) {
                                    binding.scView.setOnClickListener { _ ->
                                        jumpClick(it)
                                    }
                                }
                                showExposure(it, binding.scView)
                            }

                            1 -> {
                                binding.tmView.visibility = View.VISIBLE
                                binding.tmView.setData(it, gradeCode)
                                if (!TextUtils.isEmpty(it?.link)) {
                                    binding.tmView.setOnClickListener { _ ->
                                        jumpClick(it)
                                    }
                                }
                                showExposure(it, binding.tmView)
                            }

                            2 -> {
                                binding.jfView.visibility = View.VISIBLE
                                binding.jfView.setData(it, gradeCode)
                                if (!TextUtils.isEmpty(it?.link)) {
                                    binding.jfView.setOnClickListener { _ ->
                                        jumpClick(it)
                                    }
                                }
                                showExposure(it, binding.jfView)
                            }
                        }
                    }
                    binding.txVipName.setTextColor(GradeUtils.getMemberTextColor(gradeCode))
                    binding.txVipName.text = memberDetailBean[i]?.headerInfo?.title
                    headLink = memberDetailBean[i]?.headerInfo?.moreLink
                    isLoginJump = memberDetailBean[i]?.headerInfo?.moreIsLogin == true
                }
            }
            // The grade icon loads for any non-empty list, even when no entry matched the grade
            // code.
            ImageLoader.load(context, GradeUtils.getMemberGradeIcon(gradeCode))
                .into(binding.ivVipLogo)
        }
    }

    /**
     * Called for each visible slot whether or not it has a link, attaching the detail's
     * exposureReportBean to that view.
     */
    fun showExposure(detail: LanternDetailBean, view: View) {
        UcViewExposureUtil.attachExposure(view, detail.exposureReportBean)
    }

}
