/*
 * Contract for anything that yields one-time codes along with the counter that times them.
 */
package com.lanlalio.app.a.util.totp.core;

import com.lanlalio.app.a.util.totp.TotpCounter;

public interface OtpSource {
    String getNextCode(String str) throws OtpProvider.OtpSourceException;

    TotpCounter getTotpCounter();
}
