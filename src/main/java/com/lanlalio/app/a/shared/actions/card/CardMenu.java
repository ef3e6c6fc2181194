/*
 * Lists the card actions the bottom sheet can show, each with a view id, a title string, an icon
 * and an optional operation tag. CardActions adds entries by constant and maps clicks back to them
 * through the id.
 */
package com.lanlalio.app.a.shared.actions.card;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.shared.actions.SharedMenu;

enum CardMenu implements SharedMenu {

    PIN_RESET(R.id.card_menu_pin_reset, R.string.card_menu_pin_reset, R.drawable.ic_action_refresh),
    LOCK(R.id.card_menu_lock, R.string.card_menu_lock, R.drawable.ic_card_lock, CardMenuTag.CARD_LOCK),
    UNLOCK(R.id.card_menu_unlock, R.string.card_menu_unlock, R.drawable.ic_card_unlock, CardMenuTag.CARD_UNLOCK),
    TRACK(R.id.card_menu_track, R.string.card_menu_track, R.drawable.ic_card_tracking),
    ACCOUNT_ADD(R.id.card_menu_account_add, R.string.card_menu_account_add, R.drawable.ic_wallet_add, CardMenuTag.CARD_ACCOUNT_ADD),
    FILL(R.id.card_menu_fill, R.string.card_menu_fill, R.drawable.ic_card_fill),
    WITHDRAW(R.id.card_menu_withdraw, R.string.card_menu_withdraw, R.drawable.ic_card_withdraw),
    CREDIT(R.id.card_menu_credit, R.string.card_menu_credit, R.drawable.ic_redeem),
    CONTACTLESS_ON(R.id.card_menu_contactless_on, R.string.card_menu_contactless_on, R.drawable.ic_contactless_24, CardMenuTag.CARD_CONTACTLESS_ON),
    CONTACTLESS_OFF(R.id.card_menu_contactless_off, R.string.card_menu_contactless_off, R.drawable.ic_contactless_off_24, CardMenuTag.CARD_CONTACTLESS_OFF),
    OVERDRAFT_ON(R.id.card_menu_overdraft_on, R.string.card_menu_overdraft_on, R.drawable.ic_attach_money_black_24dp, CardMenuTag.CARD_OVERDRAFT_ON),
    OVERDRAFT_OFF(R.id.card_menu_overdraft_off, R.string.card_menu_overdraft_off, R.drawable.ic_money_off_black_24dp, CardMenuTag.CARD_OVERDRAFT_OFF),
    STATEMENT(R.id.card_menu_statement, R.string.card_menu_statement, R.drawable.ic_receipt_long, CardMenuTag.CARD_STATEMENT),
    DETAILS(R.id.card_menu_details, R.string.card_menu_details, R.drawable.ic_action_info, CardMenuTag.CARD_DETAILS);


    /**
     * id is the value the bottom sheet reports as which, and the value stored under the menu id
     * key. setVerify compares ids, so they must differ across constants.
     */
    final int id;
    final int title;
    final int icon;
    /**
     * Null for entries that need no verification or chooser. For the other entries it becomes the
     * VerificationBundle operation tag and, for lock, contactless and overdraft, the action sent
     * to the server.
     */
    final String tag;

    /**
     * Constructor for entries without an operation tag.
     */
    CardMenu(int id, int title, int icon) {
        this(id, title, icon, null);
    }

    CardMenu(int id, int title, int icon, String tag) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.tag = tag;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public int getIcon() {
        return icon;
    }
}
