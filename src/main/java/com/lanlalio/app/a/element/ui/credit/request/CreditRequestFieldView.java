/*
 * Shared contract for a single form input, giving its model, validation, value and backing view.
 */
package com.lanlalio.app.a.element.ui.credit.request;

import android.util.Pair;
import android.view.View;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestFieldType;

public interface CreditRequestFieldView<T, V extends View> {

    CreditRequestField getField();

    boolean isValid();

    T getValue();

    V getView();

    /**
     * The pair keeps a null value as it is; dropping it is left to the form that collects the
     * pairs.
     */
    default Pair<String, T> getResult() {
        return new Pair<>(getField().name, getValue());
    }

    default CreditRequestFieldType getFieldType() {
        return getField().type;
    }
}
