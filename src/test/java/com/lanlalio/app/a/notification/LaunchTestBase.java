package com.lanlalio.app.a.notification;

import android.provider.Settings;


import com.google.firebase.FirebaseApp;
import com.lanlalio.app.a.ServerTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Tests that start the app from outside (a push, a shortcut) and so run its start screens. A device
 * has one application for its whole life, where Robolectric gives each test its own.
 */
public abstract class LaunchTestBase extends ServerTestBase {

    @Before
    public void resetFirebase() throws ReflectiveOperationException {
        // Firebase's app (and so the push token's store) would outlive the test's application.
        Field firebaseApp = FirebaseApp.class.getDeclaredField("instance");
        firebaseApp.setAccessible(true);
        firebaseApp.set(null, null);
    }
}
