package com.lanlalio.app.a.element.utils.indicator.timeline;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source, so it adds nothing at runtime; the four values 0 to 3 are plain int
 * constants.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LineType {
    /**
     * Normal
     */
    int NORMAL = 0;

    /**
     * The first one
     */
    int BEGIN = 1;

    /**
     * The last one
     */
    int END = 2;

    /**
     * There is only one
     */
    int ONLY_ONE = 3;
}
