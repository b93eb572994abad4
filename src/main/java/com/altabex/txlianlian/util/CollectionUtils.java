package com.altabex.txlianlian.util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Same size and equal elements in the same order; two empty (or null) lists count as the same.
     */
    public static boolean isSameList(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) return isEmpty(a) && isEmpty(b);
        if (a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x == null ? y != null : !x.equals(y)) return false;
        }
        return true;
    }
}
