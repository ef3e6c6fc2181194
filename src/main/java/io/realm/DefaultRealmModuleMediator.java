/*
 * Connects each of the 25 model classes registered in this Realm module to its proxy class, so
 * that schema setup, object construction, copying, inserting and JSON import can each be
 * dispatched by model class. MODEL_CLASSES and the expected-schema map list the same 25 classes.
 * Every dispatch method except hasPrimaryKeyImpl walks one fixed if/else chain in the same order.
 * The chain compares with exact equals and ends by throwing the missing-proxy exception. Methods
 * that take an object rather than a class first reduce a proxy instance to its model class with
 * getSuperclass, because the chains only ever compare against model classes. newInstance fills the
 * shared object context before it builds a proxy and clears it afterwards, and the collection
 * inserts choose the proxy from the first element and pass the rest of the iterator to that same
 * proxy.
 */
package io.realm;

import android.util.JsonReader;

import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardAccountInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrack;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo;
import com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo;
import com.lanlalio.app.a.api.model.map.office.Office;
import com.lanlalio.app.a.api.model.map.office.WorkTime;
import com.lanlalio.app.a.api.model.map.util.PeriodDate;
import com.lanlalio.app.a.api.model.map.util.PeriodTime;
import com.lanlalio.app.a.api.model.templates.Template;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.api.model.user.response.CustomerInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;
import com.lanlalio.app.a.util.realm.models.payments.CounterValue;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;
import com.lanlalio.app.a.util.realm.models.user.LocalVerification;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.LockPinAttempts;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module's class set is fixed by the code below. A new model has to be added to MODEL_CLASSES,
 * to getExpectedObjectSchemaInfoMap and to every branch chain in this class. Any chain that misses
 * it ends in getMissingProxyClassException for that class, and hasPrimaryKeyImpl would silently
 * answer false for it.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 25 registered model classes behind an unmodifiable view. getModelClasses hands out
     * this same instance on every call, so any caller that tries add or remove on it gets
     * UnsupportedOperationException instead of changing the module's class list.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The 25 passed to the HashSet constructor is only an initial capacity hint. It does not
        // cap the set, and it has no effect on which classes end up registered. Iteration order of
        // the set is unspecified and nothing in this class depends on it.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(25);
        // Each add uses the model class itself, never a proxy class. The chains below compare
        // against these same class literals, so the set and the chains must name identical
        // classes.
        modelClasses.add(User.class);
        modelClasses.add(MultiTransferRecentCard.class);
        modelClasses.add(LockPinAttempts.class);
        modelClasses.add(LockPin.class);
        modelClasses.add(LockBiometry.class);
        modelClasses.add(LocalVerification.class);
        modelClasses.add(RRICValue.class);
        modelClasses.add(CounterValue.class);
        modelClasses.add(BasketValue.class);
        modelClasses.add(UserInfo.class);
        modelClasses.add(CustomerInfo.class);
        modelClasses.add(BranchInfo.class);
        modelClasses.add(OAuthToken.class);
        modelClasses.add(Template.class);
        modelClasses.add(PeriodTime.class);
        modelClasses.add(PeriodDate.class);
        modelClasses.add(WorkTime.class);
        modelClasses.add(Office.class);
        modelClasses.add(CreditCardInfo.class);
        modelClasses.add(CardTrackTo.class);
        modelClasses.add(CardTrackLine.class);
        modelClasses.add(CardTrack.class);
        modelClasses.add(CardInfo.class);
        modelClasses.add(CardAccountInfo.class);
        modelClasses.add(CurrentAccount.class);
        // The wrapper is applied only after all 25 adds. The mutable modelClasses set is a local
        // of this static block and is not reachable afterwards, so the view cannot change once
        // class initialisation finishes.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new HashMap on every call and fills it with one entry per registered class. Each
     * value comes from that class's proxy getExpectedObjectSchemaInfo, and the keys are the same
     * 25 model classes held in MODEL_CLASSES. Because the map is fresh each time, a caller that
     * modifies the returned map does not affect later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(25);
        // Keys are the model classes. The value for a key must come from the proxy of that same
        // class, or the schema expected for one model would be paired with another.
        map.put(User.class, com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MultiTransferRecentCard.class, com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LockPinAttempts.class, com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LockPin.class, com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LockBiometry.class, com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(LocalVerification.class, com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RRICValue.class, com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CounterValue.class, com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BasketValue.class, com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UserInfo.class, com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CustomerInfo.class, com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(BranchInfo.class, com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(OAuthToken.class, com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Template.class, com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PeriodTime.class, com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(PeriodDate.class, com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(WorkTime.class, com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Office.class, com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CreditCardInfo.class, com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CardTrackTo.class, com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CardTrackLine.class, com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CardTrack.class, com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CardInfo.class, com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CardAccountInfo.class, com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.getExpectedObjectSchemaInfo());
        map.put(CurrentAccount.class, com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.getExpectedObjectSchemaInfo());
        return map;
    }

    /**
     * Returns the ColumnInfo for one model class by delegating to that class's proxy with the
     * given OsSchemaInfo. checkClass runs before any comparison. Only an exact class match is
     * accepted, so a subclass of a listed model matches no branch and falls through to the
     * exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before the chain. Any exception that checkClass raises is therefore seen instead of
        // the missing-proxy exception thrown at the end of the chain.
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LockPinAttempts.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LockPin.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LockBiometry.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LocalVerification.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RRICValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CounterValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BasketValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CustomerInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BranchInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OAuthToken.class)) {
            return com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Template.class)) {
            return com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PeriodTime.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PeriodDate.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WorkTime.class)) {
            return com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Office.class)) {
            return com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CreditCardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardTrackTo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardTrackLine.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardTrack.class)) {
            // The CardTrack branch follows CardTrackTo and CardTrackLine, but order does not
            // matter for correctness because Class.equals is exact. CardTrack.class matches only
            // this branch.
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CardAccountInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CurrentAccount.class)) {
            return com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached by any class that passed checkClass but equals none of the 25 model classes.
            // getMissingProxyClassException only builds the exception; it is thrown on this line.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Maps a model class to the plain name used for it by the schema. For example, Office.class
     * gives "Office" and CardTrackTo.class gives "CardTrackTo". Each string here must stay
     * identical to the literal that getClazzImpl compares against, or a round trip from class to
     * name and back would fail.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            return "User";
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return "MultiTransferRecentCard";
        } else if (clazz.equals(LockPinAttempts.class)) {
            return "LockPinAttempts";
        } else if (clazz.equals(LockPin.class)) {
            return "LockPin";
        } else if (clazz.equals(LockBiometry.class)) {
            return "LockBiometry";
        } else if (clazz.equals(LocalVerification.class)) {
            return "LocalVerification";
        } else if (clazz.equals(RRICValue.class)) {
            // The returned string is exactly "RRICValue", with the same letter case as the class
            // name. getClazzImpl recognises only that exact spelling.
            return "RRICValue";
        } else if (clazz.equals(CounterValue.class)) {
            return "CounterValue";
        } else if (clazz.equals(BasketValue.class)) {
            return "BasketValue";
        } else if (clazz.equals(UserInfo.class)) {
            return "UserInfo";
        } else if (clazz.equals(CustomerInfo.class)) {
            return "CustomerInfo";
        } else if (clazz.equals(BranchInfo.class)) {
            return "BranchInfo";
        } else if (clazz.equals(OAuthToken.class)) {
            return "OAuthToken";
        } else if (clazz.equals(Template.class)) {
            return "Template";
        } else if (clazz.equals(PeriodTime.class)) {
            return "PeriodTime";
        } else if (clazz.equals(PeriodDate.class)) {
            return "PeriodDate";
        } else if (clazz.equals(WorkTime.class)) {
            return "WorkTime";
        } else if (clazz.equals(Office.class)) {
            return "Office";
        } else if (clazz.equals(CreditCardInfo.class)) {
            return "CreditCardInfo";
        } else if (clazz.equals(CardTrackTo.class)) {
            return "CardTrackTo";
        } else if (clazz.equals(CardTrackLine.class)) {
            return "CardTrackLine";
        } else if (clazz.equals(CardTrack.class)) {
            return "CardTrack";
        } else if (clazz.equals(CardInfo.class)) {
            return "CardInfo";
        } else if (clazz.equals(CardAccountInfo.class)) {
            return "CardAccountInfo";
        } else if (clazz.equals(CurrentAccount.class)) {
            return "CurrentAccount";
        } else {
            // The class overload of getMissingProxyClassException is used here, because this
            // method receives a class, not a name.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse of getSimpleClassNameImpl: it maps a schema class name back to its model class.
     * String.equals is exact and case-sensitive. "Office" returns Office.class, while "office" or
     * "Office " matches no branch and ends in the exception. checkClassName runs before any
     * comparison.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        checkClassName(className);

        if (className.equals("User")) {
            return User.class;
        } else if (className.equals("MultiTransferRecentCard")) {
            return MultiTransferRecentCard.class;
        } else if (className.equals("LockPinAttempts")) {
            return LockPinAttempts.class;
        } else if (className.equals("LockPin")) {
            return LockPin.class;
        } else if (className.equals("LockBiometry")) {
            return LockBiometry.class;
        } else if (className.equals("LocalVerification")) {
            return LocalVerification.class;
        } else if (className.equals("RRICValue")) {
            return RRICValue.class;
        } else if (className.equals("CounterValue")) {
            return CounterValue.class;
        } else if (className.equals("BasketValue")) {
            return BasketValue.class;
        } else if (className.equals("UserInfo")) {
            return UserInfo.class;
        } else if (className.equals("CustomerInfo")) {
            return CustomerInfo.class;
        } else if (className.equals("BranchInfo")) {
            return BranchInfo.class;
        } else if (className.equals("OAuthToken")) {
            return OAuthToken.class;
        } else if (className.equals("Template")) {
            return Template.class;
        } else if (className.equals("PeriodTime")) {
            return PeriodTime.class;
        } else if (className.equals("PeriodDate")) {
            return PeriodDate.class;
        } else if (className.equals("WorkTime")) {
            return WorkTime.class;
        } else if (className.equals("Office")) {
            return Office.class;
        } else if (className.equals("CreditCardInfo")) {
            return CreditCardInfo.class;
        } else if (className.equals("CardTrackTo")) {
            return CardTrackTo.class;
        } else if (className.equals("CardTrackLine")) {
            return CardTrackLine.class;
        } else if (className.equals("CardTrack")) {
            return CardTrack.class;
        } else if (className.equals("CardInfo")) {
            return CardInfo.class;
        } else if (className.equals("CardAccountInfo")) {
            return CardAccountInfo.class;
        } else if (className.equals("CurrentAccount")) {
            return CurrentAccount.class;
        } else {
            // The String overload of getMissingProxyClassException is used, so the message carries
            // the unmatched name rather than a class.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Returns true for 19 of the 25 registered classes. The six left out of the chain are
     * PeriodTime, PeriodDate, WorkTime, CardTrackTo, CardTrackLine and CardTrack, and those get
     * false. isAssignableFrom also answers true for any subclass, so passing a proxy class of a
     * keyed model gives the same answer as passing the model class itself. There is no checkClass
     * call here, and a null clazz makes the first isAssignableFrom call throw
     * NullPointerException.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Models without a primary key (and unknown classes) yield false.
        return User.class.isAssignableFrom(clazz)
                || MultiTransferRecentCard.class.isAssignableFrom(clazz)
                || LockPinAttempts.class.isAssignableFrom(clazz)
                || LockPin.class.isAssignableFrom(clazz)
                || LockBiometry.class.isAssignableFrom(clazz)
                || LocalVerification.class.isAssignableFrom(clazz)
                || RRICValue.class.isAssignableFrom(clazz)
                || CounterValue.class.isAssignableFrom(clazz)
                || BasketValue.class.isAssignableFrom(clazz)
                || UserInfo.class.isAssignableFrom(clazz)
                || CustomerInfo.class.isAssignableFrom(clazz)
                || BranchInfo.class.isAssignableFrom(clazz)
                || OAuthToken.class.isAssignableFrom(clazz)
                || Template.class.isAssignableFrom(clazz)
                || Office.class.isAssignableFrom(clazz)
                || CreditCardInfo.class.isAssignableFrom(clazz)
                || CardInfo.class.isAssignableFrom(clazz)
                || CardAccountInfo.class.isAssignableFrom(clazz)
                || CurrentAccount.class.isAssignableFrom(clazz);
    }

    /**
     * Creates the proxy object for one row. It first loads the realm, row, column info,
     * default-value flag and excluded-field list into the object context, then constructs the
     * proxy that matches clazz exactly, and clears the context on every exit path. The caller
     * receives the proxy typed as E.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched outside the try block so that the finally block can always reach
        // it and clear it, including when the set call or the cast of baseRealm fails.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives as Object and is cast to BaseRealm here. A value of any other type
            // throws ClassCastException inside the try, and the finally block still clears the
            // context. The context is set before checkClass and before the constructor runs, so
            // all five values are in place by the time a proxy is built.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(User.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of the requested
                // class and returns it as E. If it is not, a ClassCastException is thrown instead.
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_UserRealmProxy());
            } else if (clazz.equals(MultiTransferRecentCard.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy());
            } else if (clazz.equals(LockPinAttempts.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy());
            } else if (clazz.equals(LockPin.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy());
            } else if (clazz.equals(LockBiometry.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy());
            } else if (clazz.equals(LocalVerification.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy());
            } else if (clazz.equals(RRICValue.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy());
            } else if (clazz.equals(CounterValue.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy());
            } else if (clazz.equals(BasketValue.class)) {
                return clazz.cast(new com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy());
            } else if (clazz.equals(UserInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy());
            } else if (clazz.equals(CustomerInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy());
            } else if (clazz.equals(BranchInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy());
            } else if (clazz.equals(OAuthToken.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy());
            } else if (clazz.equals(Template.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_templates_TemplateRealmProxy());
            } else if (clazz.equals(PeriodTime.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy());
            } else if (clazz.equals(PeriodDate.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy());
            } else if (clazz.equals(WorkTime.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy());
            } else if (clazz.equals(Office.class)) {
                // A request for Office.class follows the chain down to this branch, builds an
                // OfficeRealmProxy with the context prepared above, and returns it cast to Office.
                return clazz.cast(new com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy());
            } else if (clazz.equals(CreditCardInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy());
            } else if (clazz.equals(CardTrackTo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy());
            } else if (clazz.equals(CardTrackLine.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy());
            } else if (clazz.equals(CardTrack.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy());
            } else if (clazz.equals(CardInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy());
            } else if (clazz.equals(CardAccountInfo.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy());
            } else if (clazz.equals(CurrentAccount.class)) {
                return clazz.cast(new com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy());
            } else {
                // An unknown class throws from inside the try block, so the context is still
                // cleared before the exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing here keeps the realm, row and column info from lingering in the shared
            // context after this call. Without it, a later call could read state that was meant
            // for this one, whether this call returned or threw.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable MODEL_CLASSES instance rather than a copy, so repeated calls
     * give the same object and no call allocates.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the existing one, through the proxy for its
     * class. The column info comes from the realm's schema, and update, cache and flags are passed
     * through unchanged. There is no checkClass call. A null obj fails the instanceof test and
     * then throws NullPointerException at obj.getClass().
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Proxy instances are reduced to their superclass because the chain compares against model
        // classes only. A managed object arrives as a proxy instance and getSuperclass yields its
        // model class. An unmanaged User already has getClass() equal to User.class. Both cases
        // therefore reach the User branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(User.class)) {
            // The schema's column info for User is cast to the proxy's UserColumnInfo type. This
            // relies on the schema holding column info built for that class. The cache map is
            // passed to the proxy as is, so the same map is shared with whatever that proxy copies
            // further.
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.UserColumnInfo) realm.getSchema().getColumnInfo(User.class), (User) obj, update, cache, flags));
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.MultiTransferRecentCardColumnInfo) realm.getSchema().getColumnInfo(MultiTransferRecentCard.class), (MultiTransferRecentCard) obj, update, cache, flags));
        } else if (clazz.equals(LockPinAttempts.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.LockPinAttemptsColumnInfo) realm.getSchema().getColumnInfo(LockPinAttempts.class), (LockPinAttempts) obj, update, cache, flags));
        } else if (clazz.equals(LockPin.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.LockPinColumnInfo) realm.getSchema().getColumnInfo(LockPin.class), (LockPin) obj, update, cache, flags));
        } else if (clazz.equals(LockBiometry.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.LockBiometryColumnInfo) realm.getSchema().getColumnInfo(LockBiometry.class), (LockBiometry) obj, update, cache, flags));
        } else if (clazz.equals(LocalVerification.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.LocalVerificationColumnInfo) realm.getSchema().getColumnInfo(LocalVerification.class), (LocalVerification) obj, update, cache, flags));
        } else if (clazz.equals(RRICValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.RRICValueColumnInfo) realm.getSchema().getColumnInfo(RRICValue.class), (RRICValue) obj, update, cache, flags));
        } else if (clazz.equals(CounterValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.CounterValueColumnInfo) realm.getSchema().getColumnInfo(CounterValue.class), (CounterValue) obj, update, cache, flags));
        } else if (clazz.equals(BasketValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.BasketValueColumnInfo) realm.getSchema().getColumnInfo(BasketValue.class), (BasketValue) obj, update, cache, flags));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.UserInfoColumnInfo) realm.getSchema().getColumnInfo(UserInfo.class), (UserInfo) obj, update, cache, flags));
        } else if (clazz.equals(CustomerInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.CustomerInfoColumnInfo) realm.getSchema().getColumnInfo(CustomerInfo.class), (CustomerInfo) obj, update, cache, flags));
        } else if (clazz.equals(BranchInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.BranchInfoColumnInfo) realm.getSchema().getColumnInfo(BranchInfo.class), (BranchInfo) obj, update, cache, flags));
        } else if (clazz.equals(OAuthToken.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.OAuthTokenColumnInfo) realm.getSchema().getColumnInfo(OAuthToken.class), (OAuthToken) obj, update, cache, flags));
        } else if (clazz.equals(Template.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.TemplateColumnInfo) realm.getSchema().getColumnInfo(Template.class), (Template) obj, update, cache, flags));
        } else if (clazz.equals(PeriodTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.PeriodTimeColumnInfo) realm.getSchema().getColumnInfo(PeriodTime.class), (PeriodTime) obj, update, cache, flags));
        } else if (clazz.equals(PeriodDate.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.PeriodDateColumnInfo) realm.getSchema().getColumnInfo(PeriodDate.class), (PeriodDate) obj, update, cache, flags));
        } else if (clazz.equals(WorkTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.WorkTimeColumnInfo) realm.getSchema().getColumnInfo(WorkTime.class), (WorkTime) obj, update, cache, flags));
        } else if (clazz.equals(Office.class)) {
            // For example, an unmanaged Office makes clazz Office.class and arrives here. The
            // realm's Office column info is cast to OfficeColumnInfo, and the result of the proxy
            // is cast back to Office and returned as E.
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.OfficeColumnInfo) realm.getSchema().getColumnInfo(Office.class), (Office) obj, update, cache, flags));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.CreditCardInfoColumnInfo) realm.getSchema().getColumnInfo(CreditCardInfo.class), (CreditCardInfo) obj, update, cache, flags));
        } else if (clazz.equals(CardTrackTo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.CardTrackToColumnInfo) realm.getSchema().getColumnInfo(CardTrackTo.class), (CardTrackTo) obj, update, cache, flags));
        } else if (clazz.equals(CardTrackLine.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.CardTrackLineColumnInfo) realm.getSchema().getColumnInfo(CardTrackLine.class), (CardTrackLine) obj, update, cache, flags));
        } else if (clazz.equals(CardTrack.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.CardTrackColumnInfo) realm.getSchema().getColumnInfo(CardTrack.class), (CardTrack) obj, update, cache, flags));
        } else if (clazz.equals(CardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.CardInfoColumnInfo) realm.getSchema().getColumnInfo(CardInfo.class), (CardInfo) obj, update, cache, flags));
        } else if (clazz.equals(CardAccountInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.CardAccountInfoColumnInfo) realm.getSchema().getColumnInfo(CardAccountInfo.class), (CardAccountInfo) obj, update, cache, flags));
        } else if (clazz.equals(CurrentAccount.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.copyOrUpdate(realm, (com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.CurrentAccountColumnInfo) realm.getSchema().getColumnInfo(CurrentAccount.class), (CurrentAccount) obj, update, cache, flags));
        } else {
            // Any object whose model class is not one of the 25 listed ends here, including one
            // whose proxy superclass is an unregistered type.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object by delegating to its class's proxy and returns the long that the
     * proxy's insert produces. The cache maps objects to those longs and is handed to the proxy
     * unchanged, so callers that pass the same map across calls share what it records.
     */
    @Override
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // Uses the same proxy-to-superclass reduction as copyOrUpdate. Both a managed proxy and an
        // unmanaged instance of the same model therefore select the same branch.
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(User.class)) {
            return com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insert(realm, (User) object, cache);
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insert(realm, (MultiTransferRecentCard) object, cache);
        } else if (clazz.equals(LockPinAttempts.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insert(realm, (LockPinAttempts) object, cache);
        } else if (clazz.equals(LockPin.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insert(realm, (LockPin) object, cache);
        } else if (clazz.equals(LockBiometry.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insert(realm, (LockBiometry) object, cache);
        } else if (clazz.equals(LocalVerification.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insert(realm, (LocalVerification) object, cache);
        } else if (clazz.equals(RRICValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insert(realm, (RRICValue) object, cache);
        } else if (clazz.equals(CounterValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insert(realm, (CounterValue) object, cache);
        } else if (clazz.equals(BasketValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insert(realm, (BasketValue) object, cache);
        } else if (clazz.equals(UserInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
        } else if (clazz.equals(CustomerInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insert(realm, (CustomerInfo) object, cache);
        } else if (clazz.equals(BranchInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insert(realm, (BranchInfo) object, cache);
        } else if (clazz.equals(OAuthToken.class)) {
            return com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insert(realm, (OAuthToken) object, cache);
        } else if (clazz.equals(Template.class)) {
            return com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insert(realm, (Template) object, cache);
        } else if (clazz.equals(PeriodTime.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, (PeriodTime) object, cache);
        } else if (clazz.equals(PeriodDate.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, (PeriodDate) object, cache);
        } else if (clazz.equals(WorkTime.class)) {
            return com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insert(realm, (WorkTime) object, cache);
        } else if (clazz.equals(Office.class)) {
            return com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insert(realm, (Office) object, cache);
        } else if (clazz.equals(CreditCardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insert(realm, (CreditCardInfo) object, cache);
        } else if (clazz.equals(CardTrackTo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insert(realm, (CardTrackTo) object, cache);
        } else if (clazz.equals(CardTrackLine.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insert(realm, (CardTrackLine) object, cache);
        } else if (clazz.equals(CardTrack.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insert(realm, (CardTrack) object, cache);
        } else if (clazz.equals(CardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insert(realm, (CardInfo) object, cache);
        } else if (clazz.equals(CardAccountInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insert(realm, (CardAccountInfo) object, cache);
        } else if (clazz.equals(CurrentAccount.class)) {
            return com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insert(realm, (CurrentAccount) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert. The first element decides which proxy handles the whole collection. That
     * element is inserted on its own, and the rest of the iterator is then handed to the same
     * proxy's iterator-based insert. Nothing is returned, and the collection itself is not
     * modified by this method.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, serves the first insert and the remaining ones.
        // Whatever the proxy records while inserting the first element is therefore visible while
        // it inserts the rest.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // For an empty collection the branch is skipped, nothing is inserted and no exception is
        // raised, not even for an unknown class.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Routing is decided once, from the first element's class. The remaining elements are
            // not examined here, so a collection that mixes model types is passed whole to the
            // first element's proxy.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(User.class)) {
                com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insert(realm, (User) object, cache);
            } else if (clazz.equals(MultiTransferRecentCard.class)) {
                com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insert(realm, (MultiTransferRecentCard) object, cache);
            } else if (clazz.equals(LockPinAttempts.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insert(realm, (LockPinAttempts) object, cache);
            } else if (clazz.equals(LockPin.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insert(realm, (LockPin) object, cache);
            } else if (clazz.equals(LockBiometry.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insert(realm, (LockBiometry) object, cache);
            } else if (clazz.equals(LocalVerification.class)) {
                com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insert(realm, (LocalVerification) object, cache);
            } else if (clazz.equals(RRICValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insert(realm, (RRICValue) object, cache);
            } else if (clazz.equals(CounterValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insert(realm, (CounterValue) object, cache);
            } else if (clazz.equals(BasketValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insert(realm, (BasketValue) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insert(realm, (UserInfo) object, cache);
            } else if (clazz.equals(CustomerInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insert(realm, (CustomerInfo) object, cache);
            } else if (clazz.equals(BranchInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insert(realm, (BranchInfo) object, cache);
            } else if (clazz.equals(OAuthToken.class)) {
                com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insert(realm, (OAuthToken) object, cache);
            } else if (clazz.equals(Template.class)) {
                com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insert(realm, (Template) object, cache);
            } else if (clazz.equals(PeriodTime.class)) {
                com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, (PeriodTime) object, cache);
            } else if (clazz.equals(PeriodDate.class)) {
                com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, (PeriodDate) object, cache);
            } else if (clazz.equals(WorkTime.class)) {
                com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insert(realm, (WorkTime) object, cache);
            } else if (clazz.equals(Office.class)) {
                com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insert(realm, (Office) object, cache);
            } else if (clazz.equals(CreditCardInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insert(realm, (CreditCardInfo) object, cache);
            } else if (clazz.equals(CardTrackTo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insert(realm, (CardTrackTo) object, cache);
            } else if (clazz.equals(CardTrackLine.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insert(realm, (CardTrackLine) object, cache);
            } else if (clazz.equals(CardTrack.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insert(realm, (CardTrack) object, cache);
            } else if (clazz.equals(CardInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insert(realm, (CardInfo) object, cache);
            } else if (clazz.equals(CardAccountInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insert(realm, (CardAccountInfo) object, cache);
            } else if (clazz.equals(CurrentAccount.class)) {
                com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insert(realm, (CurrentAccount) object, cache);
            } else {
                // If the first element's class is unknown, the exception is thrown before anything
                // has been inserted.
                throw getMissingProxyClassException(clazz);
            }
            // A collection with exactly one element stops after the single insert above. The
            // iterator-based call runs only when at least one more element remains.
            if (iterator.hasNext()) {
                // the remaining elements go to the same proxy as the first one
                if (clazz.equals(User.class)) {
                    // At this point the iterator has already moved past the first element, so the
                    // proxy receives only the remaining elements and the first one is not inserted
                    // twice. With five Users, for example, one goes through insert(realm, User,
                    // cache) and four through this call.
                    com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MultiTransferRecentCard.class)) {
                    com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LockPinAttempts.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LockPin.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LockBiometry.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LocalVerification.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RRICValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CounterValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BasketValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BranchInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OAuthToken.class)) {
                    com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Template.class)) {
                    com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PeriodTime.class)) {
                    com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PeriodDate.class)) {
                    com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WorkTime.class)) {
                    com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Office.class)) {
                    com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CreditCardInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CardTrackTo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CardTrackLine.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CardTrack.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CardInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CardAccountInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CurrentAccount.class)) {
                    com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Single-object insert-or-update, dispatched like insert. It returns whatever long the chosen
     * proxy's insertOrUpdate returns, and the cache is passed through unchanged. A null obj throws
     * NullPointerException at getClass, just as in insert.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel,Long> cache) {
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(User.class)) {
            return com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insertOrUpdate(realm, (User) obj, cache);
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, (MultiTransferRecentCard) obj, cache);
        } else if (clazz.equals(LockPinAttempts.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insertOrUpdate(realm, (LockPinAttempts) obj, cache);
        } else if (clazz.equals(LockPin.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insertOrUpdate(realm, (LockPin) obj, cache);
        } else if (clazz.equals(LockBiometry.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insertOrUpdate(realm, (LockBiometry) obj, cache);
        } else if (clazz.equals(LocalVerification.class)) {
            return com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insertOrUpdate(realm, (LocalVerification) obj, cache);
        } else if (clazz.equals(RRICValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insertOrUpdate(realm, (RRICValue) obj, cache);
        } else if (clazz.equals(CounterValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insertOrUpdate(realm, (CounterValue) obj, cache);
        } else if (clazz.equals(BasketValue.class)) {
            return com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insertOrUpdate(realm, (BasketValue) obj, cache);
        } else if (clazz.equals(UserInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) obj, cache);
        } else if (clazz.equals(CustomerInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insertOrUpdate(realm, (CustomerInfo) obj, cache);
        } else if (clazz.equals(BranchInfo.class)) {
            return com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insertOrUpdate(realm, (BranchInfo) obj, cache);
        } else if (clazz.equals(OAuthToken.class)) {
            return com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insertOrUpdate(realm, (OAuthToken) obj, cache);
        } else if (clazz.equals(Template.class)) {
            return com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insertOrUpdate(realm, (Template) obj, cache);
        } else if (clazz.equals(PeriodTime.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, (PeriodTime) obj, cache);
        } else if (clazz.equals(PeriodDate.class)) {
            return com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, (PeriodDate) obj, cache);
        } else if (clazz.equals(WorkTime.class)) {
            return com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, (WorkTime) obj, cache);
        } else if (clazz.equals(Office.class)) {
            return com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insertOrUpdate(realm, (Office) obj, cache);
        } else if (clazz.equals(CreditCardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insertOrUpdate(realm, (CreditCardInfo) obj, cache);
        } else if (clazz.equals(CardTrackTo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insertOrUpdate(realm, (CardTrackTo) obj, cache);
        } else if (clazz.equals(CardTrackLine.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, (CardTrackLine) obj, cache);
        } else if (clazz.equals(CardTrack.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insertOrUpdate(realm, (CardTrack) obj, cache);
        } else if (clazz.equals(CardInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, (CardInfo) obj, cache);
        } else if (clazz.equals(CardAccountInfo.class)) {
            return com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insertOrUpdate(realm, (CardAccountInfo) obj, cache);
        } else if (clazz.equals(CurrentAccount.class)) {
            return com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, (CurrentAccount) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert-or-update, with the same shape as the bulk insert above but calling each proxy's
     * insertOrUpdate methods instead. An empty collection does nothing, and the first element's
     * class picks the proxy for all elements.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created once per call and shared by both proxy calls. Separate calls to
        // this method never share a cache.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // For a collection of three CardInfo objects, clazz becomes CardInfo.class. The first
            // object is then passed to insertOrUpdate(realm, CardInfo, cache), and the other two
            // reach the CardInfo proxy's iterator overload below.
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(User.class)) {
                com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insertOrUpdate(realm, (User) object, cache);
            } else if (clazz.equals(MultiTransferRecentCard.class)) {
                com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, (MultiTransferRecentCard) object, cache);
            } else if (clazz.equals(LockPinAttempts.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insertOrUpdate(realm, (LockPinAttempts) object, cache);
            } else if (clazz.equals(LockPin.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insertOrUpdate(realm, (LockPin) object, cache);
            } else if (clazz.equals(LockBiometry.class)) {
                com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insertOrUpdate(realm, (LockBiometry) object, cache);
            } else if (clazz.equals(LocalVerification.class)) {
                com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insertOrUpdate(realm, (LocalVerification) object, cache);
            } else if (clazz.equals(RRICValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insertOrUpdate(realm, (RRICValue) object, cache);
            } else if (clazz.equals(CounterValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insertOrUpdate(realm, (CounterValue) object, cache);
            } else if (clazz.equals(BasketValue.class)) {
                com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insertOrUpdate(realm, (BasketValue) object, cache);
            } else if (clazz.equals(UserInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insertOrUpdate(realm, (UserInfo) object, cache);
            } else if (clazz.equals(CustomerInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insertOrUpdate(realm, (CustomerInfo) object, cache);
            } else if (clazz.equals(BranchInfo.class)) {
                com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insertOrUpdate(realm, (BranchInfo) object, cache);
            } else if (clazz.equals(OAuthToken.class)) {
                com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insertOrUpdate(realm, (OAuthToken) object, cache);
            } else if (clazz.equals(Template.class)) {
                com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insertOrUpdate(realm, (Template) object, cache);
            } else if (clazz.equals(PeriodTime.class)) {
                com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, (PeriodTime) object, cache);
            } else if (clazz.equals(PeriodDate.class)) {
                com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, (PeriodDate) object, cache);
            } else if (clazz.equals(WorkTime.class)) {
                com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, (WorkTime) object, cache);
            } else if (clazz.equals(Office.class)) {
                com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insertOrUpdate(realm, (Office) object, cache);
            } else if (clazz.equals(CreditCardInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insertOrUpdate(realm, (CreditCardInfo) object, cache);
            } else if (clazz.equals(CardTrackTo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insertOrUpdate(realm, (CardTrackTo) object, cache);
            } else if (clazz.equals(CardTrackLine.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, (CardTrackLine) object, cache);
            } else if (clazz.equals(CardTrack.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insertOrUpdate(realm, (CardTrack) object, cache);
            } else if (clazz.equals(CardInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, (CardInfo) object, cache);
            } else if (clazz.equals(CardAccountInfo.class)) {
                com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insertOrUpdate(realm, (CardAccountInfo) object, cache);
            } else if (clazz.equals(CurrentAccount.class)) {
                com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, (CurrentAccount) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The check after the first call keeps the iterator overload from being called when
            // nothing is left. It runs only when the first element was not the last.
            if (iterator.hasNext()) {
                // the remaining elements go to the same proxy as the first one
                if (clazz.equals(User.class)) {
                    // The iterator has already consumed the first element, so this proxy call sees
                    // only the remaining ones.
                    com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MultiTransferRecentCard.class)) {
                    com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LockPinAttempts.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LockPin.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LockBiometry.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LocalVerification.class)) {
                    com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RRICValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CounterValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BasketValue.class)) {
                    com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BranchInfo.class)) {
                    com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OAuthToken.class)) {
                    com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Template.class)) {
                    com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PeriodTime.class)) {
                    com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PeriodDate.class)) {
                    com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WorkTime.class)) {
                    com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Office.class)) {
                    com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CreditCardInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardTrackTo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardTrackLine.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardTrack.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CardAccountInfo.class)) {
                    com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CurrentAccount.class)) {
                    com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds an object from a JSONObject, or updates an existing one, through the proxy for clazz,
     * and passes the update flag through unchanged. checkClass runs first. A JSONException raised
     * by the proxy propagates to the caller, as the throws clause declares.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            // The proxy returns the object it created or updated, and clazz.cast checks that it is
            // an instance of the requested class before returning it as E.
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LockPinAttempts.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LockPin.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LockBiometry.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(LocalVerification.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(RRICValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CounterValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BasketValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CustomerInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BranchInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OAuthToken.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Template.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PeriodTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PeriodDate.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WorkTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Office.class)) {
            // An Office request such as createOrUpdateUsingJsonObject(Office.class, realm, json,
            // true) lands here, and the proxy receives the same json object and update flag.
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardTrackTo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardTrackLine.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardTrack.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CardAccountInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CurrentAccount.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object for clazz from a streaming JsonReader through that class's proxy. Unlike
     * the JSONObject variant, it takes no update flag. checkClass runs first. The reader is handed
     * straight to the proxy, and an IOException from reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        checkClass(clazz);

        if (clazz.equals(User.class)) {
            // The proxy reads from the reader that was passed in. The position of the reader after
            // the call is decided by the proxy, not by this method.
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LockPinAttempts.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LockPin.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LockBiometry.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(LocalVerification.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(RRICValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CounterValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BasketValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CustomerInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BranchInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OAuthToken.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Template.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PeriodTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PeriodDate.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WorkTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Office.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardTrackTo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardTrackLine.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardTrack.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CardAccountInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CurrentAccount.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Produces a copy detached from the realm, through the proxy for the object's class. Each
     * proxy call starts at depth 0 and is given the caller's maxDepth and cache.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // getSuperclass is applied unconditionally here, unlike in copyOrUpdate. The call
        // therefore relies on realmObject being a proxy instance, whose superclass is the model
        // class the chain compares against.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(User.class)) {
            // The literal 0 is the starting depth for this top-level object, and maxDepth bounds
            // how far the proxy follows links from it. The cache passed in is the one the proxy
            // uses for this copy.
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_UserRealmProxy.createDetachedCopy((User) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxy.createDetachedCopy((MultiTransferRecentCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LockPinAttempts.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinAttemptsRealmProxy.createDetachedCopy((LockPinAttempts) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LockPin.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockPinRealmProxy.createDetachedCopy((LockPin) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LockBiometry.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LockBiometryRealmProxy.createDetachedCopy((LockBiometry) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(LocalVerification.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_user_LocalVerificationRealmProxy.createDetachedCopy((LocalVerification) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(RRICValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxy.createDetachedCopy((RRICValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CounterValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_CounterValueRealmProxy.createDetachedCopy((CounterValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BasketValue.class)) {
            return clazz.cast(com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxy.createDetachedCopy((BasketValue) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxy.createDetachedCopy((UserInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CustomerInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxy.createDetachedCopy((CustomerInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BranchInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxy.createDetachedCopy((BranchInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OAuthToken.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxy.createDetachedCopy((OAuthToken) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Template.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_templates_TemplateRealmProxy.createDetachedCopy((Template) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PeriodTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodTimeRealmProxy.createDetachedCopy((PeriodTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PeriodDate.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_util_PeriodDateRealmProxy.createDetachedCopy((PeriodDate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WorkTime.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_WorkTimeRealmProxy.createDetachedCopy((WorkTime) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Office.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_map_office_OfficeRealmProxy.createDetachedCopy((Office) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CreditCardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CreditCardInfoRealmProxy.createDetachedCopy((CreditCardInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardTrackTo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackToRealmProxy.createDetachedCopy((CardTrackTo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardTrackLine.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxy.createDetachedCopy((CardTrackLine) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardTrack.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxy.createDetachedCopy((CardTrack) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxy.createDetachedCopy((CardInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CardAccountInfo.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_cards_modern_response_CardAccountInfoRealmProxy.createDetachedCopy((CardAccountInfo) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CurrentAccount.class)) {
            return clazz.cast(com_lanlalio_app_a_api_model_accounts_response_CurrentAccountRealmProxy.createDetachedCopy((CurrentAccount) realmObject, 0, maxDepth, cache));
        } else {
            // An object whose proxy superclass is not one of the 25 models, or that is not a proxy
            // at all, matches no branch and ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers false for every one of the 25 registered classes, so none of them is treated as
     * embedded. An unknown class throws the missing-proxy exception. A null clazz throws
     * NullPointerException at the first clazz.equals call, because there is no checkClass call
     * here.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        if (clazz.equals(User.class)) {
            return false;
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            return false;
        } else if (clazz.equals(LockPinAttempts.class)) {
            return false;
        } else if (clazz.equals(LockPin.class)) {
            return false;
        } else if (clazz.equals(LockBiometry.class)) {
            return false;
        } else if (clazz.equals(LocalVerification.class)) {
            return false;
        } else if (clazz.equals(RRICValue.class)) {
            return false;
        } else if (clazz.equals(CounterValue.class)) {
            return false;
        } else if (clazz.equals(BasketValue.class)) {
            return false;
        } else if (clazz.equals(UserInfo.class)) {
            return false;
        } else if (clazz.equals(CustomerInfo.class)) {
            return false;
        } else if (clazz.equals(BranchInfo.class)) {
            return false;
        } else if (clazz.equals(OAuthToken.class)) {
            return false;
        } else if (clazz.equals(Template.class)) {
            return false;
        } else if (clazz.equals(PeriodTime.class)) {
            return false;
        } else if (clazz.equals(PeriodDate.class)) {
            return false;
        } else if (clazz.equals(WorkTime.class)) {
            return false;
        } else if (clazz.equals(Office.class)) {
            return false;
        } else if (clazz.equals(CreditCardInfo.class)) {
            return false;
        } else if (clazz.equals(CardTrackTo.class)) {
            return false;
        } else if (clazz.equals(CardTrackLine.class)) {
            return false;
        } else if (clazz.equals(CardTrack.class)) {
            return false;
        } else if (clazz.equals(CardInfo.class)) {
            return false;
        } else if (clazz.equals(CardAccountInfo.class)) {
            return false;
        } else if (clazz.equals(CurrentAccount.class)) {
            // CurrentAccount is the last class in the chain, and like every other class it gives
            // false. Only unregistered classes get past this point.
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every registered class makes this method throw the not-embedded exception, so it never
     * returns normally. This matches isEmbedded reporting false for all 25 classes, and a class
     * outside the list gets the missing-proxy exception instead.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The class is taken from managedObject's superclass, which assumes managedObject is a
        // proxy instance. unmanagedObject, cache and flags are never read by this method.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) managedObject.getClass().getSuperclass();

        if (clazz.equals(User.class)) {
            // The exception carries the fully qualified class name. getSimpleClassNameImpl, by
            // contrast, gives only the simple name, so the two should not be confused when
            // matching messages.
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.User");
        } else if (clazz.equals(MultiTransferRecentCard.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard");
        } else if (clazz.equals(LockPinAttempts.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.LockPinAttempts");
        } else if (clazz.equals(LockPin.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.LockPin");
        } else if (clazz.equals(LockBiometry.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.LockBiometry");
        } else if (clazz.equals(LocalVerification.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.user.LocalVerification");
        } else if (clazz.equals(RRICValue.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.payments.RRICValue");
        } else if (clazz.equals(CounterValue.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.payments.CounterValue");
        } else if (clazz.equals(BasketValue.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.util.realm.models.payments.BasketValue");
        } else if (clazz.equals(UserInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.user.response.UserInfo");
        } else if (clazz.equals(CustomerInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.user.response.CustomerInfo");
        } else if (clazz.equals(BranchInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.user.response.BranchInfo");
        } else if (clazz.equals(OAuthToken.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.token.OAuthToken");
        } else if (clazz.equals(Template.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.templates.Template");
        } else if (clazz.equals(PeriodTime.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.map.util.PeriodTime");
        } else if (clazz.equals(PeriodDate.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.map.util.PeriodDate");
        } else if (clazz.equals(WorkTime.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.map.office.WorkTime");
        } else if (clazz.equals(Office.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.map.office.Office");
        } else if (clazz.equals(CreditCardInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo");
        } else if (clazz.equals(CardTrackTo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo");
        } else if (clazz.equals(CardTrackLine.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine");
        } else if (clazz.equals(CardTrack.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CardTrack");
        } else if (clazz.equals(CardInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CardInfo");
        } else if (clazz.equals(CardAccountInfo.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.cards.modern.response.CardAccountInfo");
        } else if (clazz.equals(CurrentAccount.class)) {
            throw getNotEmbeddedClassException("com.lanlalio.app.a.api.model.accounts.response.CurrentAccount");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a constant true and does not depend on any class or state held by this mediator.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
