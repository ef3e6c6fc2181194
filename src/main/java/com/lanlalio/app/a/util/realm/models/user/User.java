/*
 * Keeps one app user in a Realm database, keyed by user name, with profile info, accounts, cards,
 * recent multi-transfer recipients and lock state (PIN, PIN attempts and biometry). Getters for
 * stored lists return an empty list instead of null, and sort copies so the managed lists are
 * never reordered. Replacing accounts or cards first cascade-deletes the objects they link to, and
 * cascadeDelete removes every linked object before the user itself. Deleting or changing managed
 * objects this way must happen inside a Realm write transaction.
 */
package com.lanlalio.app.a.util.realm.models.user;

import android.text.TextUtils;
import android.util.Log;

import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

public class User extends RealmObject implements Serializable, CascadeDeletable {

    /**
     * The user name is the primary key, so at most one stored user can have a given name.
     */
    @PrimaryKey
    @RealmField(name = "user_name")
    private String userName;

    @RealmField(name = "info")
    private UserInfo userInfo;

    @RealmField(name = "accounts")
    private RealmList<CurrentAccount> accounts;

    @RealmField(name = "cards")
    private RealmList<CardInfo> cards;


    @RealmField(name = "recent_multitransfer")
    private RealmList<MultiTransferRecentCard> recentMultiTransfers;

    @RealmField(name = "lock_pin")
    private LockPin lockPin;

    @RealmField(name = "lock_pin_tries")
    private LockPinAttempts lockPinAttempts;

    @RealmField(name = "lock_biometry")
    private LockBiometry lockBiometry;

    @RealmField(name = "is_active")
    private boolean isActive;

    @RealmField(name = "is_temp")
    private boolean isTemp;

    @RealmField(name = "is_demo")
    private boolean isDemo;

    /**
     * Builds an unmanaged user named "demo" that is marked temp, demo and active; isDemo is set
     * directly because it has no setter.
     */
    public static User getDemoInstance() {
        User user = new User("demo");
        user.setTemp(true);
        user.isDemo = true;
        user.setActive(true);
        return user;
    }

    /**
     * Realm needs a public no-argument constructor; the lists are set up so setAccounts, setCards
     * and the recent-transfer methods can use them on an object made with new.
     */
    public User() {
        super();
        this.accounts = new RealmList<>();
        this.cards = new RealmList<>();
        this.recentMultiTransfers = new RealmList<>();


    }

    public User(String userName) {
        super();
        this.accounts = new RealmList<>();
        this.cards = new RealmList<>();
        this.recentMultiTransfers = new RealmList<>();

        this.userName = userName;

    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * When the list exists this returns the stored list itself, so changes to it change the user;
     * the empty list returned for null is not stored anywhere.
     */
    public List<CurrentAccount> getAccounts() {
        if (accounts == null) return new ArrayList<>();
        return this.accounts;
    }

    /**
     * The old accounts are cascade-deleted before the list is cleared; a null argument leaves the
     * user with no accounts.
     */
    public void setAccounts(@Nullable List<CurrentAccount> accounts) {
        deleteAccounts();
        this.accounts.clear();

        if (accounts != null) {
            this.accounts.addAll(accounts);
        }

    }

    /**
     * Order is system ascending, then type descending, then id ascending, with case ignored for
     * both strings. For example, two "VISA" cards typed "debit" and "credit" sort debit first. If
     * either system or type is null, that step counts as equal and the next one decides. A single
     * card is returned as the stored list, not as a copy.
     */
    public List<CardInfo> getCards() {
        if (cards == null || cards.isEmpty()) return new ArrayList<>();

        if (cards.size() == 1) {
            return cards;
        }

        //sorting a copy of the cards, as a stored list can't be reordered outside a write transaction
        List<CardInfo> sorted = new ArrayList<>(cards);
        Collections.sort(sorted, (card, card1) -> {
            int res = 0;
            String aSystem;
            String card1System;
            aSystem = card.realmGet$system();
            card1System = card1.realmGet$system();
            if (aSystem != null && card1System != null) res = aSystem.compareToIgnoreCase(card1System);//1st sort by system
            if (res != 0) return res;
            aSystem = card.realmGet$type();
            card1System = card1.realmGet$type();
            if (aSystem != null && card1System != null) res = card1System.compareToIgnoreCase(aSystem);//2nd sort by type
            if (res != 0) return res;
            return card.realmGet$id().compareTo(card1.realmGet$id());//then by id

        });
        return sorted;
    }

    /**
     * With a null argument the old cards are still cascade-deleted, but clear and addAll are
     * skipped.
     */
    public void setCards(@Nullable List<CardInfo> cards) {
        deleteCards();

        if (cards != null) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
    }

    public List<MultiTransferRecentCard> getRecentMultiTransfers() {
        if (recentMultiTransfers == null) return new ArrayList<>();

        // Sorts a copy with the newest lastSendDate first, as a stored list can't be reordered
        // outside a write transaction.
        List<MultiTransferRecentCard> sorted = new ArrayList<>(recentMultiTransfers);
        Collections.sort(sorted, (card, card1) -> card1.realmGet$lastSendDate().compareTo(card.realmGet$lastSendDate()));

        return sorted;
    }

    /**
     * The lookup searches every MultiTransferRecentCard in the Realm by id, not only this user's
     * list. A match only gets today's date, which moves it to the front of getRecentMultiTransfers
     * because that list is sorted by date. A new card goes in at index 0.
     */
    public void addRecentMultiTransfer(Realm realm, MultiTransferRecentCard newCard) {


        if (recentMultiTransfers == null) {
            recentMultiTransfers = new RealmList<>();
        }

        RealmQuery<MultiTransferRecentCard> query = realm.where(MultiTransferRecentCard.class);

        MultiTransferRecentCard oldCard = query.equalTo("id", newCard.realmGet$id()).findFirst();
        if (oldCard != null) {
            //if it is already stored, we just change the date
            oldCard.realmSet$lastSendDate(new Date());
        } else {
            recentMultiTransfers.add(0, newCard);
        }

    }

    public void removeRecentMultiTransfer(int position) {
        // Out-of-range positions are ignored. A valid one, counted in the newest-first order shown
        // on screen, is both unlinked and deleted from the Realm.
        if (recentMultiTransfers != null && !recentMultiTransfers.isEmpty() && recentMultiTransfers.size() > position && position >= 0) {
            MultiTransferRecentCard card = getRecentMultiTransfers().remove(position);
            card.deleteFromRealm();
        }
    }

    /**
     * Deletes each linked entry from the Realm itself, not only from this list.
     */
    public void clearRecent() {
        if (recentMultiTransfers != null) {
            recentMultiTransfers.deleteAllFromRealm();
        }
    }


    /**
     * Without user info these getters fall back to 0L for the id, branch 1, a null first name and
     * the user name as display name.
     */
    public Long getUserId() {
        if (getUserInfo() == null) return 0L;
        return getUserInfo().getUserId();
    }

    public int getPayBranch() {
        if (getUserInfo() == null) return 1;
        return getUserInfo().getPayBranch();
    }

    public String getFirstName() {
        if (getUserInfo() == null) return null;
        return getUserInfo().getFirstName();
    }

    public String getDisplayName() {
        if (getUserInfo() == null) return this.userName;
        return getUserInfo().getDisplayName();
    }

    /**
     * Fallback example: with no stored initials, a user name "anna" gives "A", and an empty user
     * name gives "#".
     */
    public String getNameInitials() {
        if (getUserInfo() == null || TextUtils.isEmpty(getUserInfo().getNameInitials())) {
            if (!TextUtils.isEmpty(this.userName)) {
                return String.valueOf(this.userName.toUpperCase().charAt(0));
            } else {
                return "#";
            }
        }
        return getUserInfo().getNameInitials();
    }


    public LockPin getLockPin() {
        return lockPin;
    }

    public void setLockPin(final LockPin lockPin) {
        this.lockPin = lockPin;
    }

    /**
     * Only the PIN counts here; a biometry lock alone does not make this true.
     */
    public boolean hasLock() {
        return lockPin != null;
    }

    /**
     * The attempts record is created on first use and tagged with this user's name.
     */
    public void addLockPinAttempts(int attemptsCount) {
        if (lockPinAttempts == null) {
            lockPinAttempts = new LockPinAttempts(userName);
        }
        lockPinAttempts.addAttempts(attemptsCount);
    }

    public LockPinAttempts getLockPinAttempts() {
        return lockPinAttempts;
    }

    public void setLockPinAttempts(final LockPinAttempts lockPinAttempts) {
        this.lockPinAttempts = lockPinAttempts;
    }

    /**
     * The limit counts as reached only while some waiting time remains.
     */
    public boolean isLockLimitReached() {
        if (lockPinAttempts == null) return false;
        return lockPinAttempts.getSecondsLeft() > 0;
    }

    public int getTotalAttempts() {
        if (lockPinAttempts == null) return 0;
        return lockPinAttempts.getAttemptsCount();
    }

    /**
     * Returns 4 while no attempts have been recorded.
     */
    public int getNextAttemptPinLimit() {
        if (lockPinAttempts == null) return 4;
        return lockPinAttempts.getNextAttemptLimit();
    }

    public long getSecondsLeftBeforeRetry() {
        if (lockPinAttempts == null) return 0;
        return lockPinAttempts.getSecondsLeft();
    }

    public LockBiometry getLockBiometry() {
        return lockBiometry;
    }

    public void setLockBiometry(final LockBiometry lockBiometry) {
        this.lockBiometry = lockBiometry;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(final boolean active) {
        isActive = active;
    }

    //TRUE - если данный пользователь был создан локально при переходе на демо счет
    public boolean isTemp() {
        return isTemp;
    }

    public void setTemp(final boolean temp) {
        isTemp = temp;
    }


    public boolean isDemo() {
        return isDemo;
    }

    public @Nullable String getProfileImageUrl() {
        if (getUserInfo() == null) {
            Log.d("[User.class]", "UserInfo has not exist. Null instead of profile photo url.");
            return null;
        }
        return getUserInfo().getProfileImageUrl();
    }

    /**
     * Users are equal when their user names are equal, which matches the primary key; hashCode
     * uses the same field so the two agree.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final User toParse = (User) o;

        return userName.equals(toParse.getUserName());
    }

    @Override
    public int hashCode() {
        return userName.hashCode();
    }

    /**
     * Walks from the last index down, so indexes that are not yet read stay valid if a deletion
     * shrinks the list.
     */
    private void deleteAccounts() {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }

        for (int i = this.accounts.size() - 1; i >= 0; i--) {
            CurrentAccount account = this.accounts.get(i);
            if (account != null) {
                account.cascadeDelete();
            }
        }
    }

    /**
     * Uses the same backward walk as deleteAccounts and skips null entries.
     */
    private void deleteCards() {
        if (cards == null || cards.isEmpty()) {
            return;
        }

        for (int i = this.cards.size() - 1; i >= 0; i--) {
            CardInfo cardInfo = this.cards.get(i);
            if (cardInfo != null) {
                cardInfo.cascadeDelete();
            }
        }
    }


    /**
     * Linked objects are deleted first and the user last, because a Realm object's fields can no
     * longer be read once it has been deleted from the Realm.
     */
    @Override
    public void cascadeDelete() {
        if (this.getUserInfo() != null) {
            this.getUserInfo().cascadeDelete();
        }

        deleteAccounts();
        deleteCards();

        if (recentMultiTransfers != null) recentMultiTransfers.deleteAllFromRealm();

        if (this.getLockPin() != null) this.getLockPin().deleteFromRealm();
        if (this.getLockPinAttempts() != null) this.getLockPinAttempts().deleteFromRealm();
        if (this.getLockBiometry() != null) this.getLockBiometry().deleteFromRealm();
        this.deleteFromRealm();

    }


}
