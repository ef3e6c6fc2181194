/*
 * Request body that subscribes a device to push notifications, pairing the caller's token with the
 * device id and raw device info read from DeviceInfo at construction.
 */
package com.lanlalio.app.a.api.model.notification.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.DeviceInfo;

public class NotificationSubscribeRequest {

    String token;

    @SerializedName("device_id")
    String deviceId;

    @SerializedName("device_info")
    String deviceInfo;

    public NotificationSubscribeRequest(Context context, String token) {
        this.token = token;
        // The Context is needed only for this id lookup; getRawInfo takes no arguments.
        this.deviceId = DeviceInfo.getDeviceId(context);
        this.deviceInfo = DeviceInfo.getRawInfo();
    }

}
