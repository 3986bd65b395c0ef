/*
 * Builds the text of a replacement privacy prompt that names two agreements, the privacy policy
 * and the credit market privacy, and opens the matching page when either link is tapped.
 * outputContent formats a message template with both titles and hands each title to linkString
 * with a tag, 2 or 3. clickType reports a trace event and then branches on that same tag to pick
 * the page. The object holds no state of its own, so parceling writes and reads nothing.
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

public class ExtendAlterCtaContent extends BaseCtaContent {
    /**
     * Parcelable factory: each parcel yields a new instance through the Parcel constructor, which
     * reads nothing.
     */
    public static final Parcelable.Creator<ExtendAlterCtaContent> CREATOR = new Parcelable.Creator<ExtendAlterCtaContent>() {
        @Override
        public ExtendAlterCtaContent createFromParcel(Parcel source) {
            return new ExtendAlterCtaContent(source);
        }

        @Override
        public ExtendAlterCtaContent[] newArray(int size) {
            return new ExtendAlterCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        // The trace is reported before the branch, so every click is recorded, including a tag
        // other than 2 or 3 that opens nothing.
        TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.ALTERCTAVIEW.category, getCtaStatusStatics()));
        // The VIP provider is looked up through the router on each click.
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        } else if (type == 3) {
            // 跳转到信用市场隐私协议
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    public ExtendAlterCtaContent() {
    }

    public ExtendAlterCtaContent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        // requireActivity throws if the fragment is not attached, so this must run while the
        // fragment is attached.
        Context context = fragment.requireActivity();

        String termApp = context.getString(R.string.uc_member_guide_privacy_policy_title);
        String market = context.getString(R.string.ucvip_cta_extend_credit_market_agreement_link2);

        // The template's placeholders are filled in order: termApp first, then market.
        String errorString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageAlter(), termApp, market);
        // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
        SpannableStringBuilder textSS = new SpannableStringBuilder(errorString);
        // Tags 2 and 3 here are the values clickType branches on, so a change on one side needs
        // the same change on the other.
        linkString(fragment, textSS, errorString, termApp, 2);
        linkString(fragment, textSS, errorString, market, 3);
        return textSS;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
