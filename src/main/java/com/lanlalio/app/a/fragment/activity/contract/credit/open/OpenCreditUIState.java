/*
 * Holds the fetch flag, error message and list of credit request fields for the online credit form
 * screen, reusing SharedUIState's chainable setters.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

public class OpenCreditUIState
        extends SharedUIState<OpenCreditUIState, List<CreditRequestField>> {

    public OpenCreditUIState(boolean isFetching) {
        super(isFetching);
    }

    @Override
    protected OpenCreditUIState getThis() {
        return this;
    }

}
