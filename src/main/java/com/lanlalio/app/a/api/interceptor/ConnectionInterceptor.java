/*
 * An OkHttp interceptor that checks connectivity before each request and throws instead of calling
 * the network when the device is offline.
 */
package com.lanlalio.app.a.api.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.R;
import com.lanlalio.app.a.util.ConnectionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with an IOException when the device has no network.
 */
public class ConnectionInterceptor implements Interceptor {

    private final Context context;

    public ConnectionInterceptor(Context context) {
        // Holding the application context keeps the interceptor from keeping any activity alive.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        if (!ConnectionUtils.isNetworkAvailable(context)) {
            // An IOException subtype, so OkHttp reports it as an ordinary call failure carrying
            // the localized message.
            throw new NoConnectivityException(context);
        }
        return chain.proceed(chain.request());
    }

    public static class NoConnectivityException extends IOException {
        public NoConnectivityException(Context context) {
            super(context.getString(R.string.global_error_internet_connection));
        }
    }
}
