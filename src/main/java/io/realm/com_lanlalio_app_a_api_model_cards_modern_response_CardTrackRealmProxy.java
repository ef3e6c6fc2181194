/*
 * Maps the CardTrack model onto a Realm table so that CardTrack fields are read from and written
 * to a database row. The row holds three properties: a link "to" a CardTrackTo, an optional string
 * startDate stored in column "start_date", and an ordered list "events" of CardTrackLine links.
 * Static helpers import objects by three routes: from a JSONObject, from a streaming JsonReader,
 * and from plain objects by copy, insert or insertOrUpdate. On each route the identity map passed
 * in as "cache" makes an object reached twice in one graph map to a single row. Instances get
 * their realm, row and column keys from the thread-local object context, which newProxyInstance
 * fills before construction and clears afterwards. The field accessors rely on that context.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Managed form of CardTrack: each realmGet$ and realmSet$ override reaches the underlying Row
 * through proxyState instead of Java fields, after checking that the owning Realm is still valid
 * for the calling thread.
 */
@SuppressWarnings("all")
public class com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy extends com.lanlalio.app.a.api.model.cards.modern.response.CardTrack
    implements RealmObjectProxy, com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface {

    /**
     * Holds the column keys of the three CardTrack properties, resolved against the schema that is
     * actually open, so accessors can address columns by key instead of by name.
     */
    static final class CardTrackColumnInfo extends ColumnInfo {
        /**
         * Each key is filled from the live schema or copied from another instance, and is then
         * passed to Row and Table calls as the column to read or write.
         */
        long toColKey;
        long startDateColKey;
        long eventsColKey;

        /**
         * super(3) sizes the info for three columns; each addColumnDetails call pairs the Java
         * field name with the stored column name, so startDate is looked up as "start_date".
         */
        CardTrackColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CardTrack");
            this.toColKey = addColumnDetails("to", "to", objectSchemaInfo);
            this.startDateColKey = addColumnDetails("startDate", "start_date", objectSchemaInfo);
            this.eventsColKey = addColumnDetails("events", "events", objectSchemaInfo);
        }

        /**
         * Builds a copy of an existing info; copy(src, this) then carries over the three keys that
         * the base constructor does not know about.
         */
        CardTrackColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class duplicate this info as mutable or immutable while keeping the
         * subclass type and its keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CardTrackColumnInfo(this, mutable);
        }

        /**
         * Both arguments must really be CardTrackColumnInfo instances, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CardTrackColumnInfo src = (CardTrackColumnInfo) rawSrc;
            final CardTrackColumnInfo dst = (CardTrackColumnInfo) rawDst;
            dst.toColKey = src.toColKey;
            dst.startDateColKey = src.startDateColKey;
            dst.eventsColKey = src.eventsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned as is by getExpectedObjectSchemaInfo, so every
     * caller shares one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; accessors dereference it with no null check, so
     * they need injection to have run first.
     */
    private CardTrackColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded field names for this instance, all
     * copied from the thread-local context.
     */
    private ProxyState<com.lanlalio.app.a.api.model.cards.modern.response.CardTrack> proxyState;
    /**
     * Lazily created wrapper over the native events list, reused by every later realmGet$events
     * call on this proxy.
     */
    private RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> eventsRealmList;

    /**
     * proxyState must already be set by realm$injectObjectContext when this body runs, or
     * setConstructionFinished would throw NullPointerException; until this call
     * isUnderConstruction stays true and the setters take their default-value branch.
     */
    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the context that newProxyInstance or createObjectInternal placed in the thread-local;
     * the early return means a second call keeps the state from the first.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The thread-local context must have been set on this same thread just before
        // construction, otherwise the realm, row and column info read here belong to some other
        // call or are missing.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardTrackColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.lanlalio.app.a.api.model.cards.modern.response.CardTrack>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Resolves the "to" link to a managed CardTrackTo each time it is called, or returns null when
     * the link column is empty.
     */
    @SuppressWarnings("cast")
    @Override
    public com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo realmGet$to() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link is checked before getLink, so an unset link yields null instead of a lookup
        // of a missing object key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.toColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class, proxyState.getRow$realm().getLink(columnInfo.toColKey), false, Collections.<String>emptyList());
    }

    /**
     * Writes the "to" link; a non-null value must end up as a managed object of this Realm,
     * because only its object key is stored.
     */
    @Override
    public void realmSet$to(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        // During construction, field initialisers of the model may call this setter; what happens
        // to their values depends on the acceptDefaultValue flag and on the excluded fields.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed by the JSON importer are skipped here, so an initial value does not
            // create a CardTrackTo that the JSON value then replaces.
            if (proxyState.getExcludeFields$realm().contains("to")) {
                return;
            }
            boolean valueExists = value != null;
            // An unmanaged default value is copied into the Realm first, so the stored key points
            // at a real row.
            if (valueExists && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.toColKey);
            } else {
                proxyState.checkValidObject(value);
                // The trailing true marks the write as a default value on the table level, unlike
                // the plain row.setLink used after construction.
                row.getTable().setLink(columnInfo.toColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // Outside construction, a write needs a valid Realm on the current thread; null clears the
        // link column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.toColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // checkValidObject rejects values that are not managed, or that live in another Realm,
        // before their object key is read.
        proxyState.getRow$realm().setLink(columnInfo.toColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns whatever string the row holds; the column is nullable, so null is a possible result.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.startDateColKey);
    }

    /**
     * Stores startDate as a nullable string; unlike the link setters, the construction branch here
     * does not look at the excluded field names.
     */
    @Override
    public void realmSet$startDate(String value) {
        // During construction with acceptDefaultValue set, the initial value goes straight to the
        // table as a default write (the trailing true) and the method returns without the validity
        // check.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null needs setNull because setString does not take null.
                row.getTable().setNull(columnInfo.startDateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.startDateColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Normal writes check the Realm first and then use the Row overloads, which take no
        // default flag.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.startDateColKey, value);
        }
    }

    /**
     * The returned RealmList is live: reads and writes through it change the stored events list at
     * once.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> realmGet$events() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (eventsRealmList != null) {
            return eventsRealmList;
        } else {
            // Only the first call asks the row for its OsList; later calls return the cached
            // wrapper, which still reflects the current list contents.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.eventsColKey);
            eventsRealmList = new RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine>(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine.class, osList, proxyState.getRealm$realm());
            return eventsRealmList;
        }
    }

    /**
     * Replaces the stored events list with the links in value; null empties the stored list.
     */
    @Override
    public void realmSet$events(RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("events")) {
                return;
            }

            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // Each unmanaged item is copied into the Realm and collected in a fresh list, so
                // the loops below can read object keys from every element; null and already
                // managed items are kept as they are.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> original = value;
                value = new RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine>();
                for (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Unlike the other setters, the construction branch does not return, so both paths end by
        // writing the list below.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.eventsColKey);
        // objects becomes 0 for null, which also keeps the loops from running when value is null.
        int objects = (value == null) ? 0 : value.size();
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
        // list is a subset of the receiver list.
        if (value != null && value.size() == links.size()) {
            for (int i = 0; i < objects; i++) {
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Lengths differ, for example stored 3 and value 2, so the stored list is cleared and
            // the 2 keys are appended in order; when value is null only the clearing happens.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine linkedObject = value.get(i);
                // Every element must be a managed object of this Realm before its key is read;
                // otherwise checkValidObject throws part way through, and the elements written
                // before that stay written.
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this class expects: not embedded, three persisted properties and no
     * computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The three-property count passed to the builder must match the three property calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CardTrack", false, 3, 0);
        builder.addPersistedLinkProperty("", "to", RealmFieldType.OBJECT, "CardTrackTo");
        // All three flags are false, so startDate is not a primary key, not indexed and may be
        // null.
        builder.addPersistedProperty("startDate", "start_date", RealmFieldType.STRING, false, false, false);
        // The list property is declared as links to the CardTrackLine class.
        builder.addPersistedLinkProperty("", "events", RealmFieldType.LIST, "CardTrackLine");
        return builder.build();
    }

    /**
     * Returns the description built once by createExpectedObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Makes a fresh info whose keys come from the given schema; nothing is cached here.
     */
    public static CardTrackColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CardTrackColumnInfo(schemaInfo);
    }

    /**
     * Gives the model's table class name, the same name used in the schema description and the
     * column lookups.
     */
    public static String getSimpleClassName() {
        return "CardTrack";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CardTrack";
    }

    /**
     * Creates a new CardTrack row and fills only the keys present in json; absent keys keep
     * whatever value construction left, and the update flag is only passed on to the nested
     * imports.
     */
    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrack createOrUpdateUsingJsonObject(Realm realm, org.json.JSONObject json, boolean update)
            throws org.json.JSONException {
        // Naming "to" and "events" here makes their setters skip initial values during
        // construction, so the JSON value is the only one written for those fields.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("to")) {
            excludeFields.add("to");
        }
        if (json.has("events")) {
            excludeFields.add("events");
        }
        // The true argument lets construction-time setters write initial values, except for the
        // excluded fields listed above.
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrack obj = realm.createObjectInternal(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class, true, excludeFields);

        final com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) obj;
        if (json.has("to")) {
            if (json.isNull("to")) {
                objProxy.realmSet$to(null);
            } else {
                // The nested object is imported by the CardTrackTo proxy, and the object it
                // returns is what gets linked.
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("to"), update);
                objProxy.realmSet$to(toObj);
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                objProxy.realmSet$startDate(null);
            } else {
                // getString converts a non-string JSON value to text, so for example a number 5 is
                // stored as "5".
                objProxy.realmSet$startDate((String) json.getString("startDate"));
            }
        }
        if (json.has("events")) {
            if (json.isNull("events")) {
                objProxy.realmSet$events(null);
            } else {
                // The stored list is cleared first, then each array element is imported and
                // appended in array order; an array of length 0 leaves an empty list.
                objProxy.realmGet$events().clear();
                JSONArray array = json.getJSONArray("events");
                for (int i = 0; i < array.length(); i++) {
                    com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine item = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$events().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CardTrack and then copies the whole
     * result into the Realm in one step.
     */
    @SuppressWarnings("cast")
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrack createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object stays unmanaged while it is being filled, so the setter calls below only
        // touch Java fields, not database rows.
        final com.lanlalio.app.a.api.model.cards.modern.response.CardTrack obj = new com.lanlalio.app.a.api.model.cards.modern.response.CardTrack();
        final com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface objProxy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null has to be consumed with skipValue, or the reader would be left on the
            // null token and the next nextName call would fail.
            if (name.equals("to")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$to(null);
                } else {
                    com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$to(toObj);
                }
            } else if (name.equals("startDate")) {
                // nextString also accepts a number token, returning its text, so a numeric
                // startDate is stored as a string.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$startDate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$startDate(null);
                }
            } else if (name.equals("events")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$events(null);
                } else {
                    // A fresh list is set first so that the loop can append each parsed
                    // CardTrackLine through realmGet$events.
                    objProxy.realmSet$events(new RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine item = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$events().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys other than the three fields are skipped together with their whole value,
                // nested objects included.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the unmanaged graph into rows and returns the managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Builds a managed proxy bound to an existing row by handing the realm, row and column info to
     * the constructor through the thread-local context.
     */
    static com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false disables default values, and the empty list excludes no fields.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class), false, Collections.<String>emptyList());
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy obj = new com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy();
        // Cleared right after construction so the context cannot leak into the next proxy created
        // on this thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed CardTrack for object, reusing it when it is already live in this Realm,
     * reusing a copy made earlier in the same call graph, and otherwise copying it.
     */
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrack copyOrUpdate(Realm realm, CardTrackColumnInfo columnInfo, com.lanlalio.app.a.api.model.cards.modern.response.CardTrack object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live managed objects take this early path; frozen or unmanaged objects fall through
        // to the cache and copy.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed object from another thread is rejected with IllegalArgumentException
            // instead of being read across threads.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // An object from the same file is returned unchanged; one from another file at the
            // same thread is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies made earlier in this graph, so a
        // CardTrack reached twice is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject's values, caches the managed proxy, and then resolves links
     * through copyOrUpdate of the linked classes.
     */
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrack copy(Realm realm, CardTrackColumnInfo columnInfo, com.lanlalio.app.a.api.model.cards.modern.response.CardTrack newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The second cache check covers direct callers that did not go through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) cachedRealmObject;
        }

        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface unmanagedSource = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) newObject;

        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        // Plain column values are gathered in the builder and written together by createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.startDateColKey, unmanagedSource.realmGet$startDate());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is built after the row exists, so its setters below write straight into that
        // row.
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy managedCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so a later reference to the same source finds this copy.
        cache.put(newObject, managedCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = unmanagedSource.realmGet$to();
        // A null "to" clears the link explicitly instead of leaving the column as created.
        if (toObj == null) {
            managedCopy.realmSet$to(null);
        } else {
            // A CardTrackTo already copied in this graph is linked again instead of being copied a
            // second time.
            com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo cachetoObj = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo) cache.get(toObj);
            if (cachetoObj != null) {
                managedCopy.realmSet$to(cachetoObj);
            } else {
                managedCopy.realmSet$to(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.CardTrackToColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo.class), toObj, update, cache, flags));
            }
        }

        // A null source list leaves the managed list as it was at creation; a non-null list is
        // copied item by item in order.
        RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> eventsList = unmanagedSource.realmGet$events();
        if (eventsList != null) {
            RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> managedeventsList = managedCopy.realmGet$events();
            // Cleared before appending, so the result holds exactly the source items in their
            // order.
            managedeventsList.clear();
            for (int i = 0; i < eventsList.size(); i++) {
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem = eventsList.get(i);
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine cacheeventsList = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine) cache.get(eventsItem);
                if (cacheeventsList != null) {
                    managedeventsList.add(cacheeventsList);
                } else {
                    managedeventsList.add(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.CardTrackLineColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine.class), eventsItem, update, cache, flags));
                }
            }
        }

        return managedCopy;
    }

    /**
     * Writes object as a new row without building a proxy and returns its object key; null fields
     * are simply not written.
     */
    public static long insert(Realm realm, com.lanlalio.app.a.api.model.cards.modern.response.CardTrack object, Map<RealmModel, Long> cache) {
        // An object already managed by this same Realm file is not inserted again; its existing
        // key is returned.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackColumnInfo columnInfo = (CardTrackColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        // Every call that gets past the check creates a new row.
        long objKey = OsObject.createRow(table);
        // The key is cached before links are followed, so a graph that leads back to this object
        // finds its key instead of inserting it again.
        cache.put(object, objKey);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$to();
        // A null "to" writes nothing, leaving the link as the new row has it.
        if (toObj != null) {
            Long cachetoObj = cache.get(toObj);
            if (cachetoObj == null) {
                cachetoObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insert(realm, toObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.toColKey, objKey, cachetoObj, false);
        }
        String realmGet$startDate = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$startDate();
        // A null startDate is skipped, leaving the column at the value the new row starts with.
        if (realmGet$startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateColKey, objKey, realmGet$startDate, false);
        }
        RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> events = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$events();
        if (events != null) {
            // Each CardTrackLine is inserted, or found in the cache, and its key appended in
            // source order; duplicates in the source list give duplicate entries.
            OsList eventsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventsColKey);
            for (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem : events) {
                Long cacheItemIndexevents = cache.get(eventsItem);
                if (cacheItemIndexevents == null) {
                    cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insert(realm, eventsItem, cache);
                }
                eventsOsList.addRow(cacheItemIndexevents);
            }
        }
        return objKey;
    }

    /**
     * Bulk form of insert: table, native pointer and column info are looked up once, then each
     * object is written as in the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackColumnInfo columnInfo = (CardTrackColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrack object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) objects.next();
            // An object already in the cache, whether met earlier in this iterator or reached
            // through another object's link, is skipped, so it gets one row.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this Realm only record their existing key, so objects linking to
            // them can use it.
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // The steps below match the single-object insert, all sharing the one cache.
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$to();
            if (toObj != null) {
                Long cachetoObj = cache.get(toObj);
                if (cachetoObj == null) {
                    cachetoObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insert(realm, toObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.toColKey, objKey, cachetoObj, false);
            }
            String realmGet$startDate = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$startDate();
            if (realmGet$startDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.startDateColKey, objKey, realmGet$startDate, false);
            }
            RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> events = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$events();
            if (events != null) {
                OsList eventsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventsColKey);
                for (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem : events) {
                    Long cacheItemIndexevents = cache.get(eventsItem);
                    if (cacheItemIndexevents == null) {
                        cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insert(realm, eventsItem, cache);
                    }
                    eventsOsList.addRow(cacheItemIndexevents);
                }
            }
        }
    }

    /**
     * Like insert, but it writes every column, nulls included, and passes nested objects to
     * insertOrUpdate; it still creates a new row for each object not already managed here.
     */
    public static long insertOrUpdate(Realm realm, com.lanlalio.app.a.api.model.cards.modern.response.CardTrack object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackColumnInfo columnInfo = (CardTrackColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        // The table has no primary key, so no existing row is looked up and a new one is made.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$to();
        if (toObj != null) {
            Long cachetoObj = cache.get(toObj);
            if (cachetoObj == null) {
                cachetoObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insertOrUpdate(realm, toObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.toColKey, objKey, cachetoObj, false);
        } else {
            // A null "to" clears the link explicitly, matching the explicit setNull below for
            // startDate.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.toColKey, objKey);
        }
        String realmGet$startDate = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateColKey, objKey, realmGet$startDate, false);
        } else {
            // The false flag marks the write as not a default value, as in the other native
            // setters of this method.
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateColKey, objKey, false);
        }
        // The list is opened on the row just created, so it starts empty; the element-wise branch
        // therefore runs only when the source list is empty too.
        OsList eventsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventsColKey);
        RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> events = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$events();
        // Equal lengths, for example 0 and 0, take the element-wise path; a source of 2 against
        // the empty list goes to removeAll and append.
        if (events != null && events.size() == eventsOsList.size()) {
            int objects = events.size();
            for (int i = 0; i < objects; i++) {
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem = events.get(i);
                Long cacheItemIndexevents = cache.get(eventsItem);
                if (cacheItemIndexevents == null) {
                    cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                }
                eventsOsList.setRow(i, cacheItemIndexevents);
            }
        } else {
            // With a null source the list is left empty.
            eventsOsList.removeAll();
            if (events != null) {
                for (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem : events) {
                    Long cacheItemIndexevents = cache.get(eventsItem);
                    if (cacheItemIndexevents == null) {
                        cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                    }
                    eventsOsList.addRow(cacheItemIndexevents);
                }
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object steps, sharing table lookups and the
     * cache across the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        long tableNativePtr = table.getNativePtr();
        CardTrackColumnInfo columnInfo = (CardTrackColumnInfo) realm.getSchema().getColumnInfo(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack.class);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrack object = null;
        while (objects.hasNext()) {
            object = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) objects.next();
            // Objects met before in this batch, directly or through links, keep the key they were
            // given and are not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long objKey = OsObject.createRow(table);
            cache.put(object, objKey);
            com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo toObj = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$to();
            if (toObj != null) {
                Long cachetoObj = cache.get(toObj);
                if (cachetoObj == null) {
                    cachetoObj = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insertOrUpdate(realm, toObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.toColKey, objKey, cachetoObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.toColKey, objKey);
            }
            String realmGet$startDate = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$startDate();
            if (realmGet$startDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.startDateColKey, objKey, realmGet$startDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startDateColKey, objKey, false);
            }
            OsList eventsOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.eventsColKey);
            RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> events = ((com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) object).realmGet$events();
            // As in the single-object version, the freshly created row's list is empty, so only an
            // empty source takes the element-wise path.
            if (events != null && events.size() == eventsOsList.size()) {
                int objectCount = events.size();
                for (int i = 0; i < objectCount; i++) {
                    com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem = events.get(i);
                    Long cacheItemIndexevents = cache.get(eventsItem);
                    if (cacheItemIndexevents == null) {
                        cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                    }
                    eventsOsList.setRow(i, cacheItemIndexevents);
                }
            } else {
                eventsOsList.removeAll();
                if (events != null) {
                    for (com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine eventsItem : events) {
                        Long cacheItemIndexevents = cache.get(eventsItem);
                        if (cacheItemIndexevents == null) {
                            cacheItemIndexevents = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, eventsItem, cache);
                        }
                        eventsOsList.addRow(cacheItemIndexevents);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed CardTrack, following links up to maxDepth levels and
     * sharing copies through the cache so that cycles end.
     */
    public static com.lanlalio.app.a.api.model.cards.modern.response.CardTrack createDetachedCopy(com.lanlalio.app.a.api.model.cards.modern.response.CardTrack realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond the depth limit, and for a null source, the result is null; with maxDepth 1 the
        // children are copied at depth 1 and anything at depth 2 becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.lanlalio.app.a.api.model.cards.modern.response.CardTrack unmanagedObject;
        // The first visit records the depth at which this object was seen together with its new
        // unmanaged copy.
        if (cachedObject == null) {
            unmanagedObject = new com.lanlalio.app.a.api.model.cards.modern.response.CardTrack();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // An object already copied at the same or a smaller depth is reused as is, since
                // that copy went at least as deep.
                return (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) cachedObject.object;
            }
            // Reached again at a smaller depth, for example first at depth 2 and now at depth 1,
            // the same instance is refilled, so more levels are copied and every holder of it sees
            // them.
            unmanagedObject = (com.lanlalio.app.a.api.model.cards.modern.response.CardTrack) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface realmSource = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface) realmObject;
        // Read from the proxy state, so realmObject must be a managed proxy.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of to
        unmanagedCopy.realmSet$to(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createDetachedCopy(realmSource.realmGet$to(), currentDepth + 1, maxDepth, cache));

        // Deep copy of startDate
        unmanagedCopy.realmSet$startDate(realmSource.realmGet$startDate());

        // Deep copy of events
        if (currentDepth == maxDepth) {
            // At the last allowed depth the list becomes null instead of empty; with maxDepth 0 a
            // depth-0 copy has a null events list.
            unmanagedCopy.realmSet$events(null);
        } else {
            RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> managedeventsList = realmSource.realmGet$events();
            RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine> unmanagedeventsList = new RealmList<com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine>();
            unmanagedCopy.realmSet$events(unmanagedeventsList);
            // Items are copied one level deeper in source order, and each can come back as a
            // cached instance.
            int nextDepth = currentDepth + 1;
            int size = managedeventsList.size();
            for (int i = 0; i < size; i++) {
                com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine item = com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createDetachedCopy(managedeventsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Shows whether "to" is set, the startDate text and the events count, for example CardTrack =
     * proxy[{to:null},{startDate:null},{events:RealmList<CardTrackLine>[0]}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CardTrack = proxy[");
        stringBuilder.append("{to:");
        // Only the linked class name is shown, never the linked object's contents, so printing
        // cannot recurse through links.
        stringBuilder.append(realmGet$to() != null ? "CardTrackTo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events:");
        // Only the size is printed; the list items are never listed.
        stringBuilder.append("RealmList<CardTrackLine>[").append(realmGet$events().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The state set during injection, or null before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm file path, the table name and the object key, the same identity that equals
     * compares apart from version and frozen state.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit key is folded to 32 bits: key 5 gives 5, while key 2^32+1 gives (1 ^ 1) in
        // the high half, which casts to 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they refer to the same row of the same table and file,
     * viewed at the same version and frozen state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy aCardTrack = (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCardTrack.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null paths are equal only to each other; any other difference ends the check.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The same row read from snapshots at different versions compares unequal, even though
        // hashCode matches.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCardTrack.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Same table and same object key means the same row, so the proxies are equal.
        if (proxyState.getRow$realm().getObjectKey() != aCardTrack.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
