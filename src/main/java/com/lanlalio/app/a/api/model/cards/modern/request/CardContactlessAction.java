/*
 * Source-only string constants "on" and "off" for the contactless toggle; lint checks them
 * wherever the annotation marks a String.
 */
package com.lanlalio.app.a.api.model.cards.modern.request;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({CardOverdraftAction.ON, CardOverdraftAction.OFF})
public @interface CardContactlessAction {
	String ON = "on";
	String OFF = "off";
}
