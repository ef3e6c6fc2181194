/*
 * Getter and setter pairs for an Office model's stored fields, in the realmGet$/realmSet$ form the
 * proxy classes use. Besides scalar values, excludedDays and workTime are RealmList collections of
 * PeriodDate and WorkTime objects, imported from sibling model packages.
 */
package io.realm;

import com.lanlalio.app.a.api.model.map.office.WorkTime;
import com.lanlalio.app.a.api.model.map.util.PeriodDate;

public interface com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface {
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$officeType();
    public void realmSet$officeType(String value);
    /**
     * The only primitive type here, so officeTypeId cannot hold null, while every other scalar is
     * boxed and may be null.
     */
    public int realmGet$officeTypeId();
    public void realmSet$officeTypeId(int value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$addressPlace();
    public void realmSet$addressPlace(String value);
    /**
     * A list of linked PeriodDate objects instead of a single value.
     */
    public RealmList<PeriodDate> realmGet$excludedDays();
    public void realmSet$excludedDays(RealmList<PeriodDate> value);
    public String realmGet$number();
    public void realmSet$number(String value);
    /**
     * Coordinates are boxed Double values, so either one may be null.
     */
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    /**
     * The flags are boxed Boolean, so each can be true, false or null.
     */
    public Boolean realmGet$isHided();
    public void realmSet$isHided(Boolean value);
    public Boolean realmGet$isClosed();
    public void realmSet$isClosed(Boolean value);
    public Boolean realmGet$isTempClosed();
    public void realmSet$isTempClosed(Boolean value);
    public RealmList<WorkTime> realmGet$workTime();
    public void realmSet$workTime(RealmList<WorkTime> value);
    public Boolean realmGet$isCentralOffice();
    public void realmSet$isCentralOffice(Boolean value);
    public String realmGet$workTimeMessage();
    public void realmSet$workTimeMessage(String value);
    public String realmGet$weekEndMessage();
    public void realmSet$weekEndMessage(String value);
    public String realmGet$breakTimeMessage();
    public void realmSet$breakTimeMessage(String value);
}
