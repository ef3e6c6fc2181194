/*
 * One named link; it is empty if either name or link is null or zero-length.
 */
package com.lanlalio.app.a.api.model.qr.response;

import android.text.TextUtils;

public class QrDeeplinkPayment {
    public String name;
    public String link;

    public boolean isEmpty() {
        return TextUtils.isEmpty(link) || TextUtils.isEmpty(name);
    }
}
