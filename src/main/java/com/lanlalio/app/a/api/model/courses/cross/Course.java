/*
 * Holds one course record in public mutable fields, with amounts kept as BigDecimal and no
 * behaviour of its own.
 */
package com.lanlalio.app.a.api.model.courses.cross;

import com.lanlalio.app.a.api.model.courses.Limit;

import java.math.BigDecimal;

public class Course {
    public Integer from;
    public Integer to;
    public BigDecimal value;
    public BigDecimal display;
    public Limit limit;
    public Integer tarif;
}
