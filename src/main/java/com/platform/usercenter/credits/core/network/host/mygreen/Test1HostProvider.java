package com.platform.usercenter.credits.core.network.host.mygreen;

/**
 * The credits whitelist server's test base URL: the credits servers' (one setting for the family).
 */
public class Test1HostProvider extends com.platform.usercenter.credits.core.network.host.Test1HostProvider {
}
