/*
 * Kinds of operation event; OperationExplained filters on these to find the posting and hold ids.
 */
package com.lanlalio.app.a.api.model.operations.response;

import java.io.Serializable;

public enum OperationEventType implements Serializable {

	POSTING,
	HOLD
}
