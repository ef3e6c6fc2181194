/*
 * Backs the LocalVerification model with a row in a Realm table: this subclass sends each field
 * getter and setter to a Row through column keys, and static helpers turn JSON, unmanaged objects
 * or iterators into rows. LocalVerificationColumnInfo maps seven Java field names to their stored
 * column names and is handed to each proxy through the thread-local BaseRealm.objectContext. That
 * context must be set before a proxy is constructed and cleared afterwards. userName is the
 * primary key: the JSON, copy and insert paths find rows by it, and its setter refuses any change
 * once construction ends. equals and hashCode compare the Realm path, table name and object key,
 * not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.util.realm.models.user.LocalVerification;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

/**
 * The constructor dereferences proxyState, so realm$injectObjectContext must have run before it,
 * with BaseRealm.objectContext already set. Each construction site in this class sets that context
 * just before it calls new and clears it just after.
 */
@SuppressWarnings("all")
public class com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy extends com.lanlalio.app.a.util.realm.models.user.LocalVerification
    implements RealmObjectProxy, com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface {

    /**
     * Holds the seven column keys that the accessors pass to Row. The 7 given to super matches the
     * seven properties declared in createExpectedObjectSchemaInfo, so a new field needs a key
     * here, a line in each constructor and copy step, and a schema entry.
     */
    static final class LocalVerificationColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column; createOrUpdateUsingJsonObject, copyOrUpdate and both
         * insert paths search this column for an existing row.
         */
        long userNameColKey;
        long verificationTypeColKey;
        long otpIdColKey;
        long aliasColKey;
        long secretColKey;
        long ivColKey;
        long passwordLengthColKey;

        /**
         * Resolves each key from the live schema of "LocalVerification". addColumnDetails pairs
         * the Java name with the stored column name; for example, alias is kept in the column
         * "otp_alias". Code must therefore reach the data through the key, never through the Java
         * name.
         */
        LocalVerificationColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalVerification");
            this.userNameColKey = addColumnDetails("userName", "user_name", objectSchemaInfo);
            this.verificationTypeColKey = addColumnDetails("verificationType", "verification_type", objectSchemaInfo);
            this.otpIdColKey = addColumnDetails("otpId", "otp_id", objectSchemaInfo);
            this.aliasColKey = addColumnDetails("alias", "otp_alias", objectSchemaInfo);
            this.secretColKey = addColumnDetails("secret", "secret", objectSchemaInfo);
            this.ivColKey = addColumnDetails("iv", "otp_iv", objectSchemaInfo);
            this.passwordLengthColKey = addColumnDetails("passwordLength", "password_length", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): super records whether the copy is mutable, and copy(src, this)
         * then duplicates the seven keys.
         */
        LocalVerificationColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a separate key set with the requested mutability, filled from this one through
         * the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocalVerificationColumnInfo(this, mutable);
        }

        /**
         * Overwrites dst's keys with src's. Both casts throw ClassCastException if either argument
         * is a different ColumnInfo subclass. A key left out here would keep its old value in the
         * copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocalVerificationColumnInfo src = (LocalVerificationColumnInfo) rawSrc;
            final LocalVerificationColumnInfo dst = (LocalVerificationColumnInfo) rawDst;
            dst.userNameColKey = src.userNameColKey;
            dst.verificationTypeColKey = src.verificationTypeColKey;
            dst.otpIdColKey = src.otpIdColKey;
            dst.aliasColKey = src.aliasColKey;
            dst.secretColKey = src.secretColKey;
            dst.ivColKey = src.ivColKey;
            dst.passwordLengthColKey = src.passwordLengthColKey;
        }
    }

    /**
     * Set together with proxyState in realm$injectObjectContext and null before that, so no
     * accessor may run before injection.
     */
    private LocalVerificationColumnInfo columnInfo;
    /**
     * Carries the owning Realm, the backing Row, the construction flag and the default-value flag;
     * each setter branches on the last two.
     */
    private ProxyState<com.lanlalio.app.a.util.realm.models.user.LocalVerification> proxyState;
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Ends construction mode. After this line the setters write through the row, and
     * realmSet$userName throws on every call. If proxyState has not been injected yet, this line
     * throws NullPointerException.
     */
    com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from the thread's
     * current object context into this proxy. The early return makes a second call do nothing, so
     * the proxy stays bound to the first row it received.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalVerificationColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.lanlalio.app.a.util.realm.models.user.LocalVerification>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if this Realm can no longer be used; otherwise the string is read
     * straight from the row, and a null cell comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * The primary key is fixed when the row is created. During construction the call is ignored,
     * so a value the model constructor sets cannot overwrite the row's key. After construction any
     * value, even the current one, throws RealmException once the validity check passes.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'userName' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the verification_type column on every call; nothing is cached in the proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$verificationType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.verificationTypeColKey);
    }

    /**
     * During construction the value is written only when default values are accepted, using the
     * Table-level setter whose trailing true marks it as a default. After construction the Realm
     * is checked and the value goes straight through the row.
     */
    @Override
    public void realmSet$verificationType(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance, copyOrUpdate and the update branch of
            // createOrUpdateUsingJsonObject all set the context with false here. Their proxies
            // therefore drop any values the model constructor assigns instead of overwriting the
            // existing row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // null becomes setNull rather than a string, which the schema allows because no column
            // is marked required.
            if (value == null) {
                row.getTable().setNull(columnInfo.verificationTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.verificationTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // This check comes before the write, so a closed Realm fails here instead of inside the
        // row call.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.verificationTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.verificationTypeColKey, value);
        }
    }

    /**
     * Same read path as realmGet$verificationType, against the otp_id column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$otpId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otpIdColKey);
    }

    /**
     * Follows the same construction, default and null rules as realmSet$verificationType, but for
     * the otp_id column.
     */
    @Override
    public void realmSet$otpId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otpIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.otpIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otpIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.otpIdColKey, value);
        }
    }

    /**
     * Reads the column stored as "otp_alias", not a column called alias.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$alias() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.aliasColKey);
    }

    /**
     * Same rules as the other string setters; the value is written to the "otp_alias" column.
     */
    @Override
    public void realmSet$alias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.aliasColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.aliasColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.aliasColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.aliasColKey, value);
        }
    }

    /**
     * Returns the stored string as it is; this accessor applies no conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$secret() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secretColKey);
    }

    /**
     * Stores the given string unchanged, with the same construction and null rules as the other
     * string setters.
     */
    @Override
    public void realmSet$secret(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secretColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.secretColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secretColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.secretColKey, value);
        }
    }

    /**
     * Reads the column stored as "otp_iv".
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$iv() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ivColKey);
    }

    /**
     * Same rules as the other string setters; the target column is "otp_iv".
     */
    @Override
    public void realmSet$iv(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ivColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ivColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ivColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ivColKey, value);
        }
    }

    /**
     * The column is a nullable integer, so isNull is checked first and an empty cell reads as null
     * instead of a number. For example, a stored 12 is returned as the Integer 12. The int cast
     * keeps only the low 32 bits of a stored long that exceeds int range.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$passwordLength() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.passwordLengthColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.passwordLengthColKey);
    }

    /**
     * The Integer is unboxed and widened into the long setters, and null goes to setNull. Passing
     * 8 stores 8L; reading it back through realmGet$passwordLength yields 8.
     */
    @Override
    public void realmSet$passwordLength(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passwordLengthColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.passwordLengthColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passwordLengthColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.passwordLengthColKey, value);
        }
    }

    /**
     * Declares the class with seven persisted properties and no computed ones, as the 7 and 0
     * arguments say. userName is the single primary key, no property is indexed, and none is
     * required. Every column, including the primary key, therefore accepts null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalVerification", false, 7, 0);
        builder.addPersistedProperty("userName", "user_name", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("verificationType", "verification_type", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("otpId", "otp_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("alias", "otp_alias", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("", "secret", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("iv", "otp_iv", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("passwordLength", "password_length", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the schema this proxy expects; it is not read from the open Realm file.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a key set from the schema of an open Realm. Unlike the static expected info, its keys
     * are the ones that file actually uses.
     */
    public static LocalVerificationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalVerificationColumnInfo(schemaInfo);
    }

    /**
     * Matches the class name used in the schema lookup in LocalVerificationColumnInfo and in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "LocalVerification";
    }

    /**
     * With update true, it first looks for a row whose userName equals the JSON value and wraps
     * that row. Otherwise, or if no row matches, it creates a row keyed by the JSON userName. It
     * then sets each non-key field present in the JSON, leaves absent ones untouched, and writes
     * null for explicit nulls. Example: {"userName":"a","otpId":null} with an existing row "a"
     * clears otpId there and keeps the other columns.
     */
    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.util.realm.models.user.LocalVerification createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Passed to createObjectInternal; an empty list excludes no field.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.lanlalio.app.a.util.realm.models.user.LocalVerification obj = null;
        if (update) {
            Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
            LocalVerificationColumnInfo columnInfo = (LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
            long pkColumnKey = columnInfo.userNameColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the name is absent. A JSON without userName
            // therefore searches for the row with a null key, and if such a row exists it is
            // updated without the missing-key error below.
            if (json.isNull("userName")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("userName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context has to be in place before the constructor runs so that injection
                // binds this row. finally clears it even if construction throws, so the next proxy
                // on this thread does not pick up a stale row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class), false, Collections.emptyList());
                    obj = new io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. A JSON without userName is rejected
            // here, but an explicit null key creates a row whose primary key is null.
            if (!json.has("userName")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
            }
            if (json.isNull("userName")) {
                // The true argument accepts default values, so fields the model constructor
                // assigns are written to the new row, unlike the update branch above.
                obj = (io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy) realm.createObjectInternal(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy) realm.createObjectInternal(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class, json.getString("userName"), true, excludeFields);
            }
        }
        // Both branches return a proxy whose construction has ended, so these calls take the
        // setters' row-writing path.
        final com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface objProxy = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) obj;
        if (json.has("verificationType")) {
            if (json.isNull("verificationType")) {
                objProxy.realmSet$verificationType(null);
            } else {
                objProxy.realmSet$verificationType((String) json.getString("verificationType"));
            }
        }
        if (json.has("otpId")) {
            if (json.isNull("otpId")) {
                objProxy.realmSet$otpId(null);
            } else {
                objProxy.realmSet$otpId((String) json.getString("otpId"));
            }
        }
        if (json.has("alias")) {
            if (json.isNull("alias")) {
                objProxy.realmSet$alias(null);
            } else {
                objProxy.realmSet$alias((String) json.getString("alias"));
            }
        }
        if (json.has("secret")) {
            if (json.isNull("secret")) {
                objProxy.realmSet$secret(null);
            } else {
                objProxy.realmSet$secret((String) json.getString("secret"));
            }
        }
        if (json.has("iv")) {
            if (json.isNull("iv")) {
                objProxy.realmSet$iv(null);
            } else {
                objProxy.realmSet$iv((String) json.getString("iv"));
            }
        }
        // getInt converts numbers and numeric strings, so "12" becomes 12. A value that cannot be
        // parsed throws JSONException, after the earlier fields have already been written.
        if (json.has("passwordLength")) {
            if (json.isNull("passwordLength")) {
                objProxy.realmSet$passwordLength(null);
            } else {
                objProxy.realmSet$passwordLength((int) json.getInt("passwordLength"));
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged LocalVerification from a streaming reader, then passes it to
     * copyToRealmOrUpdate, so an existing row with the same userName is overwritten. The object is
     * unmanaged, so these setters are the model's own, not this proxy's. Names the model does not
     * know are skipped.
     */
    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.util.realm.models.user.LocalVerification createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        com.lanlalio.app.a.util.realm.models.user.LocalVerification obj = new com.lanlalio.app.a.util.realm.models.user.LocalVerification();
        final com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface objProxy = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) obj;
        reader.beginObject();
        // Records that the name was seen; an explicit null counts as present.
        boolean hasUserName = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userName")) {
                // peek lets a JSON null be told apart before nextString is called, because
                // nextString does not accept a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userName((String) reader.nextString());
                } else {
                    // The null token still has to be consumed, or the next nextName call would
                    // fail on it.
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                }
                hasUserName = true;
            } else if (name.equals("verificationType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$verificationType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$verificationType(null);
                }
            } else if (name.equals("otpId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$otpId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$otpId(null);
                }
            } else if (name.equals("alias")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$alias((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$alias(null);
                }
            } else if (name.equals("secret")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$secret((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$secret(null);
                }
            } else if (name.equals("iv")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$iv((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$iv(null);
                }
            } else if (name.equals("passwordLength")) {
                // JsonReader.nextInt throws NumberFormatException for a value such as 12.5 that is
                // not an exact int.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$passwordLength((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$passwordLength(null);
                }
            } else {
                // Unknown names are skipped with their whole value, including nested objects or
                // arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after the whole object has been read, so the position of userName in the
        // stream does not matter.
        if (!hasUserName) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
        }
        // The key was checked above, so copyToRealmOrUpdate can match it against existing rows,
        // and the managed result is returned in place of obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps a row that already exists: it sets the thread context so that the constructor's
     * injection binds this row, with defaults off and no excluded fields, then clears the context.
     */
    static com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Proxy for an existing row; default values are not applied
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class), false, Collections.<String> emptyList());
        io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy obj = new io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is a live proxy of a Realm with the same path, and rejects
     * live proxies from another thread. Otherwise it returns a copy cached earlier in the same
     * pass, or looks up the primary key when update is true and rewrites that row, or copies the
     * object into a new row. Frozen proxies skip the first check and are copied like unmanaged
     * objects.
     */
    public static com.lanlalio.app.a.util.realm.models.user.LocalVerification copyOrUpdate(Realm realm, LocalVerificationColumnInfo columnInfo, com.lanlalio.app.a.util.realm.models.user.LocalVerification object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                // The thread is checked before the path, so an object from the same file but
                // another thread fails here instead of being returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object reached twice in one pass maps to
        // one managed row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.util.realm.models.user.LocalVerification) cachedRealmObject;
        }

        com.lanlalio.app.a.util.realm.models.user.LocalVerification realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
            long pkColumnKey = columnInfo.userNameColKey;
            String value = ((com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) object).realmGet$userName();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // With no matching row, copy runs with update still true; this method only uses that
            // flag to decide whether to search.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy();
                    // The proxy is cached before update runs, so a later reference to the same
                    // source in this pass reuses it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Writes all seven values, the primary key among them, into an OsObjectBuilder and creates the
     * row in one step, so the row exists with its key already in place. flags are passed on to the
     * builder.
     */
    public static com.lanlalio.app.a.util.realm.models.user.LocalVerification copy(Realm realm, LocalVerificationColumnInfo columnInfo, com.lanlalio.app.a.util.realm.models.user.LocalVerification newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.util.realm.models.user.LocalVerification) cachedRealmObject;
        }
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) newObject;
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.verificationTypeColKey, realmObjectSource.realmGet$verificationType());
        builder.addString(columnInfo.otpIdColKey, realmObjectSource.realmGet$otpId());
        builder.addString(columnInfo.aliasColKey, realmObjectSource.realmGet$alias());
        builder.addString(columnInfo.secretColKey, realmObjectSource.realmGet$secret());
        builder.addString(columnInfo.ivColKey, realmObjectSource.realmGet$iv());
        builder.addInteger(columnInfo.passwordLengthColKey, realmObjectSource.realmGet$passwordLength());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // Wraps the new row, and caches the wrapper so that a repeated source object returns this
        // copy instead of creating another row.
        io.realm.com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes object's fields into the table with native calls and returns the row key without
     * creating a proxy. A live proxy of a Realm with the same path just returns its existing key.
     * A userName already in the table makes throwDuplicatePrimaryKeyException raise, so this path
     * does not overwrite rows. Null fields are skipped, leaving those columns as
     * createRowWithPrimaryKey created them.
     */
    public static long insert(Realm realm, com.lanlalio.app.a.util.realm.models.user.LocalVerification object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        // The native table pointer is fetched once and reused for the lookup and every set call
        // below.
        long tableNativePtr = table.getNativePtr();
        LocalVerificationColumnInfo columnInfo = (LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long pkColumnKey = columnInfo.userNameColKey;
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface proxyObject = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) object;
        String primaryKeyValue = proxyObject.realmGet$userName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its key set; the returned key is used as the row index for the
            // writes that follow.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the fields are written. If a later write throws, the map
        // already lists the object.
        cache.put(object, rowIndex);
        String realmGet$verificationType = proxyObject.realmGet$verificationType();
        if (realmGet$verificationType != null) {
            // The trailing false marks this as an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, realmGet$verificationType, false);
        }
        String realmGet$otpId = proxyObject.realmGet$otpId();
        if (realmGet$otpId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdColKey, rowIndex, realmGet$otpId, false);
        }
        String realmGet$alias = proxyObject.realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        }
        String realmGet$secret = proxyObject.realmGet$secret();
        if (realmGet$secret != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
        }
        String realmGet$iv = proxyObject.realmGet$iv();
        if (realmGet$iv != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ivColKey, rowIndex, realmGet$iv, false);
        }
        // Read as a Number so that longValue can widen it for nativeSetLong; an Integer 8 is
        // stored as 8L.
        Number realmGet$passwordLength = proxyObject.realmGet$passwordLength();
        if (realmGet$passwordLength != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, realmGet$passwordLength.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Performs the same per-object steps as the single insert, but resolves the table, pointer and
     * column keys once for the batch. Objects already in cache are skipped, and live proxies of
     * this Realm only record their key, so an object listed twice is written once. A userName that
     * repeats across different objects still throws partway through, after the earlier objects
     * have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long tableNativePtr = table.getNativePtr();
        LocalVerificationColumnInfo columnInfo = (LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long pkColumnKey = columnInfo.userNameColKey;
        com.lanlalio.app.a.util.realm.models.user.LocalVerification object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.util.realm.models.user.LocalVerification) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            // Frozen proxies fall through and are inserted as new rows, like unmanaged objects.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface proxyObject = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) object;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = proxyObject.realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$verificationType = proxyObject.realmGet$verificationType();
            if (realmGet$verificationType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, realmGet$verificationType, false);
            }
            String realmGet$otpId = proxyObject.realmGet$otpId();
            if (realmGet$otpId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.otpIdColKey, rowIndex, realmGet$otpId, false);
            }
            String realmGet$alias = proxyObject.realmGet$alias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
            }
            String realmGet$secret = proxyObject.realmGet$secret();
            if (realmGet$secret != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
            }
            String realmGet$iv = proxyObject.realmGet$iv();
            if (realmGet$iv != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ivColKey, rowIndex, realmGet$iv, false);
            }
            Number realmGet$passwordLength = proxyObject.realmGet$passwordLength();
            if (realmGet$passwordLength != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, realmGet$passwordLength.longValue(), false);
            }
        }
    }

    /**
     * Like insert, but a matching userName reuses that row instead of throwing, and every non-key
     * column is written, with null values clearing the cell. The row therefore ends up mirroring
     * object. Example: an object with userName "a" and secret null clears secret in the existing
     * row "a".
     */
    public static long insertOrUpdate(Realm realm, com.lanlalio.app.a.util.realm.models.user.LocalVerification object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long tableNativePtr = table.getNativePtr();
        LocalVerificationColumnInfo columnInfo = (LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long pkColumnKey = columnInfo.userNameColKey;
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface proxyObject = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) object;
        String primaryKeyValue = proxyObject.realmGet$userName();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A missing row is created here, so every path below writes into an existing row key.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$verificationType = proxyObject.realmGet$verificationType();
        if (realmGet$verificationType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, realmGet$verificationType, false);
        } else {
            // Unlike insert, a null value is written explicitly, because the reused row may still
            // hold an older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, false);
        }
        String realmGet$otpId = proxyObject.realmGet$otpId();
        if (realmGet$otpId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otpIdColKey, rowIndex, realmGet$otpId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otpIdColKey, rowIndex, false);
        }
        String realmGet$alias = proxyObject.realmGet$alias();
        if (realmGet$alias != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
        }
        String realmGet$secret = proxyObject.realmGet$secret();
        if (realmGet$secret != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
        }
        String realmGet$iv = proxyObject.realmGet$iv();
        if (realmGet$iv != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ivColKey, rowIndex, realmGet$iv, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ivColKey, rowIndex, false);
        }
        Number realmGet$passwordLength = proxyObject.realmGet$passwordLength();
        if (realmGet$passwordLength != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, realmGet$passwordLength.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table, pointer and keys resolved once. Cached objects
     * are skipped, and live proxies of this Realm only record their key. Objects that share a
     * userName all write into the same row, so the last one in iteration order decides its values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long tableNativePtr = table.getNativePtr();
        LocalVerificationColumnInfo columnInfo = (LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        long pkColumnKey = columnInfo.userNameColKey;
        com.lanlalio.app.a.util.realm.models.user.LocalVerification object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.util.realm.models.user.LocalVerification) objects.next();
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
            com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface proxyObject = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) object;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = proxyObject.realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // A repeated key is not an error on this path; the second object simply overwrites the
            // first one's columns.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$verificationType = proxyObject.realmGet$verificationType();
            if (realmGet$verificationType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, realmGet$verificationType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.verificationTypeColKey, rowIndex, false);
            }
            String realmGet$otpId = proxyObject.realmGet$otpId();
            if (realmGet$otpId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.otpIdColKey, rowIndex, realmGet$otpId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.otpIdColKey, rowIndex, false);
            }
            String realmGet$alias = proxyObject.realmGet$alias();
            if (realmGet$alias != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.aliasColKey, rowIndex, realmGet$alias, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.aliasColKey, rowIndex, false);
            }
            String realmGet$secret = proxyObject.realmGet$secret();
            if (realmGet$secret != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.secretColKey, rowIndex, realmGet$secret, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.secretColKey, rowIndex, false);
            }
            String realmGet$iv = proxyObject.realmGet$iv();
            if (realmGet$iv != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ivColKey, rowIndex, realmGet$iv, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ivColKey, rowIndex, false);
            }
            Number realmGet$passwordLength = proxyObject.realmGet$passwordLength();
            if (realmGet$passwordLength != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, realmGet$passwordLength.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.passwordLengthColKey, rowIndex, false);
            }
        }
    }

    /**
     * Returns an unmanaged object holding the row's current values; a depth above maxDepth or a
     * null input gives null. The cache stores each copy with the shallowest depth it was seen at.
     * A later visit at the same or a deeper depth returns the earlier copy, while a shallower
     * visit refills it and lowers minDepth. All fields here are scalars, so depth only matters for
     * the first check.
     */
    public static com.lanlalio.app.a.util.realm.models.user.LocalVerification createDetachedCopy(com.lanlalio.app.a.util.realm.models.user.LocalVerification realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lanlalio.app.a.util.realm.models.user.LocalVerification unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.lanlalio.app.a.util.realm.models.user.LocalVerification();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.lanlalio.app.a.util.realm.models.user.LocalVerification) cachedObject.object;
            }
            unmanagedObject = (com.lanlalio.app.a.util.realm.models.user.LocalVerification) cachedObject.object;
            // The cached copy is refilled below rather than replaced, so references already handed
            // out stay valid.
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface realmSource = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of userName
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());
        // Deep copy of verificationType
        unmanagedCopy.realmSet$verificationType(realmSource.realmGet$verificationType());
        // Deep copy of otpId
        unmanagedCopy.realmSet$otpId(realmSource.realmGet$otpId());
        // Deep copy of alias
        unmanagedCopy.realmSet$alias(realmSource.realmGet$alias());
        // Deep copy of secret
        unmanagedCopy.realmSet$secret(realmSource.realmGet$secret());
        // Deep copy of iv
        unmanagedCopy.realmSet$iv(realmSource.realmGet$iv());
        // Deep copy of passwordLength
        unmanagedCopy.realmSet$passwordLength(realmSource.realmGet$passwordLength());
        // The result is not attached to any Realm, so later changes to the row do not reach it.
        return unmanagedObject;
    }

    /**
     * Rewrites all seven columns of the matched row from newObject through an OsObjectBuilder,
     * using the same primary key value found in the lookup. Null values in newObject are passed to
     * the builder like any other value rather than skipped. It returns the managed realmObject,
     * not newObject.
     */
    static com.lanlalio.app.a.util.realm.models.user.LocalVerification update(Realm realm, LocalVerificationColumnInfo columnInfo, com.lanlalio.app.a.util.realm.models.user.LocalVerification realmObject, com.lanlalio.app.a.util.realm.models.user.LocalVerification newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface realmObjectTarget = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) realmObject;
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxyInterface) newObject;
        Table table = realm.getTable(com.lanlalio.app.a.util.realm.models.user.LocalVerification.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());
        builder.addString(columnInfo.verificationTypeColKey, realmObjectSource.realmGet$verificationType());
        builder.addString(columnInfo.otpIdColKey, realmObjectSource.realmGet$otpId());
        builder.addString(columnInfo.aliasColKey, realmObjectSource.realmGet$alias());
        builder.addString(columnInfo.secretColKey, realmObjectSource.realmGet$secret());
        builder.addString(columnInfo.ivColKey, realmObjectSource.realmGet$iv());
        builder.addInteger(columnInfo.passwordLengthColKey, realmObjectSource.realmGet$passwordLength());
        // The row is located by the primary key value added above rather than by realmObject's
        // row, so that key must equal the one found in copyOrUpdate.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose row or Realm is gone, instead of letting the
     * getters throw. Otherwise it lists each field in declaration order with the word null for
     * nulls, for example LocalVerification = proxy[{userName:a},{verificationType:null},...]. Each
     * getter is called twice per field, once for the check and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LocalVerification = proxy[");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verificationType:");
        stringBuilder.append(realmGet$verificationType() != null ? realmGet$verificationType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otpId:");
        stringBuilder.append(realmGet$otpId() != null ? realmGet$otpId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alias:");
        stringBuilder.append(realmGet$alias() != null ? realmGet$alias() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secret:");
        stringBuilder.append(realmGet$secret() != null ? realmGet$secret() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iv:");
        stringBuilder.append(realmGet$iv() != null ? realmGet$iv() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{passwordLength:");
        stringBuilder.append(realmGet$passwordLength() != null ? realmGet$passwordLength() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets framework code reach the Realm and row behind this proxy; copyOrUpdate and the insert
     * paths read it from other instances.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the path, table name and object key with the 17/31 scheme. The 64-bit key is folded
     * into an int by xoring its halves: key 0x100000002 becomes 0x100000003, which gives 3. Field
     * values are not used, so the hash stays fixed while the row is edited, and objects that
     * equals accepts share these three inputs.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of this class and sit on Realms with the same path,
     * frozen state and version. They must also point at the same table and object key. A live
     * proxy and a frozen copy of the same row are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy aLocalVerification = (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aLocalVerification.proxyState.getRealm$realm();
        if (!(realm.getPath() != null ? realm.getPath().equals(otherRealm.getPath()) : otherRealm.getPath() == null)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs means two instances of the same file at different transaction
        // versions are not equal, even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocalVerification.proxyState.getRow$realm().getTable().getName();
        if (!(tableName != null ? tableName.equals(otherTableName) : otherTableName == null)) return false;

        // The object key identifies the row within its table, so together with the table name it
        // fixes the row across proxies.
        if (proxyState.getRow$realm().getObjectKey() != aLocalVerification.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
