/*
 * Card payment systems, each with a brand icon, a template drawable and a local flag. The static
 * lookups accept null and fall back to generic drawables. Of the four constants, only CLOVER is
 * local.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import com.lanlalio.app.a.R;

public enum CardSystem {
	VISA(
			R.drawable.ic_card_visa,
			R.drawable.ic_card_visa_template,
			false
	),
	MASTERCARD(
			R.drawable.ic_card_mc,
			R.drawable.ic_card_mc_template,
			false
	),
	MIR(
			R.drawable.ic_card_mir,
			R.drawable.ic_card_mir_template,
			false
	),
	CLOVER(
			R.drawable.ic_card_clover,
			R.drawable.ic_card_clover_template,
			true
	),
	;

	private final int brand;
	private final int brandTemplate;
	private final boolean isLocal;

	CardSystem(int brand, int brandTemplate, boolean isLocal) {
		this.brand = brand;
		this.brandTemplate = brandTemplate;
		this.isLocal = isLocal;
	}

	/**
	 * A null system gives ic_card_anon; getCardBrandTemplate falls back to ic_card the same way.
	 */
	public static int getCardBrand(CardSystem system) {
		return (system == null) ? R.drawable.ic_card_anon : system.brand;
	}

	public static int getCardBrandTemplate(CardSystem system) {
		return (system == null) ? R.drawable.ic_card : system.brandTemplate;
	}

	public boolean isLocal() {
		return isLocal;
	}

}
