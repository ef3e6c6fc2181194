/*
 * Status response that adds the card balance as a BigDecimal.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import com.lanlalio.app.a.api.model.Status;

import java.math.BigDecimal;

public class CardBalance extends Status {
	public BigDecimal balance;
}
