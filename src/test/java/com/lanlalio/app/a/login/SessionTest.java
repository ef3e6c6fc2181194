/*
 * Checks how API calls behave when the server rejects the access token. An expired token is
 * refreshed once even when several calls hit it together. A refresh the server refuses passes the
 * 401 back and keeps the stored token. A refresh that demands a new password signs the user out
 * and restarts at the splash screen. Each test signs in first, changes the server's token state,
 * then calls the API through a new ServiceFactory service.
 */
package com.lanlalio.app.a.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lanlalio.app.a.activity.SplashActivity;
import com.lanlalio.app.a.api.LanlalioApi;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.util.realm.holders.user.OAuthHolder;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import bankserver.BankServer;

/** S12: an expired access token is refreshed on a 401; the session ends when the refresh says so. */
public class SessionTest extends LoginTestBase {

    @Test
    public void concurrentCallsShareOneRefresh() throws Exception {
        signIn();
        String before = OAuthHolder.getActive().getAccessToken();
        server.expireAccessTokens();

        LanlalioApi api = new ServiceFactory(context()).getService();
        // Three threads start the three requests together, so all of them meet the expired token
        // at about the same time.
        ExecutorService pool = Executors.newFixedThreadPool(3);
        List<Future<Integer>> calls = new ArrayList<>();
        for (int i = 0; i < 3; i++) calls.add(pool.submit(() -> api.getUserInfo().execute().code()));
        // The stand-in retires a refresh token once used: a second refresh would fail.
        for (Future<Integer> call : calls) assertEquals(200, (int) call.get());
        pool.shutdown();
        // The active token must differ from the one held before expiry, which shows the refreshed
        // token was stored.
        assertNotEquals(before, OAuthHolder.getActive().getAccessToken());
    }

    @Test
    public void aRefusedRefreshHandsTheCallerThe401() throws Exception {
        signIn();
        String before = OAuthHolder.getActive().getAccessToken();
        server.reset();   // every session is gone, refresh tokens too

        assertEquals(401, new ServiceFactory(context()).getService().getUserInfo().execute().code());
        // The locally stored token stays as it was, because the refused refresh returned nothing
        // to store.
        assertEquals(before, OAuthHolder.getActive().getAccessToken());
    }

    @Test
    public void aRefreshAskingForANewPasswordLogsOut() throws Exception {
        // Once unblocked, this account still has to replace its password, so the refresh after
        // expiry is the one that asks for a new password.
        unblockBlockedUser();
        signIn(BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD);
        server.expireAccessTokens();

        // The response itself is ignored; only the side effects of the refresh made inside this
        // call are checked.
        new ServiceFactory(context()).getService().getSignTypes().execute();

        assertNull(UserHolder.getActive());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
