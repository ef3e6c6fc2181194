/*
 * Source-only string constants "on" and "off" for an overdraft switch; with SOURCE retention the
 * annotation is gone after compilation.
 */
package com.lanlalio.app.a.api.model.accounts.request;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountOverdraftFlag {
    String ON = "on";
    String OFF = "off";
}
