/*
 * Covers the PIN lock: accepting the lock offer after a password login, unlocking with a stored
 * PIN, the lock-out after wrong PINs, and the lock screen's account menu. lockedUser seeds an
 * active user who holds a PIN-sealed secret, so that the next LoginActivity opens on the PIN
 * keyboard. wait advances the main looper's clock so that tasks posted with a delay run, which
 * idle() alone does not do.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.util.cryptography.CryptoHelper;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.LockBiometry;
import com.lanlalio.app.a.util.realm.models.user.LockPin;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import bankserver.BankServer;

/** S9, S11, S14: the lock offer, setting the PIN, unlocking with it, and the lock screen's account menu. */
public class LockTest extends LoginTestBase {

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due up
     * to that point.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Finds or creates the account, marks it active, and stores a LockPin that holds "secret"
     * sealed with the PIN by the PBKDF2 encryptor, plus the PIN's length. For "1357", the stored
     * length is 4. The user is saved so that a LoginActivity started afterwards reads it.
     */
    private static User lockedUser(String name, String pin) {
        User user = UserHolder.getOrCreateAccount(name);
        user.setActive(true);
        user.setLockPin(new LockPin(name, CryptoHelper.PBKDF2_ENCRYPTOR.encrypt("secret", pin), pin.length()));
        UserHolder.insertOrUpdate(user);
        return user;
    }

    @Test
    public void acceptingTheOfferSetsAPin() {
        LoginActivity activity = startLogin();
        type(activity, R.id.input_login, BankServer.TEST_LOGIN);
        type(activity, R.id.input_password, BankServer.TEST_PASSWORD);
        click(activity, R.id.btn_login);
        // The password login runs asynchronously against BankServer, so the test waits until the
        // offer dialog exists and has a positive button.
        await(() -> alert() != null && alert().getButton(DialogInterface.BUTTON_POSITIVE) != null);
        answer(DialogInterface.BUTTON_POSITIVE);

        // setPin enters "2468" twice, each time followed by the end key, which is what the set
        // mode asks for.
        setPin(activity.findViewById(R.id.pin_locker), "2468");

        LockPin pin = UserHolder.getActive().getLockPin();
        assertNotNull(pin);
        // The stored length is the PIN's character count: 4 for "2468".
        assertEquals(Integer.valueOf(4), pin.passwordLength);
        assertEquals(MainActivity.class, started(activity));
    }

    @Test
    public void theRightPinUnlocks() {
        User user = lockedUser(BankServer.TEST_LOGIN, "1357");
        // Biometric unlock is set up too: its key shows on the keyboard, but without a keystore
        // (as here) the prompt cannot start and the PIN still unlocks.
        user.setLockBiometry(new LockBiometry(BankServer.TEST_LOGIN, "c2VjcmV0", "AAAAAAAAAAAAAAAAAAAAAA=="));
        UserHolder.insertOrUpdate(user);
        LoginActivity activity = startLogin();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pin_code_button_start).getVisibility());

        typePin(activity.findViewById(R.id.pin_locker), "1357");
        // The unlock completes through main-looper tasks, so 800 ms of clock are run before the
        // started activity is checked.
        wait(800);

        assertEquals(MainActivity.class, started(activity));
    }

    @Test
    public void wrongPinsLockTheKeyboardForAWhile() {
        lockedUser(BankServer.TEST_LOGIN, "1357");
        LoginActivity activity = startLogin();
        View locker = activity.findViewById(R.id.pin_locker);

        // The first wrong PIN shows the wrong-PIN message in the locker.
        typePin(locker, "0000");
        assertEquals(activity.getString(R.string.dialog_pin_verify_pin_wrong),
                ((TextView) locker.findViewById(R.id.message)).getText().toString());
        // Each later try waits 1700 ms so the keyboard accepts input again. That makes four wrong
        // PINs in total, which matches the first limit of four tries (see RulesTest).
        for (int i = 0; i < 3; i++) {
            wait(1700);
            typePin(locker, "0000");
        }
        wait(1700);

        // After the fourth try, the limit is reached. The explanation is shown, the keyboard is
        // hidden, and no activity is started.
        assertEquals(4, UserHolder.getActive().getTotalAttempts());
        assertTrue(UserHolder.getActive().isLockLimitReached());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tries_limit_explain).getVisibility());
        assertEquals(View.INVISIBLE, locker.findViewById(R.id.keyboard).getVisibility());
        assertNull(started(activity));
    }

    @Test
    public void theAccountMenuAddsOrRemovesAccounts() {
        lockedUser(BankServer.SECOND_LOGIN, "1111");
        LoginActivity activity = startLogin();

        // Tapping the active account opens the account menu dialog. Position 2 is "remove" and
        // position 1 is "add".
        click(activity, R.id.currently_active);
        RecyclerView list = accountList();
        // One account, then "add" and "remove".
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // Declining the removal keeps the user active.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNotNull(UserHolder.getActive());

        click(activity, R.id.currently_active);
        accountList().findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        // Confirming the removal deletes the stored account and starts SplashActivity.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(UserHolder.peekAccount(BankServer.SECOND_LOGIN));
        assertEquals(SplashActivity.class, started(activity));

        // The account is seeded again with a fresh LoginActivity. Choosing "add" leaves no active
        // user and brings up the login form.
        lockedUser(BankServer.SECOND_LOGIN, "1111");
        LoginActivity again = startLogin();
        click(again, R.id.currently_active);
        accountList().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertNull(UserHolder.getActive());
        assertNotNull(again.findViewById(R.id.btn_login));
    }

    /**
     * The dialog's RecyclerView is not laid out on its own in the test. Measuring and laying it
     * out at 1000 by 2000 binds the rows, so findViewHolderForAdapterPosition returns holders
     * instead of null.
     */
    private static RecyclerView accountList() {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
