/*
 * Refreshes the OAuth token when OkHttp reports a 401, then retries the rejected request with the
 * new bearer header. A static flag and condition variable, shared by every instance, let one
 * thread refresh at a time. Other threads block on the condition until it opens or two minutes
 * pass, then use whatever token OAuthHolder holds at that point. Returning null tells OkHttp to
 * stop and deliver the 401 response to the caller.
 */
package com.lanlalio.app.a.api.authenticator;

import android.content.Context;
import android.os.ConditionVariable;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.TokenService;
import com.lanlalio.app.a.api.model.DeviceInfo;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class OAuthAuthenticator implements Authenticator {

    /**
     * Starts open, so waiters pass straight through when no refresh is running; it is closed only
     * while a refresh is in progress.
     */
    private static final ConditionVariable LOCK = new ConditionVariable(true);
    private static final AtomicBoolean IS_REFRESHING = new AtomicBoolean(false);

    private final Context context;
    private final TokenService tokenService;

    public OAuthAuthenticator(Context context) {
        this.context = context;
        tokenService = TokenService.getInstance(context);
    }

    @Nullable
    @Override
    public Request authenticate(
            @Nullable Route route,
            @NonNull okhttp3.Response response) throws IOException {
        // compareAndSet lets one thread win the refresh. A 401 arriving on another thread
        // meanwhile takes the else branch and waits.
        if (IS_REFRESHING.compareAndSet(false, true)) {
            LOCK.close();
            try {
                OAuthToken active = OAuthHolder.getActive(); // get current token
                if (active == null) {
                    return null;
                }

                // The call is synchronous because authenticate must return the rebuilt request on
                // this thread. It goes through TokenService's own client, which adds no bearer
                // header.
                retrofit2.Response<OAuthToken> refresh = tokenService.refreshToken(
                        TokenService.GRANT_REFRESH,
                        active.getRefreshToken(),
                        active.getAccessTokenId(),
                        DeviceInfo.getDeviceId(context),
                        DeviceInfo.getRawInfo()
                ).execute();

                // A non-2xx refresh gives up, and OkHttp returns the original 401.
                if (!refresh.isSuccessful()) {
                    return null;
                }

                OAuthToken token = refresh.body();
                if (token == null) {
                    throw new RefreshTokenException("Ошибка обновления токена доступа");
                }

                // The stored token keeps the user name of the token it replaces.
                token.setUserName(active.getUserName()); // set username

                OAuthHolder.insertOrUpdate(token); // update current token

                //Смена пароля требуется
                if(token.getChangePassword()) {
                    AppUtils.showToast(context, "Требуется смена пароля");
                    AppUtils.appLogout(context,2);
                    return null;
                }
            } finally {
                // Release waiting requests on every exit path
                LOCK.open();
                // The flag is cleared after the lock opens, so the next 401 can start a new
                // refresh.
                IS_REFRESHING.set(false);
            }
        } else { // In case we already requested OAuth token
            // block returns false if the refresh has not finished within the wait, and the request
            // then fails with its 401.
            if (!LOCK.block(120 * 1000)) { // wait 2 minutes
                return null;
            }
        }

        // Add new header to rejected request and retry it
        OAuthToken token = OAuthHolder.getActive();
        // Both the refresher and the waiters reach this point; without a stored token the request
        // is not retried.
        if (token == null) {
            return null;
        }

        // This replaces any Authorization header on the original request. OkHttp resends the
        // request, and a further 401 comes back to authenticate.
        return response.request().newBuilder()
                .header("Authorization", String.format("Bearer %s", token.getAccessToken()))
                .build();
    }

    /**
     * As an IOException subtype, it ends the call the same way a network failure does when a
     * successful refresh has no body.
     */
    public static class RefreshTokenException extends IOException {
        public RefreshTokenException(String message) {
            super(message);
        }
    }
}
