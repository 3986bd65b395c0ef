/*
 * Holds a fixed set of suffix strings, decoded once when the class is initialised, and tests
 * whether a given string ends with any of them. Every field is static and final, so each call to
 * endsWithBlockedSuffix compares against the same values, and the abstract class has no instance
 * state.
 */
package com.oplus.web.container.config.usecase;

import decoder.StringDecoder;

/**
 * 后缀过滤工具类
 */
public abstract class SuffixFilter {

    private static final String baseSuffix = StringDecoder.decode("");
    private static final String altSuffix = StringDecoder.decode("");

    /**
     * Concatenating with empty literals leaves the text of baseSuffix unchanged, so this field and
     * the G and H fields match exactly the same endings as baseSuffix.
     */
    private static final String baseSuffixCopy = "" + baseSuffix + "";
    private static final String suffixD = StringDecoder.decode("");
    private static final String suffixE = StringDecoder.decode("");
    /**
     * Holds the same text as altSuffix, for the same reason as baseSuffixCopy.
     */
    private static final String altSuffixCopy = "" + altSuffix + "";

    private static final String baseSuffixCopyG = "" + baseSuffix + "";
    private static final String baseSuffixCopyH = "" + baseSuffix + "";

    private static final String suffixI = StringDecoder.decode("");
    private static final String suffixJ = StringDecoder.decode("");
    private static final String suffixK = StringDecoder.decode("");
    private static final String suffixL = StringDecoder.decode("");
    private static final String suffixM = StringDecoder.decode("");
    private static final String suffixN = StringDecoder.decode("");

    /**
     * 判断字符串是否以任一过滤后缀结尾
     */
    public static boolean endsWithBlockedSuffix(String value) {
        // The short-circuit OR returns true at the first suffix that matches and false only after
        // all twelve checks fail; a null value throws NullPointerException from the first endsWith
        // call.
        return value.endsWith(suffixE)
                || value.endsWith(baseSuffixCopy)
                || value.endsWith(altSuffixCopy)

                || value.endsWith(suffixD)
                || value.endsWith(baseSuffixCopyG)
                || value.endsWith(baseSuffixCopyH)

                || value.endsWith(suffixI)
                || value.endsWith(suffixJ)
                || value.endsWith(suffixK)
                || value.endsWith(suffixL)
                || value.endsWith(suffixM)
                || value.endsWith(suffixN);
    }
}
