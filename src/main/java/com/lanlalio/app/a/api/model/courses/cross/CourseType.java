/*
 * String constants naming course kinds; SOURCE retention drops the annotation after compilation,
 * so it only documents the accepted values.
 */
package com.lanlalio.app.a.api.model.courses.cross;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CourseType {

    String CURRENT = "currentaccount";
    String PENSION_RF = "pensionrf";
}
