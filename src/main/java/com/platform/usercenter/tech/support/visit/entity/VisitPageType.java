/*
 * Lists the page type strings that are assigned to nodes.
 */
package com.platform.usercenter.tech.support.visit.entity;

public final class VisitPageType {

    /**
     * Matches the default pageType of VisitPage.
     */
    public static final String PAGE_TYPE_DEFAULT = "default";
    /**
     * 独立的FragmentActivity
     */
    public static final String NATIVE_ACTIVITY = "native_page";

    /**
     * 独立的DialogFragment
     */
    public static final String NATIVE_DIALOG = "native_dialog";

    /**
     * 独立的Fragment
     */
    public static final String NATIVE_FRAGMENT = "native_page";
    /**
     * Given to H5 pages whose URL the domain checker does not accept.
     */
    public static final String OUT_H5 = "out_h5";

    /**
     * 独立的WebView
     */
    public static final String NATIVE_WEBVIEW = "native_webview";
}
