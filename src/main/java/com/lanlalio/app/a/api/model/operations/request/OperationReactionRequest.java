/*
 * Request body that sends a reaction for a posting; Gson serializes postingID under the key
 * posting.
 */
package com.lanlalio.app.a.api.model.operations.request;

import com.google.gson.annotations.SerializedName;

public class OperationReactionRequest {

	@SerializedName("posting")
	Long postingID;

	String reaction;

	public OperationReactionRequest(Long postingID, String reaction) {
		this.postingID = postingID;
		this.reaction = reaction;
	}
}
