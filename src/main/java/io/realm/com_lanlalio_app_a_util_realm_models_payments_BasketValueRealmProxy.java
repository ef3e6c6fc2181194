/*
 * Binds a BasketValue to one row of its Realm table, so each realmGet$ reads and each realmSet$
 * writes a column of that row, with idCalculation as a nullable integer primary key that cannot
 * change once the row exists. BasketValueColumnInfo resolves the nine column keys from the schema,
 * and every accessor reaches the row through proxyState. realm$injectObjectContext fills
 * proxyState from the thread-local object context, which callers set before constructing a proxy
 * and clear afterwards. Static helpers create or merge rows from JSON, copy unmanaged objects in
 * by primary key, write rows through native table calls, and rebuild unmanaged copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.util.realm.models.payments.BasketValue;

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

/**
 * Instances are never made unbound: each constructor call in this class happens while the thread's
 * object context holds a realm, a row and column info.
 */
public class com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy extends BasketValue
    implements RealmObjectProxy, com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface {

    /**
     * Holds the column key of each BasketValue property, looked up once from the schema; the
     * accessors index the row with these keys rather than with names.
     */
    static final class BasketValueColumnInfo extends ColumnInfo {
        /**
         * Key of the primary key column, which copyOrUpdate, createOrUpdateUsingJsonObject and the
         * insert methods also use to find an existing row.
         */
        long idCalculationColKey;
        long idPaymentColKey;
        long idTemplateColKey;
        long nameColKey;
        long amountColKey;
        long commissionColKey;
        long iconColKey;
        long dataColKey;
        long calculationTimeColKey;

        /**
         * super(9) is given the count of the nine properties added below. Each addColumnDetails
         * pairs the Java field name with the stored column name, so idCalculation maps to
         * calculation_id, idPayment to payment_id, idTemplate to template_id and calculationTime
         * to calculation_time, while the other five use the same name for both.
         */
        BasketValueColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("BasketValue");
            this.idCalculationColKey = addColumnDetails("idCalculation", "calculation_id", objectSchemaInfo);
            this.idPaymentColKey = addColumnDetails("idPayment", "payment_id", objectSchemaInfo);
            this.idTemplateColKey = addColumnDetails("idTemplate", "template_id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.amountColKey = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.commissionColKey = addColumnDetails("commission", "commission", objectSchemaInfo);
            this.iconColKey = addColumnDetails("icon", "icon", objectSchemaInfo);
            this.dataColKey = addColumnDetails("data", "data", objectSchemaInfo);
            this.calculationTimeColKey = addColumnDetails("calculationTime", "calculation_time", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class takes the mutable flag, then every
         * key is copied over from src.
         */
        BasketValueColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh BasketValueColumnInfo with the same keys, passing mutable through to the
         * base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BasketValueColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so a ColumnInfo of another model fails with ClassCastException.
         * If a property is added, its key must be copied here too, or the copy keeps the field's
         * default of 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BasketValueColumnInfo src = (BasketValueColumnInfo) rawSrc;
            final BasketValueColumnInfo dst = (BasketValueColumnInfo) rawDst;
            dst.idCalculationColKey = src.idCalculationColKey;
            dst.idPaymentColKey = src.idPaymentColKey;
            dst.idTemplateColKey = src.idTemplateColKey;
            dst.nameColKey = src.nameColKey;
            dst.amountColKey = src.amountColKey;
            dst.commissionColKey = src.commissionColKey;
            dst.iconColKey = src.iconColKey;
            dst.dataColKey = src.dataColKey;
            dst.calculationTimeColKey = src.calculationTimeColKey;
        }
    }

    /**
     * Passed as the public name for the class and for the five string properties whose Java name
     * and column name coincide; the four renamed properties pass their Java name there instead.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo;
     * NO_ALIAS is a compile-time constant, so it is already set when this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy's table, taken from the object context; null until
     * realm$injectObjectContext runs.
     */
    private BasketValueColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded fields; every accessor
     * dereferences it, so any access before injection throws NullPointerException.
     */
    private ProxyState<BasketValue> proxyState;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run, with the thread's object context filled by the caller, before this body marks
     * construction finished.
     */
    com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds the proxy to the realm, row and column info that the caller put in the thread's object
     * context. The null check makes a second call do nothing, so a proxy stays bound to its first
     * row even if the context changes later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the set, construct and clear steps in the static helpers
        // must all run on the same thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BasketValueColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BasketValue>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether realmSet$ calls made while construction is
        // unfinished write to the row at all; each path in this class that constructs a proxy
        // passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$idCalculation() {
        // The validity check runs before any row access in each getter and in the setters'
        // post-construction path, so a proxy whose realm can no longer be used fails here instead
        // of reading the row.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idCalculationColKey)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idCalculationColKey);
    }

    @Override
    public void realmSet$idCalculation(Long value) {
        // The primary key is written by createObjectInternal or the object builder when the row is
        // made, so a call during construction is accepted and ignored, while any later call
        // throws, even with the current value. Unmanaged BasketValue instances, as used by
        // createUsingJsonStream and createDetachedCopy, do not come through this override.
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the object is created, so nothing to do here.
            return;
        }

        // Validity is checked first, so a closed or invalid realm reports that problem rather than
        // the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'idCalculation' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$idPayment() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idPaymentColKey)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idPaymentColKey);
    }

    @Override
    public void realmSet$idPayment(Long value) {
        // While construction is unfinished, the value is written only if the context allowed
        // default values, and then through the table by the row's object key; otherwise the call
        // is dropped and the row keeps what it holds. After construction, null clears the column
        // and any other value is stored as a long.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value rather than an explicit
                // one.
                row.getTable().setNull(columnInfo.idPaymentColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idPaymentColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idPaymentColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idPaymentColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public Long realmGet$idTemplate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idTemplateColKey)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idTemplateColKey);
    }

    /**
     * Same nullable-long rules as realmSet$idPayment, applied to the template_id column.
     */
    @Override
    public void realmSet$idTemplate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idTemplateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.idTemplateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idTemplateColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.idTemplateColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // getString returns a reference, so a null stored in this nullable column reaches the
        // caller directly without a separate isNull test.
        return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        // Same construction rules as realmSet$idPayment; null is stored as a null column, matching
        // the schema entry for name, which is not required.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        // Amount is kept as a string column, so no numeric range or rounding applies here;
        // whatever text was written comes back unchanged.
        return (String) proxyState.getRow$realm().getString(columnInfo.amountColKey);
    }

    @Override
    public void realmSet$amount(String value) {
        // Same construction and null rules as the other string setters; no format is checked, so
        // any text, including an empty one, is stored as given.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.amountColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.amountColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$commission() {
        proxyState.getRealm$realm().checkIfValid();
        // Commission is also text, read with the same null behaviour as amount.
        return (String) proxyState.getRow$realm().getString(columnInfo.commissionColKey);
    }

    @Override
    public void realmSet$commission(String value) {
        // Follows the same default-value and null rules as realmSet$amount, on the commission
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commissionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.commissionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commissionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commissionColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$icon() {
        proxyState.getRealm$realm().checkIfValid();
        // Icon is stored as a nullable string, returned as written.
        return (String) proxyState.getRow$realm().getString(columnInfo.iconColKey);
    }

    @Override
    public void realmSet$icon(String value) {
        // Follows the same default-value and null rules as the other string setters, on the icon
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.iconColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.iconColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.iconColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.iconColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$data() {
        proxyState.getRealm$realm().checkIfValid();
        // Data is stored as a nullable string; any structure inside it is not interpreted here.
        return (String) proxyState.getRow$realm().getString(columnInfo.dataColKey);
    }

    @Override
    public void realmSet$data(String value) {
        // Follows the same default-value and null rules as the other string setters, on the data
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.dataColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dataColKey, value);
        }
    }

    @Override
    public long realmGet$calculationTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.calculationTimeColKey);
    }

    @Override
    public void realmSet$calculationTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // default value is not used.
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written as a default value, like the nullable setters, when the context allows
            // defaults.
            row.getTable().setLong(columnInfo.calculationTimeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.calculationTimeColKey, value);
    }

    /**
     * Describes the table this class expects: the 9 and 0 give room for nine persisted and no
     * computed properties, and false marks the class as not embedded. The three booleans of each
     * property are primary key, indexed and required, so idCalculation is the only primary key and
     * is nullable, calculationTime is the only required column, and no column is indexed. The
     * names here must agree with those BasketValueColumnInfo looks up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "BasketValue", false, 9, 0);
        builder.addPersistedProperty("idCalculation", "calculation_id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("idPayment", "payment_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("idTemplate", "template_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "commission", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "icon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "data", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("calculationTime", "calculation_time", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load; it is shared, not rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an open realm; the result carries the column keys the accessors
     * then use.
     */
    public static BasketValueColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BasketValueColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that the schema above and ClassNameHelper use.
     */
    public static String getSimpleClassName() {
        return "BasketValue";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "BasketValue";
    }

    /**
     * Applies a JSONObject to the table. With update true, the row whose primary key equals the
     * JSON idCalculation is reused; otherwise, or when no such row exists, a new row is created
     * with that key. After that, only keys present in the JSON are written, so absent keys keep
     * the row's values. Example: update true, table holds key 4 with name "a", JSON
     * {"idCalculation":4,"amount":"10"} sets amount to "10" and leaves name "a".
     */
    @SuppressWarnings("cast")
    public static BasketValue createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(BasketValue.class);
            // The key column comes from the realm's own schema column info, since this method has
            // no columnInfo parameter.
            long pkColumnKey = ((BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class)).idCalculationColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null primary key is looked up as the row whose key is null, which the
            // nullable key column allows.
            if (json.isNull("idCalculation")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("idCalculation"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy is bound through the thread's object context; the finally clears it
                // even if construction fails, so a later proxy on this thread cannot pick up this
                // row.
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(BasketValue.class), false, Collections.<String> emptyList());
                    obj = new com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing idCalculation throws IllegalArgumentException before any row is made,
            // while a JSON null creates a row whose key is null. The true argument lets the new
            // object accept default values.
            if (json.has("idCalculation")) {
                if (json.isNull("idCalculation")) {
                    obj = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy) realm.createObjectInternal(BasketValue.class, null, true, excludeFields);
                } else {
                    obj = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy) realm.createObjectInternal(BasketValue.class, json.getLong("idCalculation"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCalculation'.");
            }
        }
        // Each field below follows one pattern: an absent key leaves the column alone, a JSON null
        // clears it, and any other value is read with getLong or getString and written through the
        // proxy's setter.
        if (json.has("idPayment")) {
            if (json.isNull("idPayment")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$idPayment(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$idPayment((long) json.getLong("idPayment"));
            }
        }
        if (json.has("idTemplate")) {
            if (json.isNull("idTemplate")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$idTemplate(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$idTemplate((long) json.getLong("idTemplate"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$amount(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$amount((String) json.getString("amount"));
            }
        }
        if (json.has("commission")) {
            if (json.isNull("commission")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$commission(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$commission((String) json.getString("commission"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$icon(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$data(null);
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$data((String) json.getString("data"));
            }
        }
        // calculationTime has no null state, so a JSON null throws IllegalArgumentException; an
        // absent key leaves the stored time as it is.
        if (json.has("calculationTime")) {
            if (json.isNull("calculationTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'calculationTime' to null.");
            } else {
                ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj).realmSet$calculationTime((long) json.getLong("calculationTime"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged BasketValue, then stores it with
     * copyToRealmOrUpdate, so a row with the same idCalculation is overwritten rather than
     * duplicated. The whole object is read before the realm is touched, and the primary key may
     * appear anywhere among the keys. Example: {"name":"x","idCalculation":3,"extra":1} skips
     * extra, sets name and key 3, then inserts or updates row 3.
     */
    @SuppressWarnings("cast")
    public static BasketValue createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        BasketValue obj = new BasketValue();
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface objProxy = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idCalculation")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would meet the value instead of a name.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idCalculation((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idCalculation(null);
                }
                // Set whether the key was a number or null; only its absence fails after the
                // object ends.
                jsonHasPrimaryKey = true;
            } else if (name.equals("idPayment")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idPayment((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idPayment(null);
                }
            } else if (name.equals("idTemplate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idTemplate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idTemplate(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$amount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$amount(null);
                }
            } else if (name.equals("commission")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$commission((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$commission(null);
                }
            } else if (name.equals("icon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$icon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$icon(null);
                }
            } else if (name.equals("data")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$data((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$data(null);
                }
            } else if (name.equals("calculationTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$calculationTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    // calculationTime cannot hold null, so a null token throws as soon as it is
                    // read.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'calculationTime' to null.");
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so extra
                // fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing key is detected once the full object has been
        // read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCalculation'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy: the context is filled, the proxy takes the realm, row
     * and column info from it while being constructed, and the context is cleared so later proxies
     * on this thread start clean.
     */
    static com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(BasketValue.class), false, Collections.<String> emptyList());
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy obj = new com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed BasketValue for object in this realm. A live proxy already in the same
     * realm file comes back unchanged, and one from a realm on another thread is refused.
     * Otherwise the cache is consulted and, with update true, the row with the same idCalculation
     * is looked up: if found, update overwrites it; if not, copy creates a new row. Example:
     * update true, key 8, no row 8: canUpdate turns false and copy inserts row 8.
     */
    public static BasketValue copyOrUpdate(Realm realm, BasketValueColumnInfo columnInfo, BasketValue object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so even an object from the same
                // file but another thread's instance throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for one copy operation, so
        // an object met twice yields the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BasketValue) cachedRealmObject;
        }

        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BasketValue.class);
            long pkColumnKey = columnInfo.idCalculationColKey;
            long rowIndex = Table.NO_MATCH;
            Number value = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy();
                    // Cached before update runs, so repeated references to the same source during
                    // this operation resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all nine values of newObject, including its primary key, wraps it
     * with newProxyInstance and records it in the cache. If the cache already has newObject, that
     * earlier copy is returned and no row is made.
     */
    public static BasketValue copy(Realm realm, BasketValueColumnInfo columnInfo, BasketValue newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BasketValue) cachedRealmObject;
        }

        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) newObject;

        Table table = realm.getTable(BasketValue.class);
        // The builder gathers values keyed by column and writes nothing until createNewObject
        // runs; the flags are passed through to it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idCalculationColKey, realmObjectSource.realmGet$idCalculation());
        builder.addInteger(columnInfo.idPaymentColKey, realmObjectSource.realmGet$idPayment());
        builder.addInteger(columnInfo.idTemplateColKey, realmObjectSource.realmGet$idTemplate());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.amountColKey, realmObjectSource.realmGet$amount());
        builder.addString(columnInfo.commissionColKey, realmObjectSource.realmGet$commission());
        builder.addString(columnInfo.iconColKey, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.dataColKey, realmObjectSource.realmGet$data());
        builder.addInteger(columnInfo.calculationTimeColKey, realmObjectSource.realmGet$calculationTime());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped through the thread's object context and cached under the source
        // object, not under the copy.
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Adds object as a new row through native table calls and returns its object key without
     * making a proxy. An object already managed by this realm file returns its existing key. If a
     * row with the same idCalculation exists, throwDuplicatePrimaryKeyException is called;
     * otherwise a row is created with that key. Example: key 12 absent, so row 12 is created and
     * its non-null fields are written.
     */
    public static long insert(Realm realm, BasketValue object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(BasketValue.class);
        long tableNativePtr = table.getNativePtr();
        BasketValueColumnInfo columnInfo = (BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class);
        long pkColumnKey = columnInfo.idCalculationColKey;
        long rowIndex = Table.NO_MATCH;
        Number value = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
        }
        // A null key is unique too: a second object with a null idCalculation finds the first
        // one's row and goes to the duplicate branch.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Maps the source object to its row key, which lets the batch insert skip objects it has
        // already handled.
        cache.put(object, rowIndex);
        // Nullable fields are written only when non-null; the row is new, so skipping a null
        // leaves that column as created. The final false marks each write as explicit, not
        // default.
        Number realmGet$idPayment = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idPayment();
        if (realmGet$idPayment != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, realmGet$idPayment.longValue(), false);
        }
        Number realmGet$idTemplate = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idTemplate();
        if (realmGet$idTemplate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, realmGet$idTemplate.longValue(), false);
        }
        String realmGet$name = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$amount = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
        }
        String realmGet$commission = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$commission();
        if (realmGet$commission != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commissionColKey, rowIndex, realmGet$commission, false);
        }
        String realmGet$icon = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        }
        String realmGet$data = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataColKey, rowIndex, realmGet$data, false);
        }
        // calculationTime is written on every call, since a primitive has no null to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.calculationTimeColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$calculationTime(), false);
        return rowIndex;
    }

    /**
     * Inserts each BasketValue from the iterator like the single-object insert, resolving the
     * table, column info and key column once for the whole run. An instance already in cache is
     * skipped, so the same instance appearing twice yields one row; a different instance whose key
     * is already stored still reaches the duplicate branch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BasketValue.class);
        long tableNativePtr = table.getNativePtr();
        BasketValueColumnInfo columnInfo = (BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class);
        long pkColumnKey = columnInfo.idCalculationColKey;
        BasketValue object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be a BasketValue; another model throws
            // ClassCastException here.
            object = (BasketValue) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed by this realm file only record their existing key
                    // and write nothing.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Number value = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
            } else {
                Table.throwDuplicatePrimaryKeyException(value);
            }
            cache.put(object, rowIndex);
            Number realmGet$idPayment = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idPayment();
            if (realmGet$idPayment != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, realmGet$idPayment.longValue(), false);
            }
            Number realmGet$idTemplate = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idTemplate();
            if (realmGet$idTemplate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, realmGet$idTemplate.longValue(), false);
            }
            String realmGet$name = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            }
            String realmGet$amount = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$amount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
            }
            String realmGet$commission = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$commission();
            if (realmGet$commission != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.commissionColKey, rowIndex, realmGet$commission, false);
            }
            String realmGet$icon = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            }
            String realmGet$data = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$data();
            if (realmGet$data != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataColKey, rowIndex, realmGet$data, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.calculationTimeColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$calculationTime(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same idCalculation is reused instead of raising an
     * error, and every column is written: nulls are stored explicitly with nativeSetNull because a
     * reused row may still hold older values. Example: row 7 has name "a"; an object with key 7
     * and a null name leaves row 7 with a null name.
     */
    public static long insertOrUpdate(Realm realm, BasketValue object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(BasketValue.class);
        long tableNativePtr = table.getNativePtr();
        BasketValueColumnInfo columnInfo = (BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class);
        long pkColumnKey = columnInfo.idCalculationColKey;
        long rowIndex = Table.NO_MATCH;
        Number value = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation();
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
        }
        // Only a missing key creates a row; when a row is found, its key column is left as it is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
        }
        cache.put(object, rowIndex);
        Number realmGet$idPayment = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idPayment();
        if (realmGet$idPayment != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, realmGet$idPayment.longValue(), false);
        } else {
            // Clearing is needed here, unlike in insert, since the row may predate this call.
            Table.nativeSetNull(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, false);
        }
        Number realmGet$idTemplate = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idTemplate();
        if (realmGet$idTemplate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, realmGet$idTemplate.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, false);
        }
        String realmGet$name = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$amount = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowIndex, false);
        }
        String realmGet$commission = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$commission();
        if (realmGet$commission != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commissionColKey, rowIndex, realmGet$commission, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commissionColKey, rowIndex, false);
        }
        String realmGet$icon = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
        }
        String realmGet$data = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataColKey, rowIndex, realmGet$data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.calculationTimeColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$calculationTime(), false);
        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each object from the iterator with shared table lookups. Two
     * different instances with the same key both write into one row, so the later one in the
     * iteration sets every column.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BasketValue.class);
        long tableNativePtr = table.getNativePtr();
        BasketValueColumnInfo columnInfo = (BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class);
        long pkColumnKey = columnInfo.idCalculationColKey;
        BasketValue object = null;
        while (objects.hasNext()) {
            object = (BasketValue) objects.next();
            // Instances already handled in this run, or by an earlier call sharing the cache, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Number value = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation();
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idCalculation());
            }
            cache.put(object, rowIndex);
            Number realmGet$idPayment = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idPayment();
            if (realmGet$idPayment != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, realmGet$idPayment.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idPaymentColKey, rowIndex, false);
            }
            Number realmGet$idTemplate = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$idTemplate();
            if (realmGet$idTemplate != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, realmGet$idTemplate.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idTemplateColKey, rowIndex, false);
            }
            String realmGet$name = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
            }
            String realmGet$amount = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$amount();
            if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowIndex, false);
            }
            String realmGet$commission = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$commission();
            if (realmGet$commission != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.commissionColKey, rowIndex, realmGet$commission, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.commissionColKey, rowIndex, false);
            }
            String realmGet$icon = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$icon();
            if (realmGet$icon != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.iconColKey, rowIndex, realmGet$icon, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.iconColKey, rowIndex, false);
            }
            String realmGet$data = ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$data();
            if (realmGet$data != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataColKey, rowIndex, realmGet$data, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dataColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.calculationTimeColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) object).realmGet$calculationTime(), false);
        }
    }

    /**
     * Builds an unmanaged BasketValue holding the values of a managed one, returning null beyond
     * maxDepth or for null input. The cache records each copy with the shallowest depth it was
     * reached at: a later visit at the same or greater depth returns the cached copy, while a
     * shallower visit refills it and lowers minDepth. Example: cached at depth 2, now reached at
     * depth 1, so values are copied again into the same object and minDepth becomes 1.
     */
    public static BasketValue createDetachedCopy(BasketValue realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        BasketValue unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new BasketValue();
            // Registered in the cache with the current depth as its minDepth before its fields are
            // filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BasketValue) cachedObject.object;
            }
            unmanagedObject = (BasketValue) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface realmSource = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) realmObject;
        // The cast requires realmObject to be a managed proxy; a plain BasketValue would throw
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Values go through the unmanaged object's own setters, so the primary key is copied too,
        // which a managed proxy's realmSet$idCalculation would refuse.
        unmanagedCopy.realmSet$idCalculation(realmSource.realmGet$idCalculation());
        unmanagedCopy.realmSet$idPayment(realmSource.realmGet$idPayment());
        unmanagedCopy.realmSet$idTemplate(realmSource.realmGet$idTemplate());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$amount(realmSource.realmGet$amount());
        unmanagedCopy.realmSet$commission(realmSource.realmGet$commission());
        unmanagedCopy.realmSet$icon(realmSource.realmGet$icon());
        unmanagedCopy.realmSet$data(realmSource.realmGet$data());
        unmanagedCopy.realmSet$calculationTime(realmSource.realmGet$calculationTime());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with newObject's values, nulls included, and
     * returns realmObject, the proxy copyOrUpdate bound to that row. realmObject itself is not
     * handed to the builder; the builder gets only values, including the same primary key that
     * located the row.
     */
    static BasketValue update(Realm realm, BasketValueColumnInfo columnInfo, BasketValue realmObject, BasketValue newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface realmObjectTarget = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) realmObject;
        com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface) newObject;
        Table table = realm.getTable(BasketValue.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idCalculationColKey, realmObjectSource.realmGet$idCalculation());
        builder.addInteger(columnInfo.idPaymentColKey, realmObjectSource.realmGet$idPayment());
        builder.addInteger(columnInfo.idTemplateColKey, realmObjectSource.realmGet$idTemplate());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.amountColKey, realmObjectSource.realmGet$amount());
        builder.addString(columnInfo.commissionColKey, realmObjectSource.realmGet$commission());
        builder.addString(columnInfo.iconColKey, realmObjectSource.realmGet$icon());
        builder.addString(columnInfo.dataColKey, realmObjectSource.realmGet$data());
        builder.addInteger(columnInfo.calculationTimeColKey, realmObjectSource.realmGet$calculationTime());
        // Values reach the row through the builder, not through the proxy's setters, which would
        // throw on the primary key column.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that is no longer valid, such as one whose row was deleted, prints a fixed
        // marker instead of touching its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field prints as {name:value} with nulls shown as the text null, for example
        // BasketValue = proxy[{idCalculation:5},{idPayment:null},...,{calculationTime:0}].
        StringBuilder stringBuilder = new StringBuilder("BasketValue = proxy[");
        stringBuilder.append("{idCalculation:");
        // Each nullable getter runs twice when its value is non-null: once for the test and once
        // to append.
        stringBuilder.append(realmGet$idCalculation() != null ? realmGet$idCalculation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idPayment:");
        stringBuilder.append(realmGet$idPayment() != null ? realmGet$idPayment() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idTemplate:");
        stringBuilder.append(realmGet$idTemplate() != null ? realmGet$idTemplate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commission:");
        stringBuilder.append(realmGet$commission() != null ? realmGet$commission() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        stringBuilder.append(realmGet$data() != null ? realmGet$data() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{calculationTime:");
        // calculationTime is appended directly, since its primitive value cannot be null.
        stringBuilder.append(realmGet$calculationTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
