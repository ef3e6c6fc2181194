/*
 * Binds the OAuthToken model to a Realm table whose primary key is userName, so that reads and
 * writes on a managed instance go to a database row rather than to Java fields.
 * OAuthTokenColumnInfo resolves the five column keys once per schema. realm$injectObjectContext
 * copies those keys and the row from a thread-local context, which the static factories fill just
 * before calling the constructor and clear right after; the realmGet$/realmSet$ accessors then use
 * them. The static methods import data from JSON objects or streams, from unmanaged instances
 * (copyOrUpdate, copy, update), or through native inserts that return object keys, and
 * createDetachedCopy turns a managed token back into an unmanaged one. Identity for equals and
 * hashCode is the Realm path, table name and object key, never the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.api.model.token.OAuthToken;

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

public class com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy extends OAuthToken
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface {

    /**
     * Caches the column key of each of the five persisted fields, so accessors address columns by
     * a long instead of by name. Each Java field name is paired with its stored column name; for
     * example, refreshToken is stored as refresh_token.
     */
    static final class OAuthTokenColumnInfo extends ColumnInfo {
        long userNameColKey;
        long refreshTokenColKey;
        long accessTokenColKey;
        long accessTokenIdColKey;
        long expiresInColKey;

        OAuthTokenColumnInfo(OsSchemaInfo schemaInfo) {
            // The 5 passed to the base class matches the five addColumnDetails calls below. Adding
            // a persisted field means raising this count and adding, together, a key field, a line
            // in copy(ColumnInfo, ColumnInfo) and a property in createExpectedObjectSchemaInfo.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OAuthToken");
            this.userNameColKey = addColumnDetails("userName", "user_name", objectSchemaInfo);
            this.refreshTokenColKey = addColumnDetails("refreshToken", "refresh_token", objectSchemaInfo);
            this.accessTokenColKey = addColumnDetails("accessToken", "access_token", objectSchemaInfo);
            this.accessTokenIdColKey = addColumnDetails("accessTokenId", "access_token_id", objectSchemaInfo);
            this.expiresInColKey = addColumnDetails("expiresIn", "expires_in", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The base class records the mutable flag, and copy(src, this) then
         * fills the five key fields from src.
         */
        OAuthTokenColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OAuthTokenColumnInfo(this, mutable);
        }

        /**
         * Copies every key field one by one; both casts assume OAuthTokenColumnInfo arguments and
         * throw ClassCastException for any other ColumnInfo. A key field left out of this method
         * would stay 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OAuthTokenColumnInfo src = (OAuthTokenColumnInfo) rawSrc;
            final OAuthTokenColumnInfo dst = (OAuthTokenColumnInfo) rawDst;
            dst.userNameColKey = src.userNameColKey;
            dst.refreshTokenColKey = src.refreshTokenColKey;
            dst.accessTokenColKey = src.accessTokenColKey;
            dst.accessTokenIdColKey = src.accessTokenIdColKey;
            dst.expiresInColKey = src.expiresInColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and shared by every caller of
     * getExpectedObjectSchemaInfo, so the expected table description is not rebuilt per Realm.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs, and every accessor
     * dereferences them, so a proxy is only usable after that injection.
     */
    private OAuthTokenColumnInfo columnInfo;
    private ProxyState<OAuthToken> proxyState;

    /**
     * proxyState is only assigned in realm$injectObjectContext, so that method must have run by
     * the time this line executes. Marking construction finished switches the setters from the
     * default-value path to direct row writes, and from then on realmSet$userName throws.
     */
    com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state is present, so repeated calls keep the first row and column
        // info instead of re-reading the context.
        if (this.proxyState != null) {
            return;
        }

        // The context is a per-thread holder that callers fill with realm, row, column info,
        // default-value flag and excluded fields right before constructing a proxy; reading it
        // here ties this instance to that row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OAuthTokenColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OAuthToken>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$userName() {
        // checkIfValid runs before every column read, so use of a closed Realm or a call from the
        // wrong thread fails with an exception before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * userName is the primary key. While the proxy is under construction any value is dropped,
     * because the key was already set when the row was created. After construction, every call
     * throws RealmException once the Realm check passes, even with the same value.
     */
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'userName' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$refreshToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.refreshTokenColKey);
    }

    public void realmSet$refreshToken(String value) {
        // During construction the value is treated as a default. It is written only when the
        // context accepted default values, and then through the table with the default flag set to
        // true. When defaults are not accepted, the row keeps what it already holds; this is how
        // newProxyInstance and the update paths avoid overwriting stored data with values set
        // during construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.refreshTokenColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.refreshTokenColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // After construction each call writes through the Row at once. Null maps to setNull, which
        // is valid because the column is declared nullable in createExpectedObjectSchemaInfo.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.refreshTokenColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.refreshTokenColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$accessToken() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.accessTokenColKey);
    }

    public void realmSet$accessToken(String value) {
        // Follows the same two-phase rule as realmSet$refreshToken: during construction it writes
        // a default only if defaults were accepted, and afterwards it writes to the row directly.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accessTokenColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accessTokenColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accessTokenColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accessTokenColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$accessTokenId() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.accessTokenIdColKey);
    }

    public void realmSet$accessTokenId(String value) {
        // Same construction and null handling as the other nullable string setters; only the
        // column key differs.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.accessTokenIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.accessTokenIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.accessTokenIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.accessTokenIdColKey, value);
        }
    }

    @SuppressWarnings("cast")
    public Long realmGet$expiresIn() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is a nullable integer, so null is checked first and returned as null; only a
        // non-null cell is read with getLong and boxed into a Long.
        if (proxyState.getRow$realm().isNull(columnInfo.expiresInColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.expiresInColKey);
    }

    /**
     * A null Long is stored as null, not as 0. During construction the default flag applies
     * exactly as for the string setters.
     */
    public void realmSet$expiresIn(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expiresInColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.expiresInColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expiresInColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.expiresInColKey, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Describes the table this class expects, with capacity for 5 persisted and 0 computed
        // properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "OAuthToken", false, 5, 0);
        // The three booleans are primary key, indexed and required. userName is the only primary
        // key and no property is required, so every column, the key included, accepts null.
        builder.addPersistedProperty("userName", "user_name", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("refreshToken", "refresh_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("accessToken", "access_token", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("accessTokenId", "access_token_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("expiresIn", "expires_in", RealmFieldType.INTEGER, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema by name. Build it once per schema and
     * reuse it, since each construction repeats the name lookups.
     */
    public static OAuthTokenColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OAuthTokenColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name that ClassNameHelper.INTERNAL_CLASS_NAME holds.
     */
    public static String getSimpleClassName() {
        return "OAuthToken";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OAuthToken";
    }

    /**
     * Upserts from a JSONObject keyed by userName. With update set, an existing row with the same
     * key is wrapped in a proxy without default values; otherwise, or when no row matches, a new
     * object is created with the key from the JSON. Afterwards only keys present in the JSON are
     * written, so absent fields keep the row's current values on update and the creation defaults
     * on insert.
     */
    public static OAuthToken createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        OAuthToken obj = null;
        if (update) {
            Table table = realm.getTable(OAuthToken.class);
            OAuthTokenColumnInfo columnInfo = (OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class);
            long pkColumnKey = columnInfo.userNameColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so with update set and no
            // userName in the JSON this looks for the row whose key is null instead of failing.
            if (json.isNull("userName")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("userName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns off default values, so the constructor does not overwrite the
                    // found row. The finally block clears the thread-local context even if
                    // construction throws, so no later proxy on this thread picks up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(OAuthToken.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // On the create path the key must be present, but it may be JSON null, which creates
            // an object whose primary key is null. The true argument accepts default values for
            // the new object.
            if (!json.has("userName")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
            }
            if (json.isNull("userName")) {
                obj = realm.createObjectInternal(OAuthToken.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(OAuthToken.class, json.getString("userName"), true, excludeFields);
            }
        }
        final com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) obj;
        // Each optional field follows the same pattern: a missing key leaves the column untouched,
        // an explicit JSON null stores null, and any other value is read and written through the
        // setter.
        if (json.has("refreshToken")) {
            if (json.isNull("refreshToken")) {
                objProxy.realmSet$refreshToken(null);
            } else {
                objProxy.realmSet$refreshToken((String) json.getString("refreshToken"));
            }
        }
        if (json.has("accessToken")) {
            if (json.isNull("accessToken")) {
                objProxy.realmSet$accessToken(null);
            } else {
                objProxy.realmSet$accessToken((String) json.getString("accessToken"));
            }
        }
        if (json.has("accessTokenId")) {
            if (json.isNull("accessTokenId")) {
                objProxy.realmSet$accessTokenId(null);
            } else {
                objProxy.realmSet$accessTokenId((String) json.getString("accessTokenId"));
            }
        }
        if (json.has("expiresIn")) {
            if (json.isNull("expiresIn")) {
                objProxy.realmSet$expiresIn(null);
            } else {
                // getLong raises JSONException when the value cannot be read as a number, so a
                // malformed expiresIn aborts the method after the earlier fields were already set.
                objProxy.realmSet$expiresIn((long) json.getLong("expiresIn"));
            }
        }
        return obj;
    }

    /**
     * Reads the stream into a fresh unmanaged OAuthToken, then hands it to copyToRealmOrUpdate, so
     * this path always upserts by userName. The whole JSON object is consumed, up to endObject,
     * before the primary-key check, so a missing userName is reported only after reading to the
     * end.
     */
    public static OAuthToken createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        OAuthToken obj = new OAuthToken();
        final com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userName")) {
                // A JSON null has to be consumed with skipValue before the setter runs; otherwise
                // the next nextName call would meet the pending null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                }
                // Set even when the value was null, so an explicit "userName": null passes the
                // check after endObject while an absent key does not.
                jsonHasPrimaryKey = true;
            } else if (name.equals("refreshToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refreshToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$refreshToken(null);
                }
            } else if (name.equals("accessToken")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$accessToken((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$accessToken(null);
                }
            } else if (name.equals("accessTokenId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$accessTokenId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$accessTokenId(null);
                }
            } else if (name.equals("expiresIn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expiresIn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$expiresIn(null);
                }
            } else {
                // Skips keys that are not one of the five fields whole, including any nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
        }
        // copyToRealmOrUpdate either updates the row with the same key or creates a new one; the
        // managed instance it returns, not obj, is what callers get.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context, constructing the
     * proxy, which reads that context, and clearing it. The clear has to follow at once so that a
     * later construction on this thread does not pick up this row.
     */
    static io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not applied to the new proxy
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(OAuthToken.class), false, Collections.<String>emptyList());
        io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy obj = new io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static OAuthToken copyOrUpdate(Realm realm, OAuthTokenColumnInfo columnInfo, OAuthToken object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live managed object already in a Realm at the same path is returned unchanged. Frozen
        // objects skip this check and are copied like unmanaged ones, while a managed object owned
        // by another thread is rejected.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already produced in this import, so
        // an object reached twice yields one managed copy.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (OAuthToken) cachedRealmObject;
        }

        OAuthToken realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row carries the key, so
        // update mode falls back to creating a new object. For example, with update true, a
        // userName missing from the table goes to copy(), while a matching one gets a proxy on
        // that row and then update().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(OAuthToken.class);
            long pkColumnKey = columnInfo.userNameColKey;
            String value = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$userName();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy();
                    // Cached before update() runs, so later lookups of the same source within this
                    // import return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static OAuthToken copy(Realm realm, OAuthTokenColumnInfo columnInfo, OAuthToken newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OAuthToken) cachedRealmObject;
        }

        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) newObject;
        Table table = realm.getTable(OAuthToken.class);
        // All five values, the primary key included, are staged in the builder and written
        // together when createNewObject runs; the flags go to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.refreshTokenColKey, realmObjectSource.realmGet$refreshToken());
        builder.addString(columnInfo.accessTokenColKey, realmObjectSource.realmGet$accessToken());
        builder.addString(columnInfo.accessTokenIdColKey, realmObjectSource.realmGet$accessTokenId());
        builder.addInteger(columnInfo.expiresInColKey, realmObjectSource.realmGet$expiresIn());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row gets a proxy without default values, and the source is cached against it so
        // repeated copies within one import reuse it.
        io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts without building a managed object and returns the object key of the row. A managed
     * object already in a Realm with the same path just yields its existing key.
     */
    public static long insert(Realm realm, OAuthToken object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OAuthToken.class);
        long tableNativePtr = table.getNativePtr();
        OAuthTokenColumnInfo columnInfo = (OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class);
        long pkColumnKey = columnInfo.userNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$userName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Insert never overwrites an existing row. If a row with this primary key, null included,
        // exists, the duplicate-key path is taken; otherwise a row is created holding only the
        // key. For example, inserting two unmanaged tokens with the same userName creates a row
        // for the first and reaches the duplicate path for the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Null fields are skipped rather than written as null, so on the freshly created row they
        // keep the table's initial values. The trailing false marks each write as non-default.
        String realmGet$refreshToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$refreshToken();
        if (realmGet$refreshToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
        }
        String realmGet$accessToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessToken();
        if (realmGet$accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, realmGet$accessToken, false);
        }
        String realmGet$accessTokenId = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessTokenId();
        if (realmGet$accessTokenId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, realmGet$accessTokenId, false);
        }
        Long realmGet$expiresIn = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$expiresIn();
        if (realmGet$expiresIn != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.expiresInColKey, rowIndex, realmGet$expiresIn, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer and column info are fetched once for the whole
     * iterator, and each element then follows the same rules as the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OAuthToken.class);
        long tableNativePtr = table.getNativePtr();
        OAuthTokenColumnInfo columnInfo = (OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class);
        long pkColumnKey = columnInfo.userNameColKey;
        OAuthToken object = null;
        while (objects.hasNext()) {
            object = (OAuthToken) objects.next();
            // An object already in the cache was handled earlier in this batch or by the caller,
            // so it is skipped instead of being inserted twice. A managed object from a Realm with
            // the same path only has its existing key recorded.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A key that already exists takes the duplicate-key path, as in the single insert.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$refreshToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$refreshToken();
            if (realmGet$refreshToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
            }
            String realmGet$accessToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessToken();
            if (realmGet$accessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, realmGet$accessToken, false);
            }
            String realmGet$accessTokenId = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessTokenId();
            if (realmGet$accessTokenId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, realmGet$accessTokenId, false);
            }
            Long realmGet$expiresIn = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$expiresIn();
            if (realmGet$expiresIn != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.expiresInColKey, rowIndex, realmGet$expiresIn, false);
            }
        }
    }

    /**
     * Upsert counterpart of insert: an existing row with the same key is reused instead of
     * rejected, and every non-key column is then written from the source.
     */
    public static long insertOrUpdate(Realm realm, OAuthToken object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(OAuthToken.class);
        long tableNativePtr = table.getNativePtr();
        OAuthTokenColumnInfo columnInfo = (OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class);
        long pkColumnKey = columnInfo.userNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$userName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Unlike insert, null values are written explicitly with nativeSetNull, so a field that is
        // null on the source clears the stored value and the row ends up matching the source in
        // every column.
        String realmGet$refreshToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$refreshToken();
        if (realmGet$refreshToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, false);
        }
        String realmGet$accessToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessToken();
        if (realmGet$accessToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, realmGet$accessToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, false);
        }
        String realmGet$accessTokenId = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessTokenId();
        if (realmGet$accessTokenId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, realmGet$accessTokenId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, false);
        }
        Long realmGet$expiresIn = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$expiresIn();
        if (realmGet$expiresIn != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.expiresInColKey, rowIndex, realmGet$expiresIn, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expiresInColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch upsert. Each element follows the rules of the single insertOrUpdate, with the same
     * cache check and same-path skipping as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(OAuthToken.class);
        long tableNativePtr = table.getNativePtr();
        OAuthTokenColumnInfo columnInfo = (OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class);
        long pkColumnKey = columnInfo.userNameColKey;
        OAuthToken object = null;
        while (objects.hasNext()) {
            object = (OAuthToken) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null && otherRealm.getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // A missing key creates a row and an existing one is reused. So a batch with two
            // distinct unmanaged objects sharing a userName leaves the row holding the later
            // object's values.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$refreshToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$refreshToken();
            if (realmGet$refreshToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, realmGet$refreshToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.refreshTokenColKey, rowIndex, false);
            }
            String realmGet$accessToken = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessToken();
            if (realmGet$accessToken != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, realmGet$accessToken, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenColKey, rowIndex, false);
            }
            String realmGet$accessTokenId = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$accessTokenId();
            if (realmGet$accessTokenId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, realmGet$accessTokenId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.accessTokenIdColKey, rowIndex, false);
            }
            Long realmGet$expiresIn = ((com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) object).realmGet$expiresIn();
            if (realmGet$expiresIn != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.expiresInColKey, rowIndex, realmGet$expiresIn, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expiresInColKey, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed token, or returns null past maxDepth or for null
     * input. For example, currentDepth 0 with maxDepth 0 copies, while currentDepth 1 with
     * maxDepth 0 returns null.
     */
    public static OAuthToken createDetachedCopy(OAuthToken realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OAuthToken unmanagedObject;
        // The first visit creates the unmanaged object and records its depth. A later visit at the
        // same or a greater depth reuses that object as is. A visit at a smaller depth lowers
        // minDepth and copies the fields again; for example, an object met first at depth 2 and
        // then at depth 1 ends with minDepth 1 and refreshed fields.
        if (cachedObject == null) {
            unmanagedObject = new OAuthToken();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OAuthToken)cachedObject.object;
            }
            unmanagedObject = (OAuthToken) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of userName
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());

        // Deep copy of refreshToken
        unmanagedCopy.realmSet$refreshToken(realmSource.realmGet$refreshToken());

        // Deep copy of accessToken
        unmanagedCopy.realmSet$accessToken(realmSource.realmGet$accessToken());

        // Deep copy of accessTokenId
        unmanagedCopy.realmSet$accessTokenId(realmSource.realmGet$accessTokenId());

        // Deep copy of expiresIn
        unmanagedCopy.realmSet$expiresIn(realmSource.realmGet$expiresIn());

        // Only plain values are copied, so depth affects this type only through the maxDepth check
        // and the cache bookkeeping.
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every value from newObject, primary key included,
     * and returns realmObject itself. Null values in newObject are staged as null too, so update
     * clears fields the source leaves empty. The key written equals the key the row was found by
     * in copyOrUpdate.
     */
    static OAuthToken update(Realm realm, OAuthTokenColumnInfo columnInfo, OAuthToken realmObject, OAuthToken newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface realmObjectTarget = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) realmObject;
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface) newObject;
        Table table = realm.getTable(OAuthToken.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.refreshTokenColKey, realmObjectSource.realmGet$refreshToken());
        builder.addString(columnInfo.accessTokenColKey, realmObjectSource.realmGet$accessToken());
        builder.addString(columnInfo.accessTokenIdColKey, realmObjectSource.realmGet$accessTokenId());
        builder.addInteger(columnInfo.expiresInColKey, realmObjectSource.realmGet$expiresIn());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed Realm makes the proxy invalid; returning fixed text here
        // avoids the exception that the getters below would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text of the form OAuthToken = proxy[{userName:...},{refreshToken:...},...],
        // with the word null for null values and the stored token values as they are.
        StringBuilder stringBuilder = new StringBuilder("OAuthToken = proxy[");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{refreshToken:");
        stringBuilder.append(realmGet$refreshToken() != null ? realmGet$refreshToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessToken:");
        stringBuilder.append(realmGet$accessToken() != null ? realmGet$accessToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accessTokenId:");
        stringBuilder.append(realmGet$accessTokenId() != null ? realmGet$accessTokenId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiresIn:");
        stringBuilder.append(realmGet$expiresIn() != null ? realmGet$expiresIn() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the injected state so code holding any proxy can reach its Realm and row, as
     * copyOrUpdate and insert do above.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key with the usual 17/31 scheme. Field values are
     * not used, so the hash does not change when the row's contents change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 0x100000002 XOR its upper half 0x1
        // gives 0x100000003, and the cast keeps the low 32 bits, giving 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share the class, Realm path, frozen state, Realm
     * version and table name and point at the same object key; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy aOAuthToken = (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aOAuthToken.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because the version is compared, two proxies on the same row from Realm instances at
        // different versions are unequal. hashCode ignores the version and still gives them the
        // same value, which the equals contract allows.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOAuthToken.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getObjectKey() == aOAuthToken.proxyState.getRow$realm().getObjectKey();
    }

}
