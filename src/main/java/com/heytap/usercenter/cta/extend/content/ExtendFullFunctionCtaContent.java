/*
 * Builds the text of the full-function prompt, which names the app, the privacy policy and the
 * credit market privacy, and opens the chosen page on a link tap. outputContent fills one template
 * with three values and tags the two titles 2 and 3. clickType records a trace under the
 * full-guide category and then opens the page for the tag it gets. The template comes from
 * ExtendPrivacyInfoText, which picks one of two string resources by a runtime flag. No state is
 * parceled.
 */
package com.heytap.usercenter.cta.extend.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import trace.TraceReporter;

import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * explain: cta 内容 全量弹窗
 */

public class ExtendFullFunctionCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendFullFunctionCtaContent> CREATOR = new Parcelable.Creator<ExtendFullFunctionCtaContent>() {
        @Override
        public ExtendFullFunctionCtaContent createFromParcel(Parcel source) {
            return new ExtendFullFunctionCtaContent(source);
        }

        @Override
        public ExtendFullFunctionCtaContent[] newArray(int size) {
            return new ExtendFullFunctionCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // Reported before the tag is checked, so even an unknown tag is counted.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLGUIDEVIEW.category, getCtaStatusStatics()));
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // Tag 2 opens the privacy policy; tag 3, set on the market title in outputContent, opens
        // the credit market page.
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());

        } else if (type == 3) {
            // 跳转到信用市场隐私协议
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    public ExtendFullFunctionCtaContent() {
    }

    public ExtendFullFunctionCtaContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Context context = fragment.requireActivity();
        String appName = UcCtaUtils.getAppName();
        String termApp = context.getString(R.string.uc_member_guide_privacy_policy_title);
        String market = context.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);

        // Placeholders are filled in order: app name, privacy policy title, market title.
        String infoString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullFunction(), appName, termApp, market);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(infoString);
        // Both spans are located within infoString, and their tag values must match the branches
        // in clickType.
        linkString(fragment, textSS, infoString, termApp, 2);
        linkString(fragment, textSS, infoString, market, 3);
        return textSS;
    }


    /**
     * Nothing to write, since the class keeps no fields of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
