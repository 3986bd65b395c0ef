/*
 * Decides whether a URL belongs to the app's own domains.
 */
package com.platform.usercenter.tech.support.visit.interfaces;

public interface IUcDomainChecker {
    /**
     * 判断是否是我们自己的页面
     * @param url
     */
    boolean isAvailableDomain(String url);
}
