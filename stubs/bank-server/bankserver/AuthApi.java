// Stand-in for the bank's server, written for this build (the real server is not available).
// Tokens (v1/auth), user profile, devices, security settings and confirmation-code endpoints.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Device;
import bankserver.State.Token;
import bankserver.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class AuthApi {
    private AuthApi() { }

    static final int MAX_PASSWORD_TRIES = 3;

    static void register(BankServer s) {
        s.pub("POST", "v1/auth", AuthApi::auth);
        s.pub("POST", "v1/user/sign/code/blocked", AuthApi::codeForBlocked);
        s.pub("POST", "v1/user/unblock", AuthApi::unblock);
        s.pub("GET", "v1/user/image/(\\d+)", AuthApi::image);
        s.on("GET", "v1/user/info", c -> userInfo(c.st, c.user));
        s.on("GET", "v1/user/devices", AuthApi::devices);
        s.on("DELETE", "v1/user/device/([^/]+)/session", AuthApi::revokeSessions);
        s.on("DELETE", "v1/user/device/([^/]+)", AuthApi::blockDevice);
        s.on("POST", "v1/user/block", AuthApi::blockUser);
        s.on("POST", "v1/user/password", AuthApi::changePassword);
        s.on("POST", "v1/user/sign/main", AuthApi::mainSignType);
        s.on("GET", "v1/user/sign/types", c -> signTypes(c.user));
        s.on("POST", "v1/user/sign/secret", AuthApi::secret);
        s.on("GET", "v1/user/sign/code", c -> obj("sign_key", Security.issueCode(c.st, c.user, c.q("type"), null)));
        s.on("POST", "v1/user/phone/check", AuthApi::phoneCheck);
        s.on("POST", "v1/user/payment/branch", AuthApi::payBranch);
        s.on("POST", "v1/user/notification/token", c -> {
            c.st.pushTokens.put(c.user.login, c.js("token"));
            return ok();
        });
        s.on("POST", "v1/user/notification/result", c -> {
            c.st.pushResults.add(c.json().toString());
            return ok();
        });
        s.on("POST", "v1/user/image", AuthApi::uploadImage);
    }

    // ---- tokens -------------------------------------------------------------------------------

    /** Resolves the bearer token of a request; 401 when missing, unknown or expired. */
    static User authenticate(Ctx c) {
        String h = c.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) throw ApiError.unauthorized("Требуется авторизация");
        Token t = c.st.tokens.get(h.substring(7).trim());
        if (t == null) throw ApiError.unauthorized("Сессия не найдена");
        if (t.expires < System.currentTimeMillis()) throw ApiError.unauthorized("Срок действия токена истёк");
        User u = c.st.users.get(t.userId);
        if (u == null || isBlocked(u)) throw ApiError.unauthorized("Доступ запрещён");
        return u;
    }

    private static Object auth(Ctx c) {
        String grant = c.f("grant_type");
        if ("refresh".equals(grant) || "refresh_token".equals(grant)) return refresh(c);
        if (!"password".equals(grant)) throw oauth(ApiError.bad("Неподдерживаемый grant_type"), "unsupported_grant_type");
        User u = c.st.userByLogin(c.f("username"));
        String password = c.form.get("password");
        if (u == null) throw oauth(ApiError.bad("Неверный логин или пароль"), "invalid_grant");
        if (isBlocked(u)) {
            if (u.password.equals(password)) throw ApiError.fixed(406, u.blockReason);
            throw oauth(ApiError.bad("Неверный логин или пароль"), "invalid_grant");
        }
        if (!u.password.equals(password)) {
            u.wrongPasswords++;
            if (u.wrongPasswords >= MAX_PASSWORD_TRIES) {
                u.blocked = true;
                u.blockReason = "Вход заблокирован: превышено число попыток ввода пароля. Разблокируйте вход кодом из SMS";
                throw ApiError.fixed(406, u.blockReason);
            }
            throw oauth(ApiError.bad("Неверный логин или пароль. Осталось попыток: "
                    + (MAX_PASSWORD_TRIES - u.wrongPasswords)), "invalid_grant");
        }
        Device d = device(c, u, c.deviceId());
        if (d != null && d.blocked) throw ApiError.fixed(403, "Вход с этого устройства заблокирован");
        u.wrongPasswords = 0;
        return issue(c, u, d == null ? null : d.id);
    }

    private static Object refresh(Ctx c) {
        Token old = c.st.refreshTokens.get(c.f("refresh"));
        String id = c.f("access_token_id");
        if (old == null || (id != null && !id.equals(old.id))) {
            throw oauth(ApiError.unauthorized("Недействительный refresh-токен"), "invalid_grant");
        }
        User u = c.st.users.get(old.userId);
        if (u == null || isBlocked(u)) throw oauth(ApiError.unauthorized("Доступ запрещён"), "invalid_grant");
        c.st.refreshTokens.remove(old.refresh);
        c.st.tokens.remove(old.access);
        Device d = device(c, u, old.deviceId != null ? old.deviceId : c.deviceId());
        return issue(c, u, d == null ? null : d.id);
    }

    static Map<String, Object> issue(Ctx c, User u, String deviceId) {
        Token t = new Token();
        t.access = Security.randomHex(24);
        t.refresh = Security.randomHex(24);
        t.id = String.valueOf(c.st.next());
        t.userId = u.id;
        t.deviceId = deviceId;
        long ttl = c.server.accessTokenTtlSeconds;
        t.expires = System.currentTimeMillis() + ttl * 1000;
        c.st.tokens.put(t.access, t);
        c.st.refreshTokens.put(t.refresh, t);
        return obj("access_token", t.access, "refresh_token", t.refresh, "access_token_id", t.id,
                "expires_in", ttl, "user_name", u.login, "follow_change_password", u.mustChangePassword);
    }

    private static ApiError oauth(ApiError e, String code) {
        e.oauthError = code;
        return e;
    }

    static boolean isBlocked(User u) {
        if (u.blocked && u.blockUntil != null && LocalDate.now(State.ZONE).isAfter(LocalDate.parse(u.blockUntil))) {
            u.blocked = false;
            u.blockUntil = null;
        }
        return u.blocked;
    }

    static void revokeTokens(State st, User u, String deviceId) {
        for (Device d : u.devices.values()) if (deviceId == null || deviceId.equals(d.id)) d.sessions = false;
        for (Iterator<Token> it = st.tokens.values().iterator(); it.hasNext(); ) {
            Token t = it.next();
            if (t.userId == u.id && (deviceId == null || deviceId.equals(t.deviceId))) {
                it.remove();
                st.refreshTokens.remove(t.refresh);
            }
        }
    }

    private static Device device(Ctx c, User u, String id) {
        if (id == null) return null;
        Device d = u.devices.get(id);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.desc = describe(c.f("device_info"));
            d.platform = c.header("X-Mobile-Platform") != null ? c.header("X-Mobile-Platform") : "A";
            u.devices.put(id, d);
        }
        d.ip = c.ip();
        d.lastOnline = State.now();
        return d;
    }

    /** "Manufacturer Model (Android N)" from the app's device_info JSON, or the raw text. */
    private static String describe(String info) {
        if (info == null || info.isBlank()) return "Android-устройство";
        if (info.trim().startsWith("{")) {
            try {
                com.google.gson.JsonObject o = com.google.gson.JsonParser.parseString(info).getAsJsonObject();
                String d = (BankServer.Json.str(o, "MANUFACTURER") + " " + BankServer.Json.str(o, "MODEL")).replace("null", "").trim();
                String rel = BankServer.Json.str(o, "RELEASE");
                if (!d.isEmpty()) return d + (rel != null ? " (Android " + rel + ")" : "");
            } catch (RuntimeException ignored) { }
            return "Android-устройство";
        }
        return info.length() > 80 ? info.substring(0, 80) : info;
    }

    // ---- blocked login ------------------------------------------------------------------------

    private static Object codeForBlocked(Ctx c) {
        User u = c.st.userByLogin(c.f("username"));
        if (u == null) throw ApiError.notFound("Пользователь не найден");
        if (!isBlocked(u)) throw ApiError.bad("Вход не заблокирован");
        return obj("sign_key", Security.issueCode(c.st, u, "unblock", null));
    }

    private static Object unblock(Ctx c) {
        User u = c.st.userByLogin(c.f("username"));
        if (u == null) throw ApiError.notFound("Пользователь не найден");
        c.user = u;
        Security.check(c, "1", c.f("sign_key"), c.f("sign_value"));
        u.blocked = false;
        u.blockUntil = null;
        u.wrongPasswords = 0;
        if (!u.password.equals(c.form.get("password"))) {
            throw ApiError.bad("Вход разблокирован, но пароль неверен. Войдите с верным паролем");
        }
        Device d = device(c, u, c.deviceId());
        return issue(c, u, d == null ? null : d.id);
    }

    // ---- profile, devices ---------------------------------------------------------------------

    static Map<String, Object> userInfo(State st, User u) {
        List<Object> branches = new ArrayList<>();
        String[] names = {"Тирасполь", "Бендеры", "Рыбница", "Дубоссары", "Слободзея", "Григориополь", "Каменка"};
        for (int i = 0; i < names.length; i++) {
            branches.add(obj("id", i + 1, "name", names[i], "official_name", "Филиал в г. " + names[i],
                    "address", "г. " + names[i] + ", ул. Центральная, " + (10 + i), "code", String.format("%02d", 29 + i),
                    "email", "branch" + (i + 1) + "@bank.example", "fax", "(0533) 9-10-" + (20 + i), "priority", i,
                    "tel", "9-10-" + (10 + i), "tel_prefix", "0533"));
        }
        return obj("user_id", u.id, "login", u.login, "key", "u" + u.id, "branch_pay", u.payBranch,
                "follow_change_password", u.mustChangePassword, "branches", branches,
                "customer", obj("customer_id", 500000 + u.id, "gender", u.gender, "birth_date", u.birth,
                        "first_name", u.first, "last_name", u.last, "patronymic_name", u.middle,
                        "first_name_en", u.firstEn, "last_name_en", u.lastEn, "patronymic_name_en", u.middleEn));
    }

    private static Object devices(Ctx c) {
        List<Object> list = new ArrayList<>();
        for (Device d : c.user.devices.values()) {
            boolean sessions = d.sessions;
            for (Token t : c.st.tokens.values()) sessions |= t.userId == c.user.id && d.id.equals(t.deviceId);
            list.add(obj("device_desc", d.desc, "device_id", d.id, "last_ip", d.ip, "last_online", d.lastOnline,
                    "can_revoke_sessions", sessions && !d.blocked, "is_device_blocked_by_user", d.blocked,
                    "is_application", d.app, "platform", platformName(d.platform)));
        }
        return list;
    }

    /** The app sends its platform as a letter (X-Mobile-Platform); the device list names it. */
    private static String platformName(String code) {
        if (code == null) return "unknown";
        return switch (code) {
            case "A" -> "android";
            case "I" -> "apple";
            case "W" -> "windows";
            default -> code;
        };
    }

    private static Device ownDevice(Ctx c) {
        Device d = c.user.devices.get(c.g(1));
        if (d == null) throw ApiError.notFound("Устройство не найдено");
        return d;
    }

    private static Object revokeSessions(Ctx c) {
        revokeTokens(c.st, c.user, ownDevice(c).id);
        return ok();
    }

    private static Object blockDevice(Ctx c) {
        Device d = ownDevice(c);
        d.blocked = true;
        revokeTokens(c.st, c.user, d.id);
        return ok();
    }

    private static Object blockUser(Ctx c) {
        c.checkSign();
        String until = c.js("block_until");
        User u = c.user;
        u.blocked = true;
        u.blockUntil = null;
        if (until != null && !until.isBlank()) {
            String d = until.length() >= 10 ? until.substring(0, 10) : until;
            if (d.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) d = d.substring(6) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
            try { u.blockUntil = LocalDate.parse(d).toString(); }
            catch (RuntimeException e) { throw ApiError.bad("Неверная дата блокировки: " + until); }
        }
        u.blockReason = "Интернет-банк заблокирован по вашему запросу"
                + (u.blockUntil != null ? " до " + LocalDate.parse(u.blockUntil).format(State.DMY) : "");
        revokeTokens(c.st, u, null);
        return ok();
    }

    private static Object changePassword(Ctx c) {
        c.checkSign();
        String old = c.js("old_password"), neu = c.js("new_password");
        if (old == null || !old.equals(c.user.password)) throw ApiError.bad("Текущий пароль указан неверно");
        if (neu == null || neu.length() < 6 || !neu.matches(".*\\d.*") || !neu.matches(".*\\p{L}.*")) {
            throw ApiError.bad("Пароль должен быть не короче 6 символов и содержать буквы и цифры");
        }
        if (neu.equals(old)) throw ApiError.bad("Новый пароль совпадает с текущим");
        c.user.password = neu;
        c.user.mustChangePassword = false;
        return ok();
    }

    // ---- sign types, secrets, codes -----------------------------------------------------------

    static List<Object> signTypes(User u) {
        List<Object> list = new ArrayList<>();
        list.add(obj("id", 1, "uuid", "sms-" + u.id, "type_id", 1, "type_name", "SMS-код", "main", u.mainSignType == 1));
        list.add(obj("id", 2, "uuid", "otp-" + u.id, "type_id", 2, "type_name", "Приложение-аутентификатор",
                "main", u.mainSignType == 2));
        for (String[] s : u.deviceSecrets) {
            Device d = u.devices.get(s[2]);
            long id = Long.parseLong(s[3]);
            list.add(obj("id", id, "uuid", s[0], "type_id", 2,
                    "type_name", "Быстрое подтверждение" + (d != null ? " (" + d.desc + ")" : " #" + id), "main", u.mainSignType == id));
        }
        return list;
    }

    private static Object mainSignType(Ctx c) {
        Long id = c.fl("id");
        boolean known = id != null && (id == 1 || id == 2);
        for (String[] s : c.user.deviceSecrets) known |= id != null && s[3].equals(id.toString());
        if (!known) throw ApiError.bad("Неизвестный способ подтверждения");
        c.user.mainSignType = id;
        return ok();
    }

    private static Object secret(Ctx c) {
        c.checkSign();
        String deviceId = c.js("device_id");
        if (deviceId == null || deviceId.isBlank()) throw ApiError.bad("Не указан device_id");
        c.user.deviceSecrets.removeIf(s -> s[2].equals(deviceId));
        String uuid = UUID.randomUUID().toString();
        String secret = Security.newSecret();
        c.user.deviceSecrets.add(new String[]{uuid, secret, deviceId, String.valueOf(c.st.next())});
        return ok("id", uuid, "secret", secret);
    }

    private static Object phoneCheck(Ctx c) {
        String phone = c.js("phone_number");
        if (phone == null || !phone.replaceAll("\\D", "").matches("\\d{8,12}")) throw ApiError.bad("Неверный номер телефона");
        return obj("sign_key", Security.issueCode(c.st, c.user, "check_phone", phone.replaceAll("\\D", "")));
    }

    private static Object payBranch(Ctx c) {
        Long b = c.fl("branch");
        if (b == null || b < 1 || b > 7) throw ApiError.bad("Неизвестный регион оплаты");
        c.user.payBranch = b.intValue();
        return ok();
    }

    private static Object uploadImage(Ctx c) {
        if (c.body.length == 0) throw ApiError.bad("Пустое изображение");
        c.user.image = c.body;
        return ok();
    }

    private static Object image(Ctx c) {
        User u = c.st.users.get(c.gl(1));
        if (u != null && u.image != null) return new BankServer.Raw(200, "image/jpeg", u.image);
        return new BankServer.Raw(200, "image/png", Docs.png("user" + c.g(1), 96));
    }
}
