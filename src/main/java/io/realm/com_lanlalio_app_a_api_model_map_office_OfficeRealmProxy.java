/*
 * Binds the Office model to a row in a Realm database, so that every realmGet$ or realmSet$
 * accessor reads or writes one column of that row. The accessors find their columns through keys
 * that OfficeColumnInfo looks up by name in the "Office" schema. The static methods move Office
 * data in and out of the database: two JSON parsers, copyOrUpdate/copy/update for turning
 * unmanaged objects into managed ones, insert and insertOrUpdate for writing rows directly through
 * native table calls, and createDetachedCopy for building a depth-limited unmanaged copy. The two
 * list columns, excludedDays and workTime, hold links to PeriodDate and WorkTime rows. The static
 * paths hand those items to the matching proxy classes and share an identity cache, so an object
 * reached twice maps to one row. A proxy instance has to be constructed while
 * BaseRealm.objectContext holds its realm, row and column info, because injection copies that
 * thread-local state.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.api.model.map.office.Office;
import com.lanlalio.app.a.api.model.map.office.WorkTime;
import com.lanlalio.app.a.api.model.map.util.PeriodDate;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Office that overrides the field accessors declared in the proxy interface so they
 * operate on a database row instead of Java fields. The static helpers are reached through the
 * class name and do not need an instance.
 */
public class com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy extends Office
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface {

    /**
     * Holds the column key of each of the 17 persisted Office properties, resolved once from the
     * schema. Accessors and native writers index the row with these long keys rather than looking
     * columns up by name on every access.
     */
    static final class OfficeColumnInfo extends ColumnInfo {
        long idColKey;
        long numberColKey;
        long addressColKey;
        long addressPlaceColKey;
        long officeTypeIdColKey;
        long officeTypeColKey;
        long latitudeColKey;
        long longitudeColKey;
        long isClosedColKey;
        long isTempClosedColKey;
        long isHidedColKey;
        long isCentralOfficeColKey;
        long workTimeMessageColKey;
        long breakTimeMessageColKey;
        long weekEndMessageColKey;
        long excludedDaysColKey;
        long workTimeColKey;

        OfficeColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 17 matches the 17 addColumnDetails calls below and the 17 properties
            // declared in createExpectedObjectSchemaInfo. Adding a property means changing all
            // three together, or the key table and the schema disagree.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Office");
            // The first argument is the Java field name and the second is the column name stored
            // in the file. For id they are the same, while addressPlace, for example, is stored as
            // address_place. The returned key is what later Row and Table calls receive.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.numberColKey = addColumnDetails("number", "number", objectSchemaInfo);
            this.addressColKey = addColumnDetails("address", "address", objectSchemaInfo);
            this.addressPlaceColKey = addColumnDetails("addressPlace", "address_place", objectSchemaInfo);
            this.officeTypeIdColKey = addColumnDetails("officeTypeId", "office_type_id", objectSchemaInfo);
            this.officeTypeColKey = addColumnDetails("officeType", "office_type", objectSchemaInfo);
            this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
            this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.isClosedColKey = addColumnDetails("isClosed", "is_closed", objectSchemaInfo);
            this.isTempClosedColKey = addColumnDetails("isTempClosed", "is_temp_closed", objectSchemaInfo);
            this.isHidedColKey = addColumnDetails("isHided", "is_hided", objectSchemaInfo);
            this.isCentralOfficeColKey = addColumnDetails("isCentralOffice", "is_central_office", objectSchemaInfo);
            this.workTimeMessageColKey = addColumnDetails("workTimeMessage", "work_time_message", objectSchemaInfo);
            this.breakTimeMessageColKey = addColumnDetails("breakTimeMessage", "break_time_message", objectSchemaInfo);
            this.weekEndMessageColKey = addColumnDetails("weekEndMessage", "weekend_message", objectSchemaInfo);
            this.excludedDaysColKey = addColumnDetails("excludedDays", "excluded_days", objectSchemaInfo);
            this.workTimeColKey = addColumnDetails("workTime", "work_time", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor records the mutable flag,
         * and copy(src, this) then transfers every key field, so the new instance resolves exactly
         * the same columns as src.
         */
        OfficeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OfficeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume the arguments are OfficeColumnInfo instances. Column info
            // belonging to another model class would throw ClassCastException here instead of
            // silently copying the wrong keys.
            final OfficeColumnInfo src = (OfficeColumnInfo) rawSrc;
            final OfficeColumnInfo dst = (OfficeColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.numberColKey = src.numberColKey;
            dst.addressColKey = src.addressColKey;
            dst.addressPlaceColKey = src.addressPlaceColKey;
            dst.officeTypeIdColKey = src.officeTypeIdColKey;
            dst.officeTypeColKey = src.officeTypeColKey;
            dst.latitudeColKey = src.latitudeColKey;
            dst.longitudeColKey = src.longitudeColKey;
            dst.isClosedColKey = src.isClosedColKey;
            dst.isTempClosedColKey = src.isTempClosedColKey;
            dst.isHidedColKey = src.isHidedColKey;
            dst.isCentralOfficeColKey = src.isCentralOfficeColKey;
            dst.workTimeMessageColKey = src.workTimeMessageColKey;
            dst.breakTimeMessageColKey = src.breakTimeMessageColKey;
            dst.weekEndMessageColKey = src.weekEndMessageColKey;
            dst.excludedDaysColKey = src.excludedDaysColKey;
            dst.workTimeColKey = src.workTimeColKey;
        }
    }

    /**
     * Passed as the first builder argument for the schema itself and for id, number, address,
     * latitude and longitude, the properties whose single given name serves as the stored column
     * name.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation from createExpectedObjectSchemaInfo;
     * getExpectedObjectSchemaInfo hands out this same instance rather than rebuilding it.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys for this proxy's table, copied from the thread-local context during injection.
     * It stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private OfficeColumnInfo columnInfo;
    /**
     * Carries the realm, the bound row, the default-value flag and the excluded field names for
     * this instance. Accessors use it both to reach the row and to decide whether the object is
     * still under construction.
     */
    private ProxyState<Office> proxyState;
    /**
     * Lazily created wrapper around the row's excludedDays link list. It is kept after the first
     * read, so repeated calls to realmGet$excludedDays return the same RealmList object.
     */
    private RealmList<PeriodDate> excludedDaysRealmList;
    private RealmList<WorkTime> workTimeRealmList;

    /**
     * The body dereferences proxyState, so that field must already be assigned when this body
     * runs. Because the field has no initializer, an assignment made while the Office superclass
     * constructor runs is kept. The shown callers (newProxyInstance, copyOrUpdate,
     * createOrUpdateUsingJsonObject) fill BaseRealm.objectContext before constructing and clear it
     * afterwards. Marking construction finished ends the phase in which setters treat calls as
     * default values.
     */
    com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per instance. A second call keeps the current binding
        // instead of rebinding to whatever row the thread-local context happens to hold at that
        // moment.
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that objectContext.set filled just before construction,
        // then copies out the realm, row, column info, default-value flag and excluded field list.
        // This is how the proxy binds to the row its creator selected.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OfficeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Office>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Long realmGet$id() {
        // Each accessor calls checkIfValid on the realm before touching the row, so misuse of the
        // realm is reported at this point rather than inside the native read.
        proxyState.getRealm$realm().checkIfValid();
        // id is a nullable Long primary key, so a null cell is returned as null instead of being
        // read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        // getLong yields a primitive long, which is boxed into the Long return value.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Outside construction, any call throws after the validity check, even one that passes the
        // current id. The key can only be chosen when the row is created, through
        // createObjectInternal, createRowWithPrimaryKey or an OsObjectBuilder.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$number() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberColKey);
    }

    @Override
    public void realmSet$number(String value) {
        // Setters work in two phases. While the proxy is still under construction, a call counts
        // as a default value: it is dropped unless the context accepted defaults, and otherwise it
        // is written through the row's Table with a trailing true flag. After construction it is
        // written directly through the Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.numberColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Post-construction path. The schema declares number as not required, so a null value is
        // stored with setNull instead of being rejected.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.numberColKey, value);
    }

    @Override
    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressColKey);
    }

    @Override
    public void realmSet$address(String value) {
        // Same two-phase write as realmSet$number, applied to the address column. A null value
        // clears the cell, because the schema declares address as not required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.addressColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressColKey, value);
    }

    @Override
    public String realmGet$addressPlace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressPlaceColKey);
    }

    @Override
    public void realmSet$addressPlace(String value) {
        // Same two-phase write, applied to addressPlace, whose column is stored under the name
        // address_place.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressPlaceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.addressPlaceColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressPlaceColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressPlaceColKey, value);
    }

    @Override
    public int realmGet$officeTypeId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer, and the int cast keeps only the low 32 bits. A
        // stored value of 4294967301 (2^32 + 5) would therefore read back as 5. The Java API
        // accepts only int, so values written through realmSet$officeTypeId fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.officeTypeIdColKey);
    }

    @Override
    public void realmSet$officeTypeId(int value) {
        // officeTypeId is a primitive int and is the only property that the schema marks as
        // required, so neither phase has a null branch. JSON input that sets it to null is
        // rejected by the parsers instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.officeTypeIdColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.officeTypeIdColKey, value);
    }

    @Override
    public String realmGet$officeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.officeTypeColKey);
    }

    @Override
    public void realmSet$officeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.officeTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.officeTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.officeTypeColKey, value);
    }

    @Override
    public Double realmGet$latitude() {
        proxyState.getRealm$realm().checkIfValid();
        // latitude is a nullable Double. isNull is checked first because getDouble returns a
        // primitive and cannot express a missing coordinate.
        if (proxyState.getRow$realm().isNull(columnInfo.latitudeColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.latitudeColKey);
    }

    @Override
    public void realmSet$latitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latitudeColKey, row.getObjectKey(), true);
            } else {
                // The Double is unboxed here. The null case has already been routed to setNull, so
                // unboxing cannot meet a null.
                row.getTable().setDouble(columnInfo.latitudeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latitudeColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.latitudeColKey, value);
    }

    @Override
    public Double realmGet$longitude() {
        proxyState.getRealm$realm().checkIfValid();
        // Same nullable-Double read as latitude, applied to the longitude column.
        if (proxyState.getRow$realm().isNull(columnInfo.longitudeColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.longitudeColKey);
    }

    @Override
    public void realmSet$longitude(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longitudeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.longitudeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longitudeColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeColKey, value);
    }

    @Override
    public Boolean realmGet$isClosed() {
        proxyState.getRealm$realm().checkIfValid();
        // isClosed is a nullable Boolean, so the stored value has three states: true, false, or
        // null when nothing is set. The null state is checked first because getBoolean returns a
        // primitive.
        if (proxyState.getRow$realm().isNull(columnInfo.isClosedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isClosedColKey);
    }

    @Override
    public void realmSet$isClosed(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isClosedColKey, row.getObjectKey(), true);
            } else {
                // Unboxes the Boolean only after the null branch above, so a null argument never
                // reaches setBoolean.
                row.getTable().setBoolean(columnInfo.isClosedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isClosedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isClosedColKey, value);
    }

    @Override
    public Boolean realmGet$isTempClosed() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isTempClosedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTempClosedColKey);
    }

    @Override
    public void realmSet$isTempClosed(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isTempClosedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isTempClosedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isTempClosedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isTempClosedColKey, value);
    }

    @Override
    public Boolean realmGet$isHided() {
        proxyState.getRealm$realm().checkIfValid();
        // Same three-state Boolean read as isClosed, applied to the isHided column.
        if (proxyState.getRow$realm().isNull(columnInfo.isHidedColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHidedColKey);
    }

    @Override
    public void realmSet$isHided(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isHidedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isHidedColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isHidedColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isHidedColKey, value);
    }

    @Override
    public Boolean realmGet$isCentralOffice() {
        proxyState.getRealm$realm().checkIfValid();
        // Same three-state Boolean read, applied to the isCentralOffice column.
        if (proxyState.getRow$realm().isNull(columnInfo.isCentralOfficeColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCentralOfficeColKey);
    }

    @Override
    public void realmSet$isCentralOffice(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCentralOfficeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isCentralOfficeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCentralOfficeColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isCentralOfficeColKey, value);
    }

    @Override
    public String realmGet$workTimeMessage() {
        proxyState.getRealm$realm().checkIfValid();
        // String read with no isNull test, matching the other string columns number, address and
        // officeType.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.workTimeMessageColKey);
    }

    @Override
    public void realmSet$workTimeMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workTimeMessageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.workTimeMessageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workTimeMessageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.workTimeMessageColKey, value);
    }

    @Override
    public String realmGet$breakTimeMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.breakTimeMessageColKey);
    }

    @Override
    public void realmSet$breakTimeMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.breakTimeMessageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.breakTimeMessageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.breakTimeMessageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.breakTimeMessageColKey, value);
    }

    @Override
    public String realmGet$weekEndMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.weekEndMessageColKey);
    }

    @Override
    public void realmSet$weekEndMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.weekEndMessageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.weekEndMessageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.weekEndMessageColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.weekEndMessageColKey, value);
    }

    @Override
    public RealmList<PeriodDate> realmGet$excludedDays() {
        // The validity check runs even when the cached list is returned. A list obtained earlier
        // is not rechecked here by this method.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (excludedDaysRealmList != null) {
            return excludedDaysRealmList;
        } else {
            // First access: wraps the native link list of this row in a RealmList typed to
            // PeriodDate and stores it in the field for later reads.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excludedDaysColKey);
            excludedDaysRealmList = new RealmList<PeriodDate>(PeriodDate.class, osList, proxyState.getRealm$realm());
            return excludedDaysRealmList;
        }
    }

    @Override
    public void realmSet$excludedDays(RealmList<PeriodDate> value) {
        // During construction a list value is skipped in two cases: defaults are not accepted, or
        // the field is named in excludeFields. createOrUpdateUsingJsonObject puts the field name
        // in excludeFields when the JSON carries that key, so the JSON's own list is applied
        // afterwards instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("excludedDays")) {
                return;
            }
            // The link list stores only row keys, so an unmanaged list is rebuilt first. Null or
            // already-managed items are kept as they are, and any other item is copied into the
            // realm with copyToRealm. For example, a list of two new PeriodDate objects becomes a
            // list of their two managed copies.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PeriodDate> original = value;
                value = new RealmList<PeriodDate>();
                for (PeriodDate item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excludedDaysColKey);
        // Lists of equal length are overwritten element by element instead of being cleared first.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PeriodDate linkedObject = value.get(i);
                // checkValidObject is called on each item before its row key is read. Only a
                // managed proxy has a row key to link, and the cast to RealmObjectProxy relies on
                // that.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // The lengths differ or the value is null, so all links are removed first. A null
            // value leaves the list empty. For example, 3 existing links and a 2-item value give
            // removeAll followed by two addRow calls, leaving 2 links in the value's order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                PeriodDate linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public RealmList<WorkTime> realmGet$workTime() {
        // Same lazy, cached wrapper as realmGet$excludedDays, but over the workTime link list and
        // typed to WorkTime.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workTimeRealmList != null) {
            return workTimeRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workTimeColKey);
            workTimeRealmList = new RealmList<WorkTime>(WorkTime.class, osList, proxyState.getRealm$realm());
            return workTimeRealmList;
        }
    }

    @Override
    public void realmSet$workTime(RealmList<WorkTime> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Mirrors realmSet$excludedDays. The key checked against excludeFields is the Java
            // name "workTime", which is the name createOrUpdateUsingJsonObject adds to that list.
            if (proxyState.getExcludeFields$realm().contains("workTime")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WorkTime> original = value;
                value = new RealmList<WorkTime>();
                for (WorkTime item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.workTimeColKey);
        // Lists of equal length are overwritten element by element instead of being cleared first.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkTime linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // setRow replaces the link at position i in place, so for equal lengths no
                // intermediate clear happens.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                WorkTime linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in source order after removeAll, so the stored list ends up as an exact
                // copy of value's row keys.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Declares the table layout the code expects. The builder counts give room for 17 persisted
     * properties and no computed ones. The order of the property calls matches the order of the
     * keys resolved in OfficeColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Office", false,
            17, 0);
        // The three booleans come in order as primary key, indexed and required. id is the primary
        // key and is not required, which is why a null id is a legal key value that the lookups
        // handle with findFirstNull.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "address", RealmFieldType.STRING, false, false, false);
        // From here on, two names are given: the Java field name first and the stored column name
        // second. This mirrors the pairs passed to addColumnDetails, so the stored names must stay
        // the same in both places.
        builder.addPersistedProperty("addressPlace", "address_place", RealmFieldType.STRING, false, false, false);
        // The only property with the required flag set, matching its primitive int type; the
        // parsers throw when JSON gives it null.
        builder.addPersistedProperty("officeTypeId", "office_type_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("officeType", "office_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "latitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "longitude", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("isClosed", "is_closed", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isTempClosed", "is_temp_closed", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isHided", "is_hided", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("isCentralOffice", "is_central_office", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("workTimeMessage", "work_time_message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("breakTimeMessage", "break_time_message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weekEndMessage", "weekend_message", RealmFieldType.STRING, false, false, false);
        // Link-list columns name their target class. "PeriodDate" must match the schema name of
        // that model, or building the schema cannot resolve the link.
        builder.addPersistedLinkProperty("excludedDays", "excluded_days", RealmFieldType.LIST, "PeriodDate");
        builder.addPersistedLinkProperty("workTime", "work_time", RealmFieldType.LIST, "WorkTime");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a concrete schema. The result is what
     * realm.getSchema().getColumnInfo(Office.class) supplies to the other methods.
     */
    public static OfficeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OfficeColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name used for the schema, the column-info lookup and
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "Office";
    }

    /**
     * Creates an Office from a JSONObject, or with update set, refreshes the row whose id matches.
     * Scalar keys present in the JSON are written through the setters, and absent keys leave the
     * stored value unchanged. List keys are rebuilt item by item through the child proxies. Must
     * run inside a write transaction, since it creates and modifies rows.
     */
    public static Office createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
                                                       boolean update)
        throws JSONException {
        // Capacity 2 covers the only fields that can be excluded, the two list columns.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Office.class);
            long pkColumnKey = ((OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is also true when the key is missing entirely. So with update set
            // and no "id" key, the lookup searches for the row with a null id, and if one exists,
            // that row is updated without the missing-key exception below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // An existing row is wrapped with defaults turned off (false) and nothing
                    // excluded. Field defaults assigned during construction therefore cannot
                    // overwrite stored data, and only keys present in the JSON change the row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Office.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy();
                } finally {
                    // The finally block clears the thread-local context even if construction
                    // throws. Otherwise the next proxy built on this thread could bind to this
                    // row.
                    objectContext.clear();
                }
            }
        }
        // This branch is reached when update is false, or when no row had a matching id. The
        // JSON's list keys are listed as excluded so that any list passed through the setters
        // during construction is skipped, and the JSON list is written below instead.
        if (obj == null) {
            if (json.has("excludedDays")) {
                excludeFields.add("excludedDays");
            }
            if (json.has("workTime")) {
                excludeFields.add("workTime");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument lets non-list defaults through during construction. A JSON
                    // id of null creates the row keyed by null, which can exist at most once,
                    // because the column is the primary key.
                    obj = (io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy) realm.createObjectInternal(Office.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy) realm.createObjectInternal(Office.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Creating a new object needs an explicit id key. With update false, a JSON object
                // lacking "id" always ends here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) obj;
        // Each scalar field is written only when its key is present. A present JSON null clears a
        // nullable column, while an absent key keeps the existing value or the construction
        // default.
        if (json.has("number")) {
            if (json.isNull("number")) {
                objProxy.realmSet$number(null);
            } else {
                objProxy.realmSet$number((String) json.getString("number"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                objProxy.realmSet$address(null);
            } else {
                objProxy.realmSet$address((String) json.getString("address"));
            }
        }
        if (json.has("addressPlace")) {
            if (json.isNull("addressPlace")) {
                objProxy.realmSet$addressPlace(null);
            } else {
                objProxy.realmSet$addressPlace((String) json.getString("addressPlace"));
            }
        }
        if (json.has("officeTypeId")) {
            if (json.isNull("officeTypeId")) {
                // officeTypeId cannot hold null, so an explicit JSON null is rejected instead of
                // being converted to 0.
                throw new IllegalArgumentException("Trying to set non-nullable field 'officeTypeId' to null.");
            } else {
                objProxy.realmSet$officeTypeId((int) json.getInt("officeTypeId"));
            }
        }
        if (json.has("officeType")) {
            if (json.isNull("officeType")) {
                objProxy.realmSet$officeType(null);
            } else {
                objProxy.realmSet$officeType((String) json.getString("officeType"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                objProxy.realmSet$latitude(null);
            } else {
                // getDouble accepts any JSON number, so an integer such as 50 is stored as 50.0.
                objProxy.realmSet$latitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                objProxy.realmSet$longitude(null);
            } else {
                objProxy.realmSet$longitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("isClosed")) {
            if (json.isNull("isClosed")) {
                objProxy.realmSet$isClosed(null);
            } else {
                objProxy.realmSet$isClosed((boolean) json.getBoolean("isClosed"));
            }
        }
        if (json.has("isTempClosed")) {
            if (json.isNull("isTempClosed")) {
                objProxy.realmSet$isTempClosed(null);
            } else {
                objProxy.realmSet$isTempClosed((boolean) json.getBoolean("isTempClosed"));
            }
        }
        if (json.has("isHided")) {
            if (json.isNull("isHided")) {
                objProxy.realmSet$isHided(null);
            } else {
                objProxy.realmSet$isHided((boolean) json.getBoolean("isHided"));
            }
        }
        if (json.has("isCentralOffice")) {
            if (json.isNull("isCentralOffice")) {
                objProxy.realmSet$isCentralOffice(null);
            } else {
                objProxy.realmSet$isCentralOffice((boolean) json.getBoolean("isCentralOffice"));
            }
        }
        if (json.has("workTimeMessage")) {
            if (json.isNull("workTimeMessage")) {
                objProxy.realmSet$workTimeMessage(null);
            } else {
                objProxy.realmSet$workTimeMessage((String) json.getString("workTimeMessage"));
            }
        }
        if (json.has("breakTimeMessage")) {
            if (json.isNull("breakTimeMessage")) {
                objProxy.realmSet$breakTimeMessage(null);
            } else {
                objProxy.realmSet$breakTimeMessage((String) json.getString("breakTimeMessage"));
            }
        }
        if (json.has("weekEndMessage")) {
            if (json.isNull("weekEndMessage")) {
                objProxy.realmSet$weekEndMessage(null);
            } else {
                objProxy.realmSet$weekEndMessage((String) json.getString("weekEndMessage"));
            }
        }
        // An explicit null empties the list through realmSet$excludedDays. Otherwise the list is
        // cleared and refilled in array order, with each element created or updated by the
        // PeriodDate proxy using the same update flag. A two-element array leaves exactly two
        // links.
        if (json.has("excludedDays")) {
            if (json.isNull("excludedDays")) {
                objProxy.realmSet$excludedDays(null);
            } else {
                objProxy.realmGet$excludedDays().clear();
                JSONArray array = json.getJSONArray("excludedDays");
                for (int i = 0; i < array.length(); i++) {
                    PeriodDate item = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // The list is fetched again on each pass. The cached wrapper makes this the
                    // same RealmList each time, so the adds accumulate.
                    objProxy.realmGet$excludedDays().add(item);
                }
            }
        }
        if (json.has("workTime")) {
            if (json.isNull("workTime")) {
                objProxy.realmSet$workTime(null);
            } else {
                // Same clear-and-refill as excludedDays, with the WorkTime proxy parsing each
                // array element.
                objProxy.realmGet$workTime().clear();
                JSONArray array = json.getJSONArray("workTime");
                for (int i = 0; i < array.length(); i++) {
                    WorkTime item = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$workTime().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a plain, not-yet-stored Office, then writes it
     * with copyToRealmOrUpdate. Keys may appear in any order, and names it does not recognise are
     * skipped. An "id" key must be present, although its value may be null.
     */
    @SuppressWarnings("cast")
    public static Office createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The instance starts outside the realm. Values collect on it as the stream is read and
        // reach the database in one step at the end.
        final Office obj = new Office();
        final com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the setter runs, so the reader
                    // stays positioned at the next name. Without it, nextName would fail on the
                    // unread null.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                hasPrimaryKey = true;
            } else if (name.equals("number")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$number(null);
                } else {
                    objProxy.realmSet$number((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$address(null);
                } else {
                    objProxy.realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("addressPlace")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addressPlace(null);
                } else {
                    objProxy.realmSet$addressPlace((String) reader.nextString());
                }
            } else if (name.equals("officeTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, but the exception still ends the
                    // parse, and nothing has been written to the realm yet.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'officeTypeId' to null.");
                } else {
                    objProxy.realmSet$officeTypeId((int) reader.nextInt());
                }
            } else if (name.equals("officeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$officeType(null);
                } else {
                    objProxy.realmSet$officeType((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$latitude(null);
                } else {
                    objProxy.realmSet$latitude((double) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$longitude(null);
                } else {
                    objProxy.realmSet$longitude((double) reader.nextDouble());
                }
            } else if (name.equals("isClosed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isClosed(null);
                } else {
                    objProxy.realmSet$isClosed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isTempClosed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isTempClosed(null);
                } else {
                    objProxy.realmSet$isTempClosed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isHided")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isHided(null);
                } else {
                    objProxy.realmSet$isHided((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isCentralOffice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$isCentralOffice(null);
                } else {
                    objProxy.realmSet$isCentralOffice((boolean) reader.nextBoolean());
                }
            } else if (name.equals("workTimeMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workTimeMessage(null);
                } else {
                    objProxy.realmSet$workTimeMessage((String) reader.nextString());
                }
            } else if (name.equals("breakTimeMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$breakTimeMessage(null);
                } else {
                    objProxy.realmSet$breakTimeMessage((String) reader.nextString());
                }
            } else if (name.equals("weekEndMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$weekEndMessage(null);
                } else {
                    objProxy.realmSet$weekEndMessage((String) reader.nextString());
                }
            } else if (name.equals("excludedDays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$excludedDays(null);
                } else {
                    // A fresh empty list is attached before the array is read, so a JSON []
                    // produces an empty list rather than a null one. The PeriodDate proxy's stream
                    // reader parses each element, which is then appended.
                    objProxy.realmSet$excludedDays(new RealmList<PeriodDate>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PeriodDate item = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$excludedDays().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("workTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$workTime(null);
                } else {
                    objProxy.realmSet$workTime(new RealmList<WorkTime>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WorkTime item = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$workTime().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Covers unknown names and their whole value, including nested objects or arrays,
                // so extra server fields do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after the whole object has been consumed, because the id may appear
        // after other keys. {"id": null} counts as present.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate updates the row whose id matches, or creates one, and then returns
        // the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread-local context, constructing, and
     * clearing it. Used by copy after the row has been created with the builder.
     */
    static com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Office.class), false, Collections.<String>emptyList());
        io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy obj = new io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Office for object. A live proxy already in this realm's file is returned
     * unchanged, and the cache supplies one already handled in this pass. Otherwise, with update
     * set and a row holding the same id, that row is overwritten through update. In every
     * remaining case a new row is created through copy.
     */
    public static Office copyOrUpdate(Realm realm, OfficeColumnInfo columnInfo, Office object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects, and proxies without a realm, skip this shortcut and are copied like
        // unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A live object from another thread's realm cannot be read here, so it is rejected
            // before any row is touched.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // Same file, same thread: the object is already stored in the target, so nothing is
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // The cache maps source objects to their managed copies for the whole operation. An Office
        // reached twice, for example through two parents, resolves to one managed object.
        if (cachedRealmObject != null) {
            return (Office) cachedRealmObject;
        }

        Office realmObject = null;
        // canUpdate drops to false when no row holds the id. So update true with an absent id 42
        // falls through to copy, which still passes update true down to the list items.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Office.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy();
                    // The existing row's proxy is cached before update runs, so a reference back
                    // to this source object met during the recursive list copy resolves to the
                    // same row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. The scalar fields go into an OsObjectBuilder and the row
     * is created in one step; the proxy is then wrapped and cached, and only after that are the
     * two link lists filled, recursing into the child proxies.
     */
    public static Office copy(Realm realm, OfficeColumnInfo columnInfo, Office newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Office) cachedRealmObject;
        }

        final com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface unmanagedSource = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) newObject;

        Table table = realm.getTable(Office.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.numberColKey, unmanagedSource.realmGet$number());
        builder.addString(columnInfo.addressColKey, unmanagedSource.realmGet$address());
        builder.addString(columnInfo.addressPlaceColKey, unmanagedSource.realmGet$addressPlace());
        builder.addInteger(columnInfo.officeTypeIdColKey, unmanagedSource.realmGet$officeTypeId());
        builder.addString(columnInfo.officeTypeColKey, unmanagedSource.realmGet$officeType());
        builder.addDouble(columnInfo.latitudeColKey, unmanagedSource.realmGet$latitude());
        builder.addDouble(columnInfo.longitudeColKey, unmanagedSource.realmGet$longitude());
        builder.addBoolean(columnInfo.isClosedColKey, unmanagedSource.realmGet$isClosed());
        builder.addBoolean(columnInfo.isTempClosedColKey, unmanagedSource.realmGet$isTempClosed());
        builder.addBoolean(columnInfo.isHidedColKey, unmanagedSource.realmGet$isHided());
        builder.addBoolean(columnInfo.isCentralOfficeColKey, unmanagedSource.realmGet$isCentralOffice());
        builder.addString(columnInfo.workTimeMessageColKey, unmanagedSource.realmGet$workTimeMessage());
        builder.addString(columnInfo.breakTimeMessageColKey, unmanagedSource.realmGet$breakTimeMessage());
        builder.addString(columnInfo.weekEndMessageColKey, unmanagedSource.realmGet$weekEndMessage());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy managedCopy = newProxyInstance(realm, row);
        // The managed copy is cached before the list items are copied. An item that leads back to
        // newObject then finds this copy in the cache instead of creating a second row.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<PeriodDate> excludedDaysList = unmanagedSource.realmGet$excludedDays();
        if (excludedDaysList != null) {
            RealmList<PeriodDate> excludedDaysManagedCopy = managedCopy.realmGet$excludedDays();
            // The new row's list is cleared before appending, so it ends up holding exactly the
            // source items in their source order.
            excludedDaysManagedCopy.clear();
            for (int i = 0; i < excludedDaysList.size(); i++) {
                PeriodDate excludedDaysItem = excludedDaysList.get(i);
                // A child already copied in this pass is reused from the cache. Otherwise it goes
                // through PeriodDate's copyOrUpdate with the same update flag, cache and import
                // flags.
                PeriodDate cachePeriodDate = (PeriodDate) cache.get(excludedDaysItem);
                if (cachePeriodDate != null) {
                    excludedDaysManagedCopy.add(cachePeriodDate);
                } else {
                    excludedDaysManagedCopy.add(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.PeriodDateColumnInfo) realm.getSchema().getColumnInfo(PeriodDate.class), excludedDaysItem, update, cache, flags));
                }
            }
        }

        RealmList<WorkTime> workTimeList = unmanagedSource.realmGet$workTime();
        if (workTimeList != null) {
            RealmList<WorkTime> workTimeManagedCopy = managedCopy.realmGet$workTime();
            workTimeManagedCopy.clear();
            for (int i = 0; i < workTimeList.size(); i++) {
                WorkTime workTimeItem = workTimeList.get(i);
                // Same cache-or-recurse step as excludedDays, for WorkTime items through the
                // WorkTime proxy.
                WorkTime cacheWorkTime = (WorkTime) cache.get(workTimeItem);
                if (cacheWorkTime != null) {
                    workTimeManagedCopy.add(cacheWorkTime);
                } else {
                    workTimeManagedCopy.add(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.WorkTimeColumnInfo) realm.getSchema().getColumnInfo(WorkTime.class), workTimeItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes object as a new row through native table calls and returns its object key, without
     * creating proxy instances. A live object already stored in this realm's file just returns its
     * existing key. Must run inside a write transaction.
     */
    public static long insert(Realm realm, Office object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Office.class);
        long tableNativePtr = table.getNativePtr();
        OfficeColumnInfo columnInfo = (OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            // A null id is looked up with findFirstNull, and other ids with an integer search on
            // the primary-key column.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
        } else {
            // insert never overwrites. If the id already exists, for example a second object with
            // id 5, this reports a duplicate primary key instead of creating another row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the lists are written. A later encounter of the same object
        // in this operation then reuses the key rather than inserting again.
        cache.put(object, rowIndex);
        String realmGet$number = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$number();
        if (realmGet$number != null) {
            // Null values are skipped rather than written. A freshly created row keeps whatever
            // its column holds on creation, so no null write is needed.
            Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
        }
        String realmGet$address = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
        }
        String realmGet$addressPlace = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$addressPlace();
        if (realmGet$addressPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, realmGet$addressPlace, false);
        }
        // Written unconditionally because officeTypeId is a primitive int with no null state.
        Table.nativeSetLong(tableNativePtr, columnInfo.officeTypeIdColKey, rowIndex, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeTypeId(), false);
        String realmGet$officeType = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeType();
        if (realmGet$officeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, realmGet$officeType, false);
        }
        Double realmGet$latitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, rowIndex, realmGet$latitude, false);
        }
        Double realmGet$longitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, rowIndex, realmGet$longitude, false);
        }
        Boolean realmGet$isClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isClosed();
        if (realmGet$isClosed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isClosedColKey, rowIndex, realmGet$isClosed, false);
        }
        Boolean realmGet$isTempClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isTempClosed();
        if (realmGet$isTempClosed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, realmGet$isTempClosed, false);
        }
        Boolean realmGet$isHided = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isHided();
        if (realmGet$isHided != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHidedColKey, rowIndex, realmGet$isHided, false);
        }
        Boolean realmGet$isCentralOffice = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isCentralOffice();
        if (realmGet$isCentralOffice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, realmGet$isCentralOffice, false);
        }
        String realmGet$workTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTimeMessage();
        if (realmGet$workTimeMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, realmGet$workTimeMessage, false);
        }
        String realmGet$breakTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$breakTimeMessage();
        if (realmGet$breakTimeMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, realmGet$breakTimeMessage, false);
        }
        String realmGet$weekEndMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$weekEndMessage();
        if (realmGet$weekEndMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, realmGet$weekEndMessage, false);
        }

        RealmList<PeriodDate> excludedDaysList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$excludedDays();
        if (excludedDaysList != null) {
            // Links are appended to the new row's list. Items already in the cache reuse their
            // key; others are inserted through the PeriodDate proxy, which also records them in
            // the cache.
            OsList excludedDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludedDaysColKey);
            for (PeriodDate excludedDaysItem : excludedDaysList) {
                Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                if (cacheItemIndexexcludedDays == null) {
                    cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, excludedDaysItem, cache);
                }
                excludedDaysOsList.addRow(cacheItemIndexexcludedDays);
            }
        }

        RealmList<WorkTime> workTimeList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTime();
        if (workTimeList != null) {
            OsList workTimeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workTimeColKey);
            for (WorkTime workTimeItem : workTimeList) {
                Long cacheItemIndexworkTime = cache.get(workTimeItem);
                if (cacheItemIndexworkTime == null) {
                    cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insert(realm, workTimeItem, cache);
                }
                workTimeOsList.addRow(cacheItemIndexworkTime);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert that shares a single table handle and column info across all objects.
     * Objects already present in the cache are skipped, and managed objects of this realm are only
     * recorded with their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Office.class);
        long tableNativePtr = table.getNativePtr();
        OfficeColumnInfo columnInfo = (OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class);
        long pkColumnKey = columnInfo.idColKey;
        Office object = null;
        while (objects.hasNext()) {
            object = (Office) objects.next();
            // Because of this check, the same Java object appearing twice in the iterator is
            // inserted once. Two distinct objects with the same id still hit the duplicate-key
            // branch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    // continue skips to the next object, so an already-stored Office has neither
                    // its scalars nor its lists rewritten.
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$number = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$number();
                if (realmGet$number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
                }
                String realmGet$address = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
                }
                String realmGet$addressPlace = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$addressPlace();
                if (realmGet$addressPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, realmGet$addressPlace, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.officeTypeIdColKey, rowIndex, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeTypeId(), false);
                String realmGet$officeType = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeType();
                if (realmGet$officeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, realmGet$officeType, false);
                }
                Double realmGet$latitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, rowIndex, realmGet$latitude, false);
                }
                Double realmGet$longitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, rowIndex, realmGet$longitude, false);
                }
                Boolean realmGet$isClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isClosed();
                if (realmGet$isClosed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isClosedColKey, rowIndex, realmGet$isClosed, false);
                }
                Boolean realmGet$isTempClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isTempClosed();
                if (realmGet$isTempClosed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, realmGet$isTempClosed, false);
                }
                Boolean realmGet$isHided = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isHided();
                if (realmGet$isHided != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHidedColKey, rowIndex, realmGet$isHided, false);
                }
                Boolean realmGet$isCentralOffice = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isCentralOffice();
                if (realmGet$isCentralOffice != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, realmGet$isCentralOffice, false);
                }
                String realmGet$workTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTimeMessage();
                if (realmGet$workTimeMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, realmGet$workTimeMessage, false);
                }
                String realmGet$breakTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$breakTimeMessage();
                if (realmGet$breakTimeMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, realmGet$breakTimeMessage, false);
                }
                String realmGet$weekEndMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$weekEndMessage();
                if (realmGet$weekEndMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, realmGet$weekEndMessage, false);
                }

                RealmList<PeriodDate> excludedDaysList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$excludedDays();
                if (excludedDaysList != null) {
                    OsList excludedDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludedDaysColKey);
                    for (PeriodDate excludedDaysItem : excludedDaysList) {
                        Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                        if (cacheItemIndexexcludedDays == null) {
                            cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, excludedDaysItem, cache);
                        }
                        excludedDaysOsList.addRow(cacheItemIndexexcludedDays);
                    }
                }

                RealmList<WorkTime> workTimeList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTime();
                if (workTimeList != null) {
                    OsList workTimeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workTimeColKey);
                    for (WorkTime workTimeItem : workTimeList) {
                        Long cacheItemIndexworkTime = cache.get(workTimeItem);
                        if (cacheItemIndexworkTime == null) {
                            cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insert(realm, workTimeItem, cache);
                        }
                        workTimeOsList.addRow(cacheItemIndexworkTime);
                    }
                }
            }
        }
    }

    /**
     * Like insert, except that a row with the same id is reused and overwritten. Every scalar
     * column is written, including explicit nulls, and both link lists are replaced with the
     * object's lists.
     */
    public static long insertOrUpdate(Realm realm, Office object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Office.class);
        long tableNativePtr = table.getNativePtr();
        OfficeColumnInfo columnInfo = (OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
        }
        // No duplicate check: a found row is simply overwritten with the object's values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$number = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$number();
        if (realmGet$number != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
        } else {
            // Unlike insert, a null is written explicitly, because the row may be an existing one.
            // A stored number of "12" becomes null when the object's number is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.numberColKey, rowIndex, false);
        }
        String realmGet$address = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
        }
        String realmGet$addressPlace = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$addressPlace();
        if (realmGet$addressPlace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, realmGet$addressPlace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.officeTypeIdColKey, rowIndex, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeTypeId(), false);
        String realmGet$officeType = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeType();
        if (realmGet$officeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, realmGet$officeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, false);
        }
        Double realmGet$latitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColKey, rowIndex, false);
        }
        Double realmGet$longitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColKey, rowIndex, false);
        }
        Boolean realmGet$isClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isClosed();
        if (realmGet$isClosed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isClosedColKey, rowIndex, realmGet$isClosed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isClosedColKey, rowIndex, false);
        }
        Boolean realmGet$isTempClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isTempClosed();
        if (realmGet$isTempClosed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, realmGet$isTempClosed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, false);
        }
        Boolean realmGet$isHided = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isHided();
        if (realmGet$isHided != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isHidedColKey, rowIndex, realmGet$isHided, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isHidedColKey, rowIndex, false);
        }
        Boolean realmGet$isCentralOffice = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isCentralOffice();
        if (realmGet$isCentralOffice != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, realmGet$isCentralOffice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, false);
        }
        String realmGet$workTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTimeMessage();
        if (realmGet$workTimeMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, realmGet$workTimeMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, false);
        }
        String realmGet$breakTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$breakTimeMessage();
        if (realmGet$breakTimeMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, realmGet$breakTimeMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, false);
        }
        String realmGet$weekEndMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$weekEndMessage();
        if (realmGet$weekEndMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, realmGet$weekEndMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, false);
        }

        // The list is rebuilt over the row's current links, which may be non-empty when an
        // existing row was found.
        OsList excludedDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludedDaysColKey);
        RealmList<PeriodDate> excludedDaysList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$excludedDays();
        if (excludedDaysList != null && excludedDaysList.size() == excludedDaysOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = excludedDaysList.size();
            for (int i = 0; i < objects; i++) {
                PeriodDate excludedDaysItem = excludedDaysList.get(i);
                Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                if (cacheItemIndexexcludedDays == null) {
                    cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, excludedDaysItem, cache);
                }
                excludedDaysOsList.setRow(i, cacheItemIndexexcludedDays);
            }
        } else {
            // Different lengths or a null source: every current link is removed and the source
            // items are appended. A null source leaves the list empty.
            excludedDaysOsList.removeAll();
            if (excludedDaysList != null) {
                for (PeriodDate excludedDaysItem : excludedDaysList) {
                    Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                    if (cacheItemIndexexcludedDays == null) {
                        cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, excludedDaysItem, cache);
                    }
                    excludedDaysOsList.addRow(cacheItemIndexexcludedDays);
                }
            }
        }

        OsList workTimeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workTimeColKey);
        RealmList<WorkTime> workTimeList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTime();
        if (workTimeList != null && workTimeList.size() == workTimeOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = workTimeList.size();
            for (int i = 0; i < objects; i++) {
                WorkTime workTimeItem = workTimeList.get(i);
                Long cacheItemIndexworkTime = cache.get(workTimeItem);
                if (cacheItemIndexworkTime == null) {
                    cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, workTimeItem, cache);
                }
                workTimeOsList.setRow(i, cacheItemIndexworkTime);
            }
        } else {
            workTimeOsList.removeAll();
            if (workTimeList != null) {
                for (WorkTime workTimeItem : workTimeList) {
                    Long cacheItemIndexworkTime = cache.get(workTimeItem);
                    if (cacheItemIndexworkTime == null) {
                        cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, workTimeItem, cache);
                    }
                    workTimeOsList.addRow(cacheItemIndexworkTime);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Per object it follows the single-object steps, skipping objects
     * already in the cache and only recording the existing key for live objects of this realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Office.class);
        long tableNativePtr = table.getNativePtr();
        OfficeColumnInfo columnInfo = (OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class);
        long pkColumnKey = columnInfo.idColKey;
        Office object = null;
        while (objects.hasNext()) {
            object = (Office) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Only missing ids create rows; a matching row is reused, and its values are
                    // overwritten below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$number = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$number();
                if (realmGet$number != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberColKey, rowIndex, realmGet$number, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberColKey, rowIndex, false);
                }
                String realmGet$address = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressColKey, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressColKey, rowIndex, false);
                }
                String realmGet$addressPlace = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$addressPlace();
                if (realmGet$addressPlace != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, realmGet$addressPlace, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressPlaceColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.officeTypeIdColKey, rowIndex, ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeTypeId(), false);
                String realmGet$officeType = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$officeType();
                if (realmGet$officeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, realmGet$officeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.officeTypeColKey, rowIndex, false);
                }
                Double realmGet$latitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeColKey, rowIndex, realmGet$latitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latitudeColKey, rowIndex, false);
                }
                Double realmGet$longitude = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeColKey, rowIndex, realmGet$longitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.longitudeColKey, rowIndex, false);
                }
                Boolean realmGet$isClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isClosed();
                if (realmGet$isClosed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isClosedColKey, rowIndex, realmGet$isClosed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isClosedColKey, rowIndex, false);
                }
                Boolean realmGet$isTempClosed = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isTempClosed();
                if (realmGet$isTempClosed != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, realmGet$isTempClosed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isTempClosedColKey, rowIndex, false);
                }
                Boolean realmGet$isHided = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isHided();
                if (realmGet$isHided != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isHidedColKey, rowIndex, realmGet$isHided, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isHidedColKey, rowIndex, false);
                }
                Boolean realmGet$isCentralOffice = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$isCentralOffice();
                if (realmGet$isCentralOffice != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, realmGet$isCentralOffice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCentralOfficeColKey, rowIndex, false);
                }
                String realmGet$workTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTimeMessage();
                if (realmGet$workTimeMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, realmGet$workTimeMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.workTimeMessageColKey, rowIndex, false);
                }
                String realmGet$breakTimeMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$breakTimeMessage();
                if (realmGet$breakTimeMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, realmGet$breakTimeMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.breakTimeMessageColKey, rowIndex, false);
                }
                String realmGet$weekEndMessage = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$weekEndMessage();
                if (realmGet$weekEndMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, realmGet$weekEndMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.weekEndMessageColKey, rowIndex, false);
                }

                OsList excludedDaysOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excludedDaysColKey);
                RealmList<PeriodDate> excludedDaysList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$excludedDays();
                // Same equal-length rule as the single-object form. The counter is named
                // objectsCount here because objects already names the iterator.
                if (excludedDaysList != null && excludedDaysList.size() == excludedDaysOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = excludedDaysList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        PeriodDate excludedDaysItem = excludedDaysList.get(i);
                        Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                        if (cacheItemIndexexcludedDays == null) {
                            cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, excludedDaysItem, cache);
                        }
                        excludedDaysOsList.setRow(i, cacheItemIndexexcludedDays);
                    }
                } else {
                    // Replace-all path for lists of different length or a null source list.
                    excludedDaysOsList.removeAll();
                    if (excludedDaysList != null) {
                        for (PeriodDate excludedDaysItem : excludedDaysList) {
                            Long cacheItemIndexexcludedDays = cache.get(excludedDaysItem);
                            if (cacheItemIndexexcludedDays == null) {
                                cacheItemIndexexcludedDays = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, excludedDaysItem, cache);
                            }
                            excludedDaysOsList.addRow(cacheItemIndexexcludedDays);
                        }
                    }
                }

                OsList workTimeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.workTimeColKey);
                RealmList<WorkTime> workTimeList = ((com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) object).realmGet$workTime();
                if (workTimeList != null && workTimeList.size() == workTimeOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectsCount = workTimeList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        WorkTime workTimeItem = workTimeList.get(i);
                        Long cacheItemIndexworkTime = cache.get(workTimeItem);
                        if (cacheItemIndexworkTime == null) {
                            cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, workTimeItem, cache);
                        }
                        workTimeOsList.setRow(i, cacheItemIndexworkTime);
                    }
                } else {
                    workTimeOsList.removeAll();
                    if (workTimeList != null) {
                        for (WorkTime workTimeItem : workTimeList) {
                            Long cacheItemIndexworkTime = cache.get(workTimeItem);
                            if (cacheItemIndexworkTime == null) {
                                cacheItemIndexworkTime = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, workTimeItem, cache);
                            }
                            workTimeOsList.addRow(cacheItemIndexworkTime);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Office, copying link lists down to maxDepth levels.
     * The cache records each copied object with the shallowest depth at which it was reached, so
     * shared or cyclic references produce one unmanaged instance.
     */
    public static Office createDetachedCopy(Office realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null source. List items beyond maxDepth
        // therefore come back as null entries.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Office unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Office();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The object is already copied at this depth or a shallower one, so that copy is
                // complete enough and is returned as is.
                return (Office) cachedObject.object;
            }
            unmanagedObject = (Office) cachedObject.object;
            // Reached first at a deeper level, now at a shallower one. The same instance is
            // refilled and recorded with the smaller depth, so more levels of its lists are
            // copied. For example, with maxDepth 2, an object first met at depth 2 has its lists
            // set to null; met again at depth 1, its lists are copied.
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$number(realmSource.realmGet$number());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$addressPlace(realmSource.realmGet$addressPlace());
        unmanagedCopy.realmSet$officeTypeId(realmSource.realmGet$officeTypeId());
        unmanagedCopy.realmSet$officeType(realmSource.realmGet$officeType());
        unmanagedCopy.realmSet$latitude(realmSource.realmGet$latitude());
        unmanagedCopy.realmSet$longitude(realmSource.realmGet$longitude());
        unmanagedCopy.realmSet$isClosed(realmSource.realmGet$isClosed());
        unmanagedCopy.realmSet$isTempClosed(realmSource.realmGet$isTempClosed());
        unmanagedCopy.realmSet$isHided(realmSource.realmGet$isHided());
        unmanagedCopy.realmSet$isCentralOffice(realmSource.realmGet$isCentralOffice());
        unmanagedCopy.realmSet$workTimeMessage(realmSource.realmGet$workTimeMessage());
        unmanagedCopy.realmSet$breakTimeMessage(realmSource.realmGet$breakTimeMessage());
        unmanagedCopy.realmSet$weekEndMessage(realmSource.realmGet$weekEndMessage());

        // Deep copy of excludedDays
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are set to null rather than empty, so an uncopied list
            // reads as null while an empty source list copies as empty.
            unmanagedCopy.realmSet$excludedDays(null);
        } else {
            RealmList<PeriodDate> managedexcludedDaysList = realmSource.realmGet$excludedDays();
            RealmList<PeriodDate> unmanagedexcludedDaysList = new RealmList<PeriodDate>();
            unmanagedCopy.realmSet$excludedDays(unmanagedexcludedDaysList);
            // Children are copied one level deeper and share this call's cache, so an item already
            // copied at an equal or shallower depth is reused.
            int nextDepth = currentDepth + 1;
            int size = managedexcludedDaysList.size();
            for (int i = 0; i < size; i++) {
                PeriodDate item = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createDetachedCopy(managedexcludedDaysList.get(i), nextDepth, maxDepth, cache);
                unmanagedexcludedDaysList.add(item);
            }
        }

        // Deep copy of workTime
        if (currentDepth == maxDepth) {
            // Same depth cutoff as excludedDays, applied to workTime.
            unmanagedCopy.realmSet$workTime(null);
        } else {
            RealmList<WorkTime> managedworkTimeList = realmSource.realmGet$workTime();
            RealmList<WorkTime> unmanagedworkTimeList = new RealmList<WorkTime>();
            unmanagedCopy.realmSet$workTime(unmanagedworkTimeList);
            int nextDepth = currentDepth + 1;
            int size = managedworkTimeList.size();
            for (int i = 0; i < size; i++) {
                WorkTime item = com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createDetachedCopy(managedworkTimeList.get(i), nextDepth, maxDepth, cache);
                unmanagedworkTimeList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject through an
     * OsObjectBuilder, then returns realmObject itself. List items are resolved through the cache
     * or by copyOrUpdate with update forced to true, so matching child rows are updated as well.
     */
    static Office update(Realm realm, OfficeColumnInfo columnInfo, Office realmObject, Office newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface realmObjectTarget = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) realmObject;
        com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxyInterface) newObject;
        Table table = realm.getTable(Office.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written too, although it matches the row being updated, because copyOrUpdate
        // found this row by that same id.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.numberColKey, realmObjectSource.realmGet$number());
        builder.addString(columnInfo.addressColKey, realmObjectSource.realmGet$address());
        builder.addString(columnInfo.addressPlaceColKey, realmObjectSource.realmGet$addressPlace());
        builder.addInteger(columnInfo.officeTypeIdColKey, realmObjectSource.realmGet$officeTypeId());
        builder.addString(columnInfo.officeTypeColKey, realmObjectSource.realmGet$officeType());
        builder.addDouble(columnInfo.latitudeColKey, realmObjectSource.realmGet$latitude());
        builder.addDouble(columnInfo.longitudeColKey, realmObjectSource.realmGet$longitude());
        builder.addBoolean(columnInfo.isClosedColKey, realmObjectSource.realmGet$isClosed());
        builder.addBoolean(columnInfo.isTempClosedColKey, realmObjectSource.realmGet$isTempClosed());
        builder.addBoolean(columnInfo.isHidedColKey, realmObjectSource.realmGet$isHided());
        builder.addBoolean(columnInfo.isCentralOfficeColKey, realmObjectSource.realmGet$isCentralOffice());
        builder.addString(columnInfo.workTimeMessageColKey, realmObjectSource.realmGet$workTimeMessage());
        builder.addString(columnInfo.breakTimeMessageColKey, realmObjectSource.realmGet$breakTimeMessage());
        builder.addString(columnInfo.weekEndMessageColKey, realmObjectSource.realmGet$weekEndMessage());

        RealmList<PeriodDate> excludedDaysList = realmObjectSource.realmGet$excludedDays();
        // The builder needs managed objects, so each source item is mapped to its cached or copied
        // managed counterpart before the list is added.
        if (excludedDaysList != null) {
            RealmList<PeriodDate> managedexcludedDaysList = new RealmList<PeriodDate>();
            for (int i = 0; i < excludedDaysList.size(); i++) {
                PeriodDate excludedDaysItem = excludedDaysList.get(i);
                PeriodDate cacheexcludedDays = (PeriodDate) cache.get(excludedDaysItem);
                if (cacheexcludedDays != null) {
                    managedexcludedDaysList.add(cacheexcludedDays);
                } else {
                    managedexcludedDaysList.add(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.PeriodDateColumnInfo) realm.getSchema().getColumnInfo(PeriodDate.class), excludedDaysItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.excludedDaysColKey, managedexcludedDaysList);
        } else {
            // A null source list is written as an empty list, which removes all of the row's
            // existing excludedDays links.
            builder.addObjectList(columnInfo.excludedDaysColKey, new RealmList<PeriodDate>());
        }

        RealmList<WorkTime> workTimeList = realmObjectSource.realmGet$workTime();
        if (workTimeList != null) {
            RealmList<WorkTime> managedworkTimeList = new RealmList<WorkTime>();
            for (int i = 0; i < workTimeList.size(); i++) {
                WorkTime workTimeItem = workTimeList.get(i);
                WorkTime cacheworkTime = (WorkTime) cache.get(workTimeItem);
                if (cacheworkTime != null) {
                    managedworkTimeList.add(cacheworkTime);
                } else {
                    managedworkTimeList.add(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.WorkTimeColumnInfo) realm.getSchema().getColumnInfo(WorkTime.class), workTimeItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.workTimeColKey, managedworkTimeList);
        } else {
            builder.addObjectList(columnInfo.workTimeColKey, new RealmList<WorkTime>());
        }

        // Applies every collected value to the existing row matched by the builder's primary key,
        // rather than creating a new object.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy, for example one whose row was deleted, is reported as text instead of
        // throwing from the accessors below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Office = proxy[");
        stringBuilder.append("{id:");
        // Null values are printed as the word null. Each getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressPlace:");
        stringBuilder.append(realmGet$addressPlace() != null ? realmGet$addressPlace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeTypeId:");
        stringBuilder.append(realmGet$officeTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{officeType:");
        stringBuilder.append(realmGet$officeType() != null ? realmGet$officeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude() != null ? realmGet$latitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude() != null ? realmGet$longitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isClosed:");
        stringBuilder.append(realmGet$isClosed() != null ? realmGet$isClosed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTempClosed:");
        stringBuilder.append(realmGet$isTempClosed() != null ? realmGet$isTempClosed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isHided:");
        stringBuilder.append(realmGet$isHided() != null ? realmGet$isHided() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCentralOffice:");
        stringBuilder.append(realmGet$isCentralOffice() != null ? realmGet$isCentralOffice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workTimeMessage:");
        stringBuilder.append(realmGet$workTimeMessage() != null ? realmGet$workTimeMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{breakTimeMessage:");
        stringBuilder.append(realmGet$breakTimeMessage() != null ? realmGet$breakTimeMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weekEndMessage:");
        stringBuilder.append(realmGet$weekEndMessage() != null ? realmGet$weekEndMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludedDays:");
        // Lists are shown only by their size, so 3 links print as
        // {excludedDays:RealmList<PeriodDate>[3]}.
        stringBuilder.append("RealmList<PeriodDate>[").append(realmGet$excludedDays().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workTime:");
        stringBuilder.append("RealmList<WorkTime>[").append(realmGet$workTime().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding used elsewhere in this class to read row keys and the owning realm
        // of another proxy. It is null until injection.
        return proxyState;
    }

    /**
     * Holds the internal table name as a compile-time constant, the same "Office" used in the
     * schema and the column-info lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Office";
    }

}
