/*
 * Renders a server-supplied agreement template into text with clickable parameters. outputContent
 * collects each parameter's text and puts the app name in place of any parameter marked
 * "current_app_name". handleCtaContent fills the template in that order and links every parameter
 * that is not the app name. A click reaches clickType through BaseCtaContent. It reports a trace,
 * then opens a privacy page through the routed vip provider, choosing the page by link type.
 */
package com.heytap.usercenter.cta.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import trace.TraceReporter;

import com.heytap.usercenter.cta.common.CtaCommonTrace;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.heytap.usercenter.cta.common.useragreement.PrivacyDocumentType;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementProtocolLinkItemVo;
import com.heytap.usercenter.cta.utils.UcCtaUtils;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class CtaCommonContent extends BaseCtaContent {
    private static final String APP_NAME_MARK = "current_app_name";
    private static final String TAG = "CtaCommonContent";
    public static final Parcelable.Creator<CtaCommonContent> CREATOR = new Parcelable.Creator<CtaCommonContent>() {
        @Override
        public CtaCommonContent createFromParcel(Parcel parcel) {
            return new CtaCommonContent(parcel);
        }

        @Override
        public CtaCommonContent[] newArray(int size) {
            return new CtaCommonContent[size];
        }
    };
    private String documentType;
    private UserAgreementDto userAgreementDto;

    public CtaCommonContent(UserAgreementDto userAgreementDto, String documentType) {
        this.userAgreementDto = userAgreementDto;
        this.documentType = documentType;
    }

    public CtaCommonContent(Parcel parcel) {
    }

    @Override
    public CharSequence outputContent(Fragment fragment) {
        List<String> arrayList = new ArrayList<>();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        UserAgreementDto userAgreementDto = this.userAgreementDto;
        // Both a non-null DTO and a non-empty template are required. Otherwise the error is logged
        // and an empty builder is returned.
        if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
            List<UserAgreementProtocolLinkItemVo> list = this.userAgreementDto.documentParam;
            if (list == null || list.size() == 0) {
                McLogUtil.e(TAG, "userAgreementDto.documentParam is null");
                return spannableStringBuilder;
            }
            String appName = UcCtaUtils.getAppName();
            String document = this.userAgreementDto.document;
            for (UserAgreementProtocolLinkItemVo userAgreementProtocolLinkItemVo : this.userAgreementDto.documentParam) {
                // The parameter item's text is changed in place. handleCtaContent later compares
                // against the app name and so leaves that item unlinked. For example, [{key
                // current_app_name}, {text "Privacy Policy"}] becomes the list [appName, "Privacy
                // Policy"].
                if (TextUtils.equals("current_app_name", userAgreementProtocolLinkItemVo.text) || TextUtils.equals("current_app_name", userAgreementProtocolLinkItemVo.key)) {
                    userAgreementProtocolLinkItemVo.text = appName;
                }
                arrayList.add(userAgreementProtocolLinkItemVo.text);
            }
            return handleCtaContent(fragment, appName, document, arrayList);
        }
        McLogUtil.e(TAG, "userAgreementDto is null");
        return spannableStringBuilder;
    }

    // Fills the document template and turns every parameter except the app name into a link.
    private CharSequence handleCtaContent(Fragment fragment, String appName, String userAgreement, List<String> userAgreementParams) {
        try {
            // Parameters fill the format specifiers in list order. Fewer arguments than
            // specifiers, or a bad specifier, throws and the catch returns "".
            String formatted = String.format(userAgreement, userAgreementParams.toArray());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(formatted);
            for (UserAgreementProtocolLinkItemVo userAgreementProtocolLinkItemVo : this.userAgreementDto.documentParam) {
                // Any parameter whose text equals the app name is skipped, not only the one marked
                // "current_app_name".
                if (!TextUtils.equals(appName, userAgreementProtocolLinkItemVo.text)) {
                    linkString(fragment, spannableStringBuilder, formatted, userAgreementProtocolLinkItemVo.text, getLinkType(userAgreementProtocolLinkItemVo.key));
                }
            }
            return spannableStringBuilder;
        } catch (Exception e) {
            McLogUtil.e(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public void clickType(Fragment fragment, int linkType) {
        // The trace is reported only when a document type is set. It runs before the provider
        // lookup, so it is sent even when no provider is found.
        if (!TextUtils.isEmpty(this.documentType)) {
            TraceReporter.report(CtaCommonTrace.ctaPrivacyClick(this.documentType, getCtaStatusStatics()));
        }
        IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
        if (iVipProvider == null) {
            return;
        }
        if (linkType == 2) {
            // For the two withdraw document types, the privacy URL gets flexible-window parameters
            // from the current configuration. Other types open the plain URL.
            if (PrivacyDocumentType.BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION.type.equalsIgnoreCase(this.documentType) || PrivacyDocumentType.WITHDRAW_PERSONAL_INFORMATION.type.equalsIgnoreCase(this.documentType)) {
                iVipProvider.startVipFragment(fragment.requireActivity(), FlexibleActivityUtil.addUrlFlexibleParams(fragment.getResources().getConfiguration(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm()));
                return;
            } else {
                iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getPrivacyPolicyTerm());
                return;
            }
        }
        // Link type 3 opens the credit market privacy page. Any other type only produces the
        // trace.
        if (linkType == 3) {
            iVipProvider.startVipFragment(fragment.requireActivity(), CtaPrivacyLinkGenerator.getCreditMarketPrivacy());
        }
    }

    // 3 opens the credit market privacy page, 2 the privacy policy.
    private int getLinkType(String key) {
        // The literal comes first, so a null key is allowed and gives 2.
        return "creditMarketPrivacyUrl2".equals(key) ? 3 : 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
