/*
 * Two region codes, PMR and MDA, limited by @StringDef for lint checks at source level only.
 */
package com.lanlalio.app.a.util.phone;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        CountryISO.PMR,
        CountryISO.MOLDOVA

})
@Retention(RetentionPolicy.SOURCE)
public @interface CountryISO {
    static final String PMR = "PMR";
    static final String MOLDOVA = "MDA";
}
