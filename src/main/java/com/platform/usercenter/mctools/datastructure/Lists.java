/*
 * Creates empty ArrayLists and tests a collection for null or no elements, the same test that
 * CollectionsUtils makes.
 */
package com.platform.usercenter.mctools.datastructure;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List helpers.
 */
public class Lists {

    private Lists() {
    }

    public static <T> ArrayList<T> newArrayList() {
        return new ArrayList<>();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
