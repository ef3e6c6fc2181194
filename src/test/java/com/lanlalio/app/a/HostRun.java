/*
 * Drives the app end to end inside one Robolectric test. It starts a local bank server and points
 * the app at it through a system property. It then builds the splash activity and walks every
 * activity started from it. Each screen reached is drawn to a PNG and its texts are printed. When
 * a login is given, it fills the login form, clicks through the dialogs that come up, and follows
 * the next activity started.
 */
package com.lanlalio.app.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.EmojiCompat;

import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.ServerUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import bankserver.BankServer;

/**
 * Starts the app as its host would: the bank server stand-in, then the launcher activity with the
 * real Application, following the screens it hands on to. Reports each screen reached with its
 * visible texts and a screenshot (target/host-run/). With -Dhost.login and -Dhost.password it then
 * logs in on the login screen as a user would. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {

    static {
        // What a device has and Robolectric lacks: Android's VM name (Retrofit answers on the main
        // thread only there); the manifest's androidx.startup initialisers are run below.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void run() throws Exception {
        // A metadata loader that fails at once lets EmojiCompat reach its failed state rather than
        // stay loading. The isConfigured guard skips this when it has already been set up in the
        // process.
        if (!EmojiCompat.isConfigured()) {
            EmojiCompat.init(new EmojiCompat.Config(callback -> callback.onFailed(null)) { });
        }
        // The port falls back to 0 when host.port is unset. baseUrl() then reports where the
        // server listens.
        BankServer server = BankServer.start(Integer.getInteger("host.port", 0));
        // This is set before any activity is built, so the app's first requests already see the
        // local server.
        System.setProperty(ServerUrl.PROPERTY, server.baseUrl());
        File out = new File(System.getProperty("host.out", "target/host-run"));
        out.mkdirs();
        try {
            // setup() takes the splash activity through create, start and resume. follow then
            // collects the screens it hands on to.
            List<Activity> started = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
            for (int i = 0; i < started.size(); i++) {
                // The files are named in order of the screens: 1-start-0.png, 1-start-1.png and so
                // on.
                report(started.get(i), new File(out, "1-start-" + i + ".png"));
            }
            // The intro pages come over the login screen once; the user swipes them away.
            Activity screen = started.get(started.size() - 1);
            // The size check makes sure there is a screen under the intro pages to fall back to.
            if (screen instanceof com.stephentuso.welcome.WelcomeActivity && started.size() > 1) {
                screen.finish();
                screen = started.get(started.size() - 2);
            }
            String login = System.getProperty("host.login");
            if (login != null) {
                TextView loginField = screen.findViewById(R.id.input_login);
                TextView passwordField = screen.findViewById(R.id.input_password);
                loginField.setText(login);
                passwordField.setText(System.getProperty("host.password", ""));
                screen.findViewById(R.id.btn_login).performClick();
                Intent next = null;
                // This polls at most 500 times with a 20 ms sleep each, about ten seconds plus
                // idle time, until the login screen starts another activity.
                for (int i = 0; i < 500 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(screen).getNextStartedActivity();
                    // The offer to lock the app comes up after a first login: "not now".
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // A dialog is only dismissed while no activity has been started yet.
                    if (next == null && dialog instanceof AlertDialog && dialog.isShowing()) {
                        TextView message = dialog.findViewById(android.R.id.message);
                        System.out.println("Dialog: " + (message != null ? message.getText() : "") + " -> "
                                + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).getText());
                        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    }
                    Thread.sleep(20);
                }
                // If nothing was started in time, the login screen itself is reported.
                if (next != null) {
                    List<Activity> after = follow(Robolectric.buildActivity(classOf(next), next).setup().get());
                    screen = after.get(after.size() - 1);
                }
                report(screen, new File(out, "2-after-login.png"));
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. follow skips intents without one before it
        // gets here.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Follows the activities each screen starts at once, as the launcher's task would. */
    private static List<Activity> follow(Activity activity) throws Exception {
        List<Activity> started = new ArrayList<>();
        started.add(activity);
        // At most five hops are followed, so the list holds at most six activities.
        for (int i = 0; i < 5; i++) {
            settle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            started.add(activity);
        }
        settle();
        // Activities that finished after handing on, such as a splash screen, are dropped from the
        // report.
        started.removeIf(Activity::isFinishing);
        // If every activity is finishing, the last one built is reported on its own.
        return started.isEmpty() ? java.util.Collections.singletonList(activity) : started;
    }

    /** Lets network answers arrive and the main looper run them. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idling and 20 ms sleeps give background answers about one second to
        // arrive.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void report(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window is measured and laid out at exactly 1080×1920 pixels before it is drawn into
        // a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + png + ")");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over hint. An empty field with the hint "Login" is listed as "[Login]".
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
