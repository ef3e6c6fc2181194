/*
 * Bank message payload; MessagingService uses its title and text directly in the notification.
 */
package com.lanlalio.app.a.util.notification;

public class NotificationMessage {
    String title;
    String text;

    public String getTitle() {
        return title;
    }
    public String getText() {
        return text;
    }
}
