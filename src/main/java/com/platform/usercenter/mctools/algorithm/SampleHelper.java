package com.platform.usercenter.mctools.algorithm;

import java.util.Random;

/**
 * Random sampling: isSampled(0.3) is true for about 30 % of calls; 0 never, 1 always.
 */
public class SampleHelper {

    private static final Random RANDOM = new Random();

    private SampleHelper() {
    }

    public static boolean isSampled(double rate) {
        if (rate <= 0) {
            return false;
        }
        return rate >= 1 || RANDOM.nextDouble() < rate;
    }
}
