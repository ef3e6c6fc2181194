/*
 * Serializable card reference on an operation. isEmpty is true when id is null or number is null
 * or empty, whatever shortName holds.
 */
package com.lanlalio.app.a.api.model.operations.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationCard implements Serializable {

	public Long id;
	public String number;

	@SerializedName("short_name")
	public String shortName;

	public boolean isEmpty() {
		return id == null || TextUtils.isEmpty(number);
	}
}
