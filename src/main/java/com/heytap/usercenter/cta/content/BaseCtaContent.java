/*
 * Base for parcelable consent text that subclasses render in outputContent, using linkString to
 * make substrings clickable. A link click goes to onLinkClicked. Unless the stored
 * "cta_startup_tip_nomore" flag is true, it first shows a permission dialog as a child fragment
 * and waits for its fragment result. Only an agree result then calls clickType, which is empty
 * here and overridden by subclasses to open the linked page.
 */
package com.heytap.usercenter.cta.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import androidx.fragment.app.Fragment;

import com.garberex.appcompat.clickablespan.COUIClickableSpan;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.fragment.VerifyPermissionFragment;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.oplus.member.R;
import com.platform.usercenter.mctools.McBaseApp;

import java.lang.ref.WeakReference;

import com.garberex.appcompat.contextutil.COUIContextUtil;

public abstract class BaseCtaContent implements Parcelable {
    public abstract CharSequence outputContent(Fragment fragment);

    protected void linkString(final Fragment fragment, SpannableStringBuilder spannableStringBuilder, String content, String linkText, final int linkType) {
        // The activity is held weakly so that a span kept by a TextView does not keep the activity
        // alive. Nothing is linked if the fragment is already detached.
        final WeakReference weakReference = new WeakReference(fragment.getActivity());
        if (((Activity) weakReference.get()) == null) {
            return;
        }
        // Only the first occurrence of linkText is linked. If the text is absent, start is -1 and
        // setSpan throws IndexOutOfBoundsException, which CtaCommonContent catches.
        int start = content.indexOf(linkText);
        int length = linkText.length();
        COUIClickableSpan clickableSpan = new COUIClickableSpan((Context) weakReference.get()) {
            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                Activity activity = (Activity) weakReference.get();
                if (activity == null) {
                    return;
                }
                // The link color is re-read from the theme attribute on each draw, with no
                // underline or shadow. Styling is skipped once the activity is gone.
                textPaint.setColor(COUIContextUtil.getAttrColor(activity, R.attr.couiColorContainerTheme));
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        };
        // The click callback captures the fragment and link type, so each span routes to its own
        // target.
        clickableSpan.setStatusBarClickListener(() -> onLinkClicked(fragment, linkType));
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not join the
        // link.
        spannableStringBuilder.setSpan(clickableSpan, start, start + length, 33);
    }

    // Asks for the network permission first unless the user chose not to be asked again.
    private void onLinkClicked(Fragment fragment, int linkType) {
        boolean tipNoMore = ((Boolean) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", Boolean.FALSE, Boolean.TYPE)).booleanValue();
        if (!tipNoMore) {
            showCtaPermission(fragment, linkType);
            return;
        }
        clickType(fragment, linkType);
    }

    private void showCtaPermission(Fragment fragment, final int linkType) {
        String tag = VerifyPermissionFragment.TAG;
        // An existing dialog is reused by tag. The isAdded check keeps repeated clicks from
        // showing it twice or registering a second result listener.
        VerifyPermissionFragment verifyPermissionFragment = (VerifyPermissionFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
        if (verifyPermissionFragment == null) {
            verifyPermissionFragment = VerifyPermissionFragment.newInstance();
        }
        if (!verifyPermissionFragment.isAdded()) {
            verifyPermissionFragment.show(fragment.getChildFragmentManager(), tag);
            // The listener is tied to the fragment's lifecycle and keyed by the request key that
            // the dialog must use when it posts its result.
            fragment.getChildFragmentManager().setFragmentResultListener("verify_permission_request_key", fragment,
                    (requestKey, bundle) -> onVerifyPermissionResult(fragment, linkType, requestKey, bundle));
        }
    }

    private void onVerifyPermissionResult(Fragment fragment, int linkType, String requestKey, Bundle bundle) {
        // A missing key reads as false, so only an explicit agreement goes on to open the link.
        boolean isClickAgree = bundle.getBoolean("verify_permission_net_result_key");
        if (isClickAgree) {
            clickType(fragment, linkType);
        }
    }

    public void clickType(Fragment fragment, int linkType) {
    }

    public String getCtaStatusStatics() {
        // Gives the consent status as a string for trace parameters.
        return String.valueOf(CtaManager.getInstance().getCtaStatus());
    }
}
