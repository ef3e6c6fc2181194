package com.lanlalio.app.a;

/**
 * Process-wide state of the session: whether a user has passed the login (or the splash found a
 * usable one) in this process. Screens that need a user send the rest to the login screen.
 */
public class AppViewModel {

    private volatile boolean authorized;

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
