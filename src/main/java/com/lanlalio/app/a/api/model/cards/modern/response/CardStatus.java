package com.lanlalio.app.a.api.model.cards.modern.response;

/**
 * State of a card as the server names it; the number is the value of the CardStatusOverlay
 * layout attribute.
 */
public enum CardStatus {
	ACTIVE(1),
	BLOCKED(2),
	SUSPENDED(3),
	PIN_ACTIVATION(4),
	TRACKED(5);

	private final int value;

	CardStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * An unknown value gives null, which the overlay shows as ACTIVE.
	 */
	public static CardStatus valueOf(int value) {
		for (CardStatus status : values()) {
			if (status.value == value) {
				return status;
			}
		}
		return null;
	}
}
