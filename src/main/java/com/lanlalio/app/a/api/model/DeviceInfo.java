package com.lanlalio.app.a.api.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * What the app tells the bank about the device: a stable id (X-Mobile-ID, device_id) and its
 * description (X-Mobile-Info, device_info).
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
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
