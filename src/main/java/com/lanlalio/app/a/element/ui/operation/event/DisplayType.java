/*
 * Int constants for the spacing OperationEventView.createViewList applies: list rows or the detail
 * screen.
 */
package com.lanlalio.app.a.element.ui.operation.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DisplayType.LIST,
        DisplayType.DETAIL
})
@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayType {
    int LIST = 0;
    int DETAIL = 1;
}
