/*
 * Exercises the Realm-backed holders through their static methods: users and which one is active,
 * per-user OAuth tokens, lock PIN attempts, the payment basket, counters and RRIC values. Realm is
 * initialised in setUp. OAuthHolder.getActive and the PIN methods act on whichever user UserHolder
 * marks active, so the tests call setActive first. Small factories build model objects through
 * their realmSet$ accessors and set only the fields the tests read.
 */
package com.lanlalio.app.a.util.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.RealmUtils;
import com.lanlalio.app.a.util.realm.holders.payment.BasketHolder;
import com.lanlalio.app.a.util.realm.holders.payment.CounterHolder;
import com.lanlalio.app.a.util.realm.holders.payment.RRICHolder;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The storage rules the app relies on, exercised through the holders. Each test starts with an
 * empty store.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    @Before
    public void setUp() {
        // The application initialises Realm too; doing it again here is harmless.
        RealmUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void activeUserSwitchesAndAnUnknownNameKeepsThePreviousOne() {
        // Creating accounts does not activate either of them; only setActive does.
        UserHolder.getOrCreateAccount("alice");
        UserHolder.getOrCreateAccount("bob");

        assertTrue(UserHolder.setActive("alice"));
        assertEquals("alice", UserHolder.getActive().getUserName());
        assertTrue(UserHolder.setActive("bob"));
        assertEquals("bob", UserHolder.getActive().getUserName());
        // An unknown name returns false and leaves the previously active user in place.
        assertFalse(UserHolder.setActive("carol"));
        assertEquals("bob", UserHolder.getActive().getUserName());

        UserHolder.deactivateAll();
        assertNull(UserHolder.getActive());
        // deactivateAll only clears the active mark; both accounts remain stored.
        assertEquals(2, UserHolder.getAllUsers().size());
    }

    @Test
    public void temporaryAndDemoUsersAreRemovedWithTheirTokens() {
        UserHolder.getOrCreateAccount("alice");
        User guest = UserHolder.getOrCreateAccount("guest");
        // The guest is marked temporary and written back, and the demo user is added. That gives
        // two accounts deleteTemp should remove, plus alice, whom it keeps.
        guest.setTemp(true);
        UserHolder.insertOrUpdate(guest);
        UserHolder.insertOrUpdate(User.getDemoInstance());
        OAuthHolder.insertOrUpdate(token("alice", "A"));
        OAuthHolder.insertOrUpdate(token("guest", "G"));
        OAuthHolder.insertOrUpdate(token("demo", "D"));

        UserHolder.deleteTemp();

        // Of the three accounts only alice remains. The demo user is looked up as "demo", the same
        // name used for its token.
        assertEquals(1, UserHolder.getAllUsers().size());
        assertNull(UserHolder.peekAccount("guest"));
        assertNull(UserHolder.peekAccount("demo"));
        assertTrue(UserHolder.setActive("alice"));
        // The active token is resolved through the active user, so alice must be activated before
        // her token "A" can be read.
        assertEquals("A", OAuthHolder.getActive().getAccessToken());
    }

    @Test
    public void lockPinAndItsAttempts() {
        UserHolder.getOrCreateAccount("alice");
        UserHolder.setActive("alice");
        User user = UserHolder.getActive();
        user.setLockPin(new LockPin("alice", "secret", 4));
        // The changed user is written back with insertOrUpdate before hasLock is read from a fresh
        // getActive.
        UserHolder.insertOrUpdate(user);
        assertTrue(UserHolder.getActive().hasLock());

        UserHolder.userAddPinAttempts(1);
        UserHolder.userAddPinAttempts(2);
        // Attempts add up, 1 + 2 = 3, and at that total the limit counts as reached.
        assertEquals(3, UserHolder.getActive().getTotalAttempts());
        assertTrue(UserHolder.getActive().isLockLimitReached());

        UserHolder.userClearPinAttempts();
        // Clearing removes the attempts record entirely, so the getter returns null rather than
        // zero.
        assertNull(UserHolder.getActive().getLockPinAttempts());
        assertFalse(UserHolder.getActive().isLockLimitReached());

        UserHolder.deleteLockPin();
        assertFalse(UserHolder.getActive().hasLock());
    }

    @Test
    public void basketAddsRemovesAndClears() {
        // One item has template 7 and the other has no template. Amounts are decimal strings.
        BasketHolder.toBasket(Arrays.asList(basketValue(5L, 7L, "1.50"), basketValue(6L, null, "2.00")));
        assertEquals(2, BasketHolder.size());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale. The
        // sum 1.50 + 2.00 is checked against 3.50.
        assertEquals(0, new BigDecimal("3.50").compareTo(BasketHolder.amount()));
        assertTrue(BasketHolder.hasTemplateInBasket(7L));

        // fromBasket removes by calculation id and returns the removed value. Its template 7 is
        // then no longer found in the basket.
        BasketValue removed = BasketHolder.fromBasket(5L);
        assertEquals(Long.valueOf(5L), removed.realmGet$idCalculation());
        assertEquals(1, BasketHolder.size());
        assertFalse(BasketHolder.hasTemplateInBasket(7L));

        // The no-argument delete returns what it removed, here the one remaining item, and empties
        // the basket.
        assertEquals(1, BasketHolder.delete().size());
        assertEquals(0, BasketHolder.size());
    }

    @Test
    public void countersAreKeptUntilDeleted() {
        HashMap<String, Integer> counters = new HashMap<>();
        counters.put("a", 1);
        counters.put("b", 2);
        counters.put("c", 3);
        CounterHolder.insert(counters);
        assertEquals(counters, CounterHolder.all());

        HashMap<String, Integer> toDelete = new HashMap<>();
        toDelete.put("a", 0);
        toDelete.put("c", 0);
        toDelete.put("missing", 0);
        // Keys that are not stored, like "missing", are skipped: 3 keys are asked for and 2 are
        // deleted. The returned map holds the stored values, so "c" maps to 3, not to the 0 passed
        // in.
        HashMap<String, Integer> deleted = CounterHolder.delete(toDelete);
        assertEquals(2, deleted.size());
        assertEquals(Integer.valueOf(3), deleted.get("c"));
        assertEquals(1, CounterHolder.all().size());

        assertNotNull(CounterHolder.delete("b"));
        // Once the last counter is gone, all() returns null rather than an empty map.
        assertNull(CounterHolder.all());
    }

    @Test
    public void rricValuesAreKeptUntilDeleted() {
        // Both values belong to payment 9 but have different contracts.
        RRICHolder.toRRIC(Arrays.asList(rric(1L, 9L, "A"), rric(2L, 9L, "B")));
        // Several matches: the highest calculation id wins.
        assertEquals(Long.valueOf(2L), RRICHolder.get(9L, RRICHolder.RRIC_CRITERIA_PAYMENT).realmGet$idCalculation());

        // A value for the same payment and contract replaces the older one.
        RRICHolder.toRRIC(rric(3L, 9L, "A"));
        // The new value (calculation 3, payment 9, contract "A") took the place of calculation 1.
        // The size stays 2, and calculation 1 is no longer found.
        assertEquals(2, RRICHolder.size());
        assertNull(RRICHolder.get(1L, RRICHolder.RRIC_CRITERIA_CALCULATION));

        // Deleting by payment and contract returns the value removed, here calculation 3.
        RRICValue deleted = RRICHolder.delete(9L, RRICHolder.RRIC_CRITERIA_PAYMENT, "A");
        assertEquals(Long.valueOf(3L), deleted.realmGet$idCalculation());
        assertEquals(1, RRICHolder.size());

        // The no-argument delete removes and returns all remaining values, here only calculation
        // 2.
        List<RRICValue> rest = RRICHolder.delete();
        assertEquals(1, rest.size());
        assertTrue(RRICHolder.isEmpty());
    }

    @Test
    public void eachUserHasItsOwnOAuthToken() {
        UserHolder.getOrCreateAccount("alice");
        UserHolder.getOrCreateAccount("bob");
        OAuthHolder.insertOrUpdate(token("alice", "A1"));
        OAuthHolder.insertOrUpdate(token("bob", "B"));
        // A second token for alice replaces her first, so A2 is read rather than A1.
        OAuthHolder.insertOrUpdate(token("alice", "A2"));

        UserHolder.setActive("alice");
        assertEquals("A2", OAuthHolder.getActive().getAccessToken());
        UserHolder.setActive("bob");
        assertEquals("B", OAuthHolder.getActive().getAccessToken());

        OAuthHolder.delete("bob");
        // Bob is still active but has no token left. Alice's token is unaffected, as the next
        // lines show.
        assertNull(OAuthHolder.getActive());
        UserHolder.setActive("alice");
        assertEquals("A2", OAuthHolder.getActive().getAccessToken());
    }

    /**
     * Builds a token holding only the user name and access token.
     */
    private static OAuthToken token(String userName, String accessToken) {
        OAuthToken token = new OAuthToken();
        token.setUserName(userName);
        token.setAccessToken(accessToken);
        return token;
    }

    /**
     * The calculation id identifies the item for fromBasket. The template id may be null, and the
     * amount is a decimal string.
     */
    private static BasketValue basketValue(Long idCalculation, Long idTemplate, String amount) {
        BasketValue value = new BasketValue();
        value.realmSet$idCalculation(idCalculation);
        value.realmSet$idTemplate(idTemplate);
        value.realmSet$amount(amount);
        return value;
    }

    /**
     * The calculation id, payment id and contract number are the fields the RRIC lookups and
     * deletes match on.
     */
    private static RRICValue rric(Long idCalculation, Long idPayment, String numberContract) {
        RRICValue value = new RRICValue();
        value.realmSet$idCalculation(idCalculation);
        value.realmSet$idPayment(idPayment);
        value.realmSet$numberContract(numberContract);
        return value;
    }
}
