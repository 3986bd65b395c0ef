/*
 * Builds the text of the full-function prompt with the app name and a single privacy policy link.
 * On a tap it records a trace under the full-guide category and opens the policy page.
 * outputContent fills the full-function template from ExtendPrivacyInfoText, whose resource
 * depends on a runtime flag, with two values and tags the link title 2. clickType acts only on tag
 * 2. No state is parceled.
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

public class ExtendOrangeFullFunctionCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeFullFunctionCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeFullFunctionCtaContent>() {
        @Override
        public ExtendOrangeFullFunctionCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeFullFunctionCtaContent(source);
        }

        @Override
        public ExtendOrangeFullFunctionCtaContent[] newArray(int size) {
            return new ExtendOrangeFullFunctionCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // Sent before the tag check, so every click is counted.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLGUIDEVIEW.category, getCtaStatusStatics()));
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // Tag 2 is the only tag that outputContent sets.
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    public ExtendOrangeFullFunctionCtaContent() {
    }

    public ExtendOrangeFullFunctionCtaContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        // Throws if the fragment is detached, so call this only while it is attached.
        Context context = fragment.requireActivity();
        String appName = UcCtaUtils.getAppName();
        String termApp = context.getString(R.string.ucvip_cta_privacy_agreement_policy_link);
        // Arguments fill placeholders in order: app name, then link title.
        String infoString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullFunction(), appName, termApp);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(infoString);
        // Keep tag 2 in step with clickType.
        linkString(fragment, textSS, infoString, termApp, 2);
        return textSS;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
