/*
 * Bundle keys for a dialog's completion type and payload, and the type value used for account
 * opening.
 */
package com.lanlalio.app.a.fragment.dialog.interfaces;

public class DialogCompleteType {
    public static final String DIALOG_TYPE_COMPLETE_KEY = "dialog_complete_type";
    public static final String DIALOG_BUNDLE_COMPLETE_KEY = "dialog_complete_bundle";

    public static final int DIALOG_ACCOUNT_OPEN = 1;
}
