/*
 * Source-only string constants for card lock requests; the values sent are "block" and "active",
 * not the constant names.
 */
package com.lanlalio.app.a.api.model.cards.modern.request;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({CardLockState.LOCK, CardLockState.UNLOCK})
public @interface CardLockState {
	String LOCK = "block";
	String UNLOCK = "active";
}
