// Stand-in for the bank's server, written for this build (the real server is not available).
// Confirmation ("sign") codes: SMS-style codes issued and logged by the server, and TOTP
// (RFC 6238, HMAC-SHA1, 30 s, 6 digits) from Base32 secrets.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;

final class Security {
    private Security() { }

    static final int MAX_TRIES = 3;
    static final long CODE_TTL_MS = 10 * 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String B32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    // ---- SMS-style codes ----------------------------------------------------------------------

    /** Issues a 6-digit code under a new sign_key, "sends" it (prints it) and remembers it. */
    static long issueCode(State st, State.User u, String type, String phone) {
        State.Code c = new State.Code();
        c.key = ++st.codeKeySeq;
        c.userId = u.id;
        c.type = type;
        c.phone = phone;
        c.code = String.valueOf(100000 + RANDOM.nextInt(900000));
        c.created = System.currentTimeMillis();
        st.codes.put(c.key, c);
        st.lastCode = c.code;
        st.lastSignKey = c.key;
        String to = phone != null ? phone : u.phone;
        System.out.println("[bank-server] SMS to " + to + " (" + u.login + "): code " + c.code
                + " for sign_key " + c.key + (type != null ? " [" + type + "]" : ""));
        return c.key;
    }

    /** Checks the JSON "sign" object {type, key, value}. */
    static void check(Ctx c, JsonElement sign) {
        if (sign == null || !sign.isJsonObject()) throw ApiError.emptyCode();
        JsonObject o = sign.getAsJsonObject();
        check(c, BankServer.Json.str(o, "type"), BankServer.Json.str(o, "key"), BankServer.Json.str(o, "value"));
    }

    /**
     * Checks a sign given as strings. Type 1: the code issued under key; type 2: the current TOTP of
     * one of the user's secrets. Wrong -> errorSessions (403), too many tries -> errorLimitSessions
     * (410); missing parts -> emptySessionKey (403). On the legacy paths the same statuses come
     * with HTTP 200.
     */
    static void check(Ctx c, String type, String key, String value) {
        State.User u = c.user;
        if (type == null || value == null || value.isBlank()) throw ApiError.emptyCode();
        long v;
        try { v = Long.parseLong(value.trim()); } catch (NumberFormatException e) { throw ApiError.wrongCode(); }
        switch (type.trim()) {
            case "1" -> {
                if (key == null || key.isBlank()) throw ApiError.emptyCode();
                State.Code code;
                try { code = c.st.codes.get(Long.parseLong(key.trim())); }
                catch (NumberFormatException e) { throw ApiError.wrongCode(); }
                if (code == null || code.userId != u.id || code.used) throw ApiError.wrongCode();
                if (code.tries >= MAX_TRIES) throw ApiError.codeLimit();
                if (System.currentTimeMillis() - code.created > CODE_TTL_MS) {
                    code.used = true;
                    throw new ApiError(403, 200, "errorSessions", "Срок действия кода истёк, запросите новый код");
                }
                if (Long.parseLong(code.code) != v) {
                    code.tries++;
                    if (code.tries >= MAX_TRIES) throw ApiError.codeLimit();
                    throw ApiError.wrongCode();
                }
                code.used = true;
            }
            case "2" -> {
                if (!totpMatches(u, v)) {
                    u.totpFails++;
                    if (u.totpFails >= MAX_TRIES) {
                        u.totpFails = 0;
                        throw ApiError.codeLimit();
                    }
                    throw ApiError.wrongCode();
                }
                u.totpFails = 0;
            }
            default -> throw ApiError.bad("Неизвестный способ подтверждения: " + type);
        }
    }

    static boolean totpMatches(State.User u, long value) {
        long now = System.currentTimeMillis() / 1000;
        for (long d = -1; d <= 1; d++) {
            long t = now + d * 30;
            if (Long.parseLong(totp(u.totpSecret, t)) == value) return true;
            for (String[] s : u.deviceSecrets) if (Long.parseLong(totp(s[1], t)) == value) return true;
        }
        return false;
    }

    // ---- TOTP ---------------------------------------------------------------------------------

    /** RFC 6238 code (HMAC-SHA1, 30 s step, 6 digits) of a Base32 secret at the given time. */
    static String totp(String base32Secret, long epochSeconds) {
        try {
            byte[] key = base32Decode(base32Secret);
            long counter = epochSeconds / 30;
            byte[] msg = new byte[8];
            for (int i = 7; i >= 0; i--) { msg[i] = (byte) counter; counter >>>= 8; }
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key, "HmacSHA1"));
            byte[] h = mac.doFinal(msg);
            int off = h[h.length - 1] & 0x0f;
            int bin = ((h[off] & 0x7f) << 24) | ((h[off + 1] & 0xff) << 16) | ((h[off + 2] & 0xff) << 8) | (h[off + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String newSecret() {
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        return base32Encode(b);
    }

    static String base32Encode(byte[] data) {
        StringBuilder sb = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) { sb.append(B32.charAt((buffer >> (bits - 5)) & 31)); bits -= 5; }
        }
        if (bits > 0) sb.append(B32.charAt((buffer << (5 - bits)) & 31));
        return sb.toString();
    }

    static byte[] base32Decode(String s) {
        String t = s.replace(" ", "").replace("-", "").replace("=", "").toUpperCase(Locale.ROOT);
        byte[] out = new byte[t.length() * 5 / 8];
        int buffer = 0, bits = 0, n = 0;
        for (char ch : t.toCharArray()) {
            int v = B32.indexOf(ch);
            if (v < 0) throw new IllegalArgumentException("not Base32: " + s);
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) { out[n++] = (byte) (buffer >> (bits - 8)); bits -= 8; }
        }
        return out;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
