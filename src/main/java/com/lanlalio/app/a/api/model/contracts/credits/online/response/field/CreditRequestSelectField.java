/*
 * Select-type field whose choices are in options, each of which can carry nested fields.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

import java.util.List;

public class CreditRequestSelectField extends CreditRequestField {

    public List<CreditRequestSelectFieldOption> options;
}
