/*
 * Holds the operation tag strings used as CardMenu tags. Because of SOURCE retention, the
 * annotation type is not kept after compilation and only its constant values are used.
 */
package com.lanlalio.app.a.shared.actions.card;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface CardMenuTag {

    String CARD_ACCOUNT_ADD = "add_account";
    String CARD_LOCK = "block";
    String CARD_UNLOCK = "active";
    String CARD_STATEMENT = "card_statement";
    /**
     * Contactless and overdraft share the values "on" and "off"; CardActions tells them apart by
     * menu id, not by tag.
     */
    String CARD_CONTACTLESS_ON = "on";
    String CARD_CONTACTLESS_OFF = "off";
    String CARD_OVERDRAFT_ON = "on";
    String CARD_OVERDRAFT_OFF = "off";
    String CARD_DETAILS = "card_details";
}
