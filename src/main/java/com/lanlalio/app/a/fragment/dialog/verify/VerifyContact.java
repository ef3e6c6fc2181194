/*
 * Asks the user to confirm a contact, an email or a phone, by showing VerifyContactDialog as soon
 * as an instance is constructed. The contact, an optional session and the check type go to the
 * dialog, and the listener receives the result through VerifiableContact. CheckType pairs a
 * numeric id with a method string and can be looked up by both.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.BaseActivity;

public class VerifyContact {
    public static final String TAG = "com.lanlalio.app.a.fragment.dialog.verify.VerifyContact";

    public static final String KEY_BUNDLE_CONTACT = "check_contact";
    public static final String KEY_BUNDLE_CONTACT_TYPE = "check_contact_type";
    public static final String KEY_BUNDLE_CHECK_TYPE = "check_type";

    private final String _contact;
    private final String _session;

    private final BaseActivity<?> _activity;
    private final VerifiableContact _listener;
    private final CheckType _checkType;

    public VerifyContact(@NonNull BaseActivity<?> activity,
                         @NonNull VerifiableContact verifiable,
                         @NonNull String contact,
                         @NonNull CheckType checkType) {
        // Without a session, null is passed on to the dialog.
        this(activity, verifiable, contact, checkType, null);
    }

    public VerifyContact(@NonNull BaseActivity<?> activity,
                         @NonNull VerifiableContact verifiable,
                         @NonNull String contact,
                         @NonNull CheckType checkType,
                         @Nullable String session) {
        _activity = activity;
        _listener = verifiable;
        _contact = contact;
        _checkType = checkType;
        _session = session;

        showDialog();
    }

    public enum CheckType {
        /**
         * The method strings equal VerificationCodeType.CHECK_EMAIL and CHECK_PHONE.
         */
        EMAIL(1, "check_email"),
        PHONE(2, "check_phone");

        private final int typeId;
        private final String typeMethod;

        CheckType(int typeId, String typeMethod) {
            this.typeId = typeId;
            this.typeMethod = typeMethod;
        }

        /**
         * Both values must match, the method ignoring case, and no match returns null. Example:
         * (2, "CHECK_PHONE") gives PHONE, while (1, "check_phone") gives null because id 1 belongs
         * to EMAIL.
         */
        public static CheckType valueOf(int typeId, @NonNull String typeMethod) {
            for (CheckType checkType : CheckType.values()) {
                if (checkType.typeId == typeId && checkType.typeMethod.equalsIgnoreCase(typeMethod)) {
                    return checkType;
                }
            }
            return null;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeMethod() {
            return typeMethod;
        }
    }

    private void showDialog() {
        try {
            if (_activity == null) {
                return;
            }
            // The dialog gets the contact, session and check type from the factory and the
            // listener through a setter, and is shown under its own fixed TAG.
            VerifyContactDialog dialog = VerifyContactDialog.getInstance(_contact, _session, _checkType);
            dialog.setVerifiable(_listener);
            // If show throws IllegalStateException, nothing is shown and the listener is not
            // called.
            dialog.show(_activity.getSupportFragmentManager(), VerifyContactDialog.TAG);
        } catch (IllegalStateException ignored) {
        }
    }
}
