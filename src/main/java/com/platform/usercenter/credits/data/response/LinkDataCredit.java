package com.platform.usercenter.credits.data.response;

import java.util.List;

/**
 * A link of the credits content: its type, address and app (for app links), a download link for
 * when the app isn't there, and the other apps that can open it.
 */
public class LinkDataCredit {
    public String linkType;
    public String linkUrl;
    public String packageName;
    public String appVersion;
    public String appName;
    public String downloadLink;
    public List<PackageConfig> multiplePackages;

    /** Another app that opens the link; the lower priority value is tried first. */
    public static class PackageConfig implements Comparable<PackageConfig> {
        public int priority;
        public String packageName;
        public String linkUrl;
        public String appVersion;

        @Override
        public int compareTo(PackageConfig other) {
            return Integer.compare(priority, other.priority);
        }
    }
}
