/*
 * Request body that reports how a push notification was handled on the device. It extends the
 * subscribe request, so the token, device id and device info are sent along with it. The
 * constructor copies the caller's flags and comment, then fills in the platform, application
 * version and SDK level itself.
 */
package com.lanlalio.app.a.api.model.notification.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class NotificationLogRequest extends NotificationSubscribeRequest {

    @SerializedName("notification_id")
    public String notificationId;

    public Boolean shown;
    public Boolean vibrate;
    public Boolean sound;

    @SerializedName("show_amount")
    public Boolean showAmount;

    public String comment;
    public String platform;

    @SerializedName("application_version")
    public String applicationVersion;

    public String sdk;

    public NotificationLogRequest(Context context, String token, String notificationId, Boolean shown, Boolean vibrate,
                                  Boolean sound, Boolean showAmount, String comment) {
        super(context, token);

        this.notificationId = notificationId;
        this.shown = shown;
        this.vibrate = vibrate;
        this.sound = sound;
        this.showAmount = showAmount;
        this.comment = comment;

        // Fixed platform marker, independent of the constructor arguments.
        this.platform = "A";
        // Joins the two constant parts with a single space between them.
        this.applicationVersion = String.format("%s %s",
                "2024.6", 223);
        // The device's Android API level, sent as a decimal string.
        this.sdk = String.valueOf(Build.VERSION.SDK_INT);
    }
}
