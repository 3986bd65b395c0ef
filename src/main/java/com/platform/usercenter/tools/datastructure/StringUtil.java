package com.platform.usercenter.tools.datastructure;

/**
 * The older name of the toolkit's StringUtil.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence str) {
        return com.platform.usercenter.mctools.datastructure.StringUtil.isEmpty(str);
    }
}
