/*
 * Response model extending Status that carries a single BigDecimal sum, read through its getter.
 */
package com.lanlalio.app.a.api.model.operations.check;

import com.lanlalio.app.a.api.model.Status;

import java.math.BigDecimal;

public class RechargeCardCommission extends Status {

	BigDecimal sum;

	public BigDecimal getSum() {
		return sum;
	}
}
