package com.lanlalio.app.a.util.notification;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.notification.request.NotificationSubscribeRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the device's push token with the bank, so that its notifications reach this device.
 */
public final class NotificationSubscriber {

    private NotificationSubscriber() {
    }

    /**
     * Best effort, like the push results: a failed call is not retried.
     */
    public static void update(Context context, String token) {
        try {
            var request = new NotificationSubscribeRequest(context, token);
            var service = new ServiceFactory(context).getService();
            service.updateToken(request).enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
