/*
 * Serializable attachment descriptor with file name, MIME type, path and preview; Gson maps
 * fileName from file_name, and bill may be null.
 */
package com.lanlalio.app.a.api.model.operations.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OperationAttachment implements Serializable {

	public Boolean bill;

	@SerializedName("file_name")
	public String fileName;

	public String mime;
	public String path;
	public String preview;
}
