package com.lanlalio.app.a.api.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.UUID;

/**
 * What the app tells the bank about the device: a stable id (X-Mobile-ID, device_id) and its
 * description (X-Mobile-Info, device_info).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** ANDROID_ID, or an id made once for this install where the device has none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The device as ASCII-safe JSON, fit for a header; null if it can't be written. */
    @Nullable
    public static String getRawInfo() {
        try {
            return AndroidHeader.toJson(true);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
