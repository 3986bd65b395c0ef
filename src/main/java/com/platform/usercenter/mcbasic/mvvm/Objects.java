/*
 * Compares two references with equals, treating two nulls as equal.
 */
package com.platform.usercenter.mcbasic.mvvm;

/**
 * Null-safe equality.
 */
public class Objects {

    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
