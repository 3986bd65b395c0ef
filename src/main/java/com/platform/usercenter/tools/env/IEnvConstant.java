package com.platform.usercenter.tools.env;

/**
 * The environment the account code is given: ENV() 0 for release, 1 for test; DEBUG().
 */
public interface IEnvConstant {
    int ENV();

    boolean DEBUG();
}
