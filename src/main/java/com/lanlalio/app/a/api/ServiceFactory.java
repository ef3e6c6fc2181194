/*
 * Builds the client for the online API: OkHttp with logging, long timeouts, a chain of
 * interceptors and optionally an OAuthAuthenticator, plus a LanlalioApi Retrofit proxy over it
 * with a Gson converter. The three shorter constructors delegate to the full one, defaulting to a
 * plain Gson and to adding the authenticator. The constructor sets the client, the proxy and the
 * context once, and afterwards they are only read.
 */
package com.lanlalio.app.a.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lanlalio.app.a.api.authenticator.OAuthAuthenticator;
import com.lanlalio.app.a.api.interceptor.ConnectionInterceptor;
import com.lanlalio.app.a.api.interceptor.DebugHttpLoggingInterceptor;
import com.lanlalio.app.a.api.interceptor.DemoUserInterceptor;
import com.lanlalio.app.a.api.interceptor.DeviceInfoInterceptor;
import com.lanlalio.app.a.api.interceptor.OAuthTokenHeaderInterceptor;
import com.lanlalio.app.a.api.interceptor.ResponseCodeInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Produces the instance of {@link LanlalioApi} which must be used for accessing the online API
 */
public final class ServiceFactory {

    private final OkHttpClient mOkHttpClient;
    private final LanlalioApi mLanlalioApi;
    private final Context mContext;

    public ServiceFactory(@NonNull Context context) {
        this(context, (Gson) null, true);
    }

    public ServiceFactory(@NonNull Context context, @Nullable Gson gson) {
        this(context, gson, true);
    }

    public ServiceFactory(@NonNull Context context, boolean addOAuthAuthenticator) {
        this(context, (Gson) null, addOAuthAuthenticator);
    }

    public ServiceFactory(@NonNull Context context, @Nullable Gson gson, boolean addOAuthAuthenticator) {
        mContext = context;

        // Interceptors run in the order added, after the logger from getDefaultClientBuilder. The
        // logger therefore sees each request before the demo, connection, device, token and
        // response-code interceptors change it, and sees each response after they have handled it.
        OkHttpClient.Builder builder = getDefaultClientBuilder()
                .addInterceptor(new DemoUserInterceptor(context))
                .addInterceptor(new ConnectionInterceptor(context))
                .addInterceptor(new DeviceInfoInterceptor(context))
                .addInterceptor(new OAuthTokenHeaderInterceptor())
                .addInterceptor(new ResponseCodeInterceptor());

        // OkHttp asks the authenticator only on 401 responses. Without it, a 401 goes back up the
        // interceptor chain and reaches the caller without a retry.
        if (addOAuthAuthenticator) {
            builder.authenticator(new OAuthAuthenticator(context));
        }

        mOkHttpClient = builder.build();

        mLanlalioApi = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://online.sample-bank.example/"))
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson != null ? gson : new Gson()))
                .build()
                .create(LanlalioApi.class);
    }

    public LanlalioApi getService() {
        return mLanlalioApi;
    }

    public OkHttpClient getClient() {
        return mOkHttpClient;
    }

    public Context getContext() {
        return mContext;
    }

    @NonNull
    private OkHttpClient.Builder getDefaultClientBuilder() {
        // The 120 s connect timeout and 180 s read timeout replace OkHttp's 10 s defaults.
        return new OkHttpClient.Builder()
                .addInterceptor(DebugHttpLoggingInterceptor.getInstance())
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS);
    }

}
