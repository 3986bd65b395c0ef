/*
 * Builds the text of the revoke dialog and handles taps on its links. outputContent fetches the
 * CTA provider through ARouter and picks the full-function or base-function revoke template by the
 * provider's status. It fills the template with the privacy policy title, the points mall
 * agreement title and the app name, then marks the two titles as links of types 2 and 3. clickType
 * reports a privacy-click trace and opens the page that matches the type through the VIP provider.
 * The class carries no fields, so parceling writes and reads nothing.
 */
package com.heytap.usercenter.cta.extend.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import trace.TraceReporter;

import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description 撤回CTA的弹框内容
 */
public class ExtendRevokeCtaContent extends BaseCtaContent {
    /**
     * Rebuilds through the Parcel constructor, which reads nothing, to match the empty
     * writeToParcel.
     */
    public static final Parcelable.Creator<ExtendRevokeCtaContent> CREATOR = new Parcelable.Creator<ExtendRevokeCtaContent>() {
        @Override
        public ExtendRevokeCtaContent createFromParcel(Parcel source) {
            return new ExtendRevokeCtaContent(source);
        }

        @Override
        public ExtendRevokeCtaContent[] newArray(int size) {
            return new ExtendRevokeCtaContent[size];
        }
    };

    public ExtendRevokeCtaContent() {

    }

    public ExtendRevokeCtaContent(Parcel in) {
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, so this must run while the
        // dialog's fragment is attached.
        Context context = fragment.requireActivity();
        String privacyWarning = context.getString(R.string.uc_member_guide_privacy_policy_title);// 隐私政策
        String creditMarket = context.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);// 积分商城用户协议
        String appName = UcCtaUtils.getAppName();
        IPublicCtaProvider publicCtaProvider = ((IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation());
        if (publicCtaProvider != null) {
            String content;
            // Status 1 selects the full-function template; any other value, including 0, falls to
            // the base-function one.
            int keyCta = publicCtaProvider.getCtaStatus();
            if (keyCta == 1) {// 全功能用户
                content = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullRevoke(),
                        privacyWarning, creditMarket, appName);
            } else {// 基础功能用户
                content = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageBaseRevoke(),
                        privacyWarning, creditMarket, appName);
            }
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            // Types 2 and 3 here are the same values clickType branches on to choose which page to
            // open.
            linkString(fragment, ssb, content, privacyWarning, 2);
            linkString(fragment, ssb, content, creditMarket, 3);
            return ssb;
        }
        // Without the provider no text is built, and the dialog message is empty.
        return "";
    }

    @Override
    public void clickType(Fragment fragment, int type) {
        // The trace category follows CtaManager's status rather than the provider used in
        // outputContent: 1 reports the full-function revoke view, and anything else reports the
        // plain revoke view.
        int ctaStatus = CtaManager.getInstance().getCtaStatus();
        if (ctaStatus == 1) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLREVOKEVIEW.category, getCtaStatusStatics()));
        } else {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.REVOKEVIEW.category, getCtaStatusStatics()));
        }
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // Any type other than 2 or 3 still reports the trace above but opens no page.
        if (type == 2) {
            provider.startVipFragment(fragment.requireActivity(),
                    CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        } else if (type == 3) {//积分商城用户协议
            provider.startVipFragment(fragment.requireActivity(),
                    CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
