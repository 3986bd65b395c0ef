/*
 * Picks the string resource id of the message template for each kind of prompt. Most getters
 * choose between two resources by a runtime flag that is read once when the class loads, and the
 * standard message has only one resource. The content classes in this package pass the returned id
 * to Context.getString along with their own format arguments.
 */
package com.heytap.usercenter.cta.extend.content;

import androidx.annotation.StringRes;

import com.oplus.member.R;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * explain: 不同的弹窗需要展示的文字
 */

public class ExtendPrivacyInfoText {
    // 是否为orange环境
    private static final boolean IS_ORANGE = McRuntimeEnvironment.isOrange;
    // 支持的地区
    private static final List<String> SUPPORT_REGIONS = Collections.singletonList("MY");

    /**
     * Public, unlike the other getters, which are package-private; it forwards to normalPrivacy.
     */
    public static int getPrivacyAgreementMessage() {
        return normalPrivacy();
    }

    /**
     * cta展示判断 弹窗内容
     */
    @StringRes
    private static int normalPrivacy() {
        // A single resource, with no flag check.
        return R.string.ucvip_cta_extend_privacy_agreement_message_v2;
    }

    /**
     * 再次唤起弹窗规则，替代弹窗，基础功能
     */
    @StringRes
    static int getPrivacyAgreementMessageAlter() {
        // The flag is fixed when the class loads, so a later change at runtime is not seen here.
        if (IS_ORANGE) {
            return R.string.ucvip_cta_extend_privacy_agreement_message_alter_orange;
        } else {
            return R.string.ucvip_cta_extend_privacy_agreement_message_alter;
        }
    }

    /**
     * 撤回弹窗规则 全量功能版本
     */
    @StringRes
    static int getPrivacyAgreementMessageFullRevoke() {
        // Chosen by the revoke content class when the CTA status is 1; callers pass the app name
        // and link title.
        if (IS_ORANGE) {
            return R.string.vip_cta_revoke_full_function_message_t;
        } else {
            return R.string.vip_cta_revoke_full_function_message_p;
        }
    }


    /**
     * 再次唤起弹窗规则，全量功能
     */
    static int getPrivacyAgreementMessageFullFunction() {
        // The two-link content class passes three arguments here, and the one-link variant passes
        // two.
        if (IS_ORANGE) {
            return R.string.vip_cta_agree_full_function_message_t;
        } else {
            return R.string.vip_cta_agree_full_function_message_p;
        }

    }

    /**
     * 撤回弹窗规则,基础版本
     */
    static int getPrivacyAgreementMessageBaseRevoke() {
        // Chosen by the revoke content class when the CTA status is anything other than 1.
        if (IS_ORANGE) {
            return R.string.vip_cta_revoke_base_function_message_t;
        } else {
            return R.string.vip_cta_revoke_base_function_message_p;
        }
    }

    /**
     * 停留弹窗规则
     */
    static int getPrivacyAgreementMessageStay() {
        // Used only by the stay content class, which passes the app name and link title.
        if (IS_ORANGE) {
            return R.string.vip_cta_disagree_full_function_message_orange_v;
        } else {
            return R.string.vip_cta_disagree_full_function_message_v;
        }
    }
}
