/*
 * Maps WorkTime objects onto a Realm table with two single links (periodDate, periodTime), two
 * integer value lists (workDays, dayOff) and one list of links to PeriodTime (breakGrapf). A proxy
 * instance is bound to a stored row through a thread-local object context, which
 * realm$injectObjectContext reads. After that, the instance getters and setters read and write
 * that row through the column keys held in WorkTimeColumnInfo. Static helpers build the expected
 * schema, create objects from a JSONObject or a JsonReader stream, copy unmanaged graphs into a
 * Realm, bulk-insert them by object key, and make depth-limited unmanaged copies. The copy and
 * insert routines pass one cache map through their recursive calls, so an object reached twice is
 * written once and later links reuse its result.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy for WorkTime objects.
 */
@SuppressWarnings("all")
public class com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy extends com.lanlalio.app.a.api.model.map.office.WorkTime
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface {

    /**
     * Holds the five column keys resolved from the live schema for the "WorkTime" class. Every row
     * access in the proxy goes through these keys, never through column names, so the keys must
     * come from the same schema as the rows they are used on.
     */
    static final class WorkTimeColumnInfo extends ColumnInfo {
        long periodDateColKey;
        long periodTimeColKey;
        long workDaysColKey;
        long dayOffColKey;
        long breakGrapfColKey;

        WorkTimeColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 5 matches the five addColumnDetails calls below. Adding a persisted
            // field means changing this count, adding a key field, and extending both copy methods
            // and createExpectedObjectSchemaInfo.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WorkTime");
            this.periodDateColKey = addColumnDetails("periodDate", "periodDate", objectSchemaInfo);
            this.periodTimeColKey = addColumnDetails("periodTime", "periodTime", objectSchemaInfo);
            this.workDaysColKey = addColumnDetails("workDays", "workDays", objectSchemaInfo);
            this.dayOffColKey = addColumnDetails("dayOff", "dayOff", objectSchemaInfo);
            this.breakGrapfColKey = addColumnDetails("breakGrapf", "breakGrapf", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean) to clone an existing column info with a different mutability. The
         * copy(src, this) call is what carries the key values over; super(src, mutable) is
         * followed by it because the subclass key fields are not known to the base class.
         */
        WorkTimeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WorkTimeColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WorkTimeColumnInfo src = (WorkTimeColumnInfo) rawSrc;
            final WorkTimeColumnInfo dst = (WorkTimeColumnInfo) rawDst;
            dst.periodDateColKey = src.periodDateColKey;
            dst.periodTimeColKey = src.periodTimeColKey;
            dst.workDaysColKey = src.workDaysColKey;
            dst.dayOffColKey = src.dayOffColKey;
            dst.breakGrapfColKey = src.breakGrapfColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initialises and handed out unchanged by
     * getExpectedObjectSchemaInfo, so the expected schema is not rebuilt on each request.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState stay null until realm$injectObjectContext runs. Any getter or
     * setter called before that would fail with a NullPointerException.
     */
    private WorkTimeColumnInfo columnInfo;
    private ProxyState<com.lanlalio.app.a.api.model.map.office.WorkTime> proxyState;
    /**
     * The three list fields cache the RealmList wrappers created on first access by their getters.
     * Nothing in this class resets them, so one proxy hands back the same list object on every
     * later call.
     */
    private RealmList<java.lang.Integer> workDaysRealmList;
    private RealmList<java.lang.Integer> dayOffRealmList;
    private RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfRealmList;

    com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy() {
        // proxyState must already be non-null when this body runs, so the context has to be
        // injected during superclass construction. Until this line, setters see
        // isUnderConstruction() and take their default-value branch; after it they write straight
        // to the row.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early if a context is already bound, so a second call can never rebind the proxy
        // to another row or Realm.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that newProxyInstance fills just before it calls the
        // constructor. The column info, Realm, row, acceptDefaultValue flag and excluded field
        // names all come from this one snapshot.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WorkTimeColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.lanlalio.app.a.api.model.map.office.WorkTime>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public com.lanlalio.app.a.api.model.map.util.PeriodDate realmGet$periodDate() {
        // Validates the Realm before the row is touched, so use after close or from a wrong thread
        // fails here rather than deeper in the row access.
        proxyState.getRealm$realm().checkIfValid();
        // An empty link column yields null instead of a proxy for a missing object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.periodDateColKey)) {
            return null;
        }
        // Wraps the linked object key in a managed PeriodDate, with default values off and no
        // excluded fields. The result is not kept in a field, unlike the list getters, so each
        // call asks the Realm again.
        return proxyState.getRealm$realm().get(com.lanlalio.app.a.api.model.map.util.PeriodDate.class, proxyState.getRow$realm().getLink(columnInfo.periodDateColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$periodDate(com.lanlalio.app.a.api.model.map.util.PeriodDate value) {
        Realm realm = ((Realm) proxyState.getRealm$realm());
        // During construction this branch decides what happens to the model's field defaults. With
        // acceptDefaultValue false, which newProxyInstance passes, the value is dropped so an
        // existing row is not overwritten. With the field listed in excludeFields, which
        // createOrUpdateUsingJsonObject does for keys present in the JSON, the default is also
        // dropped so the JSON value wins.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("periodDate")) {
                return;
            }
            // A link can only point at a stored row, so an unmanaged default is first copied into
            // the Realm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.periodDateColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Writes through the table with a final true argument, marking this as a default-value
            // write, whereas the normal path below uses row.setLink.
            row.getTable().setLink(columnInfo.periodDateColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Outside construction no copyToRealm step happens, so the value has to be a managed
        // object already. checkValidObject is run on it before its object key is read.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.periodDateColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.periodDateColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public com.lanlalio.app.a.api.model.map.util.PeriodTime realmGet$periodTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.periodTimeColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.lanlalio.app.a.api.model.map.util.PeriodTime.class, proxyState.getRow$realm().getLink(columnInfo.periodTimeColKey), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$periodTime(com.lanlalio.app.a.api.model.map.util.PeriodTime value) {
        Realm realm = ((Realm) proxyState.getRealm$realm());
        // Same construction rules as realmSet$periodDate: drop the default when defaults are off
        // or the field is excluded, otherwise copy an unmanaged value into the Realm first.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("periodTime")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.periodTimeColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Default-value write through the table, matching the periodDate setter.
            row.getTable().setLink(columnInfo.periodTimeColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // Normal path: null clears the link; otherwise the managed value is checked and its object
        // key stored in the periodTime column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.periodTimeColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.periodTimeColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    @Override
    public RealmList<java.lang.Integer> realmGet$workDays() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (workDaysRealmList != null) {
            return workDaysRealmList;
        } else {
            // Fetches the native integer list for this row and column. The RealmList built around
            // it is cached, so the list is looked up only once per proxy.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.workDaysColKey, RealmFieldType.INTEGER_LIST);
            workDaysRealmList = new RealmList<java.lang.Integer>(java.lang.Integer.class, osList, proxyState.getRealm$realm());
            return workDaysRealmList;
        }
    }

    @Override
    public void realmSet$workDays(RealmList<java.lang.Integer> value) {
        // Integer lists need no copy into the Realm, so construction only decides whether the
        // default is dropped. If it is kept, the code falls through to the same write path as a
        // normal call.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("workDays")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.workDaysColKey, RealmFieldType.INTEGER_LIST);
        // The setter replaces the whole stored list: it empties it first, then appends. A null
        // argument therefore leaves the stored list empty rather than unchanged.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Example: value [1, null, 3] becomes addLong(1), addNull(), addLong(3), so nulls are
        // stored as list entries and not skipped.
        for (java.lang.Integer item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                // The Integer is unboxed and widened to long, the width the native list stores.
                osList.addLong(item);
            }
        }
    }

    @Override
    public RealmList<java.lang.Integer> realmGet$dayOff() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dayOffRealmList != null) {
            return dayOffRealmList;
        } else {
            // Same caching scheme as workDays, on the dayOff column.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.dayOffColKey, RealmFieldType.INTEGER_LIST);
            dayOffRealmList = new RealmList<java.lang.Integer>(java.lang.Integer.class, osList, proxyState.getRealm$realm());
            return dayOffRealmList;
        }
    }

    @Override
    public void realmSet$dayOff(RealmList<java.lang.Integer> value) {
        // Same construction rules as realmSet$workDays: the default is dropped when defaults are
        // off or dayOff is excluded.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dayOff")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.dayOffColKey, RealmFieldType.INTEGER_LIST);
        // Replaces the stored contents; null leaves the list empty, and null items are kept as
        // null entries.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (java.lang.Integer item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong(item);
            }
        }
    }

    @Override
    public RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> realmGet$breakGrapf() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (breakGrapfRealmList != null) {
            return breakGrapfRealmList;
        } else {
            // Uses a model list, not a value list, because the entries are links to PeriodTime
            // rows; the wrapper is cached like the integer lists.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.breakGrapfColKey);
            breakGrapfRealmList = new RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime>(com.lanlalio.app.a.api.model.map.util.PeriodTime.class, osList, proxyState.getRealm$realm());
            return breakGrapfRealmList;
        }
    }

    @Override
    public void realmSet$breakGrapf(RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("breakGrapf")) {
                return;
            }
            // An unmanaged default list is rebuilt into a new list. In it, unmanaged items are
            // replaced by copies stored in the Realm, while managed items and nulls are kept as
            // they are. The caller's list is not modified, and the rebuilt list then goes through
            // the normal write path.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> original = value;
                value = new RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime>();
                for (com.lanlalio.app.a.api.model.map.util.PeriodTime item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.breakGrapfColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are equal.
        int objects = (value == null) ? 0 : value.size();
        if (objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                com.lanlalio.app.a.api.model.map.util.PeriodTime linkedObject = value.get(i);
                // Each item is checked before its object key is read, so every element must be a
                // managed object that the check accepts.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // After removeAll a null value stops here, leaving the link list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (com.lanlalio.app.a.api.model.map.util.PeriodTime linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the schema this proxy expects for "WorkTime". The capacity 5 matches the five
     * persisted properties added below, and the names must match those read in the
     * WorkTimeColumnInfo constructor.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WorkTime", false, 5, 0);
        // The two single links target the "PeriodDate" and "PeriodTime" classes, and breakGrapf is
        // a LIST link to "PeriodTime"; workDays and dayOff are integer value lists.
        builder.addPersistedLinkProperty("", "periodDate", RealmFieldType.OBJECT, "PeriodDate");
        builder.addPersistedLinkProperty("", "periodTime", RealmFieldType.OBJECT, "PeriodTime");
        builder.addPersistedValueListProperty("", "workDays", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("", "dayOff", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedLinkProperty("", "breakGrapf", RealmFieldType.LIST, "PeriodTime");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given live schema, which the expected schema above is
     * checked against.
     */
    public static WorkTimeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WorkTimeColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // The same "WorkTime" name is used for the schema lookup in WorkTimeColumnInfo and the
        // builder in createExpectedObjectSchemaInfo.
        return "WorkTime";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WorkTime";
    }

    /**
     * Works in two passes over the JSON. First, every key present goes into excludeFields and the
     * object is created with defaults on, so model defaults fill only the absent fields. Then each
     * present field is set. Example: {"workDays":[1,2]} gives excludeFields [workDays];
     * periodDate, periodTime, dayOff and breakGrapf keep their defaults.
     */
    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.map.office.WorkTime createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(5);
        if (json.has("periodDate")) {
            excludeFields.add("periodDate");
        }
        if (json.has("periodTime")) {
            excludeFields.add("periodTime");
        }
        if (json.has("workDays")) {
            excludeFields.add("workDays");
        }
        if (json.has("dayOff")) {
            excludeFields.add("dayOff");
        }
        if (json.has("breakGrapf")) {
            excludeFields.add("breakGrapf");
        }
        com.lanlalio.app.a.api.model.map.office.WorkTime obj = realm.createObjectInternal(com.lanlalio.app.a.api.model.map.office.WorkTime.class, true, excludeFields);

        // Setters are called through the proxy interface on the managed object just created, so
        // each write goes straight to its row.
        final com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) obj;
        if (json.has("periodDate")) {
            if (json.isNull("periodDate")) {
                // An explicit JSON null clears the link, while an absent key leaves the default in
                // place.
                objProxy.realmSet$periodDate(null);
            } else {
                // The nested object is created by PeriodDate's own JSON routine with the same
                // update flag, and the result is then linked.
                com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("periodDate"), update);
                objProxy.realmSet$periodDate(periodDateObj);
            }
        }
        if (json.has("periodTime")) {
            if (json.isNull("periodTime")) {
                objProxy.realmSet$periodTime(null);
            } else {
                com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("periodTime"), update);
                objProxy.realmSet$periodTime(periodTimeObj);
            }
        }
        // Both integer lists are handed, as live managed lists, to ProxyUtils along with their
        // JSON key names.
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$workDays(), json, "workDays", update);
        ProxyUtils.setRealmListWithJsonObject(realm, objProxy.realmGet$dayOff(), json, "dayOff", update);
        if (json.has("breakGrapf")) {
            if (json.isNull("breakGrapf")) {
                objProxy.realmSet$breakGrapf(null);
            } else {
                // The stored list is cleared and rebuilt in array order. getJSONArray and
                // getJSONObject throw JSONException if the value is not an array or an element is
                // not an object.
                objProxy.realmGet$breakGrapf().clear();
                JSONArray array = json.getJSONArray("breakGrapf");
                for (int i = 0; i < array.length(); i++) {
                    com.lanlalio.app.a.api.model.map.util.PeriodTime item = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$breakGrapf().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.map.office.WorkTime createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Parsing fills a plain unmanaged WorkTime, and nothing is written for it until the whole
        // JSON object has been read.
        com.lanlalio.app.a.api.model.map.office.WorkTime obj = new com.lanlalio.app.a.api.model.map.office.WorkTime();
        final com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("periodDate")) {
                // A null token must still be consumed with skipValue, or the reader would stay on
                // it and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$periodDate(null);
                } else {
                    com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$periodDate(periodDateObj);
                }
            } else if (name.equals("periodTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$periodTime(null);
                } else {
                    com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$periodTime(periodTimeObj);
                }
            } else if (name.equals("workDays")) {
                // Builds an unmanaged Integer list from the stream and stores it on the unmanaged
                // object.
                objProxy.realmSet$workDays(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("dayOff")) {
                objProxy.realmSet$dayOff(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("breakGrapf")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$breakGrapf(null);
                } else {
                    // A fresh empty list is set first, and each parsed item is then appended
                    // through the getter to that list, in stream order.
                    objProxy.realmSet$breakGrapf(new RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.lanlalio.app.a.api.model.map.util.PeriodTime item = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$breakGrapf().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects
                // included, so extra JSON keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Copies the parsed graph into the Realm and returns the managed copy, not the unmanaged
        // object built above.
        return realm.copyToRealm(obj);
    }

    /**
     * Fills the thread-local context, constructs the proxy (which binds to it during
     * construction), then clears it. If the context were not cleared, a later proxy built on this
     * thread could bind to the wrong row.
     */
    static com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.office.WorkTime.class), false, Collections.<String> emptyList());
        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy obj = new com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed, non-frozen object that already lives in the same Realm file unchanged. A
     * managed object from another thread throws IllegalArgumentException. Frozen objects skip
     * these checks and are copied. An object already in the cache returns its earlier copy;
     * anything else goes to copy.
     */
    public static com.lanlalio.app.a.api.model.map.office.WorkTime copyOrUpdate(Realm realm, WorkTimeColumnInfo columnInfo, com.lanlalio.app.a.api.model.map.office.WorkTime object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.map.office.WorkTime) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * The order matters here. The integer lists go into the builder, the row is created, and the
     * copy is cached before any link is followed. With that order, a link cycle back to newObject
     * finds the cached copy instead of recursing without end.
     */
    public static com.lanlalio.app.a.api.model.map.office.WorkTime copy(Realm realm, WorkTimeColumnInfo columnInfo, com.lanlalio.app.a.api.model.map.office.WorkTime newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.map.office.WorkTime) cachedRealmObject;
        }

        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface newObjectProxy = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) newObject;

        Table table = realm.getTable(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addIntegerList(columnInfo.workDaysColKey, newObjectProxy.realmGet$workDays());
        builder.addIntegerList(columnInfo.dayOffColKey, newObjectProxy.realmGet$dayOff());

        // Create the underlying object and cache it before setting any object/objectlist references
        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = newObjectProxy.realmGet$periodDate();
        if (periodDateObj == null) {
            realmObjectCopy.realmSet$periodDate(null);
        } else {
            // A linked object that an earlier call in this run already recorded in the cache is
            // reused. If periodDateObj was reached before, it is not copied a second time.
            com.lanlalio.app.a.api.model.map.util.PeriodDate cachePeriodDate = (com.lanlalio.app.a.api.model.map.util.PeriodDate) cache.get(periodDateObj);
            if (cachePeriodDate != null) {
                realmObjectCopy.realmSet$periodDate(cachePeriodDate);
            } else {
                realmObjectCopy.realmSet$periodDate(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.PeriodDateColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.util.PeriodDate.class), periodDateObj, update, cache, flags));
            }
        }

        com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = newObjectProxy.realmGet$periodTime();
        if (periodTimeObj == null) {
            realmObjectCopy.realmSet$periodTime(null);
        } else {
            com.lanlalio.app.a.api.model.map.util.PeriodTime cachePeriodTime = (com.lanlalio.app.a.api.model.map.util.PeriodTime) cache.get(periodTimeObj);
            if (cachePeriodTime != null) {
                realmObjectCopy.realmSet$periodTime(cachePeriodTime);
            } else {
                // Uncached PeriodTime values are copied through PeriodTime's copyOrUpdate with the
                // same update flag, cache and flags, so the shared-object handling carries into
                // nested objects.
                realmObjectCopy.realmSet$periodTime(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.PeriodTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.util.PeriodTime.class), periodTimeObj, update, cache, flags));
            }
        }

        RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfList = newObjectProxy.realmGet$breakGrapf();
        // A null source list leaves the copy's list as created; otherwise the copy's list is
        // cleared and refilled in the source order.
        if (breakGrapfList != null) {
            RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfRealmList = realmObjectCopy.realmGet$breakGrapf();
            breakGrapfRealmList.clear();
            for (int i = 0; i < breakGrapfList.size(); i++) {
                com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem = breakGrapfList.get(i);
                com.lanlalio.app.a.api.model.map.util.PeriodTime cacheBreakGrapf = (com.lanlalio.app.a.api.model.map.util.PeriodTime) cache.get(breakGrapfItem);
                if (cacheBreakGrapf != null) {
                    breakGrapfRealmList.add(cacheBreakGrapf);
                } else {
                    // Each list item gets the same cache-then-copyOrUpdate treatment as the single
                    // links, so an item equal to periodTime reuses that copy if it was cached.
                    breakGrapfRealmList.add(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.PeriodTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.util.PeriodTime.class), breakGrapfItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Returns the existing object key, writing nothing, when the object is already managed in the
     * same Realm file. Otherwise it creates a row and caches its key before following links, to
     * stop cycles. There is no thread check here, unlike copyOrUpdate. Null links and null lists
     * are simply left unwritten.
     */
    public static long insert(Realm realm, com.lanlalio.app.a.api.model.map.office.WorkTime object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        // The native table pointer is needed by the static Table.nativeSetLink calls below.
        long tableNativePtr = table.getNativePtr();
        WorkTimeColumnInfo columnInfo = (WorkTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodDate();
        if (periodDateObj != null) {
            // The cache maps already inserted objects to their object keys, so a PeriodDate shared
            // by several objects is inserted once and linked by key.
            Long cachePeriodDate = cache.get(periodDateObj);
            if (cachePeriodDate == null) {
                cachePeriodDate = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, periodDateObj, cache);
            }
            // Stores the link by raw object key with the default-value flag false.
            Table.nativeSetLink(tableNativePtr, columnInfo.periodDateColKey, objKey, cachePeriodDate, false);
        }
        com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodTime();
        if (periodTimeObj != null) {
            Long cachePeriodTime = cache.get(periodTimeObj);
            if (cachePeriodTime == null) {
                cachePeriodTime = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, periodTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.periodTimeColKey, objKey, cachePeriodTime, false);
        }

        RealmList<java.lang.Integer> workDaysList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$workDays();
        if (workDaysList != null) {
            // Appends straight to the native list of the new row. Example: [2, null] writes
            // addLong(2), then addNull().
            OsList workDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.workDaysColKey);
            for (java.lang.Integer workDaysItem : workDaysList) {
                if (workDaysItem == null) {
                    workDaysOsList.addNull();
                } else {
                    workDaysOsList.addLong(workDaysItem);
                }
            }
        }

        RealmList<java.lang.Integer> dayOffList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$dayOff();
        if (dayOffList != null) {
            OsList dayOffOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayOffColKey);
            for (java.lang.Integer dayOffItem : dayOffList) {
                if (dayOffItem == null) {
                    dayOffOsList.addNull();
                } else {
                    dayOffOsList.addLong(dayOffItem);
                }
            }
        }

        RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$breakGrapf();
        if (breakGrapfList != null) {
            OsList breakGrapfOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.breakGrapfColKey);
            for (com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem : breakGrapfList) {
                // cacheitem_bj2 holds the object key of the list item, taken from the cache or
                // from a fresh insert of that PeriodTime.
                Long cacheitem_bj2 = cache.get(breakGrapfItem);
                if (cacheitem_bj2 == null) {
                    cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, breakGrapfItem, cache);
                }
                breakGrapfOsList.addRow(cacheitem_bj2);
            }
        }
        return objKey;
    }

    /**
     * Batch form of insert. The table, its pointer and the column info are looked up once for the
     * whole iterator. Objects already in the cache, including duplicates later in the iterator,
     * are skipped. Nothing is returned, so callers read the keys from the cache.
     */
    public static void insert(Realm realm, java.util.Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        long tableNativePtr = table.getNativePtr();
        WorkTimeColumnInfo columnInfo = (WorkTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        com.lanlalio.app.a.api.model.map.office.WorkTime object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.map.office.WorkTime) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object from the same file is recorded with its own key, so later links to
            // it resolve without creating a row.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                    if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long objKey = OsObject.createRow(table);
            // The key is cached before links are followed, for the same cycle reason as in the
            // single-object insert.
            cache.put(object, objKey);
            com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodDate();
            if (periodDateObj != null) {
                Long cachePeriodDate = cache.get(periodDateObj);
                if (cachePeriodDate == null) {
                    cachePeriodDate = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, periodDateObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.periodDateColKey, objKey, cachePeriodDate, false);
            }
            com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodTime();
            if (periodTimeObj != null) {
                Long cachePeriodTime = cache.get(periodTimeObj);
                if (cachePeriodTime == null) {
                    cachePeriodTime = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, periodTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.periodTimeColKey, objKey, cachePeriodTime, false);
            }

            RealmList<java.lang.Integer> workDaysList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$workDays();
            if (workDaysList != null) {
                OsList workDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.workDaysColKey);
                for (java.lang.Integer workDaysItem : workDaysList) {
                    if (workDaysItem == null) {
                        workDaysOsList.addNull();
                    } else {
                        workDaysOsList.addLong(workDaysItem);
                    }
                }
            }

            RealmList<java.lang.Integer> dayOffList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$dayOff();
            if (dayOffList != null) {
                OsList dayOffOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayOffColKey);
                for (java.lang.Integer dayOffItem : dayOffList) {
                    if (dayOffItem == null) {
                        dayOffOsList.addNull();
                    } else {
                        dayOffOsList.addLong(dayOffItem);
                    }
                }
            }

            RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$breakGrapf();
            if (breakGrapfList != null) {
                OsList breakGrapfOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.breakGrapfColKey);
                for (com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem : breakGrapfList) {
                    Long cacheitem_bj2 = cache.get(breakGrapfItem);
                    if (cacheitem_bj2 == null) {
                        cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, breakGrapfItem, cache);
                    }
                    breakGrapfOsList.addRow(cacheitem_bj2);
                }
            }
        }
    }

    /**
     * Follows insert, with four differences. Null links are explicitly nullified. The integer
     * lists are emptied before appending. The link list uses the equal-length setRow path. Nested
     * objects go through PeriodTime's and PeriodDate's insertOrUpdate instead of insert.
     */
    public static long insertOrUpdate(Realm realm, com.lanlalio.app.a.api.model.map.office.WorkTime object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        long tableNativePtr = table.getNativePtr();
        WorkTimeColumnInfo columnInfo = (WorkTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodDate();
        if (periodDateObj != null) {
            Long cachePeriodDate = cache.get(periodDateObj);
            if (cachePeriodDate == null) {
                cachePeriodDate = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, periodDateObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.periodDateColKey, objKey, cachePeriodDate, false);
        } else {
            // A null source link is written as an explicit empty link rather than left untouched.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.periodDateColKey, objKey);
        }
        com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodTime();
        if (periodTimeObj != null) {
            Long cachePeriodTime = cache.get(periodTimeObj);
            if (cachePeriodTime == null) {
                cachePeriodTime = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, periodTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.periodTimeColKey, objKey, cachePeriodTime, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.periodTimeColKey, objKey);
        }

        OsList workDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.workDaysColKey);
        // The list is emptied first, so the stored values end up exactly equal to the source list,
        // or empty when the source list is null.
        workDaysOsList.removeAll();
        RealmList<java.lang.Integer> workDaysList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$workDays();
        if (workDaysList != null) {
            for (java.lang.Integer workDaysItem : workDaysList) {
                if (workDaysItem == null) {
                    workDaysOsList.addNull();
                } else {
                    workDaysOsList.addLong(workDaysItem);
                }
            }
        }

        OsList dayOffOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayOffColKey);
        dayOffOsList.removeAll();
        RealmList<java.lang.Integer> dayOffList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$dayOff();
        if (dayOffList != null) {
            for (java.lang.Integer dayOffItem : dayOffList) {
                if (dayOffItem == null) {
                    dayOffOsList.addNull();
                } else {
                    dayOffOsList.addLong(dayOffItem);
                }
            }
        }

        OsList breakGrapfOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.breakGrapfColKey);
        RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$breakGrapf();
        // Example: a two-item source against two stored entries gives setRow(0, ...) and setRow(1,
        // ...). A three-item source against two stored gives removeAll and three addRow calls. A
        // null source gives removeAll only.
        if (breakGrapfList != null && breakGrapfList.size() == breakGrapfOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are equal.
            int objects = breakGrapfList.size();
            for (int i = 0; i < objects; i++) {
                com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem = breakGrapfList.get(i);
                Long cacheitem_bj2 = cache.get(breakGrapfItem);
                if (cacheitem_bj2 == null) {
                    cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, breakGrapfItem, cache);
                }
                breakGrapfOsList.setRow(i, cacheitem_bj2);
            }
        } else {
            breakGrapfOsList.removeAll();
            if (breakGrapfList != null) {
                for (com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem : breakGrapfList) {
                    Long cacheitem_bj2 = cache.get(breakGrapfItem);
                    if (cacheitem_bj2 == null) {
                        cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, breakGrapfItem, cache);
                    }
                    breakGrapfOsList.addRow(cacheitem_bj2);
                }
            }
        }

        return objKey;
    }

    /**
     * Batch form of insertOrUpdate. It shares one table and column-info lookup and skips objects
     * already in the cache, like the batch insert.
     */
    public static void insertOrUpdate(Realm realm, java.util.Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        long tableNativePtr = table.getNativePtr();
        WorkTimeColumnInfo columnInfo = (WorkTimeColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.map.office.WorkTime.class);
        com.lanlalio.app.a.api.model.map.office.WorkTime object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.map.office.WorkTime) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                    if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
            }
            long objKey = OsObject.createRow(table);
            // Caching before links keeps cycles within the batch finite.
            cache.put(object, objKey);
            com.lanlalio.app.a.api.model.map.util.PeriodDate periodDateObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodDate();
            if (periodDateObj != null) {
                Long cachePeriodDate = cache.get(periodDateObj);
                if (cachePeriodDate == null) {
                    cachePeriodDate = com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, periodDateObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.periodDateColKey, objKey, cachePeriodDate, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.periodDateColKey, objKey);
            }
            com.lanlalio.app.a.api.model.map.util.PeriodTime periodTimeObj = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$periodTime();
            if (periodTimeObj != null) {
                Long cachePeriodTime = cache.get(periodTimeObj);
                if (cachePeriodTime == null) {
                    cachePeriodTime = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, periodTimeObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.periodTimeColKey, objKey, cachePeriodTime, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.periodTimeColKey, objKey);
            }

            OsList workDaysOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.workDaysColKey);
            workDaysOsList.removeAll();
            RealmList<java.lang.Integer> workDaysList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$workDays();
            if (workDaysList != null) {
                for (java.lang.Integer workDaysItem : workDaysList) {
                    if (workDaysItem == null) {
                        workDaysOsList.addNull();
                    } else {
                        workDaysOsList.addLong(workDaysItem);
                    }
                }
            }

            OsList dayOffOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.dayOffColKey);
            dayOffOsList.removeAll();
            RealmList<java.lang.Integer> dayOffList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$dayOff();
            if (dayOffList != null) {
                for (java.lang.Integer dayOffItem : dayOffList) {
                    if (dayOffItem == null) {
                        dayOffOsList.addNull();
                    } else {
                        dayOffOsList.addLong(dayOffItem);
                    }
                }
            }

            OsList breakGrapfOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.breakGrapfColKey);
            RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> breakGrapfList = ((com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) object).realmGet$breakGrapf();
            // Same equal-length rule as in the single-object insertOrUpdate; objectCount is the
            // source size, and it matches the stored size at this point.
            if (breakGrapfList != null && breakGrapfList.size() == breakGrapfOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are equal.
                int objectCount = breakGrapfList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem = breakGrapfList.get(i);
                    Long cacheitem_bj2 = cache.get(breakGrapfItem);
                    if (cacheitem_bj2 == null) {
                        cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, breakGrapfItem, cache);
                    }
                    breakGrapfOsList.setRow(i, cacheitem_bj2);
                }
            } else {
                breakGrapfOsList.removeAll();
                if (breakGrapfList != null) {
                    for (com.lanlalio.app.a.api.model.map.util.PeriodTime breakGrapfItem : breakGrapfList) {
                        Long cacheitem_bj2 = cache.get(breakGrapfItem);
                        if (cacheitem_bj2 == null) {
                            cacheitem_bj2 = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, breakGrapfItem, cache);
                        }
                        breakGrapfOsList.addRow(cacheitem_bj2);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy whose links go at most maxDepth levels below the starting depth.
     * Example with maxDepth 1 starting at 0: periodDate is copied at depth 1, where its own links
     * come back null, and each breakGrapf item is copied at depth 1. At currentDepth equal to
     * maxDepth, the single links return null from the child call and breakGrapf is set to null.
     */
    public static com.lanlalio.app.a.api.model.map.office.WorkTime createDetachedCopy(com.lanlalio.app.a.api.model.map.office.WorkTime realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source yields null, and so does any call past maxDepth, which is how the child
        // calls cut off deep links.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lanlalio.app.a.api.model.map.office.WorkTime unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.lanlalio.app.a.api.model.map.office.WorkTime();
            // The cache records the shallowest depth at which each source was copied, so a shared
            // or cyclic object maps to one unmanaged instance.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.lanlalio.app.a.api.model.map.office.WorkTime) cachedObject.object;
            }
            unmanagedObject = (com.lanlalio.app.a.api.model.map.office.WorkTime) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of periodDate
        unmanagedCopy.realmSet$periodDate(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createDetachedCopy(realmSource.realmGet$periodDate(), currentDepth + 1, maxDepth, cache));

        // Deep copy of periodTime
        unmanagedCopy.realmSet$periodTime(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createDetachedCopy(realmSource.realmGet$periodTime(), currentDepth + 1, maxDepth, cache));

        // Shallow copy of workDays
        unmanagedCopy.realmSet$workDays(new RealmList<java.lang.Integer>());
        // Integer values are copied into a new unmanaged list whatever the depth, since no linked
        // objects are involved.
        unmanagedCopy.realmGet$workDays().addAll(realmSource.realmGet$workDays());

        // Shallow copy of dayOff
        unmanagedCopy.realmSet$dayOff(new RealmList<java.lang.Integer>());
        unmanagedCopy.realmGet$dayOff().addAll(realmSource.realmGet$dayOff());

        // Deep copy of breakGrapf
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$breakGrapf(null);
        } else {
            RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> managedbreakGrapfList = realmSource.realmGet$breakGrapf();
            RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime> unmanagedbreakGrapfList = new RealmList<com.lanlalio.app.a.api.model.map.util.PeriodTime>();
            unmanagedCopy.realmSet$breakGrapf(unmanagedbreakGrapfList);
            int nextDepth = currentDepth + 1;
            int size = managedbreakGrapfList.size();
            for (int i = 0; i < size; i++) {
                // Each item is copied one level deeper through PeriodTime's detached copy with the
                // shared cache, so items repeated in the list map to one unmanaged instance.
                com.lanlalio.app.a.api.model.map.util.PeriodTime item = com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createDetachedCopy(managedbreakGrapfList.get(i), nextDepth, maxDepth, cache);
                unmanagedbreakGrapfList.add(item);
            }
        }

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // An object that fails the validity check yields a fixed text without any row access,
        // which would fail on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Linked objects are shown only by type name or "null", and lists only by size. Example
        // with two workDays and nothing else: WorkTime =
        // proxy[{periodDate:null},{periodTime:null},{workDays:RealmList<Integer>[2]},{dayOff:RealmList<Integer>[0]},{breakGrapf:RealmList<PeriodTime>[0]}].
        StringBuilder stringBuilder = new StringBuilder("WorkTime = proxy[");
        stringBuilder.append("{periodDate:");
        stringBuilder.append(realmGet$periodDate() != null ? "PeriodDate" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodTime:");
        stringBuilder.append(realmGet$periodTime() != null ? "PeriodTime" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workDays:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$workDays().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dayOff:");
        stringBuilder.append("RealmList<Integer>[").append(realmGet$dayOff().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{breakGrapf:");
        stringBuilder.append("RealmList<PeriodTime>[").append(realmGet$breakGrapf().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash uses the Realm path, table name and object key, each of which equals also
        // compares. Two proxies that are equal therefore hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high half into its low half; for
        // example, key 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact same proxy class can compare equal, so an unmanaged WorkTime never equals
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy aWorkTime = (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy)o;

        BaseRealm otherRealm = aWorkTime.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Different Realm files mean different objects, even with equal keys.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Frozen and live objects, or two snapshots at different versions, are never equal, even
        // for the same row.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWorkTime.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // With the same file, frozen state, version and table, the object key alone decides
        // equality.
        if (proxyState.getRow$realm().getObjectKey() != aWorkTime.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
