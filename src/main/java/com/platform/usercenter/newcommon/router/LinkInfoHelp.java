package com.platform.usercenter.newcommon.router;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

/**
 * Picks the way to open a server link on this device.
 */
public class LinkInfoHelp {

    private LinkInfoHelp() {
    }

    /**
     * The first of the link's ways that works here: an app link only when that app is installed
     * in at least the version asked for, any other type as it is. Else the download link, else
     * null.
     */
    public static LinkInfo getLinkInfoFromAccount(Context context, LinkDataAccount data) {
        if (data == null) {
            return null;
        }
        if (data.linkDetail != null) {
            for (LinkDataAccount.LinkDetail detail : data.linkDetail) {
                if (detail == null || TextUtils.isEmpty(detail.linkUrl)) {
                    continue;
                }
                boolean appLink = LinkInfo.TYPE_NATIVE.equals(detail.linkType) && !TextUtils.isEmpty(detail.packageName);
                if (!appLink || checkInstalledApp(context, detail.packageName, detail.appVersion)) {
                    return new LinkInfo.Builder().linkType(detail.linkType).linkUrl(detail.linkUrl)
                            .packageName(detail.packageName).appVersion(detail.appVersion)
                            .trackId(data.trackId).build();
                }
            }
        }
        if (isDownLink(data.downloadUrl)) {
            return new LinkInfo.Builder().linkType(LinkInfo.TYPE_DOWNLOAD).linkUrl(data.downloadUrl)
                    .trackId(data.trackId).build();
        }
        return null;
    }

    /**
     * Whether the app is installed with at least the given version code (any version when none
     * or an unreadable one is given).
     */
    public static boolean checkInstalledApp(Context context, String packageName, String minVersion) {
        if (!McApkInfoHelper.hasAPK(context, packageName)) {
            return false;
        }
        if (TextUtils.isEmpty(minVersion)) {
            return true;
        }
        try {
            return McApkInfoHelper.getVersionCode(context, packageName) >= Long.parseLong(minVersion.trim());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Whether the text is a link a download can start from (web, market or OAPS).
     */
    public static boolean isDownLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(java.util.Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://")
                || lower.startsWith("market://") || lower.startsWith("oaps://");
    }
}
