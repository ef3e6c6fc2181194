/*
 * Manages stored User records and the user flagged isActive, whom the other holders reach through
 * getActive. Reads copy rows out of Realm, so returned users are detached and changes to them
 * persist only through insertOrUpdate. Most writers instead find the active user inside
 * executeTransaction and change the managed object, so each is one transaction, cancelled if it
 * throws. Lock, biometry and recent-transfer changes act on the active user; deactivateAll and
 * deleteTemp act on every matching user.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.biometry.BiometryHolder;
import com.lanlalio.app.a.util.realm.holders.RealmHolder;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.LockPinAttempts;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import javax.annotation.Nullable;

public class UserHolder {

    /**
     * True when at least one User row exists, active or not.
     */
    public static boolean hasSavedAccounts() {
        return !getAllUsers().isEmpty();
    }

    public static boolean hasActiveAccount() {
        return getActive() != null;
    }

    /**
     * Counts every stored user, so false both with none and with two or more.
     */
    public static boolean isAccountSingle() {

        return getAllUsers().size() == 1;
    }

    public static List<User> getAllUsers() {
        try (Realm realm = Realm.getDefaultInstance()) {

            RealmResults<User> items = realm.where(User.class).findAll();
            return realm.copyFromRealm(items);
        }
    }

    /**
     * Takes the first user with isActive true and returns a detached copy, or null when none is
     * flagged; setActive leaves at most one flagged.
     */
    @Nullable
    public static User getActive() {
        User detachedObj = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class)
                    .equalTo("isActive", true)
                    .findFirst();

            if (user != null) {
                detachedObj = realm.copyFromRealm(user);
            }
        }

        return detachedObj;
    }

    /**
     * Works on a detached copy and persists the whole user through insertOrUpdate; with no active
     * user nothing happens.
     */
    public static void userAddPinAttempts(int attemptsCount) {
        User user = UserHolder.getActive();

        if (user != null) {
            user.addLockPinAttempts(attemptsCount);

            insertOrUpdate(user);
        }
    }

    /**
     * Deletes the LockPinAttempts object itself inside a transaction, as deleteFromRealm requires;
     * no active user or no attempts record means no change.
     */
    public static void userClearPinAttempts() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    LockPinAttempts model = user.getLockPinAttempts();
                    if (model != null) {
                        model.deleteFromRealm();
                    }
                }
            });
        }
    }

    /**
     * Hands the list to setAccounts on the managed active user inside a transaction, so the next
     * AccountHolder.all sees it; skipped with no active user.
     */
    public static void userSetAccounts(List<CurrentAccount> accounts) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    user.setAccounts(accounts);
                }
            });
        }
    }

    /**
     * Same pattern as userSetAccounts, for the cards that CardHolder.all reads.
     */
    public static void userSetCards(List<CardInfo> cards) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    user.setCards(cards);
                }
            });
        }
    }

    public static void insertOrUpdate(@NonNull User user) {
        RealmHolder.insertOrUpdate(user);
    }

    /**
     * Throws for a null or empty name; otherwise returns a detached copy of the user with that
     * userName, or null, leaving the active flag alone.
     */
    @Nullable
    public static User peekAccount(@NonNull String userName) {
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("User login null or empty");
        }

        User user = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            User detachedObj = null;
            User obj = realm
                    .where(User.class)
                    .equalTo("userName", userName)
                    .findFirst();

            if (obj == null) {
                return null;
            }

            detachedObj = realm.copyFromRealm(obj);
            user = detachedObj;
        }

        return user;
    }

    /**
     * Returns the existing user if peekAccount finds one; otherwise creates a row keyed by
     * userName in a manual transaction and returns a copy taken after commit. The new user is not
     * made active.
     */
    public static User getOrCreateAccount(@NonNull String userName) {
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("User login null or empty");
        }

        User account = peekAccount(userName);
        if (account != null) {
            return account;
        }

        User user = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();

            User newUser = realm.createObject(User.class, userName);
            realm.insert(newUser);

            realm.commitTransaction();

            user = realm.copyFromRealm(newUser);
        }

        return user;
    }

    /**
     * Rewrites isActive on every user, true only where userName matches, saving each through
     * insertOrUpdate. If nothing matched, the earlier active user is flagged again. Example: users
     * a (active) and b with setActive("c") end with a active and return false; setActive("b")
     * leaves only b active and returns true.
     */
    public static boolean setActive(@NonNull String userName) {
        if (TextUtils.isEmpty(userName)) {
            throw new IllegalArgumentException("User login null or empty");
        }

        // Read before the loop clears every flag, so it can be restored below.
        User activeUser = UserHolder.getActive();
        boolean setActive = false;

        List<User> models = UserHolder.getAllUsers();

        for (User user : models) {
            boolean isActive = userName.equals(user.getUserName());

            user.setActive(isActive);
            UserHolder.insertOrUpdate(user);

            if (isActive) {
                setActive = true;
            }
        }

        if (!setActive && activeUser != null) {
            activeUser.setActive(true);
            insertOrUpdate(activeUser);
        }

        return setActive;
    }

    /**
     * A null card is ignored; the open Realm is passed along to User.addRecentMultiTransfer inside
     * this transaction.
     */
    public static void addRecentMultiTransfer(@Nullable MultiTransferRecentCard recentCard) {
        if (recentCard == null) {
            return;
        }

        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    user.addRecentMultiTransfer(realm, recentCard);
                }
            });
        }
    }

    public static void removeRecentMultiTransfer(int position) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    user.removeRecentMultiTransfer(position);
                }
            });
        }
    }

    public static void clearRecentMultiTransfer() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    user.clearRecent();
                }
            });
        }
    }

    /**
     * Clears isActive on every user in one bulk update, so hasActiveAccount is false until
     * setActive runs.
     */
    public static void deactivateAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                RealmResults<User> users = realm
                        .where(User.class).findAll();
                users.setBoolean("isActive", false);
            });
        }
    }

    /**
     * Removes the PIN and any biometric lock with it. The alias is read and its key deleted
     * through BiometryHolder before deleteFromRealm, because a deleted Realm object can no longer
     * be read.
     */
    public static void deleteLockPin() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    LockPin lockPin = user.getLockPin();
                    if (lockPin != null) {
                        lockPin.deleteFromRealm();
                    }

                    LockBiometry biometry = user.getLockBiometry();
                    if (biometry != null) {
                        BiometryHolder.deleteKey(biometry.getAlias());
                        biometry.deleteFromRealm();
                    }
                }
            });
        }
    }

    /**
     * Removes only the biometric lock and its key, leaving the PIN, in the same order as
     * deleteLockPin.
     */
    public static void deleteLockBiometry() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                User user = realm.where(User.class)
                        .equalTo("isActive", true)
                        .findFirst();

                if (user != null) {
                    LockBiometry biometry = user.getLockBiometry();
                    if (biometry != null) {
                        BiometryHolder.deleteKey(biometry.getAlias());
                        biometry.deleteFromRealm();
                    }
                }
            });
        }
    }

    /**
     * Covers every user flagged temporary or demo, active or not.
     */
    public static void deleteTemp() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                RealmResults<User> users = realm
                        .where(User.class)
                        .equalTo("isTemp", true)
                        .or()
                        .equalTo("isDemo", true)
                        .findAll();

                // The token is found by userName and deleted before cascadeDelete, since the name
                // can no longer be read once the user is deleted.
                for (User user : users) {
                    OAuthToken model = realm
                            .where(OAuthToken.class)
                            .equalTo("userName", user.getUserName())
                            .findFirst();
                    if (model != null) {
                        model.deleteFromRealm();
                    }

                    user.cascadeDelete();
                }
            });
        }
    }

    public static void delete(@NonNull String userId) {
        RealmHolder.delete(userId, User.class);
    }

}
