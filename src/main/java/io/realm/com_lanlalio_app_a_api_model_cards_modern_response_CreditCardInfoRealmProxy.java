/*
 * Maps the CreditCardInfo model onto a Realm table row with six columns, keyed by the primary key
 * contract. Instances of the proxy read and write their bound row through a ProxyState.
 * realm$injectObjectContext fills that state from a thread-local object context, which each
 * creator here sets just before calling the constructor and clears afterwards. Static methods
 * bring data in several ways: from a JSONObject or a JsonReader stream, by copying an unmanaged
 * object through OsObjectBuilder (copyOrUpdate, copy, update), or by writing native table cells
 * directly (insert, insertOrUpdate); createDetachedCopy copies data back out. Column keys come
 * from CreditCardInfoColumnInfo, and equals and hashCode compare Realm path, table name and object
 * key rather than field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy extends CreditCardInfo
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface {

    /**
     * Holds one column key per persisted property, resolved against a particular schema; every
     * getter, setter and static writer here addresses cells only through these keys, never by
     * property name.
     */
    static final class CreditCardInfoColumnInfo extends ColumnInfo {
        long contractColKey;
        long currencyColKey;
        long availableAmountColKey;
        long debtColKey;
        long gracePeriodEndColKey;
        long messageColKey;

        /**
         * Each key is looked up by the Java-side name plus the stored column name; two of them
         * differ, so availableAmount lives in column available_amount and gracePeriodEnd in
         * grace_period_end. The 6 passed to super matches the six addColumnDetails calls below.
         */
        CreditCardInfoColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CreditCardInfo");
            this.contractColKey = addColumnDetails("contract", "contract", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.availableAmountColKey = addColumnDetails("availableAmount", "available_amount", objectSchemaInfo);
            this.debtColKey = addColumnDetails("debt", "debt", objectSchemaInfo);
            this.gracePeriodEndColKey = addColumnDetails("gracePeriodEnd", "grace_period_end", objectSchemaInfo);
            this.messageColKey = addColumnDetails("message", "message", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean): the base class takes the mutable flag,
         * then copy(src, this) transfers the six keys into the new instance.
         */
        CreditCardInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CreditCardInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be CreditCardInfoColumnInfo or the casts throw
         * ClassCastException. Any key field left out of this list would stay at the Java default 0
         * in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CreditCardInfoColumnInfo src = (CreditCardInfoColumnInfo) rawSrc;
            final CreditCardInfoColumnInfo dst = (CreditCardInfoColumnInfo) rawDst;
            dst.contractColKey = src.contractColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.availableAmountColKey = src.availableAmountColKey;
            dst.debtColKey = src.debtColKey;
            dst.gracePeriodEndColKey = src.gracePeriodEndColKey;
            dst.messageColKey = src.messageColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation and returned unchanged by
     * getExpectedObjectSchemaInfo, so all callers share one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs; every accessor and
     * equals/hashCode dereference them without a null check.
     */
    private CreditCardInfoColumnInfo columnInfo;
    private ProxyState<CreditCardInfo> proxyState;

    /**
     * Requires proxyState to be set already, or this line throws NullPointerException; the
     * creators in this class put a row into the thread-local object context right before invoking
     * this constructor. After this call, setters stop taking the under-construction path.
     */
    com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row, column info and import options currently stored in the
     * thread-local object context. The early return makes repeated calls harmless: the first
     * binding wins and later context contents are ignored.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this only sees what the same thread stored with
        // objectContext.set just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CreditCardInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CreditCardInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key as a boxed Long so that a row whose key cell is null can be
     * represented.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$contract() {
        proxyState.getRealm$realm().checkIfValid();
        // The null test has to come first, because getLong on its own returns a primitive and has
        // no way to express a null cell.
        if (proxyState.getRow$realm().isNull(columnInfo.contractColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.contractColKey);
    }

    /**
     * The primary key can only be set when the row is created; during construction the call is
     * ignored, afterwards it always fails.
     */
    @Override
    public void realmSet$contract(Long value) {
        // While under construction the row already carries the key it was created with, so an
        // incoming value is dropped instead of raising an error.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction, whatever the value, including one equal to the
        // current key; the validity check runs first, so a closed or wrong-thread Realm is
        // reported before this exception.
        throw new RealmException("Primary key field 'contract' cannot be changed after object was created.");
    }

    /**
     * Currency is stored in an integer column as a long; the setter only writes int values, so
     * narrowing back to int returns what was written.
     */
    @Override
    public Integer realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.currencyColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.currencyColKey);
    }

    /**
     * Setter pattern shared by all non-key fields: during construction the value is applied only
     * if the context accepts default values, otherwise it goes straight to the bound row after a
     * validity check.
     */
    @Override
    public void realmSet$currency(Integer value) {
        if (proxyState.isUnderConstruction()) {
            // With default values not accepted, a write made during construction is discarded and
            // the column keeps whatever the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's Table and object key, passing
            // true as the final argument, instead of using the Row setters used after
            // construction.
            final Row row = proxyState.getRow$realm();
            // A null Integer is turned into an explicit null cell; unboxing it for setLong would
            // throw NullPointerException.
            if (value == null) {
                row.getTable().setNull(columnInfo.currencyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.currencyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Writes after construction require a valid Realm; the validity check is made before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currencyColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.currencyColKey, value);
        }
    }

    /**
     * Reads the string cell directly; unlike contract and currency there is no separate null test
     * before the read.
     */
    @Override
    public String realmGet$availableAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.availableAmountColKey);
    }

    /**
     * Same two-phase logic as realmSet$currency, using the string column for availableAmount; null
     * is written as a null cell.
     */
    @Override
    public void realmSet$availableAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.availableAmountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.availableAmountColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.availableAmountColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.availableAmountColKey, value);
        }
    }

    /**
     * Plain string read of the debt column after the usual validity check.
     */
    @Override
    public String realmGet$debt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.debtColKey);
    }

    /**
     * Same two-phase logic as the other string setters; a null value clears the debt cell.
     */
    @Override
    public void realmSet$debt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.debtColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.debtColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.debtColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.debtColKey, value);
        }
    }

    /**
     * Plain string read of the grace_period_end column after the validity check.
     */
    @Override
    public String realmGet$gracePeriodEnd() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.gracePeriodEndColKey);
    }

    /**
     * Same two-phase logic; during construction with default values allowed the value goes through
     * the table, otherwise through the row.
     */
    @Override
    public void realmSet$gracePeriodEnd(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gracePeriodEndColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.gracePeriodEndColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gracePeriodEndColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gracePeriodEndColKey, value);
        }
    }

    /**
     * Plain string read of the message column after the validity check.
     */
    @Override
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageColKey);
    }

    /**
     * Same two-phase logic as the other string setters, applied to the message column.
     */
    @Override
    public void realmSet$message(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.messageColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.messageColKey, value);
        }
    }

    /**
     * Describes the schema this proxy expects: six persisted properties in the same order as the
     * column info, with types INTEGER for contract and currency and STRING for the rest.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 6 here counts the persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CreditCardInfo", false, 6, 0);
        // contract is the only property passed true in the first boolean flag, consistent with it
        // serving as the primary key that realmSet$contract refuses to change.
        builder.addPersistedProperty("", "contract", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("", "currency", RealmFieldType.INTEGER, false, false, false);
        // Here, and for gracePeriodEnd, two names are given, matching the Java name and stored
        // name pair used in the column info constructor.
        builder.addPersistedProperty("availableAmount", "available_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "debt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gracePeriodEnd", "grace_period_end", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "message", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info for a schema; the keys are valid only for the schema passed in.
     */
    public static CreditCardInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CreditCardInfoColumnInfo(schemaInfo);
    }

    /**
     * This name has to agree with the schema lookup in the column info constructor and with the
     * name given to the schema builder, since all three refer to one table.
     */
    public static String getSimpleClassName() {
        return "CreditCardInfo";
    }

    /**
     * Exposes the same table name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CreditCardInfo";
    }

    /**
     * Creates or updates a managed object from a JSONObject. With update set, an existing row with
     * the same contract is reused; otherwise a new row is created. After that, only keys present
     * in the JSON are written. For example, with {"contract":42,"debt":null}, update true and an
     * existing row 42, debt becomes null and the other fields stay as they were.
     */
    @SuppressWarnings("cast")
    public static CreditCardInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new row is created through createObjectInternal.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(CreditCardInfo.class);
            long pkColumnKey = ((CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class)).contractColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing entirely, so with update set
            // and no contract key the lookup searches for a row whose key is null.
            if (json.isNull("contract")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                // getLong accepts a JSON number or a numeric string and throws JSONException for
                // anything else.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("contract"));
            }
            // The context is set only for the duration of the constructor; the finally block
            // clears it even if construction throws, so a later construction on this thread cannot
            // pick up this row.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CreditCardInfo.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no matching row was found; a new row cannot be
            // created without a primary key, so a missing contract key fails here.
            if (!json.has("contract")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'contract'.");
            }
            // An explicit JSON null creates a row whose primary key is null.
            if (json.isNull("contract")) {
                obj = (io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy) realm.createObjectInternal(CreditCardInfo.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy) realm.createObjectInternal(CreditCardInfo.class, json.getLong("contract"), true, excludeFields);
            }
        }

        // Each field is written only if its key is present; JSON null clears the field, and an
        // absent key leaves the existing value, or the value set at creation, as it is.
        final com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) obj;
        if (json.has("currency")) {
            if (json.isNull("currency")) {
                objProxy.realmSet$currency(null);
            } else {
                // getInt throws JSONException if the value cannot be read as a number.
                objProxy.realmSet$currency((int) json.getInt("currency"));
            }
        }
        if (json.has("availableAmount")) {
            if (json.isNull("availableAmount")) {
                objProxy.realmSet$availableAmount(null);
            } else {
                objProxy.realmSet$availableAmount((String) json.getString("availableAmount"));
            }
        }
        if (json.has("debt")) {
            if (json.isNull("debt")) {
                objProxy.realmSet$debt(null);
            } else {
                objProxy.realmSet$debt((String) json.getString("debt"));
            }
        }
        if (json.has("gracePeriodEnd")) {
            if (json.isNull("gracePeriodEnd")) {
                objProxy.realmSet$gracePeriodEnd(null);
            } else {
                objProxy.realmSet$gracePeriodEnd((String) json.getString("gracePeriodEnd"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                objProxy.realmSet$message(null);
            } else {
                objProxy.realmSet$message((String) json.getString("message"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged CreditCardInfo, then stores it with
     * copyToRealmOrUpdate. A row that already has the same contract is therefore overwritten
     * rather than rejected.
     */
    @SuppressWarnings("cast")
    public static CreditCardInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values are collected into a plain object first, so nothing is written to the Realm until
        // the whole JSON object has been read.
        final CreditCardInfo obj = new CreditCardInfo();
        final com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("contract")) {
                // A null token cannot be read with nextLong or nextString, so it is consumed with
                // skipValue and the field is set to null instead.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$contract((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contract(null);
                }
                // Set for a null key as well; a JSON null contract counts as supplying the primary
                // key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("currency")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$currency((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$currency(null);
                }
            } else if (name.equals("availableAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$availableAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$availableAmount(null);
                }
            } else if (name.equals("debt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$debt((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$debt(null);
                }
            } else if (name.equals("gracePeriodEnd")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gracePeriodEnd((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gracePeriodEnd(null);
                }
            } else if (name.equals("message")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$message(null);
                }
            } else {
                // Names not matching any field are skipped along with their whole value, so extra
                // JSON members are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has consumed the whole object even when the
        // primary key turns out to be missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'contract'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by loading the thread-local context, constructing, and
     * clearing it again; copy uses it to wrap a freshly created row.
     */
    static com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CreditCardInfo.class), false, Collections.<String> emptyList());
        io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy obj = new io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy();
        // Clearing right after construction keeps this row out of any later construction on the
        // same thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one. A live proxy from another thread is rejected,
     * and a live proxy already in this Realm's file is returned unchanged. Otherwise, with update
     * set and a row found by contract, the row is updated; in any other case a new row is copied
     * in. The cache maps source objects to their managed counterparts so a repeated reference
     * resolves to one row.
     */
    @SuppressWarnings("cast")
    public static CreditCardInfo copyOrUpdate(Realm realm, CreditCardInfoColumnInfo columnInfo, CreditCardInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this branch and are always copied or merged by value.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Comparing thread ids makes a live object handed across threads fail before any
                // data is read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lookup comes before any table search, so a second reference to the same source
        // within one operation reuses the first result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CreditCardInfo) cachedRealmObject;
        }

        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy realmObject = null;
        boolean canUpdate = update;
        // When update is requested, the search on contract decides between updating in place and
        // copying.
        if (canUpdate) {
            Table table = realm.getTable(CreditCardInfo.class);
            long pkColumnKey = columnInfo.contractColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
            }
            // No row with this key, so copy creates one even though update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy();
                    // Cached before update runs, so any reference back to this source during the
                    // update resolves to the existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update is used only when an existing row was found; copy also receives the original
        // update flag.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all six values of newObject and returns a proxy for it, recording
     * the pair in the cache so the same source is not inserted twice.
     */
    public static CreditCardInfo copy(Realm realm, CreditCardInfoColumnInfo columnInfo, CreditCardInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CreditCardInfo) cachedRealmObject;
        }

        final com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(CreditCardInfo.class);
        // The import flags go to the builder, which applies all values when the object is created.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.contractColKey, realmObjectSource.realmGet$contract());
        builder.addInteger(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addString(columnInfo.availableAmountColKey, realmObjectSource.realmGet$availableAmount());
        builder.addString(columnInfo.debtColKey, realmObjectSource.realmGet$debt());
        builder.addString(columnInfo.gracePeriodEndColKey, realmObjectSource.realmGet$gracePeriodEnd());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());

        // createNewObject produces the row, and newProxyInstance binds a proxy to it through the
        // thread-local context.
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes one object into the table directly and returns its object key. A live proxy already
     * in this Realm returns its own key and nothing is written. For an existing contract it
     * throws; for example, inserting contract 7 when row 7 exists reaches
     * throwDuplicatePrimaryKeyException(7).
     */
    public static long insert(Realm realm, CreditCardInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // Frozen objects never reach this shortcut and are always inserted by value.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CreditCardInfo.class);
        long tableNativePtr = table.getNativePtr();
        CreditCardInfoColumnInfo columnInfo = (CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class);
        long pkColumnKey = columnInfo.contractColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract();
        if (primaryKeyValue == null) {
            // A null primary key is searched for with the null lookup, since nativeFindFirstInt
            // needs a number.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
        }
        // A row is created only when no row has this key; otherwise the duplicate exception is
        // raised and nothing is written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the fields are written, so any later lookup of this object
        // during the same insert finds it.
        cache.put(object, rowIndex);
        Integer realmGet$currency = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$currency();
        // Null fields are skipped, so the new row keeps whatever the column holds after row
        // creation.
        if (realmGet$currency != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        }
        String realmGet$availableAmount = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$availableAmount();
        if (realmGet$availableAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, realmGet$availableAmount, false);
        }
        String realmGet$debt = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$debt();
        if (realmGet$debt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debtColKey, rowIndex, realmGet$debt, false);
        }
        String realmGet$gracePeriodEnd = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$gracePeriodEnd();
        if (realmGet$gracePeriodEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, realmGet$gracePeriodEnd, false);
        }
        String realmGet$message = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column keys are looked up once, then
     * each object goes through the same steps as the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CreditCardInfo.class);
        long tableNativePtr = table.getNativePtr();
        CreditCardInfoColumnInfo columnInfo = (CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class);
        long pkColumnKey = columnInfo.contractColKey;
        CreditCardInfo object = null;
        while (objects.hasNext()) {
            object = (CreditCardInfo) objects.next();
            // An object already seen, either earlier in this iterator or before the call, is
            // skipped, so the same instance appearing twice creates one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                // A live proxy from this Realm is only cached under its existing key; it gets no
                // new row.
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
            } else {
                // Two distinct objects with the same contract make the second one throw, and the
                // rows written before it remain.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Integer realmGet$currency = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$currency();
            if (realmGet$currency != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
            }
            String realmGet$availableAmount = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$availableAmount();
            if (realmGet$availableAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, realmGet$availableAmount, false);
            }
            String realmGet$debt = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$debt();
            if (realmGet$debt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.debtColKey, rowIndex, realmGet$debt, false);
            }
            String realmGet$gracePeriodEnd = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$gracePeriodEnd();
            if (realmGet$gracePeriodEnd != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, realmGet$gracePeriodEnd, false);
            }
            String realmGet$message = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same contract is reused, and every field
     * is written, nulls included, so the row ends up matching the object. For example, row 5
     * holding debt "100" and an object with contract 5 and debt null leaves debt null.
     */
    public static long insertOrUpdate(Realm realm, CreditCardInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CreditCardInfo.class);
        long tableNativePtr = table.getNativePtr();
        CreditCardInfoColumnInfo columnInfo = (CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class);
        long pkColumnKey = columnInfo.contractColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
        }
        // An existing row is reused rather than treated as a duplicate; a row is created only when
        // none matches.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
        }
        cache.put(object, rowIndex);
        Integer realmGet$currency = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$currency();
        if (realmGet$currency != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
        }
        String realmGet$availableAmount = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$availableAmount();
        if (realmGet$availableAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, realmGet$availableAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, false);
        }
        String realmGet$debt = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$debt();
        if (realmGet$debt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debtColKey, rowIndex, realmGet$debt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.debtColKey, rowIndex, false);
        }
        String realmGet$gracePeriodEnd = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$gracePeriodEnd();
        if (realmGet$gracePeriodEnd != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, realmGet$gracePeriodEnd, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, false);
        }
        String realmGet$message = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: column lookups happen once, and each object is written in
     * full, overwriting any row that already has its contract.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CreditCardInfo.class);
        long tableNativePtr = table.getNativePtr();
        CreditCardInfoColumnInfo columnInfo = (CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class);
        long pkColumnKey = columnInfo.contractColKey;
        CreditCardInfo object = null;
        while (objects.hasNext()) {
            object = (CreditCardInfo) objects.next();
            // Objects already in the cache are skipped, so repeated instances in the iterator are
            // written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
            }
            if (rowIndex == Table.NO_MATCH) {
                // A row is created only when the key is absent; otherwise the fields below
                // overwrite the matched row.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$contract());
            }
            cache.put(object, rowIndex);
            Integer realmGet$currency = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$currency();
            if (realmGet$currency != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, realmGet$currency, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.currencyColKey, rowIndex, false);
            }
            String realmGet$availableAmount = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$availableAmount();
            if (realmGet$availableAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, realmGet$availableAmount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.availableAmountColKey, rowIndex, false);
            }
            String realmGet$debt = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$debt();
            if (realmGet$debt != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.debtColKey, rowIndex, realmGet$debt, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.debtColKey, rowIndex, false);
            }
            String realmGet$gracePeriodEnd = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$gracePeriodEnd();
            if (realmGet$gracePeriodEnd != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, realmGet$gracePeriodEnd, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gracePeriodEndColKey, rowIndex, false);
            }
            String realmGet$message = ((com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) object).realmGet$message();
            if (realmGet$message != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageColKey, rowIndex, realmGet$message, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageColKey, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged CreditCardInfo. A depth beyond maxDepth or a
     * null source gives null; for example, with maxDepth 0, depth 0 is copied and depth 1 returns
     * null. The cache keeps one copy per source along with the shallowest depth at which it was
     * filled.
     */
    public static CreditCardInfo createDetachedCopy(CreditCardInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CreditCardInfo unmanagedObject;
        // The first visit creates the copy and records the current depth before the fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new CreditCardInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or a shallower one is returned as it is;
            // reaching it at a shallower depth refills the same instance and lowers minDepth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CreditCardInfo) cachedObject.object;
            }
            unmanagedObject = (CreditCardInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) realmObject;
        Realm realmSourceRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The primary key is copied along with the other fields, so the unmanaged copy keeps the
        // same contract value.
        unmanagedCopy.realmSet$contract(realmSource.realmGet$contract());
        unmanagedCopy.realmSet$currency(realmSource.realmGet$currency());
        unmanagedCopy.realmSet$availableAmount(realmSource.realmGet$availableAmount());
        unmanagedCopy.realmSet$debt(realmSource.realmGet$debt());
        unmanagedCopy.realmSet$gracePeriodEnd(realmSource.realmGet$gracePeriodEnd());
        unmanagedCopy.realmSet$message(realmSource.realmGet$message());

        return unmanagedObject;
    }

    /**
     * Applies every field of newObject, including nulls, to the existing row that realmObject is
     * bound to, then returns that same proxy. copyOrUpdate calls it only after finding a row with
     * a matching contract.
     */
    static CreditCardInfo update(Realm realm, CreditCardInfoColumnInfo columnInfo, CreditCardInfo realmObject, CreditCardInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface realmObjectTarget = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) realmObject;
        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(CreditCardInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key is added with the other values so the builder can address the existing
        // object it is updating.
        builder.addInteger(columnInfo.contractColKey, realmObjectSource.realmGet$contract());
        builder.addInteger(columnInfo.currencyColKey, realmObjectSource.realmGet$currency());
        builder.addString(columnInfo.availableAmountColKey, realmObjectSource.realmGet$availableAmount());
        builder.addString(columnInfo.debtColKey, realmObjectSource.realmGet$debt());
        builder.addString(columnInfo.gracePeriodEndColKey, realmObjectSource.realmGet$gracePeriodEnd());
        builder.addString(columnInfo.messageColKey, realmObjectSource.realmGet$message());

        // Updates the existing top-level object instead of creating a new row; the flags given to
        // the builder apply to this write.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints every field in order, for example CreditCardInfo =
     * proxy[{contract:42},{currency:null},...]; a proxy that is no longer valid prints Invalid
     * object and reads nothing.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CreditCardInfo = proxy[");
        stringBuilder.append("{contract:");
        // Each getter is called twice, once for the null test and once for the value, and null is
        // printed as the text null.
        stringBuilder.append(realmGet$contract() != null ? realmGet$contract() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency() != null ? realmGet$currency() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{availableAmount:");
        stringBuilder.append(realmGet$availableAmount() != null ? realmGet$availableAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debt:");
        stringBuilder.append(realmGet$debt() != null ? realmGet$debt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gracePeriodEnd:");
        stringBuilder.append(realmGet$gracePeriodEnd() != null ? realmGet$gracePeriodEnd() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(realmGet$message() != null ? realmGet$message() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not its content: Realm path, table name and object key. This
     * agrees with equals, which compares the same three and adds the frozen state and version.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowObjectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; a key of 5, for
        // example, contributes 5.
        result = 31 * result + (int) (rowObjectKey ^ (rowObjectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same row: same Realm file, same frozen
     * state, same version, same table and same object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so this proxy is never equal to a plain
        // CreditCardInfo.
        if (o == null || getClass() != o.getClass()) return false;

        com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy aCreditCardInfo = (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCreditCardInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live proxy of the same row are not equal, even when the path and key
        // match.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies read at different versions of the same file are treated as different objects.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName1 = proxyState.getRow$realm().getTable().getName();
        String tableName2 = aCreditCardInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName1 == null ? tableName2 != null : !tableName1.equals(tableName2)) return false;

        // Object keys are compared last, after the path, state, version and table checks have all
        // passed.
        if (proxyState.getRow$realm().getObjectKey() != aCreditCardInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
