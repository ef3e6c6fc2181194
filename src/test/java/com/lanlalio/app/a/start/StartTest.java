/*
 * Tests the app's start. They cover where the splash screen goes with and without a stored user,
 * and the home screen's first load and its notification permission request. They also check that
 * each drawer row starts the right screen with the right extras, and that each drawer icon stands
 * out from its row by day and at night. signIn and await come from the base class, as do the
 * drawnColours and mostDrawn helpers the icon check uses.
 */
package com.lanlalio.app.a.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanlalio.app.a.LanlalioApplication;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.ContractListActivity;
import com.lanlalio.app.a.activity.FinesActivity;
import com.lanlalio.app.a.activity.IndividualAccountActivity;
import com.lanlalio.app.a.activity.LoginActivity;
import com.lanlalio.app.a.activity.MainActivity;
import com.lanlalio.app.a.activity.PaymentBasketActivity;
import com.lanlalio.app.a.activity.ReferenceActivity;
import com.lanlalio.app.a.activity.SecurityActivity;
import com.lanlalio.app.a.activity.SettingsActivity;
import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.model.contracts.ContractType;
import com.lanlalio.app.a.element.ui.loader.list.ListLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class StartTest extends ServerTestBase {

    @Test
    public void withoutUserTheStartGoesToLogin() {
        // No signIn here, so with no stored user the splash screen goes to the login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedUserReachesTheHomeScreenWithItsAccountsCardsAndOperations() throws Exception {
        // Signing in and then clearing the flag leaves a stored user without a live session, as
        // when the app starts cold.
        signIn();
        ((LanlalioApplication) context()).getAppViewModel().setAuthorized(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The permission is denied before MainActivity is built, so it is not held when the home
        // screen starts and asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Android 13 shows pushes only once the user allows them; the home screen asks.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Each of the three lists loads asynchronously, so every one is awaited before its item
        // count is checked.
        for (int id : new int[]{R.id.accounts, R.id.cards, R.id.last_operations}) {
            ListLoader list = main.findViewById(id);
            await(list::isLoaded);
            assertTrue(list.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void theDrawerOpensEachSection() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup items = main.findViewById(R.id.navigation_items);
        // One expected screen per drawer row, in order. Rows 0–1 share the contract list and rows
        // 5–7 share the reference screen; the extras checked below tell them apart.
        List<Class<?>> sections = Arrays.asList(ContractListActivity.class, ContractListActivity.class,
                IndividualAccountActivity.class, FinesActivity.class, PaymentBasketActivity.class,
                ReferenceActivity.class, ReferenceActivity.class, ReferenceActivity.class,
                SecurityActivity.class, SettingsActivity.class);
        for (int i = 0; i < sections.size(); i++) {
            items.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(sections.get(i).getName(), started.getComponent().getClassName());
            // Rows 0 and 1 carry the contract type: row 0 credit, row 1 deposit.
            if (i < 2) {
                assertEquals(i == 0 ? ContractType.CREDIT : ContractType.DEPOSIT, started.getSerializableExtra("contract_type"));
            } else if (i >= 5 && i <= 7) {
                // Rows 5, 6 and 7 carry fragment 1, 2 and 3. For example, i = 6 gives 6 − 4 = 2.
                // The fallback 0 makes a missing extra fail.
                assertEquals(i - 4, started.getIntExtra("fragment", 0));
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theDrawerIconsShowByDayAndAtNight() throws Exception {
        signIn();
        for (String theme : new String[]{"+notnight", "+night"}) {
            // A leading "+" adds to the current qualifiers, so the @Config screen size stays and
            // only night mode changes.
            RuntimeEnvironment.setQualifiers(theme);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup items = main.findViewById(R.id.navigation_items);
            for (int i = 0; i < items.getChildCount() - 1; i++) { // the last row is the exit button
                View row = items.getChildAt(i);
                // a 25th of the icon drawn in colours at least 2:1 from the drawer behind it
                int behind = mostDrawn(drawnColours(row));
                View icon = row.findViewById(R.id.navigation_item_icon);
                // Counts the icon's pixels whose colour has at least 2:1 contrast with that
                // background.
                int shown = drawnColours(icon).entrySet().stream()
                        .filter(e -> ColorUtils.calculateContrast(e.getKey(), behind) >= 2)
                        .mapToInt(Map.Entry::getValue).sum();
                // Integer division sets the bar. For example, a 72×72 icon needs 5184 / 25 = 207
                // such pixels.
                assertTrue("drawer icon " + i + " can't be seen (" + theme + ")", shown >= icon.getWidth() * icon.getHeight() / 25);
            }
        }
    }
}
