package com.platform.usercenter.configcenter.core;

/**
 * Tells the config center whether it may use the network now.
 */
public interface IConfigNetworkCallback {
    boolean isNetworkAvailable();
}
