/*
 * Stamps each outgoing request with headers for the platform, SDK level, a fixed build label, the
 * device id and, when available, raw device info, then passes the rebuilt request on.
 */
package com.lanlalio.app.a.api.interceptor;

import android.content.Context;
import android.os.Build;

import com.lanlalio.app.a.api.model.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceInfoInterceptor implements Interceptor {

    private final Context context;

    public DeviceInfoInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends, so a request that already carries one of these names ends up with
        // both values.
        builder.addHeader("X-Mobile-Platform", "A")
                .addHeader("X-Mobile-SDK", String.valueOf(Build.VERSION.SDK_INT))
                .addHeader("X-Mobile-A", String.format("%s %s", "2024.6", 223))
                .addHeader("X-Mobile-ID", DeviceInfo.getDeviceId(context));
        String info = DeviceInfo.getRawInfo();
        // Skipped when DeviceInfo yields null, so the header is left out rather than sent empty.
        if (info != null) {
            builder.addHeader("X-Mobile-Info", info);
        }
        return chain.proceed(builder.build());
    }
}
