/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging, written for this build: the real SDK
 * needs a cloud project and registers with Google's hosts. Here the registration token is a random
 * per-install value, generated once and kept in SharedPreferences.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

/**
 * Gives the install's token. The Context comes from {@link FirebaseApp} (set from the messaging
 * service, from FirebaseAnalytics.getInstance(Context), by FirebaseApp.initializeApp(Context), or
 * found as the running Application).
 */
public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    static final String PREFS = "com.google.firebase.messaging.stand_in";
    static final String KEY_TOKEN = "token";
    /** False while a newly generated token has not yet been passed to onNewToken. */
    static final String KEY_TOKEN_DELIVERED = "token_delivered";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The install's token (completed task); fails with IllegalStateException when no Context
     * could be found.
     */
    @NonNull
    public Task<String> getToken() {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return Tasks.forResult(token(context));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    /** The stored token, generated (and announced to the app's messaging service) on first use. */
    static String token(Context context) {
        boolean created = false;
        String token;
        synchronized (FirebaseMessaging.class) {
            SharedPreferences prefs = prefs(context);
            token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = newToken();
                prefs.edit().putString(KEY_TOKEN, token).putBoolean(KEY_TOKEN_DELIVERED, false).commit();
                created = true;
            }
        }
        if (created) {
            announceNewToken(context);
        }
        return token;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** An instance id and a random secret, both base64url, as "&lt;id&gt;:&lt;secret&gt;". */
    private static String newToken() {
        SecureRandom random = new SecureRandom();
        byte[] id = new byte[16];
        byte[] secret = new byte[96];
        random.nextBytes(id);
        random.nextBytes(secret);
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(secret, flags);
    }

    /**
     * Starts the app's service that handles {@link FirebaseMessagingService#ACTION_MESSAGING_EVENT}
     * (if any) so that it passes the new token to onNewToken. If it can't be started now, the
     * token is passed on the service's next start.
     */
    private static void announceNewToken(Context context) {
        try {
            Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setPackage(context.getPackageName());
            Intent resolved = FirebaseMessagingService.resolveServiceIntent(context, intent);
            if (resolved != null) {
                context.startService(resolved);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "Could not start the messaging service for the new token", e);
        }
    }
}
