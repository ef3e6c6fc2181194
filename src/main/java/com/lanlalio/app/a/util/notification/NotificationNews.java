package com.lanlalio.app.a.util.notification;

import android.net.Uri;

/**
 * Filled from the "news" key. The link is kept as text for Gson and opened outside the app.
 */
public class NotificationNews {
    String title;
    String text;
    String uri;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    /**
     * Null when the news carries no link.
     */
    public Uri getUri() {
        return uri != null && !uri.isEmpty() ? Uri.parse(uri) : null;
    }
}
