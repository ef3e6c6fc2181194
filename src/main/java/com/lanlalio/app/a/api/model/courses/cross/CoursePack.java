/*
 * Groups a list of Course records under a string name and a nullable Boolean flag.
 */
package com.lanlalio.app.a.api.model.courses.cross;

import java.util.List;

public class CoursePack {

    public String logname;
    public Boolean crosscalc;

    public List<Course> courses;
}
