/*
 * Lets every request run, then turns an HTTP 503 reply into a BankIsLockedException; all other
 * codes pass through untouched.
 */
package com.lanlalio.app.a.api.interceptor;

import com.lanlalio.app.a.util.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseCodeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        switch (response.code()) {
            case 503:
                // Because it is an IOException, the caller sees a failed call rather than a
                // response.
                throw new BankIsLockedException(response);
        }
        return response;
    }

    public static class BankIsLockedException extends IOException {
        public BankIsLockedException(final Response response) {
            // The message comes from AppUtils, which is given the response and a fixed string.
            super(AppUtils.getMessageFromStatus(response,
                    "\u0418\u043d\u0442\u0435\u0440\u043d\u0435\u0442-\u0431\u0430\u043d\u043a \u0437\u0430\u043a\u0440\u044b\u0442"));
        }
    }
}
