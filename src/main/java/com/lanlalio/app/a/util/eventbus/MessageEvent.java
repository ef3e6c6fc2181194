/*
 * Carries a message text with a type, which defaults to "message", and a random UUID id made for
 * each instance.
 */
package com.lanlalio.app.a.util.eventbus;

import java.util.UUID;

public class MessageEvent {
	String messageType = "message";
	/**
	 * Each instance gets a fresh id, so two events with equal text still differ.
	 */
	String id = UUID.randomUUID().toString();
	String message;

	public MessageEvent(String message) {
		this.message = message;
	}

	public MessageEvent(String message, String messageType) {
		this(message);
		this.messageType = messageType;
	}

	public String getMessage() {
		return message;
	}
	
	public String getMessageType() {
		return messageType;
	}

	public String getId() {
		return id;
	}
}
