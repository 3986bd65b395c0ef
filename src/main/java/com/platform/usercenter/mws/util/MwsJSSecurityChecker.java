/*
 * Keeps two cloud-set lists in a process-wide singleton. Each setter swaps in a fresh copy, and
 * deep-link checks read the current package list.
 */
package com.platform.usercenter.mws.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds the cloud-configured security lists of the web container: domains allowed for scanned codes, apps allowed as deep-link targets. */
public class MwsJSSecurityChecker {
    private static final MwsJSSecurityChecker INSTANCE = new MwsJSSecurityChecker();

    /**
     * volatile together with whole-set replacement lets readers on any thread see either the old
     * list or the new one, never a half-built set. A null input clears the list.
     */
    private volatile Set<String> mJsDomainsScanWhitelist = Collections.emptySet();
    private volatile Set<String> mDeepLinkWhitePkgs = Collections.emptySet();

    public static MwsJSSecurityChecker getInstance() {
        return INSTANCE;
    }

    public void setJsDomainsScanWhitelist(Set<String> domains) {
        mJsDomainsScanWhitelist = domains == null ? Collections.emptySet() : new HashSet<>(domains);
    }

    public void setDeepLinkWhitePkgs(Set<String> packageNames) {
        mDeepLinkWhitePkgs = packageNames == null ? Collections.emptySet() : new HashSet<>(packageNames);
    }

    public boolean isDeepLinkWhiteList(String packageName) {
        return packageName != null && mDeepLinkWhitePkgs.contains(packageName);
    }
}
