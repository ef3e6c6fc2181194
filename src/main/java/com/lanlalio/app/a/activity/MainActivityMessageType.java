/*
 * Source-only annotation that declares no elements and holds just two String constants for message
 * types.
 */
package com.lanlalio.app.a.activity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MainActivityMessageType {
    String MESSAGE = "message";
    String MESSAGE_DIALOG = "message_dialog";
}
