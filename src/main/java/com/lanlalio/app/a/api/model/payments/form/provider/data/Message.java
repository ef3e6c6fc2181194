/*
 * Holds a message text together with one of three severity levels.
 */
package com.lanlalio.app.a.api.model.payments.form.provider.data;

public class Message {
    public String text;
    public MessageType type;

    public enum MessageType{
        info,
        warning,
        error
    }
}
