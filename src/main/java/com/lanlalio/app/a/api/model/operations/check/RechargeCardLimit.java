/*
 * Read-only holder for the result of a limit check. Its package-private fields are exposed through
 * getters only. allow is a boxed Boolean and may be null.
 */
package com.lanlalio.app.a.api.model.operations.check;

import java.math.BigDecimal;

public class RechargeCardLimit {

	Boolean allow;
	String message;
	String reason;
	BigDecimal sum;
	BigDecimal sumOperation;

	public Boolean getAllow() {
		return allow;
	}

	public String getMessage() {
		return message;
	}

	public String getReason() {
		return reason;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public BigDecimal getSumOperation() {
		return sumOperation;
	}
}
