/*
 * Extends the game VIP card so that, when the account data carries no button icon, the sign-in
 * button shows a stored identity-code asset instead. setIdentityCode keeps the asset in
 * mIdentityCodeVO and reruns setLoginUI only when its icon or name changed. setLoginUI copies that
 * asset into the AcInfo button before handing it to the parent renderer. isEnableFunc, set through
 * setHeadEnableFunc, gates this substitution.
 */
package com.platform.usercenter.store.me.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.widget.TextViewCompat
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.platform.tools.DisplayUtil
import com.platform.sdk.center.sdk.mvvm.model.data.AcInfo
import com.platform.sdk.center.sdk.mvvm.view.ui.GameVipCard
import com.platform.usercenter.shop.common.util.JumpUtil
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.util.UcViewExposureUtil
import com.platform.usercenter.store.me.bean.AssetInfoVO

class MyHeyTapVipCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : GameVipCard(context, attrs) {

    private var mIdentityCodeVO: AssetInfoVO? = null
    /**
     * When false, setLoginUI leaves the AcInfo button untouched.
     */
    var isEnableFunc = true

    fun setHeadEnableFunc(isEnable: Boolean) {
        // Hides the image only when disabling; enabling again does not restore its visibility.
        if (!isEnable) mAccountInfoView?.mImageBtnSignIn?.imageView?.visibility = View.GONE
        isEnableFunc = isEnable
    }

    fun setIdentityCode(vo: AssetInfoVO?) {
        // A null asset or one without a name is stored without a redraw, and setLoginUI will then
        // skip the substitution.
        if (null == vo || vo.name.isNullOrEmpty()) {
            mIdentityCodeVO = vo
            return
        }
        // Redraws only on a change: same icon and same name means nothing to update.
        if (mIdentityCodeVO?.icon == vo.icon) {
            if (mIdentityCodeVO?.name != vo.name) {
                mIdentityCodeVO = vo
                setLoginUI(mVipAccount?.vipInfo)//需要更换text
            }
        } else {
            mIdentityCodeVO = vo
            setLoginUI(mVipAccount?.vipInfo)
        }
        // The click handler and exposure are reattached on every call with a named asset, even
        // when no redraw happened.
        mAccountInfoView?.mImageBtnSignIn?.setOnClickListener {
            JumpUtil.jumpLink(context, vo.link, true)
            StatisticsUtil.sensorsStatistics(UcSensorConstant.CLICK_FUNC_EVET, vo.clickReportBean)
        }

        vo.exposureReportBean?.let {
            UcViewExposureUtil.attachExposure(mAccountInfoView?.mImageBtnSignIn, it)
        }

    }

    override fun setLoginUI(acInfo: AcInfo?) {
        // Substitution needs all of these: no button icon from the account data, the function
        // enabled, and a non-empty stored name.
        if ((null == acInfo?.button?.buttonIcon || acInfo.button?.buttonIcon.isNullOrEmpty())
                && isEnableFunc && mIdentityCodeVO != null && mIdentityCodeVO?.name?.isNotEmpty() == true) {
            if (null == acInfo?.button) {
                acInfo?.button = AcInfo.ButtonInfo()
            }
            // Writes into the caller's AcInfo, so super.setLoginUI renders the asset icon and name
            // as the button.
            acInfo?.button?.buttonIcon = mIdentityCodeVO?.icon
            acInfo?.button?.buttonText = mIdentityCodeVO?.name

            mAccountInfoView?.mUserName?.setTextSize(16f)
            val btnPadding = DisplayUtil.dip2px(10f)
            mAccountInfoView?.mImageBtnSignIn?.setPadding(btnPadding, DisplayUtil.dip2px(4f), btnPadding, DisplayUtil.dip2px(4f))
            setSignInBtnStyle(DisplayUtil.dip2px(16f), Color.WHITE, Color.BLACK)

            // name has at most 3 characters
            if ((mIdentityCodeVO?.name?.length ?: 0) <= 3) {
                mAccountInfoView?.mImageBtnSignIn?.b?.apply {
                    gravity = Gravity.CENTER
                    setMaxLines(1)
                    ellipsize = null
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 12, 14, 1, TypedValue.COMPLEX_UNIT_SP);
                }
            }
        }
        super.setLoginUI(acInfo)
    }

    fun unLogin() {
        // Only hides the button image; the stored asset and click handler are left as they are.
        mAccountInfoView?.mImageBtnSignIn?.imageView?.visibility = View.GONE
    }
}
