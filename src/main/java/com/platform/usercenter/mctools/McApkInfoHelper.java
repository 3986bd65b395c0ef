/*
 * Answers version, label, install and manifest meta-data questions through PackageManager. Each
 * lookup turns a null context, an empty package name or a lookup failure into a neutral value
 * (null, 0, empty text, false or an empty Bundle) instead of throwing.
 */
package com.platform.usercenter.mctools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * Package-manager lookups about this app and other installed apps.
 */
public class McApkInfoHelper {

    private static String sSdkVersionName;

    private McApkInfoHelper() {
    }

    /**
     * Flags 0 fetch only the basic package fields; a package that is not installed raises
     * NameNotFoundException, which is caught here and returned as null.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        return getVersionCode(context, getPackageName(context));
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // The int versionCode field; 0 when the package is missing.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        return getVersionName(context, getPackageName(context));
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version name followed by the version code, e.g. "8.74.0_87400".
     */
    public static String getAppFormatVersion(Context context) {
        // With a null context both halves fall back, giving "_0".
        return getVersionName(context) + "_" + getVersionCode(context);
    }

    public static void setSdkVersionName(String versionName) {
        sSdkVersionName = versionName;
    }

    /**
     * Null until setSdkVersionName is called.
     */
    public static String getSdkVersionName() {
        return sSdkVersionName;
    }

    public static String getAppName(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The label may be a resource-backed CharSequence; String.valueOf turns it into text.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean hasAPK(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    public static boolean isExistPackage(Context context, String packageName) {
        // Gives the same answer as hasAPK.
        return hasAPK(context, packageName);
    }

    /**
     * The account (user-centre) app's package name, when that app is installed; else "".
     */
    public static String getUcPackage(Context context) {
        String pkg = McCommonXor8Provider.getUCPackageName();
        // hasAPK is false for an empty name or an uninstalled package, and both cases give empty
        // text.
        return hasAPK(context, pkg) ? pkg : "";
    }

    public static Bundle getMetaData(Context context, String packageName) {
        try {
            // GET_META_DATA is required for metaData to be filled; a null context or name fails
            // inside the try and ends in an empty Bundle.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (Exception e) {
            // falls through to an empty bundle
        }
        // Never null, so callers can read keys without a check.
        return new Bundle();
    }

    /**
     * The build's commit hash from the manifest meta-data "commit_hash"; "" when absent.
     */
    public static String getCommitHash(Context context) {
        // The manifest may store the value as a number or as text, so it is read as an Object and
        // turned into text.
        Object hash = getMetaData(context, getPackageName(context)).get("commit_hash");
        return hash == null ? "" : String.valueOf(hash);
    }
}
