/*
 * Builds one OkHttp client with a device-info interceptor and the shared debug logging
 * interceptor. It then builds a Retrofit instance over that client with a Gson converter and the
 * public base URL passed through ServerUrl.of, and creates the PublicMethods proxy once. Both the
 * proxy and the client are kept and handed out, so everyone using this factory shares one client.
 */
package com.lanlalio.app.a.api;

import android.content.Context;

import com.lanlalio.app.a.api.interceptor.DebugHttpLoggingInterceptor;
import com.lanlalio.app.a.api.interceptor.DeviceInfoInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Produces the instance of {@link PublicMethods} which must be used for accessing the public API
 */
public final class PublicServiceFactory {

    private final PublicMethods _api;
    private final OkHttpClient _client;

    public PublicServiceFactory(Context context) {
        // Application interceptors run in the order added, so whatever DeviceInfoInterceptor
        // attaches is already on the request when the logger sees it.
        _client = new OkHttpClient.Builder()
                .addInterceptor(new DeviceInfoInterceptor(context))
                .addInterceptor(DebugHttpLoggingInterceptor.getInstance())
                .build();

        _api = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://api.sample-bank.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(_client)
                .build()
                .create(PublicMethods.class);
    }

    public PublicMethods getService() {
        return _api;
    }

    public OkHttpClient getClient() {
        return _client;
    }
}
