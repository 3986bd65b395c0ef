package com.platform.usercenter.proxy.entity;

import java.util.List;

/**
 * A link as the servers send it: the ways to open it, best first, and a download link for when
 * none of them works.
 */
public class LinkDataAccount {

    public List<LinkDetail> linkDetail;
    public String downloadUrl;
    public String trackId;

    /**
     * One way to open the link: its type (NATIVE, WEBVIEW, BROWSER ...), the link, and for app
     * links the package and the lowest version code that can open it.
     */
    public static class LinkDetail {
        public String linkType;
        public String linkUrl;
        public String packageName;
        public String appVersion;
    }
}
