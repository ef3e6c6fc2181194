/*
 * Describes one device session read from JSON through the Gson field names, and turns its
 * last-online text into a Joda DateTime for display and ordering. getLastOnlineDateTime is the
 * single parse point. The readable formatters and compareTo all build on it, and they return null
 * or 0 when the timestamp is missing.
 */
package com.lanlalio.app.a.api.model.devices;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.OdbDate;
import com.lanlalio.app.a.util.F;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DeviceLogInfo implements Serializable, Comparable<DeviceLogInfo> {

    @SerializedName("device_desc")
    public String deviceDesc;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("last_ip")
    public String lastIp;

    @SerializedName("last_online")
    public String lastOnline;

    @SerializedName("can_revoke_sessions")
    public boolean canRevokeSessions;

    @SerializedName("is_device_blocked_by_user")
    public boolean isDeviceBlockedByUser;

    @SerializedName("is_application")
    public boolean isApplication;

    public String platform;

    /**
     * The three flags start false and stay false unless the JSON sets them.
     */
    public DeviceLogInfo() {
        canRevokeSessions = false;
        isDeviceBlockedByUser = false;
        isApplication = false;
    }

    /**
     * Null or empty text returns null. Any other string goes to Joda's DateTime(Object)
     * constructor, which parses ISO 8601 and throws IllegalArgumentException on malformed input.
     */
    public DateTime getLastOnlineDateTime() {
        if (TextUtils.isEmpty(lastOnline)) {
            return null;
        }
        return new DateTime(lastOnline);
    }

    public String getReadableDate() {
        DateTime dateTime = getLastOnlineDateTime();
        if (dateTime == null) {
            return null;
        }
        // Converts to a Calendar so OdbDate can render the compact date form.
        OdbDate odbDate = new OdbDate(dateTime.toCalendar(F.LOCALE_RUSSIAN));
        return odbDate.readableCompact();
    }

    public String getReadableDateTime() {
        DateTime dateTime = getLastOnlineDateTime();
        if (dateTime == null) {
            return null;
        }
        String time = dateTime.toString(DateTimeFormat.forPattern("HH:mm"));
        // HH:mm is 24-hour time, so a session at 9:05 pm yields "<compact date>, 21:05". The
        // timestamp is parsed twice, once here and once inside getReadableDate.
        return String.format("%s, %s", getReadableDate(), time);
    }

    /**
     * Orders by last-online time, earliest first. A null argument, or a missing timestamp on
     * either side, counts as equal (0), so where those entries land depends on the sort's
     * stability.
     */
    @Override
    public int compareTo(DeviceLogInfo another) {
        if (another == null) {
            return 0;
        }

        DateTime selfDate = getLastOnlineDateTime();
        DateTime anotherDate = another.getLastOnlineDateTime();

        if (selfDate == null || anotherDate == null) {
            return 0;
        }

        return selfDate.compareTo(anotherDate);
    }
}
