/*
 * Describes a page by its pid, type, class path and ignore flag. Only pid is non-transient, so
 * Gson output carries just the pid.
 */
package com.platform.usercenter.tech.support.visit.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;

@Keep
public class UcVisitPageInfo {

    /**
     * page_id，页面唯一标识
     */
    public String pid;

    /**
     * 页面类型
     * 例如，native_page, native_dialog, native_webview, out_h5
     */
    public transient String pageType;

    /**
     * 页面全类名，用于debug验证
     */
    public transient String fullPath;

    /**
     * 是否忽略解析，默认不忽略
     */
    public transient boolean ignore;

    public boolean isPidUrl() {
        if (pid == null) {
            return false;
        }

        // The prefix test also accepts https addresses.
        if (pid.startsWith("http")) {
            return true;
        }

        return false;
    }

    public static UcVisitPageInfo create(String pid, String ignoreStr, String fullPath) {
        UcVisitPageInfo nodeInfo = new UcVisitPageInfo();
        nodeInfo.pid = pid;
        nodeInfo.fullPath = fullPath;
        // parseBoolean gives true only for "true" in any letter case; null or any other text gives
        // false. pageType is left null here.
        nodeInfo.ignore = Boolean.parseBoolean(ignoreStr);

        return nodeInfo;
    }

    public boolean isH5Container() {
        return pageType != null && pageType.equals(VisitPageType.NATIVE_WEBVIEW);
    }
}
