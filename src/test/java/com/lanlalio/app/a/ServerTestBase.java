package com.lanlalio.app.a;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanlalio.app.a.api.ServerUrl;
import com.lanlalio.app.a.api.TokenService;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.api.model.user.response.UserInfo;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import bankserver.BankServer;

/**
 * Runs the app under Robolectric against the bank server stand-in (stubs/bank-server), started
 * in-process on a free port; the app's "bank.server.url" setting points at it. It also gives the
 * app what a device has and Robolectric lacks: Android's VM name (Retrofit answers on the main
 * thread only there), the androidx.startup initialisers of the manifest (Robolectric creates no
 * content providers; EmojiCompat is what the screens need), and an ANDROID_ID. Screens are drawn
 * in the native graphics mode, so that what a user sees can be measured.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ServerTestBase {

    static {
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static BankServer server;

    @BeforeClass
    public static void startServer() {
        server = BankServer.start(0);
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerUrl.PROPERTY);
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    @Before
    public void prepareDevice() {
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee00001");
        // Notifications allowed when the home screen asked (StartTest sees it ask).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        if (!EmojiCompat.isConfigured()) {
            EmojiCompat.init(new EmojiCompat.Config(callback -> callback.onFailed(null)) { });
        }
    }

    /**
     * Snackbars queue in one process-wide manager: one left on screen would hold back the next
     * test's until it times out, so the clock is run past their durations.
     */
    @After
    public void timeOutSnackbars() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    @After
    public void clearStore() {
        UserHolder.deactivateAll();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The view, if a user can press it: shown (visible up the tree) and laid out with a size. */
    protected static <V extends View> V reachable(V view) {
        assertTrue("not shown or without size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** The window holding the view, drawn as the screen shows it (each shown view's onDraw runs). */
    protected static Bitmap drawn(View view) {
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    /**
     * Contrast (1 to 21) of the text's colour with the colour most of its area is drawn in on the
     * screen; only the native graphics mode gives the pixels.
     */
    protected static double contrastOnScreen(TextView text) {
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), mostDrawn(drawnColours(text)));
    }

    /** How many of the view's pixels the screen draws in each colour. */
    protected static Map<Integer, Integer> drawnColours(View view) {
        Bitmap screen = drawn(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Map<Integer, Integer> count = new HashMap<>();
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                count.merge(screen.getPixel(x, y), 1, Integer::sum);
            }
        }
        return count;
    }

    protected static int mostDrawn(Map<Integer, Integer> colours) {
        return Collections.max(colours.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /**
     * Logs in as the login screen does (token and active user stored), stores the user's profile
     * as the home screen does, and marks the session authorised.
     */
    protected User signIn(String login, String password) throws Exception {
        OAuthToken token = TokenService.getInstance(context())
                .getToken(TokenService.GRANT_PASSWORD, login, password,
                        DeviceInfo.getDeviceId(context()), DeviceInfo.getRawInfo())
                .execute().body();
        assertNotNull("login refused", token);
        token.setUserName(login);
        OAuthHolder.insertOrUpdate(token);
        User user = UserHolder.getOrCreateAccount(login);
        user.setActive(true);
        UserHolder.insertOrUpdate(user);
        UserInfo info = new com.lanlalio.app.a.api.ServiceFactory(context()).getService()
                .getUserInfo().execute().body();
        user = UserHolder.getActive();
        user.setUserInfo(info);
        UserHolder.insertOrUpdate(user);
        ((LanlalioApplication) context()).getAppViewModel().setAuthorized(true);
        return UserHolder.getActive();
    }

    protected User signIn() throws Exception {
        return signIn(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
    }

    /** Waits for the dialog that asks for a confirmation code, types the code the server sent, confirms. */
    protected static void confirmCode(FragmentActivity activity) {
        confirmCode(activity, server::lastCode);
    }

    protected static void confirmCode(FragmentActivity activity, Supplier<String> code) {
        await(() -> codeDialog(activity.getSupportFragmentManager()) != null && code.get() != null);
        View root = codeDialog(activity.getSupportFragmentManager()).getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.verify_code)).setText(code.get());
        TextView confirm = reachable(root.findViewById(R.id.btn_verify));
        assertTrue("the confirm button can't be read", contrastOnScreen(confirm) >= 3);
        confirm.performClick();
        await(() -> true);
    }

    /** The shown dialog whose code field is ready (the code, if sent by SMS, is on its way). */
    private static Dialog codeDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            Dialog dialog = fragment instanceof DialogFragment ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) {
                View field = dialog.findViewById(R.id.verify_code);
                View loading = dialog.findViewById(R.id.verify_loading);
                if (field != null && field.isShown() && (loading == null || !loading.isShown())) {
                    return dialog;
                }
            }
            Dialog child = fragment.isAdded() ? codeDialog(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on other threads);
     * the limit leaves room for a chain of requests on a loaded machine.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
