/*
 * Stand-in for Firebase (com.google.firebase), written for this build: the real SDKs need a cloud
 * project and contact Google's hosts on their own, which can't happen here. This class only holds
 * the application Context the other stand-ins need (FirebaseMessaging's per-install token).
 */
package com.google.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The default "app": the application context. It is set by {@link #initializeApp(Context)}, which
 * the other stand-ins call whenever they are handed a Context (FirebaseAnalytics.getInstance,
 * FirebaseMessagingService.onCreate); failing that, the current Application is looked up.
 */
public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Sets up the default app from this context (its application context) unless already done. */
    @NonNull
    public static synchronized FirebaseApp initializeApp(@NonNull Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    /**
     * The default app.
     *
     * @throws IllegalStateException when no context was given and no Application is running
     */
    @NonNull
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException(
                        "Default FirebaseApp is not initialized: call FirebaseApp.initializeApp(Context)");
            }
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The process's Application, through the framework's ActivityThread (null if unavailable). */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
