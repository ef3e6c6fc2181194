/*
 * Wrapper that holds a single CardLimit under the key limit.
 */
package com.lanlalio.app.a.api.model.cards;

public class Limits {
	
	CardLimit limit;

	public CardLimit getLimit() {
		return limit;
	}
}
