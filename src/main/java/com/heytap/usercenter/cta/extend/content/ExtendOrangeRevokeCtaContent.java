/*
 * Builds the text of a revoke prompt and opens the privacy policy page when its link is tapped.
 * Both methods branch on a CTA status of 1. clickType takes the status from CtaManager to pick the
 * full-revoke or plain revoke trace category. outputContent takes it from the CTA provider found
 * through the router to pick the full or base revoke template. The link title is tagged 2, and
 * clickType navigates only for that tag. No state is parceled.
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
 * explain: cta 内容 撤回弹窗
 */

public class ExtendOrangeRevokeCtaContent extends BaseCtaContent {
    public static final Parcelable.Creator<ExtendOrangeRevokeCtaContent> CREATOR = new Parcelable.Creator<ExtendOrangeRevokeCtaContent>() {
        @Override
        public ExtendOrangeRevokeCtaContent createFromParcel(Parcel source) {
            return new ExtendOrangeRevokeCtaContent(source);
        }

        @Override
        public ExtendOrangeRevokeCtaContent[] newArray(int size) {
            return new ExtendOrangeRevokeCtaContent[size];
        }
    };

    @Override
    public void clickType(Fragment fragment, int type) {
        //点击的链接
        if (CtaManager.getInstance().getCtaStatus() == 1) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.FULLREVOKEVIEW.category, getCtaStatusStatics()));
        } else {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(TraceCtaCategory.REVOKEVIEW.category, getCtaStatusStatics()));
        }
        // Navigation happens after the trace, and only for tag 2.
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (type == 2) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
        }
    }

    public ExtendOrangeRevokeCtaContent() {
    }

    public ExtendOrangeRevokeCtaContent(Parcel in) {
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

        // The CTA provider is looked up at call time, and if the router returns null no template
        // is chosen.
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        if (iPublicCtaProvider != null) {
            String infoString;
            // This status comes from the provider, a different source from the CtaManager status
            // used in clickType.
            if (iPublicCtaProvider.getCtaStatus() == 1) {
                //这里的版本是全功能规则版本的撤回
                infoString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageFullRevoke(), appName, termApp);
            } else {
                //这里的版本不是全功能规则版本的撤回
                infoString = context.getString(ExtendPrivacyInfoText.getPrivacyAgreementMessageBaseRevoke(), appName, termApp);
            }
            // 使用 SpannableStringBuilder，这样就可以设置部分中间文本和样式了
            SpannableStringBuilder textSS = new SpannableStringBuilder(infoString);
            // Tag 2 matches the only branch in clickType.
            linkString(fragment, textSS, infoString, termApp, 2);
            return textSS;
        }
        // With no CTA provider the prompt shows an empty string and no link.
        return "";
    }

    /**
     * Nothing is parceled, since the class keeps no fields of its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
