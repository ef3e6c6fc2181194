/*
 * Restricts annotated ints to the two EmojiHolder types; checked at build time only, not kept at
 * runtime.
 */
package com.lanlalio.app.a.adapter.emoji;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EmojiHolder.TYPE_HEADER, EmojiHolder.TYPE_ELEMENT})
@Retention(RetentionPolicy.SOURCE)
public @interface EmojiHolderType { }
