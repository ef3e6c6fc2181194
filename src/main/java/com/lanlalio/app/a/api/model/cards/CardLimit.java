/*
 * Holds one Limit per code key read from JSON, and lets callers pick one by the same string code.
 */
package com.lanlalio.app.a.api.model.cards;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.courses.Limit;

public class CardLimit {

	@SerializedName("498")
	Limit limit498;
	@SerializedName("643")
	Limit limit643;
	@SerializedName("840")
	Limit limit840;
	@SerializedName("978")
	Limit limit978;
	@SerializedName("980")
	Limit limit980;

	public Limit getLimit498() {
		return limit498;
	}

	public Limit getLimit643() {
		return limit643;
	}

	public Limit getLimit840() {
		return limit840;
	}

	public Limit getLimit978() {
		return limit978;
	}

	public Limit getLimit980() {
		return limit980;
	}

	/**
	 * Matches the exact key string: "840" returns limit840. Any other string returns null, and so
	 * does a key whose field was never filled.
	 */
	public Limit getLimit(String currency) {
		switch (currency) {
			case "498":
				return getLimit498();
			case "643":
				return getLimit643();
			case "840":
				return getLimit840();
			case "978":
				return getLimit978();
			case "980":
				return getLimit980();
		}
		return null;
	}
}
