/*
 * Title text picked in the order name, organization, place, text. The first non-empty value is
 * trimmed and returned, else null. A whitespace-only value still wins and comes back as an empty
 * string.
 */
package com.lanlalio.app.a.api.model.operations.response;

import android.text.TextUtils;

import com.lanlalio.app.a.api.model.DisplayRepresentable;

import java.io.Serializable;

public class OperationTitle implements Serializable, DisplayRepresentable {

	public String name;
	public String organization;
	public String place;
	public String text;

	@Override
	public String getDisplayValue() {
		if (!TextUtils.isEmpty(name)) {
			return name.trim();
		} else if (!TextUtils.isEmpty(organization)) {
			return organization.trim();
		} else if (!TextUtils.isEmpty(place)) {
			return place.trim();
		} else if (!TextUtils.isEmpty(text)) {
			return text.trim();
		} else {
			return null;
		}
	}
}
