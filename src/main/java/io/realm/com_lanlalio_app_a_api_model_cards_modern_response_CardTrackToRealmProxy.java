/*
 * Realm proxy for CardTrackTo that maps its two nullable fields, branch (integer) and office
 * (string), onto columns of the CardTrackTo table, reading and writing them through a row bound to
 * the instance. CardTrackToColumnInfo resolves the column keys once from the schema. Every
 * accessor goes through proxyState, which realm$injectObjectContext fills from the thread-local
 * object context that newProxyInstance stages just before construction. Objects enter the table
 * from JSON (object or stream), through copy/copyOrUpdate with OsObjectBuilder, or through the
 * native insert/insertOrUpdate writes, while createDetachedCopy turns a managed object back into a
 * plain one. Identity for equals and hashCode comes from realm path, table and object key, never
 * from field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy extends com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface {

    /**
     * Holds the native column keys for branch and office, looked up by name in the schema's
     * CardTrackTo entry, so accessors use columnInfo instead of resolving names on each call.
     */
    static final class CardTrackToColumnInfo extends ColumnInfo {
        long branchColKey;
        long officeColKey;

        CardTrackToColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for exactly the two columns registered below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CardTrackTo");
            this.branchColKey = addColumnDetails("branch", "branch", objectSchemaInfo);
            this.officeColKey = addColumnDetails("office", "office", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): both keys are copied from src, and the mutable
         * flag is passed on to ColumnInfo.
         */
        CardTrackToColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CardTrackToColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both sides are cast to this type, so both must be CardTrackToColumnInfo or a
            // ClassCastException follows; a new column needs its key copied here too.
            final CardTrackToColumnInfo src = (CardTrackToColumnInfo) rawSrc;
            final CardTrackToColumnInfo dst = (CardTrackToColumnInfo) rawDst;
            dst.branchColKey = src.branchColKey;
            dst.officeColKey = src.officeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; it describes the shape the CardTrackTo table is expected to
     * have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    private CardTrackToColumnInfo columnInfo;
    private ProxyState<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo> proxyState;

    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext before this body runs, or a
        // NullPointerException follows; setConstructionFinished ends the window in which setters
        // take the under-construction path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call takes effect; later calls keep the existing state instead of
        // rebinding to whatever the thread-local context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the proxy has to be constructed on the thread that filled
        // it, as newProxyInstance does.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardTrackToColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$branch() {
        // The realm is validated before each row access, so a closed or wrong-thread realm fails
        // here and not inside the row.
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a stored null comes back as a null Integer rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.branchColKey)) {
            return null;
        }
        // The column holds a 64-bit long; it is narrowed to int because the setter only ever
        // stores Integer values.
        return (int) proxyState.getRow$realm().getLong(columnInfo.branchColKey);
    }

    public void realmSet$branch(Integer value) {
        // While a proxy is being built, values are written straight through the table with the
        // trailing flag true, and only if the context accepts default values; newProxyInstance
        // passes false, so fields assigned during construction are dropped instead of overwriting
        // stored data.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.branchColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.branchColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Outside construction the row setters are used after validating the realm; a null clears
        // the column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.branchColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.branchColKey, value);
        }
    }

    public String realmGet$office() {
        proxyState.getRealm$realm().checkIfValid();
        // Unlike branch, no isNull check is made; the string is returned exactly as the row gives
        // it.
        return proxyState.getRow$realm().getString(columnInfo.officeColKey);
    }

    public void realmSet$office(String value) {
        // Same construction and null handling as realmSet$branch, writing strings instead of
        // longs.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.officeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.officeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.officeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.officeColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes table CardTrackTo with room for two persisted and no computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CardTrackTo", false, 2, 0);
        // not a primary key, not indexed, not required
        builder.addPersistedProperty("", "branch", RealmFieldType.INTEGER, false, false, false);
        // office gets the same flags as branch: an optional string with no index and no key.
        builder.addPersistedProperty("", "office", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CardTrackToColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Called with the realm's schema info to resolve the column keys for this table.
        return new CardTrackToColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CardTrackTo";
    }

    public static final class ClassNameHelper {
        /**
         * Must match the name used in createExpectedObjectSchemaInfo and in the column lookup, all
         * "CardTrackTo".
         */
        public static final String INTERNAL_CLASS_NAME = "CardTrackTo";
    }

    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The managed row is created first, with default values accepted and nothing excluded, and
        // then filled; each call creates a new row.
        final com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo obj = realm.createObjectInternal(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class, true, Collections.<String> emptyList());
        final com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) obj;
        // Only keys present in the JSON are written: a missing key leaves the column as created,
        // while an explicit JSON null stores null.
        if (json.has("branch")) {
            if (json.isNull("branch")) {
                objProxy.realmSet$branch(null);
            } else {
                // getInt coerces numbers and numeric strings, so 7.9 becomes 7 and "12" becomes
                // 12; any other value throws JSONException.
                objProxy.realmSet$branch((int) json.getInt("branch"));
            }
        }
        if (json.has("office")) {
            if (json.isNull("office")) {
                objProxy.realmSet$office(null);
            } else {
                // getString also coerces non-string values, so 42 is stored as "42".
                objProxy.realmSet$office((String) json.getString("office"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, values are collected on a plain unmanaged object and only
        // copied into the realm once the whole JSON object has been read.
        final com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo obj = new com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo();
        final com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("branch")) {
                // A JSON null still has to be consumed with skipValue before the field is set to
                // null, or the reader would stay on the null token.
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a number that is not an exact int,
                    // such as 3.5.
                    objProxy.realmSet$branch((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$branch(null);
                }
            }
            else if (name.equals("office")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$office((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$office(null);
                }
            }
            else {
                // Unknown keys are skipped, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The managed copy returned by copyToRealm is what the caller gets, not obj.
        return realm.copyToRealm(obj);
    }

    static com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Stages realm, row and column info in the thread-local context so the constructor's
        // injection picks them up; default values are refused so construction cannot overwrite the
        // row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row,
            realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class),
            false, Collections.<String>emptyList());
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy obj = new com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy();
        // Cleared right after construction so a later proxy built on this thread cannot inherit
        // this row.
        objectContext.clear();
        return obj;
    }

    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo copyOrUpdate(Realm realm, CardTrackToColumnInfo columnInfo, com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and objects with no realm bypass this block and are copied unless the
        // cache already holds them.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live managed object from another thread is rejected; one from the same realm
                // file is returned as it is, since it is already stored there.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation, so an object
        // reached twice yields a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) cachedRealmObject;
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Builds the row in one step from the source's current values through OsObjectBuilder, wraps
     * it with newProxyInstance and records it in the cache before returning it.
     */
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo copy(Realm realm, CardTrackToColumnInfo columnInfo, com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) cachedRealmObject;
        } else {
            final com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) newObject;
            Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addInteger(columnInfo.branchColKey, realmObjectSource.realmGet$branch());
            builder.addString(columnInfo.officeColKey, realmObjectSource.realmGet$office());
            com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
            // Cached after creation so later copy or copyOrUpdate calls for the same source reuse
            // this proxy.
            cache.put(newObject, managedCopy);
            return managedCopy;
        }
    }

    /**
     * Writes the object with native setters and returns its object key without creating a proxy.
     */
    public static long insert(Realm realm, com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A live object already in this realm file is not written again; its existing key is
            // returned instead.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackToColumnInfo columnInfo = (CardTrackToColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long objectKey = OsObject.createRow(table);
        // The key is cached under the source object before any field is written.
        cache.put(object, objectKey);
        Integer realmGet$branch = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$branch();
        // Null fields are skipped, leaving the new row's column as it was created.
        if (realmGet$branch != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.branchColKey, objectKey, realmGet$branch, false);
        }
        String realmGet$office = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$office();
        if (realmGet$office != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.officeColKey, objectKey, realmGet$office, false);
        }
        return objectKey;
    }

    /**
     * Batch form: table and column info are fetched once, then each object is handled as in the
     * single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackToColumnInfo columnInfo = (CardTrackToColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) objects.next();
            // An object already in the cache, for example one that appears twice in the iterator,
            // is not inserted again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already stored in this realm file are only recorded with their
                    // existing key.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objectKey = OsObject.createRow(table);
            cache.put(object, objectKey);
            Integer realmGet$branch = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$branch();
            if (realmGet$branch != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.branchColKey, objectKey, realmGet$branch, false);
            }
            String realmGet$office = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$office();
            if (realmGet$office != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.officeColKey, objectKey, realmGet$office, false);
            }
        }
    }

    /**
     * Same flow as insert, except that null fields are written as explicit nulls; the schema has
     * no primary key, so no existing row is looked up and a new row is created each time.
     */
    public static long insertOrUpdate(Realm realm, com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackToColumnInfo columnInfo = (CardTrackToColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long objectKey = OsObject.createRow(table);
        cache.put(object, objectKey);
        Integer realmGet$branch = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$branch();
        if (realmGet$branch != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.branchColKey, objectKey, realmGet$branch, false);
        } else {
            // Explicit null write, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.branchColKey, objectKey, false);
        }
        String realmGet$office = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$office();
        if (realmGet$office != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.officeColKey, objectKey, realmGet$office, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.officeColKey, objectKey, false);
        }
        return objectKey;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache and same-realm skips as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackToColumnInfo columnInfo = (CardTrackToColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long objectKey = OsObject.createRow(table);
            cache.put(object, objectKey);
            Integer realmGet$branch = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$branch();
            if (realmGet$branch != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.branchColKey, objectKey, realmGet$branch, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.branchColKey, objectKey, false);
            }
            String realmGet$office = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) object).realmGet$office();
            if (realmGet$office != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.officeColKey, objectKey, realmGet$office, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.officeColKey, objectKey, false);
            }
        }
    }

    /**
     * Copies a managed object into a new plain object, limited by maxDepth and sharing copies
     * through the cache.
     */
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo createDetachedCopy(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth or for a null input the result is null; with maxDepth 0, a call at depth
        // 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // minDepth is the shallowest depth at which this object was copied: a call at that
            // depth or deeper reuses the copy, while a shallower one, such as depth 1 after an
            // earlier depth 3, refills the same object and lowers minDepth to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) cachedObject.object;
            }
            unmanagedObject = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Both values are a plain Integer and String, so they are copied directly with no
        // recursion into linked objects.
        unmanagedCopy.realmSet$branch(realmSource.realmGet$branch());
        unmanagedCopy.realmSet$office(realmSource.realmGet$office());

        return unmanagedObject;
    }

    @Override
    public String toString() {
        // An invalid object, for example one deleted or from a closed realm, prints as fixed text
        // instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For branch 5 and a null office the result is CardTrackTo =
        // proxy[{branch:5},{office:null}].
        StringBuilder stringBuilder = new StringBuilder("CardTrackTo = proxy[");
        stringBuilder.append("{branch:");
        stringBuilder.append(realmGet$branch() != null ? realmGet$branch() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{office:");
        stringBuilder.append(realmGet$office() != null ? realmGet$office() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Gives copy and insert code access to this object's realm and row.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash comes from where the row lives, not from its field values, so it stays the same
        // when branch or office change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded into an int by XORing its high and low halves; key 1
        // contributes 1, and so does key 2^32.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class can be equal; a plain CardTrackTo never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy aCardTrackTo = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy) o;

        BaseRealm yRealm = proxyState.getRealm$realm();
        BaseRealm xRealm = aCardTrackTo.proxyState.getRealm$realm();

        String path = yRealm.getPath();
        String otherPath = xRealm.getPath();

        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Frozen state and version must match too, so a frozen snapshot and the live object for
        // the same row are not equal.
        if (yRealm.isFrozen() != xRealm.isFrozen()) return false;
        if (!yRealm.sharedRealm.getVersionID().equals(xRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCardTrackTo.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Last, the object keys must match; field values are never compared.
        if (proxyState.getRow$realm().getObjectKey() != aCardTrackTo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
