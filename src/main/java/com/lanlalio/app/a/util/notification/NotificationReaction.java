package com.lanlalio.app.a.util.notification;

/**
 * Filled from the "react" key: the bank's reaction to an operation, which is either a posting or a
 * hold; the other id stays null.
 */
public class NotificationReaction {
    String text;
    Long postingId;
    Long holdId;
}
