/*
 * Builds the text of a replacement prompt with a single privacy policy link, and opens the policy
 * page when it is tapped. outputContent formats the alter template with only the link title and
 * tags it 1. clickType records a trace under the alter category and opens the page only for tag 1.
 * This tag differs from the 2 used by most sibling classes, so the two methods here must agree
 * with each other, not with the siblings. No state is parceled.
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
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * explain: cta 内容 替代弹窗
 */

public class ExtendOrangeAlterCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeAlterCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeAlterCtaContent>() {
        @Override
        public ExtendOrangeAlterCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeAlterCtaContent(source);
        }

        @Override
        public ExtendOrangeAlterCtaContent[] newArray(int size) {
            return new ExtendOrangeAlterCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // The trace is sent on every click, before the tag test.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.ALTERCTAVIEW.category, getCtaStatusStatics()));
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // Tag 1 matches the value passed to linkString in outputContent.
        if (type == 1) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    public ExtendOrangeAlterCtaContent() {
    }

    public ExtendOrangeAlterCtaContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Context context = fragment.requireActivity();
        String termApp = context.getString(R.string.ucvip_cta_privacy_agreement_policy_link);
        // Only one format argument is passed, the link title.
        String errorString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageAlter(), termApp);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(errorString);
        // Tag 1 here and in clickType must change together.
        linkString(fragment, textSS, errorString, termApp, 1);
        return textSS;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
