/*
 * Holds the fines list screen's state: the fetching flag set here, plus the data and error message
 * that SharedUIState provides.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.util.SharedUIState;

import java.util.List;

public class FinesListUIState extends SharedUIState<FinesListUIState, List<MVDResponse>> {

    public FinesListUIState(boolean isFetching) {
        super(isFetching);
    }

    @Override
    protected FinesListUIState getThis() {
        return this;
    }
}
