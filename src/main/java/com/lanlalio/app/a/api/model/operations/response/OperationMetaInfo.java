/*
 * Meta data of an operation: permission flags, card transaction type, category, note and reaction.
 * OperationExplained falls back to Category.general when category is null and writes note and
 * reaction through its setters.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.operations.Category;

import java.io.Serializable;

public class OperationMetaInfo implements Serializable {

	@SerializedName("can_download_receipt")
	public Boolean canDownloadReceipt;

	@SerializedName("can_post_reaction")
	public Boolean canPostReaction;

	@SerializedName("card_transaction_type")
	public OperationMetaCardTransactionType cardTransactionType;

	public Category category;
	public String note;
	public String reaction;

	/**
	 * A null flag reads as false in both checks.
	 */
	public boolean canPostReaction() {
		return canPostReaction == null ? false : canPostReaction;
	}

	public boolean canDownloadReceipt() {
		return canDownloadReceipt == null ? false : canDownloadReceipt;
	}
}
