/*
 * String constants for five carriers, with @StringDef and SOURCE retention letting lint flag any
 * other string where @Carrier is expected; nothing of it is kept at runtime.
 */
package com.lanlalio.app.a.util.phone;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        Carrier.IDC,
        Carrier.MOLDTELECOM,
        Carrier.ORANGE,
        Carrier.UNITE,
        Carrier.MOLDCELL

})
@Retention(RetentionPolicy.SOURCE)
public @interface Carrier {
    static final String IDC = "IDC";
    static final String MOLDTELECOM = "Moldtelecom";
    static final String ORANGE = "Orange";
    static final String UNITE = "Unite";
    static final String MOLDCELL = "Moldcell";
}
