/*
 * Typed UI state for the credit confirmation screen, carrying a list of CreditNotificationRow;
 * getThis returns the instance itself as ConfirmCreditUIState.
 */
package com.lanlalio.app.a.fragment.activity.contract.credit.open;

import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

public class ConfirmCreditUIState
        extends SharedUIState<ConfirmCreditUIState, List<CreditNotificationRow>> {

    public ConfirmCreditUIState(boolean isFetching) {
        super(isFetching);
    }

    @Override
    protected ConfirmCreditUIState getThis() {
        return this;
    }
}
