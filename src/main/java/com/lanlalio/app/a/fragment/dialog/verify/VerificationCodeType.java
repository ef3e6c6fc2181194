/*
 * Source-only string annotation naming the operation codes a verification may carry. Lint checks a
 * String annotated with it against the constants in the StringDef list, and nothing remains at run
 * time. TRANCHE, CHECK_EMAIL and CHECK_PHONE are declared here but not in that list, so lint
 * reports them where this annotation is required.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({VerificationCodeType.PASSWORD, VerificationCodeType.CODE, VerificationCodeType.CREDIT, VerificationCodeType.BLOCK, VerificationCodeType.UNBLOCK, VerificationCodeType.CHANGE_CARD_STATUS, VerificationCodeType.DELETE_CONTACT, VerificationCodeType.CHANGE_MAIN_CONTACT, VerificationCodeType.ADD_TOTP, VerificationCodeType.FILL_CARD, VerificationCodeType.MONEY_TRANSFER})
public @interface VerificationCodeType {
    String PASSWORD = "password";

    String CODE = "code";
    String CREDIT = "credit";
    String BLOCK = "block";
    String UNBLOCK = "unblock";
    String CHANGE_CARD_STATUS = "change_card_status";
    String DELETE_CONTACT = "delcontact";
    String CHANGE_MAIN_CONTACT = "contact";
    String ADD_TOTP = "add_totp";
    String FILL_CARD = "card";
    String MONEY_TRANSFER = "mt";
    String TRANCHE = "tranche";

    // Same strings as the method values of VerifyContact.CheckType EMAIL and PHONE.
    String CHECK_EMAIL = "check_email";
    String CHECK_PHONE = "check_phone";
}
