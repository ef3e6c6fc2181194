/*
 * One choice of a select field, with its own id value, display name, currency and nested fields.
 */
package com.lanlalio.app.a.api.model.contracts.credits.online.response.field;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CreditRequestSelectFieldOption implements Serializable {

    public Long value;
    public String name;
    public Integer currency;

    public List<CreditRequestField> fields;

    /**
     * Equality and hashCode look only at value and name, so two options with value 5 and name "A"
     * are equal even when their currency or nested fields differ; both methods must change
     * together to keep hash-based collections consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CreditRequestSelectFieldOption that = (CreditRequestSelectFieldOption) o;

        if (!Objects.equals(value, that.value)) return false;
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        int result = value != null ? value.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
