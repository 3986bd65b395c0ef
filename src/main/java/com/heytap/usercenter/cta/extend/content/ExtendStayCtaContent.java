/*
 * Builds the text of the intermediate-state dialog. It fills the template with the app name and
 * the privacy agreement title and makes that title a link of type 2. clickType reports a
 * privacy-click trace under the stay-view category and, for type 2, opens the privacy policy page
 * through the VIP provider. The class holds no state, so the Parcelable methods write and read
 * nothing.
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
 * @Description 中间态弹框UI
 */
public class ExtendStayCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendStayCtaContent> CREATOR = new Parcelable.Creator<ExtendStayCtaContent>() {
        @Override
        public ExtendStayCtaContent createFromParcel(Parcel source) {
            return new ExtendStayCtaContent(source);
        }

        @Override
        public ExtendStayCtaContent[] newArray(int size) {
            return new ExtendStayCtaContent[size];
        }
    };

    public ExtendStayCtaContent() {

    }

    public ExtendStayCtaContent(Parcel in) {
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {

        Context context = fragment.requireActivity();
        String privacy = context.getString(R.string.ucvip_cta_privacy_agreement_policy_link);
        // The argument order follows the template: app name first, then the link text.
        String content = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageStay(),
                UcCtaUtils.getAppName(), privacy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        // Type 2 matches the only branch in clickType that opens a page.
        linkString(fragment, ssb, content, privacy, 2);
        return ssb;
    }

    @Override
    public void clickType(Fragment fragment, int type) {
        // The trace is reported before the type check, so every tap records it even when no page
        // opens.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.CTASTAYVIEW.category, getCtaStatusStatics()));
        IVipProvider provider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (type == 2) {
            provider.startVipFragment(fragment.requireActivity(),
                    CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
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
