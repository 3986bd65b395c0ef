/*
 * One app's row of mobile traffic: package name, traffic value, icon and label. It holds a loaded
 * Drawable rather than an image URL.
 */
package com.platform.usercenter.vip.net.entity.device;

import android.graphics.drawable.Drawable;

import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class PkgMobileByteVo {
    public String pkg;
    public long trafficValue;
    public Drawable icon;
    public String appName;

    public PkgMobileByteVo(String pkg, long trafficValue, Drawable icon, String appName) {
        this.pkg = pkg;
        this.trafficValue = trafficValue;
        this.icon = icon;
        this.appName = appName;
    }
}
