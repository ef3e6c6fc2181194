/*
 * Backs the User model with a Realm table row: every persisted property is read from and written
 * to that row through column keys instead of Java fields. UserColumnInfo maps each property to its
 * column key. Each proxy holds those keys together with a ProxyState carrying the Realm, the row,
 * a default-value flag and a set of excluded fields, all taken from the thread's object context
 * that callers set just before constructing a proxy. Static helpers bring data in from JSON (tree
 * or stream), from unmanaged instances via copyOrUpdate, copy and update, or in bulk via insert
 * and insertOrUpdate. Each of them recurses into the linked UserInfo, account, card, transfer and
 * lock classes and shares one identity cache so that repeated or cyclic references resolve to one
 * row. createDetachedCopy works the other way, building unmanaged copies down to a depth limit.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.LockPinAttempts;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;
import com.lanlalio.app.a.util.realm.models.user.User;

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
 * The proxy implementation of {@link User}.
 */
@SuppressWarnings("all")
public class com_lanlalio_app_a_util_realm_models_user_UserRealmProxy extends User
    implements RealmObjectProxy, com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface {

    /**
     * Holds the column key for each of the eleven User properties. The keys are resolved once per
     * schema and shared by every proxy built with that schema, so getters and setters never look
     * up a column by name; a wrong key here would make every accessor read or write the wrong
     * column.
     */
    static final class UserColumnInfo extends ColumnInfo {
        long userNameColKey;
        long userInfoColKey;
        long accountsColKey;
        long cardsColKey;
        long recentMultiTransfersColKey;
        long lockPinColKey;
        long lockPinAttemptsColKey;
        long lockBiometryColKey;
        long isActiveColKey;
        long isTempColKey;
        long isDemoColKey;

        /**
         * Resolves each key from the "User" object schema. The capacity passed to super(11)
         * matches the eleven addColumnDetails calls, so adding a property means changing that
         * count, adding a key field and extending the field-by-field copy below.
         */
        UserColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("User");
            // The first argument is the Java field name and the second the name stored in the
            // table. For example userName lives in column user_name and userInfo in column info,
            // which is why JSON and query code must use the Java names while the file stores the
            // others.
            this.userNameColKey = addColumnDetails("userName", "user_name", objectSchemaInfo);
            this.userInfoColKey = addColumnDetails("userInfo", "info", objectSchemaInfo);
            this.accountsColKey = addColumnDetails("accounts", "accounts", objectSchemaInfo);
            this.cardsColKey = addColumnDetails("cards", "cards", objectSchemaInfo);
            this.recentMultiTransfersColKey = addColumnDetails("recentMultiTransfers", "recent_multitransfer", objectSchemaInfo);
            this.lockPinColKey = addColumnDetails("lockPin", "lock_pin", objectSchemaInfo);
            this.lockPinAttemptsColKey = addColumnDetails("lockPinAttempts", "lock_pin_tries", objectSchemaInfo);
            this.lockBiometryColKey = addColumnDetails("lockBiometry", "lock_biometry", objectSchemaInfo);
            this.isActiveColKey = addColumnDetails("isActive", "is_active", objectSchemaInfo);
            this.isTempColKey = addColumnDetails("isTemp", "is_temp", objectSchemaInfo);
            this.isDemoColKey = addColumnDetails("isDemo", "is_demo", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor takes the mutability flag, then copy(src,
         * this) duplicates every key, so the new instance starts with exactly the same column
         * mapping as the source.
         */
        UserColumnInfo(ColumnInfo src, boolean mutable) {
            super((UserColumnInfo) src, mutable);
            copy(((UserColumnInfo) src), this);
        }

        /**
         * Returns a fresh instance with the same keys and the mutability the caller asks for; the
         * work is done by the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserColumnInfo(this, mutable);
        }

        /**
         * Assigns all eleven keys one by one. A key left out here would stay at its Java default
         * in the destination, and every accessor using that copy would then address the wrong
         * column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserColumnInfo src = (UserColumnInfo) rawSrc;
            final UserColumnInfo dst = (UserColumnInfo) rawDst;
            dst.userNameColKey = src.userNameColKey;
            dst.userInfoColKey = src.userInfoColKey;
            dst.accountsColKey = src.accountsColKey;
            dst.cardsColKey = src.cardsColKey;
            dst.recentMultiTransfersColKey = src.recentMultiTransfersColKey;
            dst.lockPinColKey = src.lockPinColKey;
            dst.lockPinAttemptsColKey = src.lockPinAttemptsColKey;
            dst.lockBiometryColKey = src.lockBiometryColKey;
            dst.isActiveColKey = src.isActiveColKey;
            dst.isTempColKey = src.isTempColKey;
            dst.isDemoColKey = src.isDemoColKey;
        }
    }

    /**
     * Passed as the first argument for accounts and cards, the only properties whose Java name and
     * stored column name are the same; every other property passes its Java name in that position.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so the schema
     * description is not rebuilt each time it is requested.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context. Every getter and setter
     * reads column keys from it, so it has to be filled before any accessor runs.
     */
    private UserColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; that method treats null as the sign that
     * injection has not happened yet and fills it exactly once.
     */
    private ProxyState<User> proxyState;
    /**
     * Lazily created wrapper around the row's accounts list. Once built it is returned on every
     * later realmGet$accounts call, so all callers share one live RealmList for this proxy.
     */
    private RealmList<CurrentAccount> accountsRealmList;
    /**
     * Lazily created wrapper around the row's cards list, reused in the same way as the accounts
     * wrapper above.
     */
    private RealmList<CardInfo> cardsRealmList;
    /**
     * Lazily created wrapper around the recentMultiTransfers list, reused in the same way as the
     * accounts wrapper above.
     */
    private RealmList<MultiTransferRecentCard> recentMultiTransfersRealmList;

    /**
     * The body calls setConstructionFinished on proxyState, so the state must already be filled
     * from the object context before it runs. Each creation path in this class sets that context
     * just before constructing a proxy and clears it afterwards. Until construction finishes, the
     * setters treat writes as construction-time defaults rather than normal updates.
     */
    com_lanlalio_app_a_util_realm_models_user_UserRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps a second call from replacing the row, Realm or column info that
        // the proxy is already bound to.
        if (this.proxyState != null) {
            return;
        }

        // The context is only meaningful between a caller's objectContext.set(...) and
        // objectContext.clear(), so the Realm, row, column info and flags are all captured here in
        // one pass while that window is open.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<User>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the excluded-field list only matter while the object is
        // under construction; the setters consult them to decide whether a field initializer's
        // value should reach the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the Realm can still be used, then reads the string straight from the row on
     * every call, so the value always reflects the current row and may be null because the column
     * is not required.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$userName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userNameColKey);
    }

    /**
     * userName is the primary key. While the object is being constructed the call is ignored,
     * because the row was already created with its key, for example by createObjectInternal or
     * OsObjectBuilder. After construction any call, even one with the unchanged value, passes the
     * validity check and then throws RealmException.
     */
    @Override
    public void realmSet$userName(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key can only be set while the object is constructed.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'userName' cannot be changed after object was created.");
    }

    /**
     * Returns null when the link column is empty. Otherwise it asks the Realm for a UserInfo proxy
     * bound to the linked object key, so each call builds a new proxy object for the same linked
     * row.
     */
    @Override
    public UserInfo realmGet$userInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userInfoColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserInfo.class, proxyState.getRow$realm().getLink(columnInfo.userInfoColKey), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. During construction it may write a default taken from a field
     * initializer, copying an unmanaged value in first. Afterwards it only links values that are
     * already valid managed objects.
     */
    @Override
    public void realmSet$userInfo(UserInfo value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, as in newProxyInstance or when an existing row is
            // wrapped for an update, writes coming from field initializers are dropped so that
            // merely creating a proxy never creates or relinks objects.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are the ones a JSON import is about to set itself; skipping them
            // here keeps a model default from being written first and then overwritten, or from
            // creating a stray linked object.
            if (proxyState.getExcludeFields$realm().contains("userInfo")) {
                return;
            }
            // A link can only point to an object that has a row, so an unmanaged value is first
            // brought into this Realm with copyToRealmOrUpdate and the returned managed object is
            // linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.userInfoColKey);
                return;
            }
            proxyState.checkValidObject(value);
            // Sets the link through the table rather than the row so the write can carry the
            // trailing true flag, which marks it as a default-value write made during
            // construction.
            row.getTable().setLink(columnInfo.userInfoColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Outside construction the value is not copied in. checkValidObject checks it before its
        // object key is used, so an unmanaged value or one from another Realm is rejected instead
        // of being silently imported.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Table#nullifyLink() does not support default value. Just using Row.
            proxyState.getRow$realm().nullifyLink(columnInfo.userInfoColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userInfoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Builds the RealmList wrapper only on the first call and caches it. The returned list is
     * live, so adding to or removing from it changes the row's accounts column directly.
     */
    @Override
    public RealmList<CurrentAccount> realmGet$accounts() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (accountsRealmList != null) {
            return accountsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.accountsColKey);
            accountsRealmList = new RealmList<CurrentAccount>(CurrentAccount.class, osList, proxyState.getRealm$realm());
            return accountsRealmList;
        }
    }

    /**
     * During construction an unmanaged input list is rebuilt, with each unmanaged element copied
     * into the Realm while null and already managed elements are kept as they are. Unlike the
     * single-link setters this branch does not return, so the rebuilt list then flows into the
     * common write path below.
     */
    @Override
    public void realmSet$accounts(RealmList<CurrentAccount> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("accounts")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CurrentAccount> original = value;
                value = new RealmList<CurrentAccount>();
                for (CurrentAccount item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Common path for both modes: makes the stored list hold exactly the elements of value, in
        // order.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.accountsColKey);
        // Example: with 3 stored links and 3 new items, each slot 0 to 2 is overwritten in place
        // with setRow. With 3 stored and 2 new, the list is emptied and both items are appended.
        // With null, the list is emptied and the method returns, leaving an empty list rather than
        // a null column.
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            for (int i = 0; i < objects; i++) {
                CurrentAccount linkedObject = value.get(i);
                // Each element has to be a valid managed object here; in the post-construction
                // mode an unmanaged element is rejected by this check rather than copied in.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first and appending afterwards makes the stored order equal the input
            // order, and it handles both longer and shorter inputs.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                CurrentAccount linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached, live wrapper as realmGet$accounts, applied to the cards column.
     */
    @Override
    public RealmList<CardInfo> realmGet$cards() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (cardsRealmList != null) {
            return cardsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.cardsColKey);
            cardsRealmList = new RealmList<CardInfo>(CardInfo.class, osList, proxyState.getRealm$realm());
            return cardsRealmList;
        }
    }

    /**
     * Follows the accounts setter exactly for the cards column: construction-time copying of
     * unmanaged elements, then replacement in place for equal sizes or clear-and-append otherwise,
     * and an empty list for null.
     */
    @Override
    public void realmSet$cards(RealmList<CardInfo> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("cards")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CardInfo> original = value;
                value = new RealmList<CardInfo>();
                for (CardInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.cardsColKey);
        int objects = (value == null) ? 0 : value.size();
        // Example: 2 stored cards and 2 incoming cards give two setRow calls and no removal; 2
        // stored and 5 incoming give removeAll followed by five addRow calls.
        if (value != null && objects == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            for (int i = 0; i < objects; i++) {
                CardInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                CardInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same lazy, cached, live wrapper as realmGet$accounts, applied to the recentMultiTransfers
     * column.
     */
    @Override
    public RealmList<MultiTransferRecentCard> realmGet$recentMultiTransfers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recentMultiTransfersRealmList != null) {
            return recentMultiTransfersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.recentMultiTransfersColKey);
            recentMultiTransfersRealmList = new RealmList<MultiTransferRecentCard>(MultiTransferRecentCard.class, osList, proxyState.getRealm$realm());
            return recentMultiTransfersRealmList;
        }
    }

    /**
     * Follows the accounts setter for the recentMultiTransfers column, including copying unmanaged
     * elements only during construction and turning a null value into an empty stored list.
     */
    @Override
    public void realmSet$recentMultiTransfers(RealmList<MultiTransferRecentCard> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("recentMultiTransfers")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MultiTransferRecentCard> original = value;
                value = new RealmList<MultiTransferRecentCard>();
                for (MultiTransferRecentCard item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.recentMultiTransfersColKey);
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes are overwritten slot by slot so that passing this proxy's own live list back
        // in does not erase it before it has been read.
        if (value != null && objects == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            for (int i = 0; i < objects; i++) {
                MultiTransferRecentCard linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                MultiTransferRecentCard linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns null for an empty link; otherwise it builds a new LockPin proxy for the linked
     * object key on every call.
     */
    @Override
    public LockPin realmGet$lockPin() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lockPinColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LockPin.class, proxyState.getRow$realm().getLink(columnInfo.lockPinColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as realmSet$userInfo applied to the lockPin column: construction-time
     * defaults honour the accept-default flag and the excluded fields and copy unmanaged values
     * in, while later writes require a valid managed value or null.
     */
    @Override
    public void realmSet$lockPin(LockPin value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lockPin")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lockPinColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lockPinColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // Outside construction a null value clears the link through the row, and any other value
        // is linked by its object key after being checked.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Table#nullifyLink() does not support default value. Just using Row.
            proxyState.getRow$realm().nullifyLink(columnInfo.lockPinColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.lockPinColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns null for an empty link; otherwise it builds a new LockPinAttempts proxy for the
     * linked object key on every call.
     */
    @Override
    public LockPinAttempts realmGet$lockPinAttempts() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lockPinAttemptsColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LockPinAttempts.class, proxyState.getRow$realm().getLink(columnInfo.lockPinAttemptsColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as realmSet$userInfo applied to the lockPinAttempts column.
     */
    @Override
    public void realmSet$lockPinAttempts(LockPinAttempts value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lockPinAttempts")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lockPinAttemptsColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lockPinAttemptsColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Table#nullifyLink() does not support default value. Just using Row.
            proxyState.getRow$realm().nullifyLink(columnInfo.lockPinAttemptsColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.lockPinAttemptsColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns null for an empty link; otherwise it builds a new LockBiometry proxy for the linked
     * object key on every call.
     */
    @Override
    public LockBiometry realmGet$lockBiometry() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lockBiometryColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(LockBiometry.class, proxyState.getRow$realm().getLink(columnInfo.lockBiometryColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same two-mode logic as realmSet$userInfo applied to the lockBiometry column.
     */
    @Override
    public void realmSet$lockBiometry(LockBiometry value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lockBiometry")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lockBiometryColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.lockBiometryColKey, row.getObjectKey(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // Table#nullifyLink() does not support default value. Just using Row.
            proxyState.getRow$realm().nullifyLink(columnInfo.lockBiometryColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.lockBiometryColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * The column is required, so the row always holds true or false and no null check is needed
     * before returning.
     */
    @Override
    public boolean realmGet$isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isActiveColKey);
    }

    /**
     * During construction a field initializer's value is written only when defaults are accepted.
     * Booleans are not checked against the excluded fields, because the JSON import never lists
     * them there. Afterwards the value goes straight to the row.
     */
    @Override
    public void realmSet$isActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written through the table with the trailing true flag, which marks it as a
            // construction-time default in the same way the link setters do.
            row.getTable().setBoolean(columnInfo.isActiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isActiveColKey, value);
    }

    /**
     * Reads the required isTemp column; like isActive it can never be null.
     */
    @Override
    public boolean realmGet$isTemp() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTempColKey);
    }

    /**
     * Same construction versus normal write logic as realmSet$isActive, for the isTemp column.
     */
    @Override
    public void realmSet$isTemp(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTempColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTempColKey, value);
    }

    /**
     * Reads the required isDemo column; like isActive it can never be null.
     */
    @Override
    public boolean realmGet$isDemo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDemoColKey);
    }

    /**
     * Same construction versus normal write logic as realmSet$isActive, for the isDemo column.
     */
    @Override
    public void realmSet$isDemo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDemoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDemoColKey, value);
    }

    /**
     * Describes the table this proxy expects. The 11 passed to the builder equals the number of
     * persisted properties added below, and the order of the additions matches the column keys
     * resolved in UserColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "User", false, 11, 0);
        // The three flags after the type are primary key, indexed and required. userName is
        // therefore the primary key and not required, which is why null keys are looked up with
        // findFirstNull throughout this class.
        builder.addPersistedProperty("userName", "user_name", RealmFieldType.STRING, true, false, false);
        // Each link names its target class by simple name, and that name has to match the target's
        // own schema name for the link to resolve.
        builder.addPersistedLinkProperty("userInfo", "info", RealmFieldType.OBJECT, "UserInfo");
        // OBJECT properties hold at most one link and LIST properties an ordered list of links;
        // that split decides whether a setter nullifies or clears.
        builder.addPersistedLinkProperty(NO_ALIAS, "accounts", RealmFieldType.LIST, "CurrentAccount");
        builder.addPersistedLinkProperty(NO_ALIAS, "cards", RealmFieldType.LIST, "CardInfo");
        builder.addPersistedLinkProperty("recentMultiTransfers", "recent_multitransfer", RealmFieldType.LIST, "MultiTransferRecentCard");
        builder.addPersistedLinkProperty("lockPin", "lock_pin", RealmFieldType.OBJECT, "LockPin");
        builder.addPersistedLinkProperty("lockPinAttempts", "lock_pin_tries", RealmFieldType.OBJECT, "LockPinAttempts");
        builder.addPersistedLinkProperty("lockBiometry", "lock_biometry", RealmFieldType.OBJECT, "LockBiometry");
        // The booleans are marked required, so they cannot hold null; this is why the JSON readers
        // reject a null value for isActive, isTemp and isDemo.
        builder.addPersistedProperty("isActive", "is_active", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isTemp", "is_temp", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isDemo", "is_demo", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the description built once at class load rather than creating a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates the column map for a given schema; the Realm uses it to obtain the UserColumnInfo
     * that proxies read their keys from.
     */
    public static UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserColumnInfo(schemaInfo);
    }

    /**
     * Gives the table name used for User, the same name passed to getObjectSchemaInfo and to the
     * schema builder.
     */
    public static String getSimpleClassName() {
        return "User";
    }

    /**
     * Applies a JSON object to a User row. With update it first looks for a row whose userName
     * equals the JSON key. If none is found, or update is false, it creates a new row with that
     * key. Then each key present in the JSON overwrites its field, while absent keys leave the
     * field as it was. Nested objects go through their own proxies with the same update flag.
     */
    public static User createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity 7 matches the seven link and list properties that can be added to the
        // exclusion list below.
        final List<String> excludeFields = new ArrayList<String>(7);
        com_lanlalio_app_a_util_realm_models_user_UserRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(User.class);
            // Reads the key column from the Realm's schema rather than from this instance, because
            // the method is static and no proxy exists yet.
            final long pkColumnKey = ((UserColumnInfo) realm.getSchema().getColumnInfo(User.class)).userNameColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key searches for the row whose key is null, so a null userName is
            // treated as a real, distinct key value.
            if (json.isNull("userName")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("userName"));
            }
            // When a matching row exists, the proxy is built with defaults disabled so that the
            // model's field initializers cannot overwrite stored values before the JSON is
            // applied.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(User.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy();
                } finally {
                    // Clearing in finally keeps a stale Realm and row from staying in the shared
                    // thread context if the proxy constructor throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when no row was reused. Every link or list key the JSON contains is excluded, so
        // the new object's field initializers do not write a default that the JSON would
        // immediately replace.
        if (obj == null) {
            if (json.has("userInfo")) {
                excludeFields.add("userInfo");
            }
            if (json.has("accounts")) {
                excludeFields.add("accounts");
            }
            if (json.has("cards")) {
                excludeFields.add("cards");
            }
            if (json.has("recentMultiTransfers")) {
                excludeFields.add("recentMultiTransfers");
            }
            if (json.has("lockPin")) {
                excludeFields.add("lockPin");
            }
            if (json.has("lockPinAttempts")) {
                excludeFields.add("lockPinAttempts");
            }
            if (json.has("lockBiometry")) {
                excludeFields.add("lockBiometry");
            }
            // The key must be present even when it is null. Example: {"userName": null} creates a
            // row with a null key, while a JSON object with no userName at all throws below before
            // any row is created.
            if (json.has("userName")) {
                if (json.isNull("userName")) {
                    obj = (io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy) realm.createObjectInternal(User.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy) realm.createObjectInternal(User.class, json.getString("userName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
            }
        }

        // From here both the reused and the new object are updated only through the proxy setters,
        // so each link write goes through the managed-value checks above.
        final com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface objProxy = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) obj;
        if (json.has("userInfo")) {
            if (json.isNull("userInfo")) {
                objProxy.realmSet$userInfo(null);
            } else {
                // The nested object is created or updated first and its returned managed object is
                // then linked, which satisfies the setter's requirement that the value is managed.
                UserInfo userInfoObj = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userInfo"), update);
                objProxy.realmSet$userInfo(userInfoObj);
            }
        }
        if (json.has("accounts")) {
            if (json.isNull("accounts")) {
                objProxy.realmSet$accounts(null);
            } else {
                // An array replaces the whole list. Example: "accounts": [a, b] empties the stored
                // list and then appends the two imported accounts in array order, while
                // "accounts": null leaves the list empty through the setter.
                objProxy.realmGet$accounts().clear();
                JSONArray array = json.getJSONArray("accounts");
                for (int i = 0; i < array.length(); i++) {
                    CurrentAccount item = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$accounts().add(item);
                }
            }
        }
        if (json.has("cards")) {
            if (json.isNull("cards")) {
                objProxy.realmSet$cards(null);
            } else {
                // The cards list is replaced the same way: cleared, then filled with one imported
                // card per array element.
                objProxy.realmGet$cards().clear();
                JSONArray array = json.getJSONArray("cards");
                for (int i = 0; i < array.length(); i++) {
                    CardInfo item = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$cards().add(item);
                }
            }
        }
        if (json.has("recentMultiTransfers")) {
            if (json.isNull("recentMultiTransfers")) {
                objProxy.realmSet$recentMultiTransfers(null);
            } else {
                // The recentMultiTransfers list is replaced the same way, element by element in
                // array order.
                objProxy.realmGet$recentMultiTransfers().clear();
                JSONArray array = json.getJSONArray("recentMultiTransfers");
                for (int i = 0; i < array.length(); i++) {
                    MultiTransferRecentCard item = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$recentMultiTransfers().add(item);
                }
            }
        }
        if (json.has("lockPin")) {
            if (json.isNull("lockPin")) {
                objProxy.realmSet$lockPin(null);
            } else {
                // A non-null lockPin object is imported through its own proxy and then linked;
                // JSON null clears the link.
                LockPin lockPinObj = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lockPin"), update);
                objProxy.realmSet$lockPin(lockPinObj);
            }
        }
        if (json.has("lockPinAttempts")) {
            if (json.isNull("lockPinAttempts")) {
                objProxy.realmSet$lockPinAttempts(null);
            } else {
                LockPinAttempts lockPinAttemptsObj = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lockPinAttempts"), update);
                objProxy.realmSet$lockPinAttempts(lockPinAttemptsObj);
            }
        }
        if (json.has("lockBiometry")) {
            if (json.isNull("lockBiometry")) {
                objProxy.realmSet$lockBiometry(null);
            } else {
                LockBiometry lockBiometryObj = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lockBiometry"), update);
                objProxy.realmSet$lockBiometry(lockBiometryObj);
            }
        }
        // Required booleans cannot take null, so a JSON null throws here. Fields handled earlier
        // in this method have already been written to the row by then.
        if (json.has("isActive")) {
            if (json.isNull("isActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
            } else {
                objProxy.realmSet$isActive((boolean) json.getBoolean("isActive"));
            }
        }
        if (json.has("isTemp")) {
            if (json.isNull("isTemp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTemp' to null.");
            } else {
                objProxy.realmSet$isTemp((boolean) json.getBoolean("isTemp"));
            }
        }
        if (json.has("isDemo")) {
            if (json.isNull("isDemo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDemo' to null.");
            } else {
                objProxy.realmSet$isDemo((boolean) json.getBoolean("isDemo"));
            }
        }
        // Returns the managed proxy, whether it was reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged User, then copies it into the Realm
     * with copyToRealmOrUpdate. Because of this, a userName that already exists updates that row
     * instead of failing.
     */
    @SuppressWarnings("cast")
    public static User createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Values collect on a plain User created here and reach the database only in the final
        // copyToRealmOrUpdate call, so an exception while reading leaves no User row behind.
        final User obj = new User();
        final com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface objProxy = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) obj;
        reader.beginObject();
        boolean hasUserName = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userName")) {
                // The value is peeked so that a JSON null is consumed with skipValue and stored as
                // a null key instead of failing in nextString.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userName(null);
                }
                // Records that the key was seen, even when its value was null; only a completely
                // missing key is an error.
                hasUserName = true;
            } else if (name.equals("userInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userInfo(null);
                } else {
                    // The nested reader consumes the whole nested object from the same stream,
                    // leaving the reader positioned at the next name.
                    UserInfo userInfoObj = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$userInfo(userInfoObj);
                }
            } else if (name.equals("accounts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$accounts(null);
                } else {
                    // A fresh unmanaged list is installed first, and then each array element is
                    // parsed and appended in stream order.
                    objProxy.realmSet$accounts(new RealmList<CurrentAccount>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CurrentAccount item = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$accounts().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("cards")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cards(null);
                } else {
                    // Same pattern for cards: install an empty list, then append each parsed
                    // element until the array ends.
                    objProxy.realmSet$cards(new RealmList<CardInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CardInfo item = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$cards().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("recentMultiTransfers")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$recentMultiTransfers(null);
                } else {
                    // Same pattern for recentMultiTransfers: install an empty list, then append
                    // each parsed element.
                    objProxy.realmSet$recentMultiTransfers(new RealmList<MultiTransferRecentCard>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MultiTransferRecentCard item = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$recentMultiTransfers().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("lockPin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lockPin(null);
                } else {
                    LockPin lockPinObj = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lockPin(lockPinObj);
                }
            } else if (name.equals("lockPinAttempts")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lockPinAttempts(null);
                } else {
                    LockPinAttempts lockPinAttemptsObj = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lockPinAttempts(lockPinAttemptsObj);
                }
            } else if (name.equals("lockBiometry")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lockBiometry(null);
                } else {
                    LockBiometry lockBiometryObj = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$lockBiometry(lockBiometryObj);
                }
            } else if (name.equals("isActive")) {
                // The null value is consumed before throwing, but the exception still ends the
                // whole import.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActive' to null.");
                } else {
                    objProxy.realmSet$isActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isTemp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTemp' to null.");
                } else {
                    objProxy.realmSet$isTemp((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isDemo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDemo' to null.");
                } else {
                    objProxy.realmSet$isDemo((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays, so extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check happens only after the whole object has been read, so a missing userName
        // is reported after every other field has been parsed.
        if (!hasUserName) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'userName'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy with defaults disabled, as the existing comment notes. copy
     * calls it right after creating a row, so link and list fields start out empty until copy sets
     * them.
     */
    static com_lanlalio_app_a_util_realm_models_user_UserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(User.class), false, Collections.<String>emptyList());
        io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy obj = new io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Turns any User into a managed object of this Realm. Managed objects already in this Realm
     * are returned unchanged, and managed objects from another thread cause an exception.
     * Otherwise, when update is true and a row with the same userName exists, its fields are
     * overwritten through update; in every other case a new row is made through copy.
     */
    public static User copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut, so they are always copied or merged rather than
        // returned as they are.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object from another file with the same thread falls through and is copied
                // into this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so an object reached twice
        // in one graph resolves to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        User realmObject = null;
        // Example: with update true and an existing key, the found row is wrapped, cached and then
        // overwritten by update. With update true and no match, canUpdate becomes false, but copy
        // still receives update as true, so nested objects can still be merged by their own keys.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(User.class);
            final long pkColumnKey = columnInfo.userNameColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row is wrapped with defaults disabled, so constructing the
                    // proxy leaves its stored fields untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy();
                    // Caching before update runs lets nested objects that point back to this User
                    // link to the existing row instead of creating another one.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new User row from an unmanaged object. The key and booleans are written in one
     * OsObjectBuilder step, then each link and list is filled, importing nested objects through
     * their own copyOrUpdate with the same update flag. If the key is already taken, the row
     * creation itself fails.
     */
    public static User copy(Realm realm, UserColumnInfo columnInfo, User newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }

        com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface unmanagedSource = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) newObject;

        Table table = realm.getTable(User.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.userNameColKey, unmanagedSource.realmGet$userName());
        builder.addBoolean(columnInfo.isActiveColKey, unmanagedSource.realmGet$isActive());
        builder.addBoolean(columnInfo.isTempColKey, unmanagedSource.realmGet$isTemp());
        builder.addBoolean(columnInfo.isDemoColKey, unmanagedSource.realmGet$isDemo());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_lanlalio_app_a_util_realm_models_user_UserRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserInfo userInfoObj = unmanagedSource.realmGet$userInfo();
        // A null source link is written as an explicit null, which also overrides any default the
        // new row may have.
        if (userInfoObj == null) {
            realmObjectCopy.realmSet$userInfo(null);
        } else {
            // A nested object already handled in this run is linked to its existing managed copy,
            // so shared references stay shared after copying.
            UserInfo cachetheuserInfo = (UserInfo) cache.get(userInfoObj);
            if (cachetheuserInfo != null) {
                realmObjectCopy.realmSet$userInfo(cachetheuserInfo);
            } else {
                UserInfo theuserInfoCopy = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class), userInfoObj, update, cache, flags);
                realmObjectCopy.realmSet$userInfo(theuserInfoCopy);
            }
        }

        RealmList<CurrentAccount> accountsList = unmanagedSource.realmGet$accounts();
        // A null source list leaves the new row's list empty. The clear below acts on the row's
        // own list, which was only just created.
        if (accountsList != null) {
            RealmList<CurrentAccount> accountsRealmList = realmObjectCopy.realmGet$accounts();
            accountsRealmList.clear();
            // Items are appended in source order, each either reused from the cache or imported,
            // so the managed list mirrors the source list position by position.
            for (int i = 0; i < accountsList.size(); i++) {
                CurrentAccount accountsItem = accountsList.get(i);
                CurrentAccount cacheaccounts = (CurrentAccount) cache.get(accountsItem);
                if (cacheaccounts != null) {
                    accountsRealmList.add(cacheaccounts);
                } else {
                    accountsRealmList.add(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.CurrentAccountColumnInfo) realm.getSchema().getColumnInfo(CurrentAccount.class), accountsItem, update, cache, flags));
                }
            }
        }

        RealmList<CardInfo> cardsList = unmanagedSource.realmGet$cards();
        if (cardsList != null) {
            RealmList<CardInfo> cardsRealmList = realmObjectCopy.realmGet$cards();
            cardsRealmList.clear();
            // Cards are copied in source order in the same way, each reused from the cache or
            // imported.
            for (int i = 0; i < cardsList.size(); i++) {
                CardInfo cardsItem = cardsList.get(i);
                CardInfo cachecards = (CardInfo) cache.get(cardsItem);
                if (cachecards != null) {
                    cardsRealmList.add(cachecards);
                } else {
                    cardsRealmList.add(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.CardInfoColumnInfo) realm.getSchema().getColumnInfo(CardInfo.class), cardsItem, update, cache, flags));
                }
            }
        }

        RealmList<MultiTransferRecentCard> recentMultiTransfersList = unmanagedSource.realmGet$recentMultiTransfers();
        if (recentMultiTransfersList != null) {
            RealmList<MultiTransferRecentCard> recentMultiTransfersRealmList = realmObjectCopy.realmGet$recentMultiTransfers();
            recentMultiTransfersRealmList.clear();
            // Recent transfers are copied in source order in the same way, each reused from the
            // cache or imported.
            for (int i = 0; i < recentMultiTransfersList.size(); i++) {
                MultiTransferRecentCard recentMultiTransfersItem = recentMultiTransfersList.get(i);
                MultiTransferRecentCard cacherecentMultiTransfers = (MultiTransferRecentCard) cache.get(recentMultiTransfersItem);
                if (cacherecentMultiTransfers != null) {
                    recentMultiTransfersRealmList.add(cacherecentMultiTransfers);
                } else {
                    recentMultiTransfersRealmList.add(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.MultiTransferRecentCardColumnInfo) realm.getSchema().getColumnInfo(MultiTransferRecentCard.class), recentMultiTransfersItem, update, cache, flags));
                }
            }
        }

        LockPin lockPinObj = unmanagedSource.realmGet$lockPin();
        if (lockPinObj == null) {
            realmObjectCopy.realmSet$lockPin(null);
        } else {
            // A lockPin already copied in this run is reused; otherwise it is imported and then
            // linked.
            LockPin cachethelockPin = (LockPin) cache.get(lockPinObj);
            if (cachethelockPin != null) {
                realmObjectCopy.realmSet$lockPin(cachethelockPin);
            } else {
                LockPin thelockPinCopy = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.LockPinColumnInfo) realm.getSchema().getColumnInfo(LockPin.class), lockPinObj, update, cache, flags);
                realmObjectCopy.realmSet$lockPin(thelockPinCopy);
            }
        }

        LockPinAttempts lockPinAttemptsObj = unmanagedSource.realmGet$lockPinAttempts();
        if (lockPinAttemptsObj == null) {
            realmObjectCopy.realmSet$lockPinAttempts(null);
        } else {
            LockPinAttempts cachethelockPinAttempts = (LockPinAttempts) cache.get(lockPinAttemptsObj);
            if (cachethelockPinAttempts != null) {
                realmObjectCopy.realmSet$lockPinAttempts(cachethelockPinAttempts);
            } else {
                LockPinAttempts thelockPinAttemptsCopy = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.LockPinAttemptsColumnInfo) realm.getSchema().getColumnInfo(LockPinAttempts.class), lockPinAttemptsObj, update, cache, flags);
                realmObjectCopy.realmSet$lockPinAttempts(thelockPinAttemptsCopy);
            }
        }

        LockBiometry lockBiometryObj = unmanagedSource.realmGet$lockBiometry();
        if (lockBiometryObj == null) {
            realmObjectCopy.realmSet$lockBiometry(null);
        } else {
            LockBiometry cachethelockBiometry = (LockBiometry) cache.get(lockBiometryObj);
            if (cachethelockBiometry != null) {
                realmObjectCopy.realmSet$lockBiometry(cachethelockBiometry);
            } else {
                LockBiometry thelockBiometryCopy = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.LockBiometryColumnInfo) realm.getSchema().getColumnInfo(LockBiometry.class), lockBiometryObj, update, cache, flags);
                realmObjectCopy.realmSet$lockBiometry(thelockBiometryCopy);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes one User directly into the table without creating any proxy and returns the new row's
     * key. It fails when the key already exists, and it returns the existing key for an object
     * already managed by this Realm. Link columns are set only when the source has a value; lists
     * get the source items appended.
     */
    public static long insert(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Objects already managed by this same Realm are not written again; their existing
            // object key is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.userNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userName();
        // A null key is searched with findFirstNull, the same way as in the other lookups in this
        // class.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // No row has this key, so a new row is created carrying it; the primary key is fixed
            // from this point on.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never reuses a row, so reaching this branch means a User with the same
            // userName is already stored.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the key before recursing lets a nested object that links back to this User
        // find the row instead of inserting it again.
        cache.put(object, rowIndex);
        UserInfo userInfoObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userInfo();
        if (userInfoObj != null) {
            // A nested object seen earlier in this run is linked by its cached key; otherwise it
            // is inserted first and its new key is used.
            Long cacheuserInfo = cache.get(userInfoObj);
            if (cacheuserInfo == null) {
                cacheuserInfo = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insert(realm, userInfoObj, cache);
            }
            // The final false marks this as an ordinary write rather than a default.
            Table.nativeSetLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex, cacheuserInfo, false);
        }

        RealmList<CurrentAccount> accountsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$accounts();
        if (accountsList != null) {
            // The OsList is bound to the new row's list column, and each source item's key is
            // appended in source order.
            OsList accountsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.accountsColKey);
            for (CurrentAccount accountsItem : accountsList) {
                Long cacheItemIndexaccounts = cache.get(accountsItem);
                if (cacheItemIndexaccounts == null) {
                    cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insert(realm, accountsItem, cache);
                }
                accountsOsList.addRow(cacheItemIndexaccounts);
            }
        }

        RealmList<CardInfo> cardsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$cards();
        if (cardsList != null) {
            OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsColKey);
            for (CardInfo cardsItem : cardsList) {
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insert(realm, cardsItem, cache);
                }
                cardsOsList.addRow(cacheItemIndexcards);
            }
        }

        RealmList<MultiTransferRecentCard> recentMultiTransfersList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$recentMultiTransfers();
        if (recentMultiTransfersList != null) {
            OsList recentMultiTransfersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentMultiTransfersColKey);
            for (MultiTransferRecentCard recentMultiTransfersItem : recentMultiTransfersList) {
                Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                if (cacheItemIndexrecentMultiTransfers == null) {
                    cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insert(realm, recentMultiTransfersItem, cache);
                }
                recentMultiTransfersOsList.addRow(cacheItemIndexrecentMultiTransfers);
            }
        }

        LockPin lockPinObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPin();
        if (lockPinObj != null) {
            Long cachelockPin = cache.get(lockPinObj);
            if (cachelockPin == null) {
                cachelockPin = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insert(realm, lockPinObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex, cachelockPin, false);
        }

        LockPinAttempts lockPinAttemptsObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPinAttempts();
        if (lockPinAttemptsObj != null) {
            Long cachelockPinAttempts = cache.get(lockPinAttemptsObj);
            if (cachelockPinAttempts == null) {
                cachelockPinAttempts = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insert(realm, lockPinAttemptsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex, cachelockPinAttempts, false);
        }

        LockBiometry lockBiometryObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockBiometry();
        if (lockBiometryObj != null) {
            Long cachelockBiometry = cache.get(lockBiometryObj);
            if (cachelockBiometry == null) {
                cachelockBiometry = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insert(realm, lockBiometryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex, cachelockBiometry, false);
        }
        // The three booleans are written last and unconditionally, since their columns are
        // required and the source always holds a value.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isTemp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDemoColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isDemo(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert for a mixed iterator. Objects already in the cache are skipped. Objects
     * managed by this Realm are recorded by key without writing. A duplicate key stops the loop by
     * throwing, leaving objects processed before it written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.userNameColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // The cache is shared across the whole batch, so the same User passed twice is written
            // only once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm is recorded under its own key, so later links
                    // to it resolve without writing it again.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            UserInfo userInfoObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userInfo();
            if (userInfoObj != null) {
                Long cacheuserInfo = cache.get(userInfoObj);
                if (cacheuserInfo == null) {
                    cacheuserInfo = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insert(realm, userInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex, cacheuserInfo, false);
            }

            RealmList<CurrentAccount> accountsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$accounts();
            if (accountsList != null) {
                OsList accountsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.accountsColKey);
                for (CurrentAccount accountsItem : accountsList) {
                    Long cacheItemIndexaccounts = cache.get(accountsItem);
                    if (cacheItemIndexaccounts == null) {
                        cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insert(realm, accountsItem, cache);
                    }
                    accountsOsList.addRow(cacheItemIndexaccounts);
                }
            }

            RealmList<CardInfo> cardsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$cards();
            if (cardsList != null) {
                OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsColKey);
                for (CardInfo cardsItem : cardsList) {
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insert(realm, cardsItem, cache);
                    }
                    cardsOsList.addRow(cacheItemIndexcards);
                }
            }

            RealmList<MultiTransferRecentCard> recentMultiTransfersList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$recentMultiTransfers();
            if (recentMultiTransfersList != null) {
                OsList recentMultiTransfersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentMultiTransfersColKey);
                for (MultiTransferRecentCard recentMultiTransfersItem : recentMultiTransfersList) {
                    Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                    if (cacheItemIndexrecentMultiTransfers == null) {
                        cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insert(realm, recentMultiTransfersItem, cache);
                    }
                    recentMultiTransfersOsList.addRow(cacheItemIndexrecentMultiTransfers);
                }
            }

            LockPin lockPinObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPin();
            if (lockPinObj != null) {
                Long cachelockPin = cache.get(lockPinObj);
                if (cachelockPin == null) {
                    cachelockPin = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insert(realm, lockPinObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex, cachelockPin, false);
            }

            LockPinAttempts lockPinAttemptsObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPinAttempts();
            if (lockPinAttemptsObj != null) {
                Long cachelockPinAttempts = cache.get(lockPinAttemptsObj);
                if (cachelockPinAttempts == null) {
                    cachelockPinAttempts = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insert(realm, lockPinAttemptsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex, cachelockPinAttempts, false);
            }

            LockBiometry lockBiometryObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockBiometry();
            if (lockBiometryObj != null) {
                Long cachelockBiometry = cache.get(lockBiometryObj);
                if (cachelockBiometry == null) {
                    cachelockBiometry = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insert(realm, lockBiometryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex, cachelockBiometry, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isActive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isTemp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDemoColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isDemo(), false);
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten. Link
     * columns that are null in the source are cleared here, and lists are made to match the source
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, User object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.userNameColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // A missing key creates a new row, and an existing key simply reuses that row; there is no
        // duplicate error on this path.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        UserInfo userInfoObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userInfo();
        if (userInfoObj != null) {
            Long cacheuserInfo = cache.get(userInfoObj);
            if (cacheuserInfo == null) {
                cacheuserInfo = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insertOrUpdate(realm, userInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex, cacheuserInfo, false);
        } else {
            // Clearing is needed because a reused row may still hold an older link that the source
            // no longer has.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex);
        }

        OsList accountsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.accountsColKey);
        RealmList<CurrentAccount> accountsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$accounts();
        // Example: with 2 stored accounts and 2 source accounts, the two slots are overwritten in
        // place. With 2 stored and 4 source, the list is emptied and four keys are appended. A
        // null source list empties the stored list.
        if (accountsList != null && accountsList.size() == accountsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = accountsList.size();
            for (int i = 0; i < objects; i++) {
                CurrentAccount accountsItem = accountsList.get(i);
                Long cacheItemIndexaccounts = cache.get(accountsItem);
                if (cacheItemIndexaccounts == null) {
                    cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, accountsItem, cache);
                }
                accountsOsList.setRow(i, cacheItemIndexaccounts);
            }
        } else {
            accountsOsList.removeAll();
            if (accountsList != null) {
                for (CurrentAccount accountsItem : accountsList) {
                    Long cacheItemIndexaccounts = cache.get(accountsItem);
                    if (cacheItemIndexaccounts == null) {
                        cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, accountsItem, cache);
                    }
                    accountsOsList.addRow(cacheItemIndexaccounts);
                }
            }
        }

        OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsColKey);
        RealmList<CardInfo> cardsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$cards();
        // Cards are matched the same way: overwritten in place when sizes agree, otherwise cleared
        // and refilled in source order.
        if (cardsList != null && cardsList.size() == cardsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = cardsList.size();
            for (int i = 0; i < objects; i++) {
                CardInfo cardsItem = cardsList.get(i);
                Long cacheItemIndexcards = cache.get(cardsItem);
                if (cacheItemIndexcards == null) {
                    cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                }
                cardsOsList.setRow(i, cacheItemIndexcards);
            }
        } else {
            cardsOsList.removeAll();
            if (cardsList != null) {
                for (CardInfo cardsItem : cardsList) {
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                    }
                    cardsOsList.addRow(cacheItemIndexcards);
                }
            }
        }

        OsList recentMultiTransfersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentMultiTransfersColKey);
        RealmList<MultiTransferRecentCard> recentMultiTransfersList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$recentMultiTransfers();
        // Recent transfers are matched the same way: overwritten in place when sizes agree,
        // otherwise cleared and refilled.
        if (recentMultiTransfersList != null && recentMultiTransfersList.size() == recentMultiTransfersOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
            int objects = recentMultiTransfersList.size();
            for (int i = 0; i < objects; i++) {
                MultiTransferRecentCard recentMultiTransfersItem = recentMultiTransfersList.get(i);
                Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                if (cacheItemIndexrecentMultiTransfers == null) {
                    cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, recentMultiTransfersItem, cache);
                }
                recentMultiTransfersOsList.setRow(i, cacheItemIndexrecentMultiTransfers);
            }
        } else {
            recentMultiTransfersOsList.removeAll();
            if (recentMultiTransfersList != null) {
                for (MultiTransferRecentCard recentMultiTransfersItem : recentMultiTransfersList) {
                    Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                    if (cacheItemIndexrecentMultiTransfers == null) {
                        cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, recentMultiTransfersItem, cache);
                    }
                    recentMultiTransfersOsList.addRow(cacheItemIndexrecentMultiTransfers);
                }
            }
        }

        LockPin lockPinObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPin();
        if (lockPinObj != null) {
            Long cachelockPin = cache.get(lockPinObj);
            if (cachelockPin == null) {
                cachelockPin = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insertOrUpdate(realm, lockPinObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex, cachelockPin, false);
        } else {
            // A null lockPin on the source clears any lockPin link the reused row had before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex);
        }

        LockPinAttempts lockPinAttemptsObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPinAttempts();
        if (lockPinAttemptsObj != null) {
            Long cachelockPinAttempts = cache.get(lockPinAttemptsObj);
            if (cachelockPinAttempts == null) {
                cachelockPinAttempts = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insertOrUpdate(realm, lockPinAttemptsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex, cachelockPinAttempts, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex);
        }

        LockBiometry lockBiometryObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockBiometry();
        if (lockBiometryObj != null) {
            Long cachelockBiometry = cache.get(lockBiometryObj);
            if (cachelockBiometry == null) {
                cachelockBiometry = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insertOrUpdate(realm, lockBiometryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex, cachelockBiometry, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex);
        }
        // The booleans always overwrite the stored values, including on a reused row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isTemp(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDemoColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isDemo(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that shares one cache across the iterator. Each object is
     * skipped, recorded or merged following the same rules as the single-object version, and rows
     * that already exist are overwritten rather than rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(User.class);
        long tableNativePtr = table.getNativePtr();
        UserColumnInfo columnInfo = (UserColumnInfo) realm.getSchema().getColumnInfo(User.class);
        long pkColumnKey = columnInfo.userNameColKey;
        User object = null;
        while (objects.hasNext()) {
            object = (User) objects.next();
            // Objects already handled earlier in the batch or by a nested call are skipped, so
            // each User is merged at most once per call.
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
            Object primaryKeyValue = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userName();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            UserInfo userInfoObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$userInfo();
            if (userInfoObj != null) {
                Long cacheuserInfo = cache.get(userInfoObj);
                if (cacheuserInfo == null) {
                    cacheuserInfo = com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insertOrUpdate(realm, userInfoObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex, cacheuserInfo, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.userInfoColKey, rowIndex);
            }

            OsList accountsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.accountsColKey);
            RealmList<CurrentAccount> accountsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$accounts();
            // Same in-place-or-rebuild rule as the single-object version; objectsCount is used as
            // the name because objects already names the iterator.
            if (accountsList != null && accountsList.size() == accountsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
                int objectsCount = accountsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    CurrentAccount accountsItem = accountsList.get(i);
                    Long cacheItemIndexaccounts = cache.get(accountsItem);
                    if (cacheItemIndexaccounts == null) {
                        cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, accountsItem, cache);
                    }
                    accountsOsList.setRow(i, cacheItemIndexaccounts);
                }
            } else {
                accountsOsList.removeAll();
                if (accountsList != null) {
                    for (CurrentAccount accountsItem : accountsList) {
                        Long cacheItemIndexaccounts = cache.get(accountsItem);
                        if (cacheItemIndexaccounts == null) {
                            cacheItemIndexaccounts = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, accountsItem, cache);
                        }
                        accountsOsList.addRow(cacheItemIndexaccounts);
                    }
                }
            }

            OsList cardsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.cardsColKey);
            RealmList<CardInfo> cardsList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$cards();
            if (cardsList != null && cardsList.size() == cardsOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
                int objectsCount = cardsList.size();
                for (int i = 0; i < objectsCount; i++) {
                    CardInfo cardsItem = cardsList.get(i);
                    Long cacheItemIndexcards = cache.get(cardsItem);
                    if (cacheItemIndexcards == null) {
                        cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                    }
                    cardsOsList.setRow(i, cacheItemIndexcards);
                }
            } else {
                cardsOsList.removeAll();
                if (cardsList != null) {
                    for (CardInfo cardsItem : cardsList) {
                        Long cacheItemIndexcards = cache.get(cardsItem);
                        if (cacheItemIndexcards == null) {
                            cacheItemIndexcards = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, cardsItem, cache);
                        }
                        cardsOsList.addRow(cacheItemIndexcards);
                    }
                }
            }

            OsList recentMultiTransfersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.recentMultiTransfersColKey);
            RealmList<MultiTransferRecentCard> recentMultiTransfersList = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$recentMultiTransfers();
            if (recentMultiTransfersList != null && recentMultiTransfersList.size() == recentMultiTransfersOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are actually the same.
                int objectsCount = recentMultiTransfersList.size();
                for (int i = 0; i < objectsCount; i++) {
                    MultiTransferRecentCard recentMultiTransfersItem = recentMultiTransfersList.get(i);
                    Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                    if (cacheItemIndexrecentMultiTransfers == null) {
                        cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, recentMultiTransfersItem, cache);
                    }
                    recentMultiTransfersOsList.setRow(i, cacheItemIndexrecentMultiTransfers);
                }
            } else {
                recentMultiTransfersOsList.removeAll();
                if (recentMultiTransfersList != null) {
                    for (MultiTransferRecentCard recentMultiTransfersItem : recentMultiTransfersList) {
                        Long cacheItemIndexrecentMultiTransfers = cache.get(recentMultiTransfersItem);
                        if (cacheItemIndexrecentMultiTransfers == null) {
                            cacheItemIndexrecentMultiTransfers = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, recentMultiTransfersItem, cache);
                        }
                        recentMultiTransfersOsList.addRow(cacheItemIndexrecentMultiTransfers);
                    }
                }
            }

            LockPin lockPinObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPin();
            if (lockPinObj != null) {
                Long cachelockPin = cache.get(lockPinObj);
                if (cachelockPin == null) {
                    cachelockPin = com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insertOrUpdate(realm, lockPinObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex, cachelockPin, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lockPinColKey, rowIndex);
            }

            LockPinAttempts lockPinAttemptsObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockPinAttempts();
            if (lockPinAttemptsObj != null) {
                Long cachelockPinAttempts = cache.get(lockPinAttemptsObj);
                if (cachelockPinAttempts == null) {
                    cachelockPinAttempts = com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insertOrUpdate(realm, lockPinAttemptsObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex, cachelockPinAttempts, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lockPinAttemptsColKey, rowIndex);
            }

            LockBiometry lockBiometryObj = ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$lockBiometry();
            if (lockBiometryObj != null) {
                Long cachelockBiometry = cache.get(lockBiometryObj);
                if (cachelockBiometry == null) {
                    cachelockBiometry = com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insertOrUpdate(realm, lockBiometryObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex, cachelockBiometry, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.lockBiometryColKey, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isActiveColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isActive(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTempColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isTemp(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDemoColKey, rowIndex, ((com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) object).realmGet$isDemo(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed User down to maxDepth. A null input, or a depth past
     * the limit, yields null. The cache makes each source object map to one copy and records the
     * shallowest depth at which it was filled.
     */
    public static User createDetachedCopy(User realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        User unmanagedObject;
        // Example: a User first reached at depth 2 and later reached at depth 1 is filled again at
        // depth 1, so links that were cut at depth 2 get copied. Reaching it again at depth 3
        // simply reuses the existing copy.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (User) cachedObject.object;
            }
            unmanagedObject = (User) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new copy is cached before any link is followed, so a cycle back to this User
            // returns the copy being built instead of recursing without end.
            unmanagedObject = new User();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface unmanagedCopy = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) unmanagedObject;
        com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface realmSource = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of userName
        unmanagedCopy.realmSet$userName(realmSource.realmGet$userName());

        // Deep copy of userInfo
        unmanagedCopy.realmSet$userInfo(com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createDetachedCopy(realmSource.realmGet$userInfo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of accounts
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$accounts(null);
        } else {
            RealmList<CurrentAccount> managedaccountsList = realmSource.realmGet$accounts();
            // The fresh list is attached before it is filled, and every element is copied one
            // level deeper with the same cache.
            RealmList<CurrentAccount> unmanagedaccountsList = new RealmList<CurrentAccount>();
            unmanagedCopy.realmSet$accounts(unmanagedaccountsList);
            int nextDepth = currentDepth + 1;
            // Example: with maxDepth 1 and currentDepth 0, each account is copied at depth 1,
            // where its own lists are set to null and its single links come back as null.
            int size = managedaccountsList.size();
            for (int i = 0; i < size; i++) {
                CurrentAccount item = com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createDetachedCopy(managedaccountsList.get(i), nextDepth, maxDepth, cache);
                unmanagedaccountsList.add(item);
            }
        }

        // Deep copy of cards
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$cards(null);
        } else {
            RealmList<CardInfo> managedcardsList = realmSource.realmGet$cards();
            RealmList<CardInfo> unmanagedcardsList = new RealmList<CardInfo>();
            unmanagedCopy.realmSet$cards(unmanagedcardsList);
            int nextDepth = currentDepth + 1;
            int size = managedcardsList.size();
            for (int i = 0; i < size; i++) {
                CardInfo item = com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createDetachedCopy(managedcardsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcardsList.add(item);
            }
        }

        // Deep copy of recentMultiTransfers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$recentMultiTransfers(null);
        } else {
            RealmList<MultiTransferRecentCard> managedrecentMultiTransfersList = realmSource.realmGet$recentMultiTransfers();
            RealmList<MultiTransferRecentCard> unmanagedrecentMultiTransfersList = new RealmList<MultiTransferRecentCard>();
            unmanagedCopy.realmSet$recentMultiTransfers(unmanagedrecentMultiTransfersList);
            int nextDepth = currentDepth + 1;
            int size = managedrecentMultiTransfersList.size();
            for (int i = 0; i < size; i++) {
                MultiTransferRecentCard item = com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createDetachedCopy(managedrecentMultiTransfersList.get(i), nextDepth, maxDepth, cache);
                unmanagedrecentMultiTransfersList.add(item);
            }
        }

        // Deep copy of lockPin
        unmanagedCopy.realmSet$lockPin(com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createDetachedCopy(realmSource.realmGet$lockPin(), currentDepth + 1, maxDepth, cache));

        // Deep copy of lockPinAttempts
        unmanagedCopy.realmSet$lockPinAttempts(com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createDetachedCopy(realmSource.realmGet$lockPinAttempts(), currentDepth + 1, maxDepth, cache));

        // Deep copy of lockBiometry
        unmanagedCopy.realmSet$lockBiometry(com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createDetachedCopy(realmSource.realmGet$lockBiometry(), currentDepth + 1, maxDepth, cache));

        // Deep copy of isActive
        unmanagedCopy.realmSet$isActive(realmSource.realmGet$isActive());

        // Deep copy of isTemp
        unmanagedCopy.realmSet$isTemp(realmSource.realmGet$isTemp());

        // Deep copy of isDemo
        unmanagedCopy.realmSet$isDemo(realmSource.realmGet$isDemo());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that copyOrUpdate found with every field of newObject in one
     * builder step, including the key and all lists. Nested objects are always merged with update
     * set to true, whatever the caller's flag was. Returns the proxy of the existing row.
     */
    static User update(Realm realm, UserColumnInfo columnInfo, User realmObject, User newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface realmObjectSource = (com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface) newObject;
        Table table = realm.getTable(User.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is written as well, with the same value that located the row in copyOrUpdate.
        builder.addString(columnInfo.userNameColKey, realmObjectSource.realmGet$userName());

        UserInfo userInfoObj = realmObjectSource.realmGet$userInfo();
        if (userInfoObj == null) {
            // A null link is written as an explicit null, so an update clears links the source
            // does not have.
            builder.addNull(columnInfo.userInfoColKey);
        } else {
            UserInfo cacheuserInfo = (UserInfo) cache.get(userInfoObj);
            if (cacheuserInfo != null) {
                builder.addObject(columnInfo.userInfoColKey, cacheuserInfo);
            } else {
                builder.addObject(columnInfo.userInfoColKey, com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class), userInfoObj, true, cache, flags));
            }
        }

        RealmList<CurrentAccount> accountsList = realmObjectSource.realmGet$accounts();
        if (accountsList != null) {
            // A new list of managed items is built, each taken from the cache or merged by its own
            // key, and then stored as the row's full list.
            RealmList<CurrentAccount> accountsManagedCopy = new RealmList<CurrentAccount>();
            for (int i = 0; i < accountsList.size(); i++) {
                CurrentAccount accountsItem = accountsList.get(i);
                CurrentAccount cacheaccounts = (CurrentAccount) cache.get(accountsItem);
                if (cacheaccounts != null) {
                    accountsManagedCopy.add(cacheaccounts);
                } else {
                    accountsManagedCopy.add(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.CurrentAccountColumnInfo) realm.getSchema().getColumnInfo(CurrentAccount.class), accountsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.accountsColKey, accountsManagedCopy);
        } else {
            // A null source list is stored as an empty list, which removes every existing account
            // link from the row.
            builder.addObjectList(columnInfo.accountsColKey, new RealmList<CurrentAccount>());
        }

        RealmList<CardInfo> cardsList = realmObjectSource.realmGet$cards();
        if (cardsList != null) {
            RealmList<CardInfo> cardsManagedCopy = new RealmList<CardInfo>();
            for (int i = 0; i < cardsList.size(); i++) {
                CardInfo cardsItem = cardsList.get(i);
                CardInfo cachecards = (CardInfo) cache.get(cardsItem);
                if (cachecards != null) {
                    cardsManagedCopy.add(cachecards);
                } else {
                    cardsManagedCopy.add(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.CardInfoColumnInfo) realm.getSchema().getColumnInfo(CardInfo.class), cardsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.cardsColKey, cardsManagedCopy);
        } else {
            // A null cards list on the source likewise empties the stored cards list.
            builder.addObjectList(columnInfo.cardsColKey, new RealmList<CardInfo>());
        }

        RealmList<MultiTransferRecentCard> recentMultiTransfersList = realmObjectSource.realmGet$recentMultiTransfers();
        if (recentMultiTransfersList != null) {
            RealmList<MultiTransferRecentCard> recentMultiTransfersManagedCopy = new RealmList<MultiTransferRecentCard>();
            for (int i = 0; i < recentMultiTransfersList.size(); i++) {
                MultiTransferRecentCard recentMultiTransfersItem = recentMultiTransfersList.get(i);
                MultiTransferRecentCard cacherecentMultiTransfers = (MultiTransferRecentCard) cache.get(recentMultiTransfersItem);
                if (cacherecentMultiTransfers != null) {
                    recentMultiTransfersManagedCopy.add(cacherecentMultiTransfers);
                } else {
                    recentMultiTransfersManagedCopy.add(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.MultiTransferRecentCardColumnInfo) realm.getSchema().getColumnInfo(MultiTransferRecentCard.class), recentMultiTransfersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.recentMultiTransfersColKey, recentMultiTransfersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.recentMultiTransfersColKey, new RealmList<MultiTransferRecentCard>());
        }

        LockPin lockPinObj = realmObjectSource.realmGet$lockPin();
        if (lockPinObj == null) {
            builder.addNull(columnInfo.lockPinColKey);
        } else {
            LockPin cachelockPin = (LockPin) cache.get(lockPinObj);
            if (cachelockPin != null) {
                builder.addObject(columnInfo.lockPinColKey, cachelockPin);
            } else {
                builder.addObject(columnInfo.lockPinColKey, com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.LockPinColumnInfo) realm.getSchema().getColumnInfo(LockPin.class), lockPinObj, true, cache, flags));
            }
        }

        LockPinAttempts lockPinAttemptsObj = realmObjectSource.realmGet$lockPinAttempts();
        if (lockPinAttemptsObj == null) {
            builder.addNull(columnInfo.lockPinAttemptsColKey);
        } else {
            LockPinAttempts cachelockPinAttempts = (LockPinAttempts) cache.get(lockPinAttemptsObj);
            if (cachelockPinAttempts != null) {
                builder.addObject(columnInfo.lockPinAttemptsColKey, cachelockPinAttempts);
            } else {
                builder.addObject(columnInfo.lockPinAttemptsColKey, com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.LockPinAttemptsColumnInfo) realm.getSchema().getColumnInfo(LockPinAttempts.class), lockPinAttemptsObj, true, cache, flags));
            }
        }

        LockBiometry lockBiometryObj = realmObjectSource.realmGet$lockBiometry();
        if (lockBiometryObj == null) {
            builder.addNull(columnInfo.lockBiometryColKey);
        } else {
            LockBiometry cachelockBiometry = (LockBiometry) cache.get(lockBiometryObj);
            if (cachelockBiometry != null) {
                builder.addObject(columnInfo.lockBiometryColKey, cachelockBiometry);
            } else {
                builder.addObject(columnInfo.lockBiometryColKey, com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.LockBiometryColumnInfo) realm.getSchema().getColumnInfo(LockBiometry.class), lockBiometryObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isActiveColKey, realmObjectSource.realmGet$isActive());
        builder.addBoolean(columnInfo.isTempColKey, realmObjectSource.realmGet$isTemp());
        builder.addBoolean(columnInfo.isDemoColKey, realmObjectSource.realmGet$isDemo());

        // All collected values are applied to the row in one step; before this call nothing has
        // been written to the User row itself.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Produces a one-line summary. An invalid object prints "Invalid object"; links show only
     * their type name or null, and lists show only their size. Example: a key u1 with two cards
     * prints {userName:u1} and RealmList<CardInfo>[2].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each accessor below checks that the Realm is usable, so this method reads the current
        // row values.
        StringBuilder stringBuilder = new StringBuilder("User = proxy[");
        stringBuilder.append("{userName:");
        stringBuilder.append(realmGet$userName() != null ? realmGet$userName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userInfo:");
        stringBuilder.append(realmGet$userInfo() != null ? "UserInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{accounts:");
        stringBuilder.append("RealmList<CurrentAccount>[").append(realmGet$accounts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cards:");
        stringBuilder.append("RealmList<CardInfo>[").append(realmGet$cards().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recentMultiTransfers:");
        stringBuilder.append("RealmList<MultiTransferRecentCard>[").append(realmGet$recentMultiTransfers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lockPin:");
        stringBuilder.append(realmGet$lockPin() != null ? "LockPin" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lockPinAttempts:");
        stringBuilder.append(realmGet$lockPinAttempts() != null ? "LockPinAttempts" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lockBiometry:");
        stringBuilder.append(realmGet$lockBiometry() != null ? "LockBiometry" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActive:");
        stringBuilder.append(realmGet$isActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTemp:");
        stringBuilder.append(realmGet$isTemp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDemo:");
        stringBuilder.append(realmGet$isDemo());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm, row and construction state to code that needs to tell this managed object
     * apart from a plain User, such as the same-Realm checks in copyOrUpdate and insert.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Holds the table name as a compile-time constant; it must stay equal to getSimpleClassName
     * and to the name used when building the schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "User";
    }
}
