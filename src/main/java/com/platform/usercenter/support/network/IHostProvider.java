package com.platform.usercenter.support.network;

/**
 * The member server's hosts per region (India, Singapore) for one environment.
 */
public interface IHostProvider {
    String getInHost();

    String getSgHost();
}
