/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, written for this build: the
 * real SDK needs a cloud project and Google's hosts to receive anything. This is a plain Service:
 * an intent with the action ACTION_MESSAGING_EVENT whose extras are a RemoteMessage's bundle is
 * delivered to onMessageReceived; a token not yet announced is passed to onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * Extend it and declare the subclass in the manifest with an intent filter for
 * {@link #ACTION_MESSAGING_EVENT}. Messages are delivered on the main thread, one per start,
 * after which the service stops itself for that start id.
 * <p>
 * To deliver a message (a test, or a host acting as the push server):
 * {@code context.startService(FirebaseMessagingService.newMessageIntent(context, MyService.class, message))}
 * or {@code adb shell am startservice -a com.google.firebase.MESSAGING_EVENT -n <pkg>/<service>
 * --es google.message_id 1 --es key value}.
 */
public abstract class FirebaseMessagingService extends Service {

    private static final String TAG = "FirebaseMessagingSvc";

    /** Action of message intents (and of the subclass's manifest intent filter). */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    /** Action of the intent that only announces a new token. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Called for each delivered message, on the main thread. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called once with a newly generated token, on the main thread. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        try {
            deliverPendingToken();
            if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras == null ? new Bundle() : extras));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "Message handling failed", e);
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Passes the install's token to onNewToken if that was not done since it was generated. */
    private void deliverPendingToken() {
        String token = FirebaseMessaging.token(this);
        boolean deliver;
        synchronized (FirebaseMessaging.class) {
            deliver = !FirebaseMessaging.prefs(this).getBoolean(FirebaseMessaging.KEY_TOKEN_DELIVERED, false);
            if (deliver) {
                FirebaseMessaging.prefs(this).edit().putBoolean(FirebaseMessaging.KEY_TOKEN_DELIVERED, true).commit();
            }
        }
        if (deliver) {
            onNewToken(token);
        }
    }

    /** An intent that delivers the message to the given service when passed to startService. */
    @NonNull
    public static Intent newMessageIntent(@NonNull Context context,
                                          @NonNull Class<? extends FirebaseMessagingService> service,
                                          @NonNull RemoteMessage message) {
        return new Intent(context, service)
                .setAction(ACTION_MESSAGING_EVENT)
                .putExtras(message.toBundle());
    }

    /**
     * The intent made explicit for the app's own service handling ACTION_MESSAGING_EVENT, or null
     * if the app declares none.
     */
    @Nullable
    static Intent resolveServiceIntent(Context context, Intent intent) {
        Intent query = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, PackageManager.GET_META_DATA);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        return new Intent(intent).setComponent(new ComponentName(
                services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
    }
}
