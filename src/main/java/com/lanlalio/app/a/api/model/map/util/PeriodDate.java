/*
 * Realm-persisted, serializable pair of begin and end strings that the getters return exactly as
 * stored, null included.
 */
package com.lanlalio.app.a.api.model.map.util;

import io.realm.RealmObject;

import java.io.Serializable;

public class PeriodDate extends RealmObject implements Serializable {

    private String begin;

    private String end;

    public PeriodDate() {
    }

    public String getBegin() {
        return begin;
    }

    public String getEnd() {
        return end;
    }

}
