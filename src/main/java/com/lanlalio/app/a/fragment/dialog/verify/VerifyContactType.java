/*
 * Lists the two allowed check type strings; the source-retained StringDef lets lint flag any other
 * string given where this annotation is used.
 */
package com.lanlalio.app.a.fragment.dialog.verify;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        VerifyContactType.EMAIL,
        VerifyContactType.PHONE
})
public @interface VerifyContactType {
    String EMAIL = "check_email";
    String PHONE = "check_phone";
}
