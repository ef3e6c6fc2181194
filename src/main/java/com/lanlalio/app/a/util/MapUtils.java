/*
 * Delegates to Map.getOrDefault; a key stored with a null value returns null.
 */
package com.lanlalio.app.a.util;

import java.util.Map;

public final class MapUtils {

    private MapUtils() {
    }

    public static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue) {
        return map.getOrDefault(key, defaultValue);
    }
}
