/*
 * Captures Build fields at construction, on top of those inherited from AndroidHeader, and
 * serializes them with JsonValuable's default Gson.
 */
package com.lanlalio.app.a.api.model;

import android.os.Build;

//@formatter:off
public class AndroidBuild extends AndroidHeader implements JsonValuable {
    public String BOARD = Build.BOARD;
    public String BOOTLOADER = Build.BOOTLOADER;
    public String BRAND = Build.BRAND;
    public String DEVICE = Build.DEVICE;
    public String FINGERPRINT = Build.FINGERPRINT;
    public String HARDWARE = Build.HARDWARE;
    public String ID = Build.ID;
    public String PRODUCT = Build.PRODUCT;
    public String SERIAL = Build.SERIAL;
    public String TAGS = Build.TAGS;
    public String TYPE = Build.TYPE;
    public String USER = Build.USER;
    public String HOST = Build.HOST;

    /**
     * Plain Gson keeps HTML escaping, unlike AndroidHeader.toJson, and includes the inherited
     * header fields in the output.
     */
    public static String toJson() {
        return new AndroidBuild().toJsonString();
    }
}
