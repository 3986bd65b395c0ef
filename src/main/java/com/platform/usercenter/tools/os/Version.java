/*
 * Static pass-throughs: each of the three checks returns exactly what the same-named method of the
 * mctools Version class returns, with no logic here.
 */
package com.platform.usercenter.tools.os;

/**
 * The older name of the toolkit's Version.
 */
public class Version {

    private Version() {
    }

    public static boolean hasQ() {
        return com.platform.usercenter.mctools.os.Version.hasQ();
    }

    public static boolean hasS() {
        return com.platform.usercenter.mctools.os.Version.hasS();
    }

    public static boolean hasT() {
        return com.platform.usercenter.mctools.os.Version.hasT();
    }
}
