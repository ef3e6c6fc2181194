// Stand-in for the bank's server, written for this build (the real server is not available).
// Entry point, HTTP plumbing and the router; the endpoints live in the *Api classes.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory bank server. {@link #start(int)} serves the online API (LanlalioApi + v1/auth), the
 * public API (courses, offices) and images from one root base URL. A new instance (or
 * {@link #reset()}) has fresh state.
 */
public final class BankServer {

    /** Main test client (accounts in six currencies, cards, deposits, credits, templates, fines). */
    public static final String TEST_LOGIN = "ivanov", TEST_PASSWORD = "Test1234";
    /** Second client (for user switching, transfers by phone, card top-up of another client). */
    public static final String SECOND_LOGIN = "petrova", SECOND_PASSWORD = "Petrova123";
    /** Client whose login is blocked (406) and who must change the password after unblocking. */
    public static final String BLOCKED_LOGIN = "sidorov", BLOCKED_PASSWORD = "Sidorov123";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    volatile State state = Seed.create();
    volatile long accessTokenTtlSeconds = 3600;
    volatile String lockedMessage;
    volatile boolean verbose;

    private BankServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "bank-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        AuthApi.register(this);
        AccountApi.register(this);
        OperationApi.register(this);
        ContractApi.register(this);
        PaymentApi.register(this);
        TemplateApi.register(this);
        MiscApi.register(this);
    }

    /** Starts a server on the given port (0 = any free port) bound to 127.0.0.1. */
    public static BankServer start(int port) {
        try {
            BankServer s = new BankServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start bank server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Fresh seeded state: balances, history, templates, tokens and codes start over. */
    public synchronized void reset() { state = Seed.create(); }

    /** The last confirmation code the server "sent" (SMS-style); null when none yet. */
    public synchronized String lastCode() { return state.lastCode; }

    /** The sign_key that belongs to {@link #lastCode()}. */
    public synchronized Long lastSignKey() { return state.lastSignKey; }

    /** The push token the app registered for a login, null when none. */
    public synchronized String pushToken(String login) { return state.pushTokens.get(login); }

    /** JSON bodies of the push results the app reported, oldest first. */
    public synchronized List<String> pushResults() { return new ArrayList<>(state.pushResults); }

    /** Lifetime of access tokens issued from now on (default 3600 s). */
    public void setAccessTokenTtlSeconds(long seconds) { accessTokenTtlSeconds = seconds; }

    /** Makes every access token issued so far expire now, so the next call gets 401 and refreshes. */
    public synchronized void expireAccessTokens() {
        for (State.Token t : state.tokens.values()) t.expires = 0;
    }

    /** Non-null: every request is answered 503 with this error_name (bank locked). Null: normal. */
    public void setBankLocked(String message) { lockedMessage = message; }

    /** Base32 authenticator secret of a user (seeded for every user). */
    public synchronized String totpSecret(String login) {
        State.User u = state.userByLogin(login);
        return u == null ? null : u.totpSecret;
    }

    /** The current 6-digit TOTP code of a user's authenticator secret. */
    public synchronized String totpNow(String login) {
        String s = totpSecret(login);
        return s == null ? null : Security.totp(s, System.currentTimeMillis() / 1000);
    }

    /** The in-memory state, for code in package bankserver (synchronize on the server while reading it). */
    public State state() { return state; }

    /** Balance of an account by id, null when unknown. */
    public synchronized BigDecimal balance(long accountId) {
        State.Account a = state.accounts.get(accountId);
        return a == null ? null : a.balance();
    }

    public void setVerbose(boolean v) { verbose = v; }

    // ---- command line -------------------------------------------------------------------------

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BankServer s = start(port);
        s.setVerbose(true);
        if (args.length > 1) s.setAccessTokenTtlSeconds(Long.parseLong(args[1]));
        System.out.println("Bank stand-in server: " + s.baseUrl());
        System.out.println("Access token lifetime: " + s.accessTokenTtlSeconds + " s");
        for (State.User u : s.state.users.values()) {
            System.out.println("  user " + u.login + " / " + u.password + "  (" + u.fullName()
                    + (u.blocked ? ", blocked" : "") + (u.mustChangePassword ? ", must change password" : "")
                    + ", authenticator secret " + u.totpSecret + ")");
        }
        System.out.println("Confirmation codes are printed here as they are issued.");
        Thread.currentThread().join();
    }

    // ---- routing ------------------------------------------------------------------------------

    interface Handler { Object handle(Ctx c) throws Exception; }

    private record Route(String method, Pattern pattern, boolean auth, Handler handler) { }

    /** Route that needs a valid bearer token. */
    void on(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), true, h)); }

    /** Route without token. */
    void pub(String method, String regex, Handler h) { routes.add(new Route(method, Pattern.compile(regex), false, h)); }

    /** Raw response (PDF, PNG, empty). */
    record Raw(int status, String contentType, byte[] body) {
        static Raw noContent() { return new Raw(204, null, new byte[0]); }
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 500;
        byte[] out;
        String type = "application/json; charset=UTF-8";
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        path = URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
        String method = ex.getRequestMethod().toUpperCase();
        boolean legacy = !path.startsWith("v1/") && !path.startsWith("_test/");
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (lockedMessage != null && !path.startsWith("_test/")) {
                throw new ApiError(503, 503, "error", lockedMessage);
            }
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(method)) { route = r; matcher = m; break; }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, 405, "error", "Метод не поддерживается")
                        : new ApiError(404, 404, "error", "Не найдено: " + path);
            }
            Object result;
            synchronized (this) {
                Ctx c = new Ctx(this, state, ex, method, path, matcher, body, legacy);
                if (route.auth) c.user = AuthApi.authenticate(c);
                result = route.handler.handle(c);
            }
            if (result instanceof Raw raw) {
                status = raw.status;
                type = raw.contentType;
                out = raw.body;
            } else {
                status = 200;
                out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = legacy ? e.legacyHttp : e.http;
            Map<String, Object> err = new LinkedHashMap<>();
            err.put("status", e.status);
            err.put("error_name", e.getMessage());
            if (e.oauthError != null) err.put("error", e.oauthError);
            out = GSON.toJson(err).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(Map.of("status", "error", "error_name", "Внутренняя ошибка: " + e))
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(method + " /" + path + " -> " + status);
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (status == 204 || out.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
        ex.close();
    }

    // ---- errors -------------------------------------------------------------------------------

    /**
     * An error answer: body {"status": status, "error_name": message}. The HTTP code is http for
     * the v1/* (JSON) endpoints and legacyHttp for the form-based legacy paths (operation/*,
     * conversion/*, payment/*, contract/*), whose callers read the status from a 200 body.
     */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final int legacyHttp;
        final String status;
        String oauthError;

        ApiError(int http, int legacyHttp, String status, String message) {
            super(message);
            this.http = http;
            this.legacyHttp = legacyHttp;
            this.status = status;
        }

        static ApiError bad(String m) { return new ApiError(400, 200, "error", m); }
        static ApiError notFound(String m) { return new ApiError(404, 200, "error", m); }
        static ApiError fixed(int code, String m) { return new ApiError(code, code, "error", m); }
        static ApiError wrongCode() { return new ApiError(403, 200, "errorSessions", "Неверный код подтверждения"); }
        static ApiError emptyCode() { return new ApiError(403, 200, "emptySessionKey", "Не указан код подтверждения"); }
        static ApiError codeLimit() {
            return new ApiError(410, 200, "errorLimitSessions", "Превышено число попыток ввода кода. Запросите новый код");
        }
        static ApiError unauthorized(String m) { return new ApiError(401, 401, "error", m); }
    }

    // ---- request context ----------------------------------------------------------------------

    /** One request: path groups, query, form fields, JSON body, authenticated user. */
    static final class Ctx {
        final BankServer server;
        final State st;
        final HttpExchange ex;
        final String method;
        final String path;
        final Matcher m;
        final byte[] body;
        final boolean legacy;
        final Map<String, String> query;
        final Map<String, String> form;
        private JsonElement json;
        State.User user;

        Ctx(BankServer server, State st, HttpExchange ex, String method, String path, Matcher m, byte[] body, boolean legacy) {
            this.server = server;
            this.st = st;
            this.ex = ex;
            this.method = method;
            this.path = path;
            this.m = m;
            this.body = body;
            this.legacy = legacy;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            String ct = header("Content-Type");
            this.form = ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : Map.of();
        }

        static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String g(int i) { return m.group(i); }

        long gl(int i) { return Long.parseLong(m.group(i)); }

        String q(String k) { String v = query.get(k); return v == null || v.isEmpty() ? null : v; }

        Long ql(String k) { return toLong(q(k), k); }

        /** Form field; empty counts as absent. */
        String f(String k) { String v = form.get(k); return v == null || v.isEmpty() ? null : v; }

        Long fl(String k) { return toLong(f(k), k); }

        /** Required form field. */
        String req(String k) {
            String v = f(k);
            if (v == null) throw ApiError.bad("Не заполнено поле " + k);
            return v;
        }

        BigDecimal famount(String k) { return Money.parse(req(k), k); }

        static Long toLong(String v, String k) {
            if (v == null) return null;
            try { return Long.parseLong(v.trim()); }
            catch (NumberFormatException e) { throw ApiError.bad("Неверное значение " + k + ": " + v); }
        }

        /** JSON object body (empty object when there is none). */
        JsonObject json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    throw ApiError.bad("Некорректный JSON");
                }
            }
            if (!json.isJsonObject()) throw ApiError.bad("Ожидался JSON-объект");
            return json.getAsJsonObject();
        }

        String js(String k) { return Json.str(json(), k); }

        Long jl(String k) { return Json.lng(json(), k); }

        BigDecimal jamount(String k) {
            BigDecimal v = Json.dec(json(), k);
            if (v == null) throw ApiError.bad("Не указана сумма");
            return v;
        }

        /** Checks the "sign" object of the JSON body. */
        void checkSign() { Security.check(this, json().get("sign")); }

        /** Checks legacy form sign fields (authType + key field + value field). */
        void checkFormSign(String keyField, String valueField) {
            Security.check(this, f("authType"), f(keyField), f(valueField));
        }

        String deviceId() {
            String d = f("device_id");
            return d != null ? d : header("X-Mobile-ID");
        }

        String ip() { return ex.getRemoteAddress().getAddress().getHostAddress(); }
    }

    // ---- small JSON helpers -------------------------------------------------------------------

    static final class Json {
        private Json() { }

        /** Ordered map from key/value pairs; null values are dropped by Gson. */
        static Map<String, Object> obj(Object... kv) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
            return map;
        }

        static Map<String, Object> ok() { return obj("status", "ok"); }

        static Map<String, Object> ok(Object... kv) {
            Map<String, Object> m = ok();
            m.putAll(obj(kv));
            return m;
        }

        static String str(JsonObject o, String k) {
            if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
            JsonElement e = o.get(k);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static Long lng(JsonObject o, String k) {
            String s = str(o, k);
            if (s == null || s.isEmpty()) return null;
            try { return new BigDecimal(s.trim()).longValueExact(); }
            catch (RuntimeException e) { throw ApiError.bad("Неверное значение " + k); }
        }

        static BigDecimal dec(JsonObject o, String k) {
            String s = str(o, k);
            return s == null || s.isEmpty() ? null : Money.parse(s, k);
        }

        static JsonObject objAt(JsonObject o, String k) {
            return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
        }
    }
}
