/*
 * Parses a Moldovan phone number string into a carrier code and subscriber digits, classifies it
 * against a table of carrier-code patterns, and renders it through a configurable Format. The
 * constructor does all parsing once and stores the results in fields, and format and the getters
 * only read them. A number whose subscriber part is not 5 or 6 digits, or whose code matches no
 * pattern, keeps isCorrect false with the PMR and IDC defaults, and format returns null for it.
 * Format is a mutable builder whose public fields drive each piece of the output.
 */
package com.lanlalio.app.a.util.phone;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PhoneNumber implements Serializable {

    /**
     * Values attached to each code pattern, copied into the number by the constructor on a match.
     */
    private static class CarrierInfo {
        boolean isMobile;
        String carrier;
        String countryISO;

        public CarrierInfo(boolean isMobile, String carrier, String countryISO) {
            this.isMobile = isMobile;
            this.carrier = carrier;
            this.countryISO = countryISO;
        }
    }
    // Carrier code pattern -> carrier info
    private static final Map<Pattern, CarrierInfo> CARRIERS_MD = new HashMap<>();

    static {
        // Patterns are tested with matches(), so each must cover the whole code: two digits for
        // codes starting 21, three otherwise. For digit-only codes no two patterns accept the same
        // code, so the HashMap's iteration order does not change the result.
        CARRIERS_MD.put(Pattern.compile("^21"), new CarrierInfo(false, Carrier.IDC, CountryISO.PMR));
        CARRIERS_MD.put(Pattern.compile("^5[^6]\\d"), new CarrierInfo(false, Carrier.IDC, CountryISO.PMR));
        CARRIERS_MD.put(Pattern.compile("^562"), new CarrierInfo(false, Carrier.IDC, CountryISO.PMR));

        CARRIERS_MD.put(Pattern.compile("^2[2-9]\\d?"), new CarrierInfo(false, Carrier.MOLDTELECOM, CountryISO.MOLDOVA));
        // Inside brackets '|' is a literal character, not alternation, so for digit codes the
        // class accepts 0, 1, 2, 8 or 9.
        CARRIERS_MD.put(Pattern.compile("^6[0|1|2|8|9]\\d"), new CarrierInfo(true, Carrier.ORANGE, CountryISO.MOLDOVA));
        CARRIERS_MD.put(Pattern.compile("^6[7]\\d"), new CarrierInfo(true, Carrier.UNITE, CountryISO.MOLDOVA));
        CARRIERS_MD.put(Pattern.compile("^767"), new CarrierInfo(true, Carrier.MOLDCELL, CountryISO.MOLDOVA));
        CARRIERS_MD.put(Pattern.compile("^7[8|9]\\d"), new CarrierInfo(true, Carrier.MOLDCELL, CountryISO.MOLDOVA));
        CARRIERS_MD.put(Pattern.compile("^77\\d"), new CarrierInfo(true, Carrier.IDC, CountryISO.PMR));
    }

    /**
     * The defaults set in the constructor stay in place whenever parsing or matching fails.
     */
    private boolean isMobile;
    private boolean isCorrect;
    private final String rawNumber;
    private String countryISO;
    private String carrier;
    private final String parsedCarrierCode;
    private final String parsedPhoneNumber;

    public PhoneNumber(String rawNumber) {
        isMobile = false;
        isCorrect = false;
        countryISO = CountryISO.PMR;
        carrier = Carrier.IDC;
        this.rawNumber = rawNumber;


        // Keeps only digits and then drops leading zeros, so "0037377712345" becomes
        // "37377712345".
        String formatted = rawNumber.trim().replaceAll("[^\\d]", "").replaceAll("^[0]+", "");

        // Removes the country code once, so "37377712345" becomes "77712345".
        if (formatted.startsWith("373")) {
            formatted = formatted.replaceAll("^373", "");
        }

        // Only codes starting 21 are two digits; every other code takes three, matching the
        // pattern table.
        int carrierCodeLen = 3;
        if (formatted.startsWith("21")) {
            carrierCodeLen = 2;
        }

        // "77712345" gives code "777" and number "12345". A number shorter than a carrier code
        // (such as "02") is all code, and its empty subscriber part fails the check below.
        parsedCarrierCode = formatted.substring(0, Math.min(carrierCodeLen, formatted.length()));
        parsedPhoneNumber = formatted.substring(parsedCarrierCode.length());

        // The subscriber part must be 5 or 6 digits; otherwise the method returns with the
        // defaults and isCorrect false.
        if (parsedPhoneNumber.length() > 6 || parsedPhoneNumber.length() < 5) {
            return;
        }

        // For "77712345" the code "777" matches ^77\d, giving IDC, PMR and mobile.
        for (Pattern p : CARRIERS_MD.keySet()) {
            if (p.matcher(parsedCarrierCode).matches()) {
                CarrierInfo info = CARRIERS_MD.get(p);
                if (info != null) {
                    countryISO = info.countryISO;
                    carrier = info.carrier;
                    isMobile = info.isMobile;
                    isCorrect = true;
                    break;
                }
            }
        }
    }

    /**
     * Reverses char by char; format uses it to count digit groups from the right end.
     */
    private static String reverseString(String original) {
        char[] reversed = original.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = reversed.length - 1; i >= 0; i--) {
            builder.append(reversed[i]);
        }
        return builder.toString();
    }

    public String format(PhoneNumberFormat format) {
        return format(format.format);
    }

    /**
     * Returns null for numbers that failed parsing. Output is leadingSymbols, then
     * countryCodeLeadingSymbols plus 373 if enabled, then the carrier code, optionally bracketed,
     * between two carrierCodeWrapSymbols, then the subscriber digits.
     */
    public String format(Format format) {
        if (!isCorrect) {
            return null;
        }

        String formatted = "";
        formatted += format.leadingSymbols;

        if (format.countryCode) {
            formatted += format.countryCodeLeadingSymbols + "373";
        }

        formatted += format.carrierCodeWrapSymbols +
                (format.carrierCodeBrackets ? "(" : "") + parsedCarrierCode + (format.carrierCodeBrackets ? ")" : "") +
                format.carrierCodeWrapSymbols;

        String formattedNumber = parsedPhoneNumber;
        if (format.numberGrouping) {
            // Builds a regex of full groups of numberGroupingBy digits plus one (\d+) for any
            // remainder, and a replacement joining them with numberGroupingSymbols. For "12345" by
            // 2 that is (\d{2})(\d{2})(\d+) with "$1-$2-$3" under LOCAL. A numberGroupingBy of
            // zero throws ArithmeticException here.
            int groups = parsedPhoneNumber.length() / format.numberGroupingBy;
            boolean hasUnusedNumbers = (groups * format.numberGroupingBy) != parsedPhoneNumber.length();

            StringBuilder groupRegex = new StringBuilder();
            StringBuilder formatPattern = new StringBuilder();

            for (int i=1; i<groups+1; i++) {
                groupRegex.append("(\\d{").append(format.numberGroupingBy).append("})");
                formatPattern.append("$").append(i).append(i == groups ? "" : format.numberGroupingSymbols);
            }

            if (hasUnusedNumbers) {
                groupRegex.append("(\\d+)");
                formatPattern.append(format.numberGroupingSymbols).append("$").append(groups+1);
            }

            // With RTL the digits are reversed, grouped from the front and reversed back, so the
            // short group lands on the left: "12345" becomes "54321", then "54-32-1", then
            // "1-23-45".
            formattedNumber = (format.numberGroupingRTL ? reverseString(parsedPhoneNumber) : parsedPhoneNumber)
                .replaceFirst(groupRegex.toString(), formatPattern.toString());
            
            if (format.numberGroupingRTL) {
                formattedNumber = reverseString(formattedNumber);
            }
        }

        formatted += formattedNumber;

        // Trimming drops the space the default wrap symbol leaves in front when there is no
        // country code, so " (777) 1 23 45" becomes "(777) 1 23 45".
        return formatted.trim();
    }

    public String getRawNumber() {
        return rawNumber;
    }

    public boolean isMobile() {
        return isMobile;
    }

    @CountryISO
    public String getCountryISO() {
        return countryISO;
    }

    @Carrier
    public String getCarrier() {
        return carrier;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    /**
     * Hashes the raw input text, so the same number typed with different spacing or prefixes
     * hashes differently.
     */
    @Override
    public int hashCode() {
        return getRawNumber() == null ? 104 : getRawNumber().hashCode();
    }

    /**
     * Mutable options whose fluent setters return this so calls can chain. Fields are public and
     * each PhoneNumberFormat preset holds one shared instance, so changing a preset's fields
     * changes its output for every later caller.
     */
    public static class Format implements Serializable {
        public boolean 
            countryCode,
            carrierCodeBrackets,
            numberGrouping,
            numberGroupingRTL;

        public int numberGroupingBy;
        public String 
            countryCodeLeadingSymbols,
            carrierCodeWrapSymbols,
            numberGroupingSymbols,
            leadingSymbols;

        /**
         * Defaults: no country code, bracketed carrier code wrapped in spaces, digits grouped in
         * twos from the right and separated by spaces.
         */
        public Format() {
            countryCode = false;
            countryCodeLeadingSymbols = "+";
            carrierCodeBrackets = true;
            carrierCodeWrapSymbols = " ";
            numberGrouping = true;
            numberGroupingBy = 2;
            numberGroupingRTL = true;
            numberGroupingSymbols = " ";
            leadingSymbols = "";
        }

        public Format countryCode(boolean countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Format countryCodeLeadingSymbols(String countryCodeLeadingSymbols) {
            this.countryCodeLeadingSymbols = countryCodeLeadingSymbols;
            return this;
        }

        public Format carrierCodeBrackets(boolean carrierCodeBrackets) {
            this.carrierCodeBrackets = carrierCodeBrackets;
            return this;
        }

        public Format carrierCodeWrapSymbols(String carrierCodeWrapSymbols) {
            this.carrierCodeWrapSymbols = carrierCodeWrapSymbols;
            return this;
        }

        public Format numberGrouping(boolean numberGrouping) {
            this.numberGrouping = numberGrouping;
            return this;
        }

        public Format numberGroupingBy(int numberGroupingBy) {
            this.numberGroupingBy = numberGroupingBy;
            return this;
        }

        public Format numberGroupingRTL(boolean numberGroupingRTL) {
            this.numberGroupingRTL = numberGroupingRTL;
            return this;
        }

        public Format numberGroupingSymbols(String numberGroupingSymbols) {
            this.numberGroupingSymbols = numberGroupingSymbols;
            return this;
        }

        public Format leadingSymbols(String leadingSymbols) {
            this.leadingSymbols = leadingSymbols;
            return this;
        }
    }
}
