/*
 * Answers device and app questions from Build, Locale, the package manager and the clipboard. Most
 * getters return an empty string, false or 0 instead of null when the context, package or value is
 * missing. The five vendor ids are static fields that start empty, and no method here assigns
 * them, so their getters return empty strings. Package lookups share packageInfo, which returns
 * null for a null context, an empty name or an uninstalled package.
 */
package com.heytap.store.base.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy;

import java.util.Locale;

/**
 * Device and app facts the store sends or checks. The vendor's open device ids (DUID, OUID, GUID,
 * UDID, APID) come from an id service this build does not have: they stay empty.
 */
public class DeviceInfoUtil {

    private static String duid = "";
    private static String ouid = "";
    private static String guid = "";
    private static String udid = "";
    private static String apid = "";

    /** Reads the device ids once; [force] reads them again. */
    public static void initDeviceInfo(Context context, boolean force) {
        // No id service: the cached ids stay empty.
    }

    public static String getCachedDUID() {
        return duid;
    }

    public static String getCachedOUID() {
        return ouid;
    }

    public static String getCachedGUID() {
        return guid;
    }

    public static String getCachedUDID() {
        return udid;
    }

    public static String getCachedAPID() {
        return apid;
    }

    public static String getBrand() {
        return Build.BRAND != null ? Build.BRAND : "";
    }

    /** The brand as the store compares it: upper case. */
    public static String getStoreBrand() {
        // Locale.ROOT keeps the result independent of the device language; under a Turkish default
        // locale, 'i' would otherwise become a dotted capital.
        return getBrand().toUpperCase(Locale.ROOT);
    }

    public static String getModel() {
        return Build.MODEL != null ? Build.MODEL : "";
    }

    public static String getPhoneModel() {
        return getModel();
    }

    public static String getSysDisplay() {
        return Build.DISPLAY != null ? Build.DISPLAY : "";
    }

    /** The vendor OS version; empty on a system without it. */
    public static String getColorOSVersion() {
        return "";
    }

    /** A device of another brand than the store's own (it has no vendor OS version). */
    public static boolean isThreeBrand() {
        // With getColorOSVersion returning an empty string, this answers true.
        return TextUtils.isEmpty(getColorOSVersion());
    }

    public static boolean hasQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen, e.g. "en-US"; a locale without a country gives
        // "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static boolean isNetworkConnected(Context context) {
        return ConnectivityManagerProxy.hasAvailableNet(context);
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // Flags 0 asks for the basic PackageInfo only. NameNotFoundException means the package
            // is not installed and maps to null.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether [packageName] is installed. */
    public static boolean checkPackage(Context context, String packageName) {
        return packageInfo(context, packageName) != null;
    }

    public static boolean hasInstalledApk(Context context, String packageName) {
        return checkPackage(context, packageName);
    }

    /** The version name of [packageName], "" when it is not installed. */
    public static String getApkVersion(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static int getVersionCode(Context context) {
        // Looks up this app's own package; a null context or a failed lookup gives 0.
        PackageInfo info = context != null ? packageInfo(context, context.getPackageName()) : null;
        if (info == null) {
            return 0;
        }
        // On Android 9 and later, getLongVersionCode holds versionCodeMajor in its upper 32 bits,
        // and the int cast keeps only the lower 32, which is the plain versionCode. Older systems
        // read the deprecated field instead.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    /** This app's version name, e.g. "4.1.110". */
    public static String getAppFormatVersion(Context context) {
        PackageInfo info = context != null ? packageInfo(context, context.getPackageName()) : null;
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel gives the manifest label, falling back to the package name when no label is
        // set.
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : "";
    }

    public static String getClipboardContent(Context context) {
        if (context == null) {
            return "";
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each check guards the next call: no manager, no clip, a null clip or a clip with zero
        // items all yield an empty string.
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip() == null
                || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // Only the first item is read; coerceToText also turns URI or intent items into text.
        CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text != null ? text.toString() : "";
    }

    public static void copyText(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // Replaces the whole clipboard with a plain-text clip labelled "text".
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
