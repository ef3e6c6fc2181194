package com.lanlalio.app.a.api.model.cards.modern.response;

import java.math.BigDecimal;

/**
 * One statement entry. The date stays the raw string from the server.
 */
public class CardStatement {
	public BigDecimal amount;
	public Integer currency;
	public String date;
}
