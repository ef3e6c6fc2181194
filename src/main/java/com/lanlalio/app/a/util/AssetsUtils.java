/*
 * Reads a whole asset file into a String decoded as UTF-8, returning null when the asset cannot be
 * opened or read.
 */
package com.lanlalio.app.a.util;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    /* constructors */

    AssetsUtils() { throw new RuntimeException("Stub!"); }

    /* public */

    public static String getJsonFromAssets(final @NotNull Context context, final @NotNull String name) {
        final String ENCODING = "UTF-8";

        String output;
        try {
            try (final InputStream io = context.getAssets().open(name)) {

                // The buffer is sized from available() and filled by one read call; the count
                // returned by read is not checked.
                final int size = io.available();
                final byte[] buffer = new byte[size];

                io.read(buffer);

                output = new String(buffer, ENCODING);
            }
        } catch (IOException e) {
            // On IOException the stack trace is printed and the caller receives null instead of an
            // exception.
            e.printStackTrace();
            return null;
        }

        return output;
    }
}
