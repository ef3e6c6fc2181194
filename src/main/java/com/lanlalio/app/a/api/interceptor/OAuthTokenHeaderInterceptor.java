/*
 * Adds a Bearer access token from OAuthHolder to each request, unless the active user is a demo
 * user or no token is stored.
 */
package com.lanlalio.app.a.api.interceptor;

import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OAuthTokenHeaderInterceptor implements Interceptor {

    public static final String AUTHORIZATION = "Authorization";
    public static final String AUTHORIZATION_FORMAT = "Bearer %s";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        User user = UserHolder.getActive();
        OAuthToken token = OAuthHolder.getActive();
        // If there is no active user but a token is stored, the token is still sent; demo users'
        // requests go without one.
        if ((user == null || !user.isDemo()) && token != null) {
            // header replaces any Authorization value already present instead of adding a second
            // one.
            return chain.proceed(request.newBuilder().header(AUTHORIZATION, String.format(AUTHORIZATION_FORMAT, token.getAccessToken())).build());
        }
        return chain.proceed(request);
    }
}
