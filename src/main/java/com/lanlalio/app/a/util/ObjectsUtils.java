/*
 * Delegates to java.util.Objects: two nulls count as equal, and hash combines the values in order.
 */
package com.lanlalio.app.a.util;

import java.util.Objects;

/** Null-safe equality and hashing. */
public final class ObjectsUtils {

    private ObjectsUtils() {
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hash(values);
    }
}
