package com.platform.usercenter.tools.algorithm;

/**
 * The older name of the toolkit's SampleHelper.
 */
public class SampleHelper {

    private SampleHelper() {
    }

    public static boolean isSampled(double rate) {
        return com.platform.usercenter.mctools.algorithm.SampleHelper.isSampled(rate);
    }
}
