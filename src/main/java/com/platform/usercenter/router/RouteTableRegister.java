package com.platform.usercenter.router;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Hands ARouter the route tables arouter-compiler generated. ARouter finds them by scanning the
 * app's dex files, or through a build plugin this build does not have; where the classes are on
 * a plain class path (the JVM host), it finds none. This lists them from the class path and gives
 * ARouter the list through its own route cache, for the current app version. Where the class
 * path has none (a dex APK), it does nothing and ARouter scans as usual. Call before ARouter.init.
 */
public final class RouteTableRegister {

    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes/";
    private static final String ROUTE_CLASS_PREFIX = "ARouter$$";
    private static final String SP_CACHE = "SP_AROUTER_CACHE";
    private static final String KEY_MAP = "ROUTER_MAP";
    private static final String KEY_VERSION_NAME = "LAST_VERSION_NAME";
    private static final String KEY_VERSION_CODE = "LAST_VERSION_CODE";

    private RouteTableRegister() {
    }

    public static void register(Context context) {
        Set<String> tables = findTables(context.getClassLoader());
        if (tables.isEmpty()) {
            return;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return;
        }
        if (info == null || info.versionName == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_CACHE, Context.MODE_PRIVATE);
        sp.edit().putStringSet(KEY_MAP, tables)
                .putString(KEY_VERSION_NAME, info.versionName)
                .putInt(KEY_VERSION_CODE, info.versionCode)
                .commit();
    }

    static Set<String> findTables(ClassLoader loader) {
        Set<String> tables = new HashSet<>();
        try {
            Enumeration<URL> urls = loader.getResources(ROUTES_PACKAGE);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(url.toURI()).listFiles();
                    if (files != null) {
                        for (File file : files) {
                            add(tables, file.getName());
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(ROUTES_PACKAGE) && name.indexOf('/', ROUTES_PACKAGE.length()) < 0) {
                            add(tables, name.substring(ROUTES_PACKAGE.length()));
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // no readable class path: ARouter scans on its own
        }
        return tables;
    }

    private static void add(Set<String> tables, String fileName) {
        if (fileName.startsWith(ROUTE_CLASS_PREFIX) && fileName.endsWith(".class") && !fileName.contains("$$Group$$")) {
            tables.add(ROUTES_PACKAGE.replace('/', '.') + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
