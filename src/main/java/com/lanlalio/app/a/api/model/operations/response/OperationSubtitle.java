/*
 * Subtitle text for an operation: organization is preferred over text, both trimmed, and null is
 * returned when both are null or empty. A value of only spaces passes the empty check and trims to
 * an empty string.
 */
package com.lanlalio.app.a.api.model.operations.response;

import android.text.TextUtils;

import com.lanlalio.app.a.api.model.DisplayRepresentable;

import java.io.Serializable;

public class OperationSubtitle implements Serializable, DisplayRepresentable {

	private String organization;
	private String text;

	@Override
	public String getDisplayValue() {
		if (!TextUtils.isEmpty(organization)) {
			return organization.trim();
		} else if (!TextUtils.isEmpty(text)) {
			return text.trim();
		} else {
			return null;
		}
	}
}
