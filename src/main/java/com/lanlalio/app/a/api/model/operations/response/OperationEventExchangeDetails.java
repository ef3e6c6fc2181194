/*
 * Exchange details of an event: the converted amount comes from Amount and the rate is held in
 * course.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.util.AmountUtils;

import java.math.BigDecimal;

public class OperationEventExchangeDetails extends Amount {

	public BigDecimal course;

	public String getDisplayCourse() {
		if (course == null) {
			return null;
		}
		// The cast selects the Integer overload of getDisplayAmount for the null argument.
		return AmountUtils.getDisplayAmount(course, (Integer) null, 4);
	}
}
