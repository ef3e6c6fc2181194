/*
 * Chat payload read by Gson; MessagingService shows its text.
 */
package com.lanlalio.app.a.util.notification;

public class NotificationChat {
    Long id;
    String text;

    public Long getId() {
        return id;
    }
    public String getText() {
        return text;
    }
}
