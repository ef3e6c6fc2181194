/*
 * Holds the fetch flag, error message and account list for the accounts screen; getThis lets
 * inherited setters return this concrete type.
 */
package com.lanlalio.app.a.fragment.activity.individual;

import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

class AccountListUIState extends SharedUIState<AccountListUIState, List<IndividualAccount>> {
    public AccountListUIState(boolean isFetching) {
        super(isFetching);
    }

    @Override
    protected AccountListUIState getThis() {
        return this;
    }
}
