/*
 * Exercises the recent-recipients list of MultiTransferActivity. A recent card is stored through
 * UserHolder before the activity is built. A long press on its row opens an options menu, which
 * choose answers. Option 0 leads to a label dialog and a pinned shortcut; option 1 leads to a
 * delete confirmation. Results are read from UserHolder's stored list and from the views, and a
 * shortcut's intents are replayed in a second activity.
 */
package com.lanlalio.app.a.multitransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MultiTransferActivity;
import com.lanlalio.app.a.fragment.dialog.TextInputDialog;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.MultiTransferRecentCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import bankserver.BankServer;

public class RecentRecipientTest extends MultiTransferTestBase {

    private MultiTransferActivity openWithRecent() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        // The recent card must be stored before the activity is built, since the list is awaited
        // straight after setup.
        UserHolder.addRecentMultiTransfer(new MultiTransferRecentCard(20101L, "4321", "2028-05-31", "Петрова А.С.", "SBERBANK"));
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        await(() -> a.findViewById(R.id.recent_cards) != null);
        return a;
    }

    /**
     * The menu's list rows exist only after the dialog lays them out, so the wait comes before the
     * click. The option index is passed as both the position and the id.
     */
    private static void choose(int option) {
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        await(() -> menu.getListView().getChildAt(option) != null);
        menu.getListView().performItemClick(reachable(menu.getListView().getChildAt(option)), option, option);
        await(() -> true);
    }

    /** MT3: a shortcut to a recent recipient opens the transfer to that card. */
    @Test
    public void shortcutOpensTransferToRecentCard() throws Exception {
        MultiTransferActivity a = openWithRecent();
        row(a.findViewById(R.id.recent_cards), 0).findViewById(R.id.mt_card).performLongClick();
        choose(0);
        await(() -> a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG) != null);
        View input = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(TextInputDialog.TAG))
                .getDialog().findViewById(android.R.id.content);
        ((EditText) input.findViewById(R.id.input)).setText("Маме");
        input.findViewById(R.id.btn_done).performClick();

        // The done button pins a shortcut whose short label is the typed text.
        List<ShortcutInfo> pinned = context().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals("Маме", pinned.get(0).getShortLabel().toString());
        Intent[] intents = pinned.get(0).getIntents();
        // The last of the shortcut's intents is launched, with its class set to
        // MultiTransferActivity. The second activity built from it opens straight at the pay
        // screen for the stored card.
        MultiTransferActivity b = Robolectric.buildActivity(MultiTransferActivity.class,
                intents[intents.length - 1].setClass(context(), MultiTransferActivity.class)).setup().get();
        await(() -> b.findViewById(R.id.btn_pay) != null);
        assertEquals("* 4321", ((TextView) b.findViewById(R.id.mt_card_number)).getText().toString());
        assertEquals("Петрова А.С.", ((TextView) b.findViewById(R.id.mt_card_holder_name)).getText().toString());
    }

    /** Deleting a recent recipient asks first, then empties the list. */
    @Test
    public void deletesRecentAfterConfirmation() throws Exception {
        MultiTransferActivity a = openWithRecent();
        RecyclerView recent = a.findViewById(R.id.recent_cards);
        row(recent, 0).findViewById(R.id.mt_card).performLongClick();
        choose(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling leaves the single recent card stored.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> !confirm.isShowing());
        assertEquals(1, UserHolder.getActive().getRecentMultiTransfers().size());

        row(recent, 0).findViewById(R.id.mt_card).performLongClick();
        choose(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> true);
        assertTrue(UserHolder.getActive().getRecentMultiTransfers().isEmpty());
        assertFalse(a.findViewById(R.id.recent_cards_container).isShown());
    }

    /** After a second transfer to an earlier recipient that one is listed first; deleting it keeps the other. */
    @Test
    public void deletesThePressedRecentAfterASecondTransfer() throws Exception {
        signInWithCards(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        UserHolder.addRecentMultiTransfer(new MultiTransferRecentCard(20101L, "4321", "2028-05-31", "Петрова А.С.", "SBERBANK"));
        // The pauses keep the three adds apart in time, so the list's order follows the order in
        // which they were made.
        Thread.sleep(5);
        UserHolder.addRecentMultiTransfer(new MultiTransferRecentCard(920001L, "8800", "2027-01-31", "Кузнецова Е.", "EXIMBANK"));
        Thread.sleep(5);
        // as the transfer stores its recipient
        UserHolder.addRecentMultiTransfer(new MultiTransferRecentCard(20101L, "4321", "2028-05-31", "Петрова А.С.", "SBERBANK"));
        MultiTransferActivity a = Robolectric.buildActivity(MultiTransferActivity.class,
                new Intent(context(), MultiTransferActivity.class)).setup().get();
        View first = row(a.findViewById(R.id.recent_cards), 0);
        assertEquals("Петрова А.С.", ((TextView) first.findViewById(R.id.mt_card_holder_name)).getText().toString());
        reachable(first.findViewById(R.id.mt_card)).performLongClick();
        choose(1);
        reachable(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        await(() -> true);

        List<MultiTransferRecentCard> left = UserHolder.getActive().getRecentMultiTransfers();
        // Only the pressed card was deleted; the other stays as the sole entry.
        assertEquals(1, left.size());
        assertEquals("8800", left.get(0).realmGet$number());
    }
}
