/*
 * Boot-guide registration page that shows a privacy statement in which only the policy link text
 * is a clickable span. Tapping it asks the VIP provider, found through ARouter, to open the
 * privacy policy URL with isBootGuide=true added. onCreate sets the layout, tints the app bar,
 * builds the span and reports a page-view trace.
 */
package com.platform.usercenter.vip;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.garberex.appcompat.clickablespan.COUIClickableSpan;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyLinkGenerator;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.support.base.BaseActivity;
import com.platform.usercenter.support.util.FlexibleActivityUtil;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import trace.TraceReporter;

/**
 * 开机引导识别用户是否为开机引导注册页面
 */
public class VipBootRegActivity extends BaseActivity {
    /**
     * Its presence in the URL decides whether the flag is added with "&" or "?".
     */
    private static final String LINK_PARAM_START = "?";
    private static final String TAG = "VipBootRegActivity";

    /**
     * Example: a URL ending "/terms" gets "?isBootGuide=true" and one ending "/terms?lang=x" gets
     * "&isBootGuide=true"; an empty or null term gives "".
     */
    private String getPrivacyPolicyLinkUrl() {
        String url = CtaPrivacyLinkGenerator.getPrivacyPolicyTerm();

        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            if (url.contains(LINK_PARAM_START)) {
                url = url + "&isBootGuide=true";
            } else {
                url = url + "?isBootGuide=true";
            }
        }
        return url;
    }

    @Override
    public boolean isTransparentStatusBar() {
        // The status bar is transparent except when the configuration marks a flexible activity.
        return !FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucvip_portal_activity_boot_reg);
        // The app bar takes the themed card background colour instead of its default.
        mToolbarObserver.getColorAppBarLayout().setBackgroundColor(
                COUIContextUtil.getAttrColor(this, R.attr.couiColorBackgroundWithCard)
        );
        setPrivacyPolicyTerm();
        TraceReporter.report(VipBootRegTrace.enhanceMorePage());
    }

    @Override
    public boolean supportBaseToolBar() {
        return true;
    }

    private void setPrivacyPolicyTerm() {
        String rawText = getString(R.string.ucvip_portal_privacy_agreement_policy_link);
        String wholeText = getString(R.string.ucvip_portal_privacy_agreement_statement1, rawText);
        // indexOf finds the first match, so the statement format must include rawText or the span
        // range would be invalid.
        int policyLinkStart = wholeText.indexOf(rawText);
        int policyLinkEnd = policyLinkStart + rawText.length();
        // Draws the link in the theme container colour with no underline or shadow.
        COUIClickableSpan privacyLinkClickableSpan = new COUIClickableSpan(this) {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                tp.setColor(COUIContextUtil.getAttrColor(VipBootRegActivity.this, R.attr.couiColorContainerTheme));
                tp.setUnderlineText(false);
                tp.clearShadowLayer();
            }
        };
        // The URL is built at tap time, and the tap does nothing if the provider route resolves to
        // null.
        privacyLinkClickableSpan.setStatusBarClickListener(() -> {
            IVipProvider iVipProvider = (IVipProvider) ARouter.getInstance().build("/vip/provider").navigation();
            if (iVipProvider == null) {
                return;
            }
            iVipProvider.startVipFragment(this, getPrivacyPolicyLinkUrl());
        });
        // The span covers only the link text; the TextView also needs LinkMovementMethod or the
        // span gets no clicks.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wholeText);
        spannableStringBuilder.setSpan(privacyLinkClickableSpan, policyLinkStart, policyLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.booot_reg_privacy_agreement)).setText(spannableStringBuilder);
        ((TextView) findViewById(R.id.booot_reg_privacy_agreement)).setMovementMethod(LinkMovementMethod.getInstance());
    }

}
