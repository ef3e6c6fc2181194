package com.lanlalio.app.a.util;

import androidx.annotation.Nullable;

/**
 * Text helpers and the rule a new password must meet.
 */
public final class TextUtils {

    public static final int PASSWORD_MIN_LENGTH = 8;

    private TextUtils() {
    }

    public static String replaceNonDigits(@Nullable String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /**
     * A strong password has at least eight characters, with a digit, a lower-case and an
     * upper-case letter. Otherwise the exception's message says what is missing.
     */
    public static void testPasswordIsStrong(@Nullable String password) {
        if (password == null || password.length() < PASSWORD_MIN_LENGTH) {
            throw new IllegalArgumentException("Пароль должен содержать не менее " + PASSWORD_MIN_LENGTH + " символов");
        }
        if (!password.matches(".*\\d.*")) {
            throw new IllegalArgumentException("Пароль должен содержать хотя бы одну цифру");
        }
        if (!password.matches(".*\\p{Ll}.*") || !password.matches(".*\\p{Lu}.*")) {
            throw new IllegalArgumentException("Пароль должен содержать строчные и заглавные буквы");
        }
        if (password.matches(".*\\s.*")) {
            throw new IllegalArgumentException("Пароль не должен содержать пробелов");
        }
    }
}
