/*
 * Holds the login form's state as LiveData, with login and password starting as empty strings and
 * the flag as false. Each setter uses setValue, so it must be called on the main thread.
 */
package com.lanlalio.app.a.fragment.activity.login.password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoginPasswordViewModel extends ViewModel {
    private MutableLiveData<String> _login = new MutableLiveData<>("");
    private MutableLiveData<String> _password = new MutableLiveData<>("");
    /**
     * getRemember returns this field and setRemember writes it.
     */
    private MutableLiveData<Boolean> _notRemember = new MutableLiveData<>(false);

    public LiveData<String> getLogin() {
        return _login;
    }

    public void setLogin(String value) {
        this._login.setValue(value);
    }

    public LiveData<String> getPassword() {
        return _password;
    }

    public void setPassword(String value) {
        this._password.setValue(value);
    }

    public LiveData<Boolean> getRemember() {
        return _notRemember;
    }

    public void setRemember(boolean value) {
        _notRemember.setValue(value);
    }
}
