/*
 * Holds the unblock screen's state as LiveData: login, password, an anonymous-login flag, a ban
 * reason, a sign key and the time after which sending is allowed. Each value is exposed read-only
 * as LiveData and written through a setter that uses setValue, so setters must run on the main
 * thread. The anonymous flag starts as false and never holds null.
 */
package com.lanlalio.app.a.fragment.activity.login.unblock;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.joda.time.LocalDateTime;

public class UnblockViewModel extends ViewModel {
	private final MutableLiveData<String> login = new MutableLiveData<>();
	private final MutableLiveData<String> password = new MutableLiveData<>();
	private final MutableLiveData<Boolean> logAsAnonymous = new MutableLiveData<>(false);
	private final MutableLiveData<String> banReason = new MutableLiveData<>();
	private final MutableLiveData<Long> signKey = new MutableLiveData<>();
	/**
	 * Exposed through getWhenCanSend, whose name differs from the field and setter names.
	 */
	private final MutableLiveData<LocalDateTime> canSendAfterDateTime = new MutableLiveData<>();
	
	public LiveData<String> getLogin() {
		return login;
	}
	
	public LiveData<String> getPassword() {
		return password;
	}
	
	public LiveData<Boolean> getLogAsAnonymous() {
		return logAsAnonymous;
	}
	
	public LiveData<String> getBanReason() {
		return banReason;
	}
	
	public LiveData<Long> getSignKey() {
		return signKey;
	}
	
	public LiveData<LocalDateTime> getWhenCanSend() {
		return canSendAfterDateTime;
	}
	
	public void setLogin(String login) {
		this.login.setValue(login);
	}
	
	public void setPassword(String password) {
		this.password.setValue(password);
	}
	
	public void setLogAsAnonymous(@Nullable Boolean logAsAnonymous) {
		// A null argument is stored as false, so observers of this flag always get a definite
		// value.
		if (logAsAnonymous == null) logAsAnonymous = false;
		this.logAsAnonymous.setValue(logAsAnonymous);
	}
	
	public void setBanReason(String banReason) {
		this.banReason.setValue(banReason);
	}
	
	public void setSignKey(Long signKey) {
		this.signKey.setValue(signKey);
	}
	
	public void setCanSendAfterDateTime(LocalDateTime canSendAfterDateTime) {
		this.canSendAfterDateTime.setValue(canSendAfterDateTime);
	}
}
