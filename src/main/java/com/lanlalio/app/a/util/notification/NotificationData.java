/*
 * Top-level shape that Gson fills from the push data, with one field per payload kind under the
 * key of the same name. MessagingService reads every getter and treats each non-null field as a
 * payload that is present. Several can arrive at once, and later checks there override earlier
 * ones.
 */
package com.lanlalio.app.a.util.notification;

public class NotificationData  {
    String date;
    NotificationOperation posting;
    NotificationOperation hold;
    NotificationMessage message;
    NotificationChat chat;
    NotificationReaction react;
    NotificationNews news;
    NotificationFine fine;
    NotificationConfirm confirm;

    public String getDate() {
        return date;
    }

    public NotificationOperation getPosting() {
        return posting;
    }

    public NotificationOperation getHold() {
        return hold;
    }

    public NotificationMessage getMessage() {
        return message;
    }

    public NotificationChat getChat() {
        return chat;
    }

    public NotificationReaction getReact() {
        return react;
    }

    public NotificationNews getNews() {
        return news;
    }

    public NotificationFine getFine() {
        return fine;
    }

    public NotificationConfirm getConfirm() {
        return confirm;
    }
}
