/*
 * One posting or hold inside an operation, carrying an amount and currency inherited from Amount
 * plus a sign string. The sign checks compare against "+", "-" and "=", and compareTo orders
 * events by id. isBetweenOwn combines the equation, currency and amount checks to detect a
 * matching pair.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.lanlalio.app.a.api.model.Amount;

public class OperationEvent extends Amount implements Comparable<OperationEvent> {

	public Long account;
	public String date;
	public OperationEventExchangeDetails exchange;
	public Long id;
	public String sign;
	public String text;
	public OperationEventType type;

	public boolean isPositive() {
		return "+".equals(sign);
	}

	public boolean isNegative() {
		return "-".equals(sign);
	}

	public boolean isEquation() {
		return "=".equals(sign);
	}

	/**
	 * A null id on either side yields 0, so such events compare equal and keep their relative
	 * order in Collections.sort, which is stable.
	 */
	@Override
	public int compareTo(OperationEvent another) {
		if (id == null || another == null || another.id == null) {
			return 0;
		}
		return id.compareTo(another.id);
	}

	public boolean isBetweenOwn(OperationEvent another) {
		return another != null && isEquationSigns(another) && isSameCurrency(another) && isEqualAmounts(another);
	}

	public boolean isEquationSigns(OperationEvent event) {
		return event != null && isEquation() && event.isEquation();
	}

	public boolean isSameCurrency(OperationEvent event) {
		return event != null && event.currency != null && currency != null && currency.equals(event.currency);
	}

	/**
	 * compareTo ignores scale, so 10.0 and 10.00 count as equal amounts.
	 */
	public boolean isEqualAmounts(OperationEvent event) {
		return event != null && event.amount != null && amount != null && amount.compareTo(event.amount) == 0;
	}
}
