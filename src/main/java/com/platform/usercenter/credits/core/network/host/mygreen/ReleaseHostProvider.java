package com.platform.usercenter.credits.core.network.host.mygreen;

/**
 * The credits whitelist server's release base URL: the credits servers' (one setting for the family).
 */
public class ReleaseHostProvider extends com.platform.usercenter.credits.core.network.host.ReleaseHostProvider {
}
