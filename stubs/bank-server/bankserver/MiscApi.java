// Stand-in for the bank's server, written for this build (the real server is not available).
// Transfers by phone number, merchant (mobile) payments, the QR router, fines, the public API
// (exchange rates, offices), generated images and a few HTTP test hooks.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Card;
import bankserver.State.ExternalClient;
import bankserver.State.Fine;
import bankserver.State.Merchant;
import bankserver.State.Operation;
import bankserver.State.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class MiscApi {
    private MiscApi() { }

    static final String UNICORN = "\uD83E\uDD84";
    static final String DINOSAUR = "\uD83E\uDD95";
    static final Pattern LOCAL_CODE = Pattern.compile("^" + UNICORN + "(\\d{4,})(?:" + DINOSAUR + "(.*))?$");
    static final Pattern APB_CODE = Pattern.compile("(?:^|/)(QRT\\d+)\\S*$");

    static void register(BankServer s) {
        s.on("GET", "v1/multitransfer", c -> obj("cards", c.user.mtCards, "registered", c.user.mtRegistered,
                "phone_numbers", c.user.mtPhone == null ? List.of() : List.of(c.user.mtPhone)));
        s.on("GET", "v1/multitransfer/search", MiscApi::mtSearch);
        s.on("POST", "v1/multitransfer", MiscApi::mtRegister);
        s.on("DELETE", "v1/multitransfer", c -> {
            if (!c.user.mtRegistered) throw ApiError.bad("Вы не подключены к переводам по номеру телефона");
            c.user.mtRegistered = false;
            c.user.mtPhone = null;
            c.user.mtCards.clear();
            return ok();
        });
        s.on("POST", "v1/multitransfer/card", c -> mtCard(c, true));
        s.on("DELETE", "v1/multitransfer/card", c -> mtCard(c, false));
        s.on("POST", "v1/multitransfer/send", MiscApi::mtSend);
        s.on("GET", "v1/mobilepay", c -> merchantJson(merchant(c.st, c.q("qr"))));
        s.on("POST", "v1/mobilepay", MiscApi::mobilePay);
        s.on("GET", "v1/qr", MiscApi::qr);
        s.on("GET", "v1/fines/my", MiscApi::fines);
        s.pub("GET", "courses", MiscApi::courses);
        s.pub("GET", "offices", c -> c.st.filials);
        s.pub("GET", "(?:img|icons|fines|photos|v1/photos|v1/img)/.+|.+\\.(?:png|jpg|jpeg|gif)", c ->
                new BankServer.Raw(200, "image/png", Docs.png(c.path, 64)));
        s.pub("GET", "_test/last-code", c -> obj("code", c.st.lastCode, "sign_key", c.st.lastSignKey));
        s.pub("POST", "_test/reset", c -> { c.server.state = Seed.create(); return ok(); });
        s.pub("POST", "_test/expire-tokens", c -> { for (State.Token t : c.st.tokens.values()) t.expires = 0; return ok(); });
        s.pub("POST", "_test/token-ttl", c -> { c.server.accessTokenTtlSeconds = c.fl("seconds"); return ok(); });
        s.pub("POST", "_test/lock", c -> { c.server.lockedMessage = c.f("message"); return ok(); });
        s.pub("GET", "_test/totp", c -> {
            User u = c.st.userByLogin(c.q("login"));
            if (u == null) throw ApiError.notFound("Нет такого пользователя");
            return obj("secret", u.totpSecret, "code", Security.totp(u.totpSecret, System.currentTimeMillis() / 1000));
        });
    }

    // ---- transfers by phone -------------------------------------------------------------------

    private static String phone(String p) {
        String d = p == null ? "" : p.replaceAll("\\D", "");
        if (d.length() > 8 && d.startsWith("373")) d = d.substring(3);
        if (!d.matches("\\d{8}")) throw ApiError.bad("Номер телефона должен содержать 8 цифр");
        return d;
    }

    private static Object mtSearch(Ctx c) {
        String phone = phone(c.q("phone"));
        List<Object> list = new ArrayList<>();
        for (User u : c.st.users.values()) {
            if (!u.mtRegistered || !phone.equals(u.mtPhone)) continue;
            List<Object> cards = new ArrayList<>();
            for (Long id : u.mtCards) {
                Card card = c.st.cards.get(id);
                cards.add(obj("id", card.id, "number", card.pan.substring(12), "type", card.type, "name", card.shortName, "expire", card.expire));
            }
            list.add(obj("shortname", u.shortName(), "bank", "SBERBANK", "cards", cards));
        }
        for (ExternalClient x : c.st.externalClients) {
            if (!x.phone.equals(phone)) continue;
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> card : x.cards) {
                cards.add(obj("id", card.get("id"), "number", last4((String) card.get("number")), "type", card.get("type"),
                        "name", card.get("name"), "expire", card.get("expire")));
            }
            list.add(obj("shortname", x.shortName, "bank", x.bank, "cards", cards));
        }
        return list;
    }

    /** The search shows a card by its last four digits (the app writes "* 1234"). */
    private static String last4(String number) {
        return number.substring(number.length() - 4);
    }

    private static Card mtOwnCard(Ctx c, Long id) {
        Card card = c.st.ownCard(c.user, id == null ? -1 : id);
        if (!"CLOVER".equals(card.system) || !"ACTIVE".equals(card.status)) throw ApiError.bad("Подходит только активная карта Clover");
        return card;
    }

    private static Object mtRegister(Ctx c) {
        Card card = mtOwnCard(c, c.jl("card_id"));
        String phone = phone(c.js("phone_number"));
        c.checkSign();
        for (User u : c.st.users.values()) {
            if (u.id != c.user.id && u.mtRegistered && phone.equals(u.mtPhone)) throw ApiError.bad("Номер уже подключён другим клиентом");
        }
        c.user.mtRegistered = true;
        c.user.mtPhone = phone;
        if (!c.user.mtCards.contains(card.id)) c.user.mtCards.add(card.id);
        return ok();
    }

    private static Object mtCard(Ctx c, boolean add) {
        if (!c.user.mtRegistered) throw ApiError.bad("Сначала подключитесь к переводам по номеру телефона");
        Card card = mtOwnCard(c, c.jl("card_id"));
        if (c.json().has("sign") && !c.json().get("sign").isJsonNull()) c.checkSign();
        if (add) {
            if (c.user.mtCards.contains(card.id)) throw ApiError.bad("Карта уже подключена");
            c.user.mtCards.add(card.id);
        } else {
            if (!c.user.mtCards.contains(card.id)) throw ApiError.bad("Карта не подключена");
            if (c.user.mtCards.size() == 1) throw ApiError.bad("Нельзя отключить последнюю карту: отключите услугу целиком");
            c.user.mtCards.remove(card.id);
        }
        return ok();
    }

    private static Object mtSend(Ctx c) {
        Card from = mtOwnCard(c, c.jl("from_card_id"));
        BigDecimal amount = c.jamount("amount");
        Money.requirePositive(amount);
        Long toId = c.jl("to_card_id");
        Long cur = c.jl("currency");
        int currency = cur == null ? Money.RUP : cur.intValue();
        if (amount.compareTo(Money.of("30000.00")) > 0) throw ApiError.bad("Сумма перевода не более 30000.00");
        Card internal = toId == null ? null : c.st.cards.get(toId);
        Map<String, Object> external = null;
        ExternalClient client = null;
        if (internal == null) {
            for (ExternalClient x : c.st.externalClients) {
                for (Map<String, Object> card : x.cards) if (card.get("id").equals(toId)) { external = card; client = x; }
            }
            if (external == null) throw ApiError.notFound("Карта получателя не найдена");
        } else if (internal.id == from.id) {
            throw ApiError.bad("Нельзя перевести на ту же карту");
        }
        Account source = c.st.cardAccount(from, currency);
        if (source.currency != currency) throw ApiError.bad("Карта не обслуживает валюту " + Money.abbr(currency));
        BigDecimal commission = internal != null ? Money.of("0.00") : Money.commission(amount, "1", "5.00", null);
        c.checkSign();
        Operation op = c.st.pay(c.user, source, amount, commission, "Перевод по номеру телефона", "finances", "Перевод");
        op.cardId = from.id;
        op.events.get(0).type = "HOLD";
        String note = c.js("note");
        if (internal != null) {
            User to = c.st.users.get(internal.userId);
            op.subtitle = to.shortName() + (note != null ? ": " + note : "");
            op.returnTo = obj("name", to.shortName(), "phone", to.mtPhone);
            Account target = c.st.cardAccount(internal, currency);
            BigDecimal credited = c.st.convert(amount, currency, target.currency);
            Operation in = c.st.receive(target, credited, "Перевод по номеру телефона", "Зачисление перевода",
                    obj("name", c.user.shortName(), "phone", c.user.mtPhone != null ? c.user.mtPhone : c.user.phone));
            in.cardId = internal.id;
            in.subtitle = "От " + c.user.shortName() + (note != null ? ": " + note : "");
        } else {
            op.subtitle = client.shortName + " (" + client.bank + ")" + (note != null ? ": " + note : "");
            op.returnTo = obj("name", client.shortName, "phone", client.phone);
        }
        return ok();
    }

    // ---- merchant payments, QR ----------------------------------------------------------------

    static Merchant merchant(State st, String qr) {
        if (qr == null || qr.isBlank()) throw ApiError.bad("Не указан код");
        String code = null;
        Matcher m = LOCAL_CODE.matcher(qr.trim());
        if (m.matches()) code = m.group(1);
        else {
            Matcher a = APB_CODE.matcher(qr.trim());
            if (a.find()) code = a.group(1);
            else if (qr.trim().matches("\\d{4,}")) code = qr.trim();
        }
        for (Merchant x : st.merchants) if (x.code.equals(code)) return x;
        throw ApiError.notFound("Продавец с таким кодом не найден");
    }

    private static Map<String, Object> merchantJson(Merchant m) {
        return obj("merchant_name", m.name, "store_name", m.store, "address", m.address, "info", m.info, "type", m.type,
                "amount", m.amount, "currency_id", Money.RUP, "logo", "img/merchants/{density}/" + m.code + ".{ext}",
                "logo_base64", Base64.getEncoder().encodeToString(Docs.png("merchant" + m.code, 48)),
                "latitude", m.lat, "longitude", m.lon);
    }

    private static Object mobilePay(Ctx c) {
        Merchant m = merchant(c.st, c.js("qr"));
        BigDecimal amount = c.jamount("amount");
        Money.requirePositive(amount);
        if (m.amount != null && amount.compareTo(m.amount) != 0) throw ApiError.bad("Сумма должна быть " + Money.s(m.amount));
        Long cur = c.jl("currency_id");
        if (cur != null && cur != Money.RUP) throw ApiError.bad("Оплата возможна только в RUP");
        Long accountId = c.jl("account_id"), cardId = c.jl("card_id");
        Account from;
        Card card = null;
        if (cardId != null) {
            card = c.st.ownCard(c.user, cardId);
            if (!"ACTIVE".equals(card.status)) throw ApiError.bad("Карта не активна");
            if ("APB".equals(m.type) && !"CLOVER".equals(card.system)) throw ApiError.bad("Этому продавцу можно платить только картой Clover");
            from = c.st.cardAccount(card, Money.RUP);
            if (from.currency != Money.RUP) throw ApiError.bad("У карты нет счёта в RUP");
        } else {
            from = c.st.ownAccount(c.user, accountId);
            if ("APB".equals(m.type)) throw ApiError.bad("Этому продавцу можно платить только картой");
            if (from.currency != Money.RUP) throw ApiError.bad("Оплата возможна только со счёта в RUP");
        }
        Operation op = c.st.pay(c.user, from, amount, null, m.name, m.category, "Оплата по QR-коду");
        op.titleKind = "place";
        op.subtitle = m.store;
        op.cardId = card == null ? null : card.id;
        op.place = obj("latitude", m.lat, "longitude", m.lon, "name", m.name, "address", m.address);
        return obj("init_date", op.date);
    }

    private static Object qr(Ctx c) {
        String qr = c.q("qr");
        if (qr == null) throw ApiError.bad("Не указан QR-код");
        List<Object> payments = new ArrayList<>();
        // a bare merchant code is answered with the marker the app puts before a typed code
        String enc = URLEncoder.encode(qr.trim().matches("\\d{4,}") ? UNICORN + qr.trim() : qr, StandardCharsets.UTF_8);
        try {
            Merchant m = merchant(c.st, qr);
            payments.add(obj("name", "Оплата: " + m.name, "link", "lanlalio-app://mobile-payment?qr=" + enc));
        } catch (ApiError ignored) { }
        Matcher net = Pattern.compile("^NET:(\\d{6,7})(?:;SUM:[\\d.,]+)?$").matcher(qr.trim());
        if (net.matches() && c.st.subscribers.containsKey("201:" + net.group(1))) {
            payments.add(obj("name", "Интернет «Нет-Лайн», договор " + net.group(1),
                    "link", "lanlalio-app://payment?payment=201&inValue=" + net.group(1)));
        }
        String digits = qr.replaceAll("\\D", "");
        if (c.st.rric.containsKey(digits)) {
            payments.add(obj("name", "Коммунальные платежи РРИЦ", "link", "lanlalio-app://payments"));
        }
        Matcher phone = Pattern.compile("^(?:tel:)?(?:\\+?373)?(7\\d{7})$").matcher(qr.trim());
        if (phone.matches()) {
            payments.add(obj("name", "Перевод по номеру " + phone.group(1), "link", "lanlalio-app://multitransfer/search?phone=" + phone.group(1)));
        }
        return obj("qr", qr, "payments", payments);
    }

    // ---- fines, public API --------------------------------------------------------------------

    private static Object fines(Ctx c) {
        List<Object> list = new ArrayList<>();
        for (Fine f : c.st.fines) {
            if (f.userId != c.user.id || f.paid) continue;
            List<Object> photos = new ArrayList<>();
            for (int i = 1; i <= f.photos; i++) {
                photos.add(obj("orig", "fines/photo/" + f.id + "-" + i + ".jpg", "thumb", "fines/thumb/" + f.id + "-" + i + ".jpg"));
            }
            list.add(obj("id", f.id, "uin", f.uin, "offence_date", f.date, "enactment_date", f.enactDate, "place", f.place,
                    "photos", photos, "branch_id", f.branch, "amount", f.amount, "description", f.description,
                    "article", obj("number", f.article[0], "title", f.article[1], "part", f.article[2], "punish", f.article[3], "text", f.article[4]),
                    "protocol_number", f.protocol, "longitude", f.lon, "latitude", f.lat));
        }
        return list;
    }

    private static Object courses(Ctx c) {
        String[][] types = {{"1", "Наличный обмен"}, {"2", "Безналичный обмен"}, {"4", "Операции по картам"}, {"7", "Пенсии из РФ"}};
        List<Object> list = new ArrayList<>();
        int order = 1;
        for (String[] t : types) {
            int type = Integer.parseInt(t[0]);
            List<Object> values = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal[]> e : c.st.rates.get(type).entrySet()) {
                values.add(obj("id", e.getKey(), "code", Money.code(e.getKey()), "abbr", Money.abbr(e.getKey()),
                        "buy", e.getValue()[0], "sale", e.getValue()[1], "tarif", 1f));
            }
            list.add(obj("id", type, "name", t[1], "order", order++, "courses", values));
        }
        list.add(obj("id", 3, "name", "Курс для юридических лиц", "order", order, "courses", List.of()));
        return list;
    }
}
