/*
 * Request body carrying a category and note for an operation. Gson writes postingID and holdID
 * under the keys posting and hold, and the constructor sets all four fields.
 */
package com.lanlalio.app.a.api.model.operations.request;

import com.google.gson.annotations.SerializedName;

public class OperationMetaRequest {

	@SerializedName("posting")
	Long postingID;

	@SerializedName("hold")
	Long holdID;

	String category;
	String note;

	public OperationMetaRequest(Long postingID, Long holdID, String category, String note) {
		this.postingID = postingID;
		this.holdID = holdID;
		this.category = category;
		this.note = note;
	}
}
