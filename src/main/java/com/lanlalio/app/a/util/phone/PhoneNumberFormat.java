/*
 * Three preset Formats, each starting from Format's defaults with a few overrides, for
 * PhoneNumber.format.
 */
package com.lanlalio.app.a.util.phone;

public enum PhoneNumberFormat {

    /**
     * Code 777 with number 12345 gives "+373 777 123 45".
     */
    INTERNATIONAL(
        new PhoneNumber.Format()
            .countryCode(true)
            .numberGroupingBy(3)
            .numberGroupingRTL(false)
            .carrierCodeBrackets(false)
    ),
    /**
     * The same number gives "(777)1-23-45".
     */
    LOCAL(
        new PhoneNumber.Format()
            .carrierCodeWrapSymbols("")
            .numberGroupingSymbols("-")
    ),
    /**
     * The same number gives "+37377712345".
     */
    E164(
        new PhoneNumber.Format()
            .carrierCodeWrapSymbols("")
            .numberGrouping(false)
            .countryCode(true)
            .carrierCodeBrackets(false)
    );

    public PhoneNumber.Format format;

    PhoneNumberFormat(PhoneNumber.Format format) {
        this.format = format;
    }
}
