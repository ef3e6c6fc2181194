/*
 * Reads a query parameter from a Uri as a long, an int or a string, returning the caller's default
 * or null instead of throwing.
 */
package com.lanlalio.app.a.util;

import android.net.Uri;

public class UriUtils {
    private UriUtils() {
        throw new RuntimeException("Stub!");
    }

    public static long getLongFromQueryOrDefault(Uri uri, String queryKey, long defaultValue) {
        try {
            // A missing key gives null, which parseLong rejects; an opaque URI or a null uri or
            // key makes getQueryParameter throw; every one of these cases yields defaultValue.
            return Long.parseLong(uri.getQueryParameter(queryKey));
        } catch (NumberFormatException | UnsupportedOperationException | NullPointerException ignore) {
            return defaultValue;
        }
    }

    public static int getIntFromQueryOrDefault(Uri uri, String queryKey, int defaultValue) {
        try {
            return Integer.parseInt(uri.getQueryParameter(queryKey));
        } catch (NumberFormatException | UnsupportedOperationException | NullPointerException ignore) {
            return defaultValue;
        }
    }

    /**
     * A missing key already returns null; the catch covers an opaque URI and a null uri or key.
     */
    public static String getStringFromQueryOrNull(Uri uri, String queryKey) {
        try {
            return uri.getQueryParameter(queryKey);
        } catch (UnsupportedOperationException | NullPointerException ignore) {
            return null;
        }
    }
}
