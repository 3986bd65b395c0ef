package com.platform.usercenter.tools.os;

/**
 * Facts about the build: sIsExp is true for the export (overseas) build; this is the home build.
 */
public class UCRuntimeEnvironment {

    public static boolean sIsExp = false;

    private UCRuntimeEnvironment() {
    }
}
