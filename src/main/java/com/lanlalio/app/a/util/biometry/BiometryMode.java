/*
 * Source-retained IntDef restricting mode ints, as in initCipher, to Cipher.ENCRYPT_MODE or
 * DECRYPT_MODE.
 */
package com.lanlalio.app.a.util.biometry;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.crypto.Cipher;

@Retention(RetentionPolicy.SOURCE)
@IntDef({Cipher.ENCRYPT_MODE, Cipher.DECRYPT_MODE})
public @interface BiometryMode {
}
