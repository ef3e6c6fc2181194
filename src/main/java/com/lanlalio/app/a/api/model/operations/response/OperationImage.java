/*
 * Resolves the image address for an operation. A photo path is preferred and is joined to the
 * ServerUrl base with a v1 segment. Otherwise an icon name is expanded by AppUtils with density
 * and extension placeholders, and null is returned when neither is set.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.lanlalio.app.a.api.ServerUrl;
import android.content.Context;
import android.text.TextUtils;

import com.lanlalio.app.a.util.AppUtils;

import java.io.Serializable;

public class OperationImage implements Serializable {

	private String icon;
	private String photo;

	public String getUri(Context context) {
		if (!TextUtils.isEmpty(photo)) {
			return String.format("%sv1/%s", ServerUrl.of("https://online.bank.example/"), photo);
		} else if (!TextUtils.isEmpty(icon)) {
			return AppUtils.getIconPath(context, icon, "{density}", "{ext}");
		} else {
			return null;
		}
	}
}
