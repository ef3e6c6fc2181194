/*
 * Hands out a fresh OkHttp HttpLoggingInterceptor, left at its default level, on every call.
 */
package com.lanlalio.app.a.api.interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

public class DebugHttpLoggingInterceptor {
    public static HttpLoggingInterceptor getInstance() {
        return new HttpLoggingInterceptor();
    }
}
