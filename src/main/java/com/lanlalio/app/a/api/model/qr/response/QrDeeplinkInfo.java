/*
 * Carries a QR string and its payment links, and turns the usable links into display names.
 */
package com.lanlalio.app.a.api.model.qr.response;

import java.util.ArrayList;
import java.util.List;

public class QrDeeplinkInfo {
    public String qr;
    public List<QrDeeplinkPayment> payments;

    public CharSequence[] getPaymentNameEntries() {
        if (payments == null || payments.isEmpty()) {
            return new CharSequence[]{};
        }

        List<CharSequence> entries = new ArrayList<>();

        for (QrDeeplinkPayment payment : payments) {
            // Entries lacking a name or a link are skipped, so indexes in the returned array can
            // differ from indexes in payments.
            if (!payment.isEmpty()) {
                entries.add(payment.name);
            }
        }

        return entries.toArray(new CharSequence[0]);
    }
}
