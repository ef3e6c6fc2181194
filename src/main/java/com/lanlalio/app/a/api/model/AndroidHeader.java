/*
 * Describes the device by manufacturer, model, display id, platform and OS release, and turns that
 * into JSON that can optionally be passed through AsciiWriter.
 */
package com.lanlalio.app.a.api.model;

import android.os.Build;

import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.util.AsciiWriter;

import java.io.IOException;
import java.io.StringWriter;

//@formatter:off
public class AndroidHeader {
    /**
     * Capitalizes the first letter, so "samsung" becomes "Samsung"; an empty manufacturer string
     * would make substring(0, 1) throw.
     */
    public String MANUFACTURER = android.os.Build.MANUFACTURER.substring(0, 1).toUpperCase()
            + android.os.Build.MANUFACTURER.substring(1);
    public String MODEL = android.os.Build.MODEL;
    public String DISPLAY = android.os.Build.DISPLAY;
    public String PLATFORM = "Android";
    public String RELEASE = Build.VERSION.RELEASE;

    public static String toJson(final boolean removeNonASCII) throws IOException {
        // HTML escaping is off, so characters such as '<' or '=' stay literal in the JSON.
        String json = new GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(new AndroidHeader());
        return (removeNonASCII) ? removeNonASCII(json) : json;
    }

    private static String removeNonASCII(final String json) throws IOException {
        // AsciiWriter writes into the StringWriter, whose content is read back as the result.
        try (StringWriter stringWriter = new StringWriter()) {
            AsciiWriter asciiWriter = new AsciiWriter(stringWriter);
            asciiWriter.write(json);
            return stringWriter.toString();
        }
    }
}
