/*
 * Holds the first-login screen's state as LiveData: the old password and the user, set from
 * navigation arguments, and the new password mirrored from the input field. _password starts as
 * "", so it reads non-null before any typing, while the other two stay null until set.
 */
package com.lanlalio.app.a.fragment.activity.login.first;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanlalio.app.a.util.realm.models.user.User;

public class FirstLoginViewModel extends ViewModel {

    private final MutableLiveData<String> _passwordOld;
    private final MutableLiveData<User> _user;
    private final MutableLiveData<String> _password;

    public FirstLoginViewModel() {
        _passwordOld = new MutableLiveData<>();
        _user = new MutableLiveData<>();
        _password = new MutableLiveData<>("");
    }

    public LiveData<String> getPassword() {
        return _password;
    }

    public void setPassword(final String password) {
        // setValue requires the main thread, which is where FirstLoginFragment's text watcher
        // calls it.
        _password.setValue(password);
    }

    public MutableLiveData<String> getPasswordOld() {
        return _passwordOld;
    }

    public void setPasswordOld(final String passwordOld) {
        _passwordOld.setValue(passwordOld);
    }

    public MutableLiveData<User> getUser() {
        return _user;
    }

    public void setUser(final User user) {
        _user.setValue(user);
    }
}
