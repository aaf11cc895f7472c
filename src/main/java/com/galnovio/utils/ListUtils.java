package com.galnovio.utils;

import java.util.List;

public class ListUtils {

    /**
     * Same elements in the same order; two null lists are equal.
     */
    public static boolean isEqualList(List<?> list1, List<?> list2) {
        return list1 == null ? list2 == null : list1.equals(list2);
    }
}
