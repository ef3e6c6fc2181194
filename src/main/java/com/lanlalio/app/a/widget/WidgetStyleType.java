/*
 * Restricts widget style ints to these three values for annotation checks; source retention keeps
 * nothing at runtime.
 */
package com.lanlalio.app.a.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IntDef annotation.
 */

@IntDef({
        WidgetStyleType.SYSTEM_DEFAULT,
        WidgetStyleType.LIGHT,
        WidgetStyleType.DARK,
})
@Retention(RetentionPolicy.SOURCE)
public @interface WidgetStyleType {
    int SYSTEM_DEFAULT = 0;
    int LIGHT = 1;
    int DARK = 2;
}
