/*
 * Text-type form field carrying a string value plus a unit string.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

public class CreditRequestStringField extends CreditRequestField {

    public String value;
    public String unit;
}
