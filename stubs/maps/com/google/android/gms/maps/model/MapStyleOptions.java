/*
 * Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build:
 * the real SDK needs Google Play services and never calls onMapReady here. This is not a map
 * renderer: it keeps the camera, markers and listeners and draws markers on a plain view.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A map style: the JSON array of styling rules. */
public final class MapStyleOptions {

    private final String json;

    public MapStyleOptions(@NonNull String json) {
        if (json == null) {
            throw new NullPointerException("json must not be null");
        }
        this.json = json;
    }

    /**
     * The style in a raw resource (UTF-8 JSON).
     *
     * @throws Resources.NotFoundException if the resource can't be read
     */
    @NonNull
    public static MapStyleOptions loadRawResourceStyle(@NonNull Context context, @RawRes int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new MapStyleOptions(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Resources.NotFoundException nf = new Resources.NotFoundException(
                    "Failed to read resource " + resourceId + ": " + e);
            nf.initCause(e);
            throw nf;
        }
    }

    /** The style JSON (stand-in addition). */
    @NonNull
    public String getJson() {
        return json;
    }
}
