/*
 * Holds one currency's buy and sale rates together with a tarif divisor, and formats them
 * according to an exchange rate type. getCurrency looks the code up through
 * AppConstants.Currency.find.
 */
package com.lanlalio.app.a.api.model.course;

import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;

public class ExchangeRateValue implements Serializable {

    public Integer id;
    public String code;
    public String abbr;
    public BigDecimal buy;
    public BigDecimal sale;
    public Float tarif;

    public AppConstants.Currency getCurrency(){
        return AppConstants.Currency.find(code);
    }

    /**
     * Type 7 gets six decimal places; every other type gets four.
     */
    public static String getFormatForExchangeRateType(int exchangeRateType) {
        return exchangeRateType == 7 ?
                "%.6f" :
                "%.4f";
    }

    /**
     * Returns null for types 1, 3, 10 and 11. Otherwise buy is rounded half-even to six places,
     * turned into a float and divided by tarif, so buy 27.5 with tarif 100 prints as 0.2750 with
     * F.LOCALE_RUSSIAN's decimal separator. Both buy and tarif must be non-null here.
     */
    public String getFormattedBuy(int exchangeRateType) {
        if (Arrays.asList(1, 3, 10, 11).contains(exchangeRateType)) {
            return null;
        }
        else {
            return String.format(
                    F.LOCALE_RUSSIAN,
                    getFormatForExchangeRateType(exchangeRateType),
                    buy.setScale(6, RoundingMode.HALF_EVEN).floatValue() / tarif
            );
        }
    }

    /**
     * Same computation applied to sale, but null is returned for types 7 and 12 instead.
     */
    public String getFormattedSale(int exchangeRateType) {
        if (Arrays.asList(7, 12).contains(exchangeRateType)) {
            return null;
        }
        else {
            return String.format(
                    F.LOCALE_RUSSIAN,
                    getFormatForExchangeRateType(exchangeRateType),
                    sale.setScale(6, RoundingMode.HALF_EVEN).floatValue() / tarif
            );
        }
    }
}
