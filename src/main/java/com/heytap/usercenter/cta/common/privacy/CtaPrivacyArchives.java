package com.heytap.usercenter.cta.common.privacy;

import android.net.Uri;
import android.text.TextUtils;

import com.heytap.usercenter.cta.common.log.bean.RemoteCtaLogBean;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The privacy documents the user agreed to: their links are archived on consent, so that a later
 * cloud config with other links shows that the documents changed (the change notice).
 */
public class CtaPrivacyArchives {
    /**
     * Cloud config: old privacy policy path to its current path, for users who agreed before the
     * links were archived.
     */
    private static final String COMPAT_PROTOCOL_LINK_MAP_KEY = "ctaCompatProtocolLinkMap";
    private static final String ACCOUNT_PRIVACY = "cta_account_privacy";
    // The keys the start trace (UCStartTraceHelper) reads the archived links under.
    private static final String PRIVACY_POLICY = "cta_privacy_policy";
    private static final String CREDIT_PRIVACY = "cta_credit_privacy";
    private static final String PRIVACY_POLICY_SUMMARY = "cta_privacy_policy_summary";
    private static final String PERSONAL_INFO_LIST_PRIVACY = "cta_personal_info_list_privacy";
    private static final String THIRD_INFO_LIST_PRIVACY = "cta_third_info_list_privacy";
    private static final String PERMISSION_AND_USE_PRIVACY = "cta_permission_and_use_privacy";

    /**
     * Archive key to the cloud config key of the link and its current value.
     */
    private static Map<String, String[]> currentLinks() {
        Map<String, String[]> links = new HashMap<>();
        links.put(ACCOUNT_PRIVACY, new String[]{CtaPrivacyLinkGenerator.CTA_ACCOUNT_PRIVACY_TERM_URL_KEY,
                CtaPrivacyLinkGenerator.getUserTerm()});
        links.put(PRIVACY_POLICY, new String[]{CtaPrivacyLinkGenerator.CTA_PRIVACY_POLICY_TERM_URL_KEY,
                CtaPrivacyLinkGenerator.getPrivacyPolicyTerm()});
        links.put(CREDIT_PRIVACY, new String[]{CtaPrivacyLinkGenerator.CTA_CREDIT_MARKET_PRIVACY_URL_KEY,
                CtaPrivacyLinkGenerator.getCreditMarketPrivacy()});
        links.put(PRIVACY_POLICY_SUMMARY, new String[]{CtaPrivacyLinkGenerator.CTA_PRIVACY_POLICY_SUMMARY_TERM_URL_KEY,
                CtaPrivacyLinkGenerator.getPrivacyPolicySummaryTerm()});
        links.put(PERSONAL_INFO_LIST_PRIVACY, new String[]{CtaPrivacyLinkGenerator.CTA_PERSONAL_INFO_LIST_PRIVACY_URL_KEY,
                CtaPrivacyLinkGenerator.INSTANCE.getPersonalInfoListPrivacy()});
        links.put(THIRD_INFO_LIST_PRIVACY, new String[]{CtaPrivacyLinkGenerator.CTA_THIRD_INFO_LIST_PRIVACY_URL_KEY,
                CtaPrivacyLinkGenerator.getThirdInfoListPrivacy()});
        links.put(PERMISSION_AND_USE_PRIVACY, new String[]{CtaPrivacyLinkGenerator.CTA_APP_PERMISSION_AND_USE_PRIVACY_URL_KEY,
                CtaPrivacyLinkGenerator.getAppPermissionAndUsePrivacy()});
        return links;
    }

    private static String archived(String key) {
        return BsSpHelper.getSpValue(McBaseApp.getContext(), key, "", String.class);
    }

    /**
     * Archives the links of the documents shown at consent.
     */
    public void storePrivacys() {
        for (Map.Entry<String, String[]> entry : currentLinks().entrySet()) {
            BsSpHelper.setSpValue(McBaseApp.getContext(), entry.getKey(), entry.getValue()[1]);
        }
    }

    public String getPrivacyPolicyUrl() {
        return archived(PRIVACY_POLICY);
    }

    /**
     * The versions of the archived documents, as the consent log sends them.
     */
    public RemoteCtaLogBean.PrivacyVersions getPrivacyVersions() {
        return new RemoteCtaLogBean.PrivacyVersions(
                getPath(archived(ACCOUNT_PRIVACY)),
                getPath(archived(PRIVACY_POLICY)),
                getPath(archived(CREDIT_PRIVACY)),
                getPath(archived(PRIVACY_POLICY_SUMMARY)),
                getPath(archived(PERSONAL_INFO_LIST_PRIVACY)),
                getPath(archived(THIRD_INFO_LIST_PRIVACY)),
                getPath(archived(PERMISSION_AND_USE_PRIVACY)));
    }

    /**
     * True when the config holds a link for an archived document and its path differs from the
     * archived one. Documents never archived count as unchanged.
     */
    public boolean checkCtaPrivacyIsAlter(Map result) {
        for (Map.Entry<String, String[]> entry : currentLinks().entrySet()) {
            Object value = result.get(entry.getValue()[0]);
            String stored = archived(entry.getKey());
            if (value instanceof String && !TextUtils.isEmpty((String) value) && !TextUtils.isEmpty(stored)
                    && !TextUtils.equals(getPath((String) value), getPath(stored))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The path of a link without host and query ("" for an empty link).
     */
    public static String getPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> getCompatProtocolLinkMap() {
        String json = UcConfigManager.getInstance().getValue(COMPAT_PROTOCOL_LINK_MAP_KEY, "", String.class);
        Map<String, String> map = TextUtils.isEmpty(json) ? null : JsonUtil.stringToClass(json, HashMap.class);
        return map == null ? new HashMap<>() : map;
    }
}
