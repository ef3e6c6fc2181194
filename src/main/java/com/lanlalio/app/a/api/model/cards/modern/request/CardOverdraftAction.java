/*
 * Source-only string constants "on" and "off" for overdraft toggle requests; CardInfo's action
 * getters return these.
 */
package com.lanlalio.app.a.api.model.cards.modern.request;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({CardOverdraftAction.ON, CardOverdraftAction.OFF})
public @interface CardOverdraftAction {
	String ON = "on";
	String OFF = "off";
}
