/*
 * Retrofit interface for the token endpoint. Both calls post a form to v1/auth with a device id
 * and device info: one exchanges a username and password for an OAuthToken, and the other
 * exchanges a refresh token and access token id for a new one. getInstance builds its own client
 * with connection, device-info and logging interceptors only. That client has no token header
 * interceptor and no authenticator, so a 401 on a token request is never sent back into
 * OAuthAuthenticator.
 */
package com.lanlalio.app.a.api;

import android.content.Context;

import androidx.annotation.StringDef;

import com.lanlalio.app.a.api.interceptor.ConnectionInterceptor;
import com.lanlalio.app.a.api.interceptor.DebugHttpLoggingInterceptor;
import com.lanlalio.app.a.api.interceptor.DeviceInfoInterceptor;
import com.lanlalio.app.a.api.model.token.OAuthToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenService {

    /**
     * Source-retained string definition that lets lint check that grant_type arguments are one of
     * the two constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({GRANT_PASSWORD, GRANT_REFRESH})
    @interface GrantType {}
    String GRANT_PASSWORD = "password";
    String GRANT_REFRESH = "refresh";


    @FormUrlEncoded
    @POST("v1/auth")
    Call<OAuthToken> getToken(
        @GrantType
        @Field("grant_type") String grantType,
        @Field("username") String username,
        @Field("password") String password,
        @Field("device_id") String deviceId,
        @Field("device_info") String deviceInfo
    );

    @FormUrlEncoded
    @POST("v1/auth")
    Call<OAuthToken> refreshToken(
        @GrantType
        @Field("grant_type") String grantType,
        @Field("refresh") String refresh,
        @Field("access_token_id") String accessTokenId,
        @Field("device_id") String deviceId,
        @Field("device_info") String deviceInfo
    );

    /**
     * Each call builds a new client and proxy. OAuthAuthenticator creates one in its constructor
     * and reuses it for every refresh.
     */
    static TokenService getInstance(Context context) {
        return new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://online.sample-bank.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new ConnectionInterceptor(context))
                        .addInterceptor(new DeviceInfoInterceptor(context))
                        .addInterceptor(DebugHttpLoggingInterceptor.getInstance())
                        .build())
                .build()
                .create(TokenService.class);
    }
}
