/*
 * Builds the text of the standard privacy prompt, with the app name and a single privacy policy
 * link, and opens the privacy policy page when that link is tapped. outputContent fills a template
 * and marks the policy title with tag 2, and clickType opens the page only for that tag. Unlike
 * its sibling classes, this one reports no trace event on click. No state is parceled.
 */
package com.heytap.usercenter.cta.extend.content;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * explain: cta 内容
 */

public class ExtendCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendCtaContent> CREATOR = new Parcelable.Creator<ExtendCtaContent>() {
        @Override
        public ExtendCtaContent createFromParcel(Parcel source) {
            return new ExtendCtaContent(source);
        }

        @Override
        public ExtendCtaContent[] newArray(int size) {
            return new ExtendCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // Only tag 2 leads anywhere; any other value does nothing after the provider lookup.
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    public ExtendCtaContent() {
    }

    public ExtendCtaContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Context context = fragment.requireActivity();
        // The app name comes from a static helper, not from the Context.
        String appName = UcCtaUtils.getAppName();
        String termApp = context.getString(R.string.ucvip_cta_privacy_agreement_policy_link);
        // Arguments fill the template placeholders in order: app name, then the link title.
        String errorString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessage(), appName, termApp);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(errorString);
        // Tag 2 must stay the value clickType checks.
        linkString(fragment, textSS, errorString, termApp, 2);
        return textSS;
    }

    /**
     * Nothing is written, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
