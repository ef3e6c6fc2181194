/*
 * Ties SharedUIState to MultiTransferInfo, and getThis returns the concrete type so the chained
 * setters stay typed as MultiTransferInfoUIState.
 */
package com.lanlalio.app.a.fragment.activity.multitransfer;

import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.util.SharedUIState;

public class MultiTransferInfoUIState extends SharedUIState<MultiTransferInfoUIState, MultiTransferInfo> {
	
	public MultiTransferInfoUIState(boolean isFetching) {
		super(isFetching);
	}
	
	@Override
	protected MultiTransferInfoUIState getThis() {
		return this;
	}
}
