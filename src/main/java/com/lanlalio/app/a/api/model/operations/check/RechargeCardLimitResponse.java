/*
 * Status subclass wrapping one RechargeCardLimit, exposed as checkerLimit; the getter returns null
 * when the field is unset.
 */
package com.lanlalio.app.a.api.model.operations.check;

import com.lanlalio.app.a.api.model.Status;

public class RechargeCardLimitResponse extends Status {

	RechargeCardLimit checkerLimit;

	public RechargeCardLimit getCheckerLimit() {
		return checkerLimit;
	}
}
