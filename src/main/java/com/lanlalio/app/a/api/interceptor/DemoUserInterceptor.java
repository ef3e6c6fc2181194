/*
 * Serves canned JSON from the app's assets in place of real network calls whenever the active user
 * is a demo user. On each request intercept checks UserHolder. For a demo user it maps the
 * request's raw path, and for some paths its method, to a resource name, loads "demo/<name>.json"
 * through AssetsUtils and wraps it in a synthetic 200 response, so later interceptors and the
 * server are never reached. Requests from any other user go down the chain unchanged.
 */
package com.lanlalio.app.a.api.interceptor;

import android.content.Context;

import com.lanlalio.app.a.util.AssetsUtils;
import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.models.user.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DemoUserInterceptor implements Interceptor {
    /**
     * Used only to reach the assets when loading mock files.
     */
    private final Context context;

    private static final int SUCCESS_CODE = 200;

    public DemoUserInterceptor(final Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The active user is read on every request, so switching into or out of demo mode takes
        // effect on the next call without rebuilding the client.
        User user = UserHolder.getActive();

        if (user != null && user.isDemo()) {
            String responseString = getMockResponseForRequest(request);
            // The mock body doubles as the status message, the protocol is fixed at HTTP/2, and
            // the content type is declared both on the body and as a header.
            return new Response
                    .Builder()
                    .code(SUCCESS_CODE)
                    .request(request)
                    .protocol(Protocol.HTTP_2)
                    .message(responseString)
                    .body(ResponseBody.create(MediaType.parse("application/json"), responseString.getBytes("UTF-8")))
                    .addHeader("content-type", "application/json")
                    .build();
        }

        return chain.proceed(request);
    }

    private String getMockResponseForRequest(final Request request) {
        // Builds the asset path from the resource name, so "sign-types" becomes
        // "demo/sign-types.json".
        return AssetsUtils.getJsonFromAssets(context, String.format("demo/%s.json", getMockResourceForRequest(request)));
    }

    /**
     * Checks run top to bottom, the first match wins, and "status" catches anything unlisted.
     * Exact paths use equals. Suffix checks use endsWith, so any prefix before them is accepted.
     * Patterned checks use String.matches, which must cover the whole path.
     */
    private String getMockResourceForRequest(final Request request) {
        // The raw path keeps its percent-encoding and excludes the query string, so query
        // parameters never affect which mock is chosen.
        String resource = request.url().uri().getRawPath();

        if (resource.equals("/v1/user/sign/types")) {
            return "sign-types";
        }

        // "/v1/sign/abc/check" matches, but "/v1/sign//check" does not, since ".+" needs at least
        // one character between the slashes.
        if (resource.equals("/v1/user/sign/code") || resource.matches("/v1/sign/.+/check")) {
            return "sign-code";
        }

        if (resource.equals("/v1/user/info")) {
            return "user-info";
        }

        if (resource.equals("/v1/accounts")) {
            return "accounts";
        }

        if (resource.equals("/v1/accounts/individual")) {
            return "accounts-individual";
        }

        if (resource.equals("/v1/cards")) {
            return "cards";
        }

        // Needs two non-empty segments, as in "/v1/cards/12/34/details".
        if (resource.matches("/v1/cards/.+/.+/details")) {
            return "card-detail";
        }

        if (resource.endsWith("/v1/transactions")) {
            return "operations";
        }

        // The trailing slash is required here: "/contract/listContracts" without it falls through
        // to "status".
        if (resource.endsWith("/contract/listContracts/")) {
            return "contract-list";
        }

        // With no leading slash, both "/x/contract/infoDetail/" and "/xcontract/infoDetail/"
        // match.
        if (resource.endsWith("contract/infoDetail/")) {
            return "contract-credit";
        }

        if (resource.endsWith("/contract/limits/online")) {
            return "contract-limits-online";
        }

        // Only GET gets the field definitions; a POST to the same path matches nothing below and
        // receives "status".
        if (resource.endsWith("/v1/credits/online") && request.method().equalsIgnoreCase("get")) {
            return "credit-request-online-fields";
        }

        if (resource.endsWith("/v1/credits/online/notification")) {
            return "credit-request-online-notification";
        }

        if (resource.equals("/payment/template")) {
            return "templates";
        }

        if (resource.endsWith("payments/groups")) {
            return "groups";
        }

        if (resource.endsWith("fines/my")) {
            return "fines";
        }

        if (resource.endsWith("payment/template/-2")) {
            return "template-payment";
        }

        if (resource.endsWith("payment/getTemplateRricPaymentsOutform")) {
            return "template-rric";
        }

        if (resource.endsWith("payment/getTemplatePayorderOutform")) {
            return "template-payorder";
        }

        if (resource.endsWith("payment/getTemplateExchange")) {
            return "template-exchange";
        }

        if (resource.endsWith("payment/getTemplateCards")) {
            return "template-card";
        }

        if (resource.endsWith("payments/in")) {
            return "payment-in";
        }

        if (resource.endsWith("payments/out")) {
            return "payment-out";
        }

        if (resource.endsWith("payments/calculate")) {
            return "payment-calculate";
        }

        if (resource.endsWith("payments/pay")) {
            return "payment-pay";
        }

        if (resource.endsWith("payments/rric")) {
            return "payment-rric";
        }

        if (resource.endsWith("conversion/course")) {
            return "conversion-course";
        }

        // The order of these two checks is harmless: a path ending in "courses" never ends in
        // "course".
        if (resource.endsWith("conversion/courses")) {
            return "conversion-courses";
        }

        if (resource.endsWith("operation/getCommissionVisaMcRup")) {
            return "operation-commission-visa-mc-rup";
        }

        if (resource.equals("/operation/cards")) {
            return "operation-cards";
        }

        if (resource.endsWith("moneytrans/banks")) {
            return "payorder-inner-bank";
        }

        if (resource.equals("/v1/qr") && request.method().equalsIgnoreCase("get")) {
            return "qr-deeplink-info";
        }

        if (resource.equals("/v1/mobilepay") && request.method().equalsIgnoreCase("get")) {
            return "mobilepay";
        }

        // GET and POST on this path pick different files, and any other method falls through to
        // "status".
        if (resource.equals("/v1/mobilepay") && request.method().equalsIgnoreCase("post")) {
            return "mobilepay-status";
        }

        if (resource.equals("/v1/multitransfer/search")) {
            return "multitransfer-search";
        }

        if (resource.equals("/v1/multitransfer") && request.method().equalsIgnoreCase("get")) {
            return "multitransfer-info";
        }

        if (resource.endsWith("/withdraw/commission")) {
            return "withdraw-commission";
        }

        if (resource.endsWith("/v1/user/devices")) {
            return "device-log";
        }

        return "status";
    }
}
