/*
 * Amount with a date; OperationExplained prefers it over event sums when it is present.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.lanlalio.app.a.api.model.Amount;

public class OperationReal extends Amount {

	public String date;
}
