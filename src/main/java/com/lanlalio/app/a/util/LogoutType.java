/*
 * Source-only annotation whose int constants label the kinds of logout, with values 0 through 3.
 */
package com.lanlalio.app.a.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LogoutType {

    int LOGOUT_DEAUTHORIZATION  = 0;
    int LOGOUT_CLOSE_APP        = 3;

    int LOGOUT_CHANGE_USER      = 1;
    int LOGOUT_DEACTIVATE_ALL   = 2;
}
