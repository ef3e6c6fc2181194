/*
 * Merchant kinds that Gson fills into MerchantCodeInfo's type field.
 */
package com.lanlalio.app.a.api.model.mobilepay.response;

public enum MerchantType {
    LANLALIO, APB
}
