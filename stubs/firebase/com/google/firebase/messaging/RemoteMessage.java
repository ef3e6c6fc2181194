/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage, written for this build: the real SDK
 * needs a cloud project and Google's hosts. A message is a Bundle: its String values are the data
 * payload, except the keys starting with "google." that carry the message's own fields.
 */
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

/** A message delivered to {@link FirebaseMessagingService#onMessageReceived(RemoteMessage)}. */
public final class RemoteMessage implements Parcelable {

    /** Bundle key of the message id. */
    public static final String KEY_MESSAGE_ID = "google.message_id";
    /** Bundle key of the addressee. */
    public static final String KEY_TO = "google.to";
    private static final String RESERVED_PREFIX = "google.";

    private final Bundle bundle;
    private Map<String, String> data;

    /** A message over these extras (copied). */
    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    /**
     * The data payload: every String value of the message whose key does not start with
     * "google.". Its toString() is "{key=value, key=value}".
     */
    @NonNull
    public synchronized Map<String, String> getData() {
        if (data == null) {
            ArrayMap<String, String> map = new ArrayMap<>();
            for (String key : bundle.keySet()) {
                if (key.startsWith(RESERVED_PREFIX)) {
                    continue;
                }
                Object value = bundle.get(key);
                if (value instanceof String) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    @Nullable
    public String getMessageId() {
        return bundle.getString(KEY_MESSAGE_ID);
    }

    @Nullable
    public String getTo() {
        return bundle.getString(KEY_TO);
    }

    /** A copy of the message as Bundle extras (what the service receives in its intent). */
    @NonNull
    public Bundle toBundle() {
        return new Bundle(bundle);
    }

    @NonNull
    @Override
    public String toString() {
        return "RemoteMessage{id=" + getMessageId() + ", data=" + getData() + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            Bundle b = in.readBundle(RemoteMessage.class.getClassLoader());
            return new RemoteMessage(b == null ? new Bundle() : b);
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    /** Builds a message, for tests and for hosts that deliver messages themselves. */
    public static final class Builder {
        private final Bundle bundle = new Bundle();
        private final ArrayMap<String, String> data = new ArrayMap<>();

        /** @param to the addressee (e.g. "&lt;sender id&gt;@fcm.googleapis.com"); not checked */
        public Builder(@NonNull String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
            bundle.putString(KEY_TO, to);
        }

        /** Replaces the data payload. */
        @NonNull
        public Builder setData(@NonNull Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        @NonNull
        public Builder addData(@NonNull String key, @Nullable String value) {
            data.put(key, value);
            return this;
        }

        @NonNull
        public Builder setMessageId(@NonNull String messageId) {
            bundle.putString(KEY_MESSAGE_ID, messageId);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            Bundle b = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) {
                if (e.getKey().startsWith(RESERVED_PREFIX)) {
                    throw new IllegalArgumentException("Reserved data key: " + e.getKey());
                }
                b.putString(e.getKey(), e.getValue());
            }
            return new RemoteMessage(b);
        }
    }
}
