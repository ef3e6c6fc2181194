/*
 * Event object holding an account name and a message; both stay null until their setters are
 * called after the no-argument constructor.
 */
package com.lanlalio.app.a.util.eventbus;

// позволяет явно обновлять список счетов
public class RefreshAccountsEvent {
	String accountName;
	String message;

	public RefreshAccountsEvent() {
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getAccountName() {
		return accountName;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
}
