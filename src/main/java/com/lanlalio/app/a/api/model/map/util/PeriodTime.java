/*
 * Realm-persisted pair of begin and end time strings whose getters turn a missing or "24:00" value
 * into "00:00" before handing it out.
 */
package com.lanlalio.app.a.api.model.map.util;

import io.realm.RealmObject;

import java.io.Serializable;

public class PeriodTime extends RealmObject implements Serializable {

    private String begin;

    private String end;

    public PeriodTime() {
    }

    public String getBegin() {
        // Null and "24:00" both come back as "00:00"; any other string, such as "09:30", passes
        // through unchecked.
        return begin == null ? "00:00" : "24:00".equals(begin) ? "00:00" : begin;
    }

    public String getEnd() {
        return end == null ? "00:00" : "24:00".equals(end) ? "00:00" : end;
    }

}
