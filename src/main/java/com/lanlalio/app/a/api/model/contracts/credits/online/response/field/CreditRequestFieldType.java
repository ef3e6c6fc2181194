/*
 * Kinds of credit request fields; Gson matches these constant names to the serialized values, so
 * renaming one breaks parsing.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

import java.io.Serializable;

public enum CreditRequestFieldType implements Serializable {
    string,
    amount,
    select
}
