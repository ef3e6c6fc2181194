/*
 * Declares realmGet$ and realmSet$ accessors for the stored user model, which ties a user name to
 * its UserInfo, its lock settings and lists of accounts, cards and recent multi-transfer cards.
 * Three primitive booleans mark the user as temporary, demo or active.
 */
package io.realm;

import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.LockPinAttempts;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;

public interface com_lanlalio_app_a_util_realm_models_user_UserRealmProxyInterface {

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public UserInfo realmGet$userInfo();

    public void realmSet$userInfo(UserInfo value);

    public boolean realmGet$isTemp();

    public void realmSet$isTemp(boolean value);

    public boolean realmGet$isDemo();

    public void realmSet$isDemo(boolean value);

    public boolean realmGet$isActive();

    public void realmSet$isActive(boolean value);

    /**
     * The PIN attempts, PIN and biometry locks are each a single link to their own model object
     * rather than inline fields.
     */
    public LockPinAttempts realmGet$lockPinAttempts();

    public void realmSet$lockPinAttempts(LockPinAttempts value);

    public LockPin realmGet$lockPin();

    public void realmSet$lockPin(LockPin value);

    public LockBiometry realmGet$lockBiometry();

    public void realmSet$lockBiometry(LockBiometry value);

    /**
     * Accounts, cards and recent multi-transfers are RealmLists, each holding many linked objects
     * of its model type.
     */
    public RealmList<CurrentAccount> realmGet$accounts();

    public void realmSet$accounts(RealmList<CurrentAccount> value);

    public RealmList<CardInfo> realmGet$cards();

    public void realmSet$cards(RealmList<CardInfo> value);

    public RealmList<MultiTransferRecentCard> realmGet$recentMultiTransfers();

    public void realmSet$recentMultiTransfers(RealmList<MultiTransferRecentCard> value);
}
