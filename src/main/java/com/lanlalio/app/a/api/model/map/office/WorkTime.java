/*
 * Stores one office schedule entry as a Realm object: a date period, a time period, two integer
 * day lists and a list of break periods. Getters read through the realmGet$ accessors so a managed
 * instance reads from the database. cascadeDelete, reached from Office.cascadeDelete, removes the
 * linked periods and breaks before removing this object.
 */
package com.lanlalio.app.a.api.model.map.office;

import com.lanlalio.app.a.api.model.map.util.PeriodDate;
import com.lanlalio.app.a.api.model.map.util.PeriodTime;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.List;

public class WorkTime extends RealmObject implements Serializable, CascadeDeletable,
        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface {

    private PeriodDate periodDate;
    private PeriodTime periodTime;
    /**
     * Integer lists are stored as Realm primitive lists, which belong to this object and go away
     * with it, so cascadeDelete needs no step for them.
     */
    private RealmList<Integer> workDays;
    private RealmList<Integer> dayOff;
    /**
     * The break periods are owned the same way as the date and time periods, so sharing them with
     * another WorkTime would let one deletion remove them from both.
     */
    private RealmList<PeriodTime> breakGrapf;

    /**
     * Same context injection as Office: it runs only when this object is Realm's proxy subclass.
     */
    public WorkTime() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public PeriodDate getPeriodDate() {
        return realmGet$periodDate();
    }

    public PeriodTime getPeriodTime() {
        return realmGet$periodTime();
    }

    public List<Integer> getWorkDays() {
        return realmGet$workDays();
    }

    public List<Integer> getDayOff() {
        return realmGet$dayOff();
    }

    public List<PeriodTime> getBreakGrapf() {
        return realmGet$breakGrapf();
    }

    /**
     * Must run on a managed object inside a write transaction. The single period links are deleted
     * first. Breaks are then removed back to front, since each deletion also drops the element
     * from the list and would shift a forward index.
     */
    @Override
    public void cascadeDelete() {
        if (realmGet$periodDate() != null) {
            realmGet$periodDate().deleteFromRealm();
        }
        if (realmGet$periodTime() != null) {
            realmGet$periodTime().deleteFromRealm();
        }
        if (realmGet$breakGrapf() != null && !realmGet$breakGrapf().isEmpty()) {
            for (int i = realmGet$breakGrapf().size() - 1; i >= 0; i--) {
                PeriodTime periodTime = (PeriodTime) realmGet$breakGrapf().get(i);
                if (periodTime != null) {
                    periodTime.deleteFromRealm();
                }
            }
        }
        // Deleted last so its links stay readable until every child is gone.
        deleteFromRealm();
    }

    @Override
    public RealmList realmGet$breakGrapf() {
        return breakGrapf;
    }

    @Override
    public RealmList realmGet$dayOff() {
        return dayOff;
    }

    @Override
    public PeriodDate realmGet$periodDate() {
        return periodDate;
    }

    @Override
    public PeriodTime realmGet$periodTime() {
        return periodTime;
    }

    @Override
    public RealmList realmGet$workDays() {
        return workDays;
    }

    /**
     * Takes a raw RealmList to match the proxy interface, while the field keeps the PeriodTime
     * element type.
     */
    @Override
    public void realmSet$breakGrapf(RealmList breakGrapf) {
        this.breakGrapf = breakGrapf;
    }

    @Override
    public void realmSet$dayOff(RealmList dayOff) {
        this.dayOff = dayOff;
    }

    @Override
    public void realmSet$periodDate(PeriodDate periodDate) {
        this.periodDate = periodDate;
    }

    @Override
    public void realmSet$periodTime(PeriodTime periodTime) {
        this.periodTime = periodTime;
    }

    @Override
    public void realmSet$workDays(RealmList workDays) {
        this.workDays = workDays;
    }
}
