/*
 * Builds the text of the stay prompt, with the app name and a privacy policy link. On a tap it
 * records a trace under the stay category and opens the policy page. outputContent fills the stay
 * template, whose resource ExtendPrivacyInfoText picks by a runtime flag, and tags the link title
 * 2. clickType acts only on that tag. No state is parceled.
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
 * explain: cta 内容 停留弹窗
 */

public class ExtendOrangeStayCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeStayCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeStayCtaContent>() {
        @Override
        public ExtendOrangeStayCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeStayCtaContent(source);
        }

        @Override
        public ExtendOrangeStayCtaContent[] newArray(int size) {
            return new ExtendOrangeStayCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // Reported for every click, before the tag is tested.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.CTASTAYVIEW.category, getCtaStatusStatics()));
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        // Tag 2 is the value outputContent passes to linkString.
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    public ExtendOrangeStayCtaContent() {
    }

    public ExtendOrangeStayCtaContent(Parcel in) {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        Context context = fragment.requireActivity();
        String appName = UcCtaUtils.getAppName();
        String termApp = context.getString(R.string.ucvip_cta_privacy_agreement_policy_link);
        // Placeholders take the app name first, then the link title.
        String disagreeString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageStay(), appName, termApp);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(disagreeString);
        // Change this tag together with the branch in clickType.
        linkString(fragment, textSS, disagreeString, termApp, 2);
        return textSS;
    }


    /**
     * Writes nothing, in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
