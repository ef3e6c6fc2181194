/*
 * Stores one office as a Realm object, with coordinates, status flags, messages and nested
 * schedules, and it is also Serializable. Public getters read through the realmGet$ accessors. On
 * a managed instance, Realm's proxy subclass overrides those accessors so reads reach the
 * database; on a plain instance they return the fields. cascadeDelete removes the excluded-day
 * periods and the WorkTime children before the office itself. equals and hashCode cover every
 * stored field, including the nested lists.
 */
package com.lanlalio.app.a.api.model.map.office;

import com.google.android.gms.maps.model.LatLng;
import com.lanlalio.app.a.api.model.map.util.PeriodDate;
import com.lanlalio.app.a.util.ObjectsUtils;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.List;

public class Office extends RealmObject implements Serializable, CascadeDeletable,
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface {

    /**
     * Primary key, so at most one stored Office has a given id. It is boxed, and MapClusterItem
     * unboxes it, so a null id fails there.
     */
    @PrimaryKey
    private Long id;
    private String number;
    private String address;
    @RealmField(name = "address_place")
    private String addressPlace;
    /**
     * A primitive int, so a missing type id reads as 0 rather than null.
     */
    @RealmField(name = "office_type_id")
    private int officeTypeId;
    @RealmField(name = "office_type")
    private String officeType;
    private Double latitude;
    private Double longitude;
    @RealmField(name = "is_closed")
    private Boolean isClosed;
    @RealmField(name = "is_temp_closed")
    private Boolean isTempClosed;
    @RealmField(name = "is_hided")
    private Boolean isHided;
    @RealmField(name = "is_central_office")
    private Boolean isCentralOffice;
    @RealmField(name = "work_time_message")
    private String workTimeMessage;
    @RealmField(name = "break_time_message")
    private String breakTimeMessage;
    @RealmField(name = "weekend_message")
    private String weekEndMessage;
    /**
     * The office owns these lists. cascadeDelete deletes their elements, so an element shared with
     * another Office would vanish from both.
     */
    @RealmField(name = "excluded_days")
    private RealmList<PeriodDate> excludedDays;
    @RealmField(name = "work_time")
    private RealmList<WorkTime> workTime;

    /**
     * Runs only when this object is Realm's proxy subclass, and attaches its object context during
     * construction. A plain new Office skips this and keeps its default field values.
     */
    public Office() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter calls realmGet$ rather than reading the field, because on a managed instance the
     * field itself is never filled and only the overridden accessor returns stored data.
     */
    public Long getId() {
        return realmGet$id();
    }

    public String getNumber() {
        return realmGet$number();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getAddressPlace() {
        return realmGet$addressPlace();
    }

    public int getOfficeTypeId() {
        return realmGet$officeTypeId();
    }

    public String getOfficeType() {
        return realmGet$officeType();
    }

    public Double getLatitude() {
        return realmGet$latitude();
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    /**
     * True when either coordinate is null or exactly 0.0. For example, latitude 55.7 with
     * longitude 0 counts as pointless. The null checks come first through short-circuit
     * evaluation, so comparing the Double with 0 never unboxes a null.
     */
    public boolean isPointless() {
        return realmGet$latitude() == null || realmGet$latitude() == 0 || realmGet$longitude() == null || realmGet$longitude() == 0;
    }

    /**
     * Returns a boxed Boolean that may be null, so callers must null-check it before unboxing.
     */
    public Boolean getTempClosed() {
        return realmGet$isTempClosed();
    }

    public Boolean getCentralOffice() {
        return realmGet$isCentralOffice();
    }

    public String getWorkTimeMessage() {
        return realmGet$workTimeMessage();
    }

    public String getBreakTimeMessage() {
        return realmGet$breakTimeMessage();
    }

    public String getWeekEndMessage() {
        return realmGet$weekEndMessage();
    }

    /**
     * Returns the live RealmList typed as List. On a managed object, changes to it write to the
     * database and need an open write transaction.
     */
    public List<PeriodDate> getExcludedDays() {
        return realmGet$excludedDays();
    }

    public List<WorkTime> getWorkTime() {
        return realmGet$workTime();
    }

    /**
     * Unboxes both stored coordinates, so unlike the other overload it throws when either is null.
     * LatLng normalises latitude into [-90, 90] and longitude into [-180, 180) before its exact
     * equality check, so a stored longitude of 190 matches -170.
     */
    public boolean isSamePos(LatLng position) {
        return new LatLng(realmGet$latitude(), realmGet$longitude()).equals(position);
    }

    /**
     * Returns false when a stored coordinate is missing. The arguments are unboxed as well, so a
     * null argument throws.
     */
    public boolean isSamePos(Double latitude, Double longitude) {
        if (realmGet$latitude() == null || realmGet$longitude() == null) {
            return false;
        }
        return new LatLng(realmGet$latitude(), realmGet$longitude()).equals(new LatLng(latitude, longitude));
    }

    /**
     * Builds a fresh LatLng on each call and throws when a coordinate is null. isPointless reports
     * that case, along with zero values, beforehand.
     */
    public LatLng position() {
        return new LatLng(realmGet$latitude(), realmGet$longitude());
    }

    /**
     * Must run on a managed object inside a Realm write transaction. Each list is walked from the
     * end because deleting a managed object also removes it from every RealmList holding it. A
     * forward loop would shift the later elements under the index and skip some. WorkTime children
     * get their own cascadeDelete so their nested periods are removed too. Null elements are
     * skipped.
     */
    @Override
    public void cascadeDelete() {
        if (realmGet$excludedDays() != null && !realmGet$excludedDays().isEmpty()) {
            for (int i = realmGet$excludedDays().size() - 1; i >= 0; i--) {
                PeriodDate periodDate = (PeriodDate) realmGet$excludedDays().get(i);
                if (periodDate != null) {
                    periodDate.deleteFromRealm();
                }
            }
        }
        if (realmGet$workTime() != null && !realmGet$workTime().isEmpty()) {
            for (int i = realmGet$workTime().size() - 1; i >= 0; i--) {
                WorkTime workTime = (WorkTime) realmGet$workTime().get(i);
                if (workTime != null) {
                    workTime.cascadeDelete();
                }
            }
        }
        // Deleted last because once the office is gone its accessors become invalid and the child
        // lists could no longer be read.
        deleteFromRealm();
    }

    /**
     * Compares all 17 stored fields through the realmGet$ accessors, checking the cheap int type
     * id first. Because of the getClass() check, a managed proxy and a plain Office are never
     * equal, even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Office office = (Office) o;

        if (realmGet$officeTypeId() != office.realmGet$officeTypeId()) return false;
        if (!ObjectsUtils.equals(realmGet$id(), office.realmGet$id())) return false;
        if (!ObjectsUtils.equals(realmGet$number(), office.realmGet$number())) return false;
        if (!ObjectsUtils.equals(realmGet$address(), office.realmGet$address())) return false;
        if (!ObjectsUtils.equals(realmGet$addressPlace(), office.realmGet$addressPlace())) return false;
        if (!ObjectsUtils.equals(realmGet$officeType(), office.realmGet$officeType())) return false;
        if (!ObjectsUtils.equals(realmGet$latitude(), office.realmGet$latitude())) return false;
        if (!ObjectsUtils.equals(realmGet$longitude(), office.realmGet$longitude())) return false;
        if (!ObjectsUtils.equals(realmGet$isClosed(), office.realmGet$isClosed())) return false;
        if (!ObjectsUtils.equals(realmGet$isTempClosed(), office.realmGet$isTempClosed())) return false;
        if (!ObjectsUtils.equals(realmGet$isHided(), office.realmGet$isHided())) return false;
        if (!ObjectsUtils.equals(realmGet$isCentralOffice(), office.realmGet$isCentralOffice())) return false;
        if (!ObjectsUtils.equals(realmGet$workTimeMessage(), office.realmGet$workTimeMessage())) return false;
        if (!ObjectsUtils.equals(realmGet$breakTimeMessage(), office.realmGet$breakTimeMessage())) return false;
        if (!ObjectsUtils.equals(realmGet$weekEndMessage(), office.realmGet$weekEndMessage())) return false;
        if (!ObjectsUtils.equals(realmGet$excludedDays(), office.realmGet$excludedDays())) return false;
        return ObjectsUtils.equals(realmGet$workTime(), office.realmGet$workTime());

    }

    /**
     * Hashes the same 17 values that equals compares, so objects that are equal always share a
     * hash. The int type id is boxed as one of the inputs.
     */
    @Override
    public int hashCode() {
        return ObjectsUtils.hash(
                realmGet$id(),
                realmGet$number(),
                realmGet$address(),
                realmGet$addressPlace(),
                realmGet$officeTypeId(),
                realmGet$officeType(),
                realmGet$latitude(),
                realmGet$longitude(),
                realmGet$isClosed(),
                realmGet$isTempClosed(),
                realmGet$isHided(),
                realmGet$isCentralOffice(),
                realmGet$workTimeMessage(),
                realmGet$breakTimeMessage(),
                realmGet$weekEndMessage(),
                realmGet$excludedDays(),
                realmGet$workTime()
        );
    }

    /**
     * Each realmGet$/realmSet$ pair fulfils the Realm proxy interface. On a plain instance they
     * just read and write the fields, and the managed subclass overrides them to go to the
     * database.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$addressPlace() {
        return addressPlace;
    }

    @Override
    public String realmGet$breakTimeMessage() {
        return breakTimeMessage;
    }

    /**
     * Returns a raw RealmList as the interface requires, and the public getters add the element
     * type.
     */
    @Override
    public RealmList realmGet$excludedDays() {
        return excludedDays;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$isCentralOffice() {
        return isCentralOffice;
    }

    @Override
    public Boolean realmGet$isClosed() {
        return isClosed;
    }

    @Override
    public Boolean realmGet$isHided() {
        return isHided;
    }

    @Override
    public Boolean realmGet$isTempClosed() {
        return isTempClosed;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$officeType() {
        return officeType;
    }

    @Override
    public int realmGet$officeTypeId() {
        return officeTypeId;
    }

    @Override
    public String realmGet$weekEndMessage() {
        return weekEndMessage;
    }

    @Override
    public RealmList realmGet$workTime() {
        return workTime;
    }

    @Override
    public String realmGet$workTimeMessage() {
        return workTimeMessage;
    }

    /**
     * Plain setters are only used on unmanaged objects. On a managed object, Realm's overrides
     * require an open write transaction.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$addressPlace(String addressPlace) {
        this.addressPlace = addressPlace;
    }

    @Override
    public void realmSet$breakTimeMessage(String breakTimeMessage) {
        this.breakTimeMessage = breakTimeMessage;
    }

    /**
     * On a managed object, replacing the list leaves the previous PeriodDate objects stored in the
     * database. Only cascadeDelete deletes them.
     */
    @Override
    public void realmSet$excludedDays(RealmList excludedDays) {
        this.excludedDays = excludedDays;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isCentralOffice(Boolean isCentralOffice) {
        this.isCentralOffice = isCentralOffice;
    }

    @Override
    public void realmSet$isClosed(Boolean isClosed) {
        this.isClosed = isClosed;
    }

    @Override
    public void realmSet$isHided(Boolean isHided) {
        this.isHided = isHided;
    }

    @Override
    public void realmSet$isTempClosed(Boolean isTempClosed) {
        this.isTempClosed = isTempClosed;
    }

    @Override
    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$number(String number) {
        this.number = number;
    }

    @Override
    public void realmSet$officeType(String officeType) {
        this.officeType = officeType;
    }

    @Override
    public void realmSet$officeTypeId(int officeTypeId) {
        this.officeTypeId = officeTypeId;
    }

    @Override
    public void realmSet$weekEndMessage(String weekEndMessage) {
        this.weekEndMessage = weekEndMessage;
    }

    /**
     * As with excludedDays, old WorkTime objects and their periods stay stored after the list is
     * replaced.
     */
    @Override
    public void realmSet$workTime(RealmList workTime) {
        this.workTime = workTime;
    }

    @Override
    public void realmSet$workTimeMessage(String workTimeMessage) {
        this.workTimeMessage = workTimeMessage;
    }
}
