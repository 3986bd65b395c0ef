/*
 * Turns an operations content record into a LinkInfo for navigation. For NATIVE links it first
 * walks the record's multiplePackages list and copies the first installed candidate's link,
 * package and version onto the record itself. It then chooses between the native link, a DOWNLOAD
 * link, or null. Any other link type passes through with its type, URL and app name.
 */
package com.platform.usercenter.credits.util;

import android.content.Context;
import android.text.TextUtils;

import com.platform.usercenter.credits.data.response.LinkDataCredit;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.member.mba.OutsideApk;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;

import java.util.Collections;

/**
 * 运营内容跳转类
 */
public class CreditLinkInfoHelper {

    /**
     * 选择一个合适的跳转内容
     *
     * @param context 上下文
     * @param data 运营内容
     */
    private static boolean checkCreditMultiPackage(Context context, LinkDataCredit data) {
        if (data == null) {
            return false;
        }

        if (data.multiplePackages == null || data.multiplePackages.size() == 0) {
            return false;
        }

        // 其他情况，挑选合适的方式进行跳转
        Collections.sort(data.multiplePackages);
        // The list is sorted in place first, so candidates are tried in PackageConfig's natural
        // order and the caller's list stays reordered. Null entries, and entries without a package
        // name or link URL, are skipped.
        for (int i = 0; i < data.multiplePackages.size(); i++) {
            LinkDataCredit.PackageConfig packageConfig = data.multiplePackages.get(i);
            if (packageConfig == null) {
                continue;
            }

            if (TextUtils.isEmpty(packageConfig.packageName)) {
                continue;
            }

            if (StringUtil.isEmptyOrNull(packageConfig.linkUrl)) {
                continue;
            }

            boolean appInstalled = LinkInfoHelp.checkInstalledApp(context, packageConfig.packageName, packageConfig.appVersion);
            if (appInstalled) {
                // This mutates the caller's record, so the later checks in getLinkInfoFromCredit
                // see the chosen package. When nothing matches, the record's own fields are left
                // unchanged.
                data.linkUrl = packageConfig.linkUrl;
                data.packageName = packageConfig.packageName;
                data.appVersion = packageConfig.appVersion;
                return true;
            }
        }

        // 没有合适的包
        return false;
    }

    /**
     * 信息内容转换为LinkInfo
     *
     * @param data 运营内容
     */
    public static LinkInfo getLinkInfoFromCredit(Context context, LinkDataCredit data) {
        if (data == null) {
            return null;
        }

        LinkInfo.Builder linkInfoBuilder = new LinkInfo.Builder();
        if (TextUtils.equals(data.linkType, "NATIVE")) {
            // The boolean result is ignored, and the checks below run on whatever packageName and
            // appVersion the record holds afterwards.
            checkCreditMultiPackage(context, data);
            Boolean pkgEnabled = OutsideApk.isPkgEnabled(context, data.packageName);
            // This is true only when isPkgEnabled gives a definite false, so a null answer counts
            // as not disabled.
            boolean insideAppDisableState = (pkgEnabled != null) && (!pkgEnabled);
            boolean appInstalled = LinkInfoHelp.checkInstalledApp(context, data.packageName, data.appVersion);
            // 已安装或内置应用被禁用
            boolean canOpenLinkUrl = appInstalled || insideAppDisableState;

            if (canOpenLinkUrl && !StringUtil.isEmptyOrNull(data.linkUrl)) {
                linkInfoBuilder.linkType(data.linkType).packageName(data.packageName).appVersion(data.appVersion)
                        .linkUrl(data.linkUrl).appName(data.appName);
                return linkInfoBuilder.build();
            } else {
                // Reached when the app is neither installed nor a disabled built-in, or when the
                // link URL is empty. A valid download link yields a DOWNLOAD LinkInfo without
                // package data; otherwise the result is null.
                if (LinkInfoHelp.isDownLink(data.downloadLink)) {
                    linkInfoBuilder.linkType("DOWNLOAD").linkUrl(data.downloadLink).appName(data.appName);
                    return linkInfoBuilder.build();
                } else {
                    return null;
                }
            }
        } else {
            linkInfoBuilder.linkType(data.linkType).linkUrl(data.linkUrl).appName(data.appName);
            return linkInfoBuilder.build();
        }
    }
}
