package com.lanlalio.app.a.notification;

import android.provider.Settings;

import androidx.emoji2.text.EmojiCompat;

import com.google.firebase.FirebaseApp;
import com.lanlalio.app.a.ServerTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Tests that start the app from outside (a push, a shortcut) and so run its start screens. A device
 * has what Robolectric lacks: an ANDROID_ID (sent with every request) and the androidx.startup
 * initialisers of the manifest (EmojiCompat for the home screen's rows; here without an emoji font);
 * and one application for its whole life, where Robolectric gives each test its own.
 */
public abstract class LaunchTestBase extends ServerTestBase {

    static {
        // Retrofit answers on the main thread only on Android, which it tells by the VM name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void prepareDevice() throws ReflectiveOperationException {
        // Firebase's app (and so the push token's store) would outlive the test's application.
        Field firebaseApp = FirebaseApp.class.getDeclaredField("instance");
        firebaseApp.setAccessible(true);
        firebaseApp.set(null, null);
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "13a7c0ffee000013");
        if (!EmojiCompat.isConfigured()) {
            EmojiCompat.init(new EmojiCompat.Config(callback -> callback.onFailed(null)) { });
        }
    }
}
