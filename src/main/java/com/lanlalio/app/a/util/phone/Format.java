/*
 * Holds phone-number formatting settings as public mutable fields with defaults; each field can
 * also be set through a same-named setter that stores its argument unchanged.
 */
package com.lanlalio.app.a.util.phone;

// Options that control how a phone number is formatted; setters return
// this instance so calls can be chained.
public class Format {
    public boolean countryCode = false;

    // Country Code Leading Symbols.
    public String countryCodeLeadingSymbols = "+";

    // Carrier Code Brackets
    public boolean carrierCodeBrackets = true;
    public String carrierCodeWrapSymbols = " ";

    // Number Grouping
    public boolean numberGrouping = true;
    /**
     * Defaults to groups of two digits; the setter stores any int as given, including zero or
     * negative values, with no range check here.
     */
    public int numberGroupingBy = 2;
    public boolean numberGroupingRTL = true;
    public String numberGroupingSymbols = " ";
    public String leadingSymbols = "";

    /**
     * Setters change this same object and return it rather than a copy, so a Format shared between
     * callers sees every change.
     */
    public Format countryCode(boolean countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Format countryCodeLeadingSymbols(String leadingSymbols) {
        this.countryCodeLeadingSymbols = leadingSymbols;
        return this;
    }

    public Format carrierCodeBrackets(boolean usesBrackets) {
        this.carrierCodeBrackets = usesBrackets;
        return this;
    }

    public Format carrierCodeWrapSymbols(String wrapSymbols) {
        this.carrierCodeWrapSymbols = wrapSymbols;
        return this;
    }

    public Format numberGrouping(boolean usesGrouping) {
        this.numberGrouping = usesGrouping;
        return this;
    }

    public Format numberGroupingBy(int by) {
        this.numberGroupingBy = by;
        return this;
    }

    public Format numberGroupingRTL(boolean rtl) {
        this.numberGroupingRTL = rtl;
        return this;
    }

    public Format numberGroupingSymbols(String symbols) {
        this.numberGroupingSymbols = symbols;
        return this;
    }

    /**
     * Unlike countryCodeLeadingSymbols, which defaults to "+", this field defaults to the empty
     * string.
     */
    public Format leadingSymbols(String symbols) {
        this.leadingSymbols = symbols;
        return this;
    }
}
