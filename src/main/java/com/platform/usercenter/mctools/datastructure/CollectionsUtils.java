/*
 * Null-or-empty checks for collections, maps and arrays, one overload each, so callers need no
 * separate null test.
 */
package com.platform.usercenter.mctools.datastructure;

import java.util.Collection;
import java.util.Map;

/**
 * Collection checks.
 */
public class CollectionsUtils {

    private CollectionsUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Object arrays only; primitive arrays such as int[] do not match this overload.
     */
    public static <T> boolean isNullOrEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
