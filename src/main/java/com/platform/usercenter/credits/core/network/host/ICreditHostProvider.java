package com.platform.usercenter.credits.core.network.host;

/**
 * The base URL of a credits server for each region it serves.
 */
public interface ICreditHostProvider {

    String getCnHost();

    String getInHost();

    String getSgHost();
}
