// Stand-in for the bank's server, written for this build (the real server is not available).
// Templates of every type the app knows: 0 payment, 1 pay order, 2 RRIC, 4 exchange, 5 card
// top-up, 6 own transfer — list, load, save, rename, pin and delete.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Card;
import bankserver.State.Provider;
import bankserver.State.Template;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class TemplateApi {
    private TemplateApi() { }

    static void register(BankServer s) {
        s.on("GET", "payment/template", TemplateApi::list);
        s.on("GET", "payment/template/(\\d+)", TemplateApi::requestForm);
        s.on("POST", "payment/template", TemplateApi::save);
        s.on("DELETE", "payment/template/(\\d+)", c -> { c.st.templates.remove(own(c, c.gl(1)).id); return ok(); });
        s.on("POST", "payment/template/(\\d+)/name", c -> {
            Template t = own(c, c.gl(1));
            t.name = name(c.f("name"));
            return ok();
        });
        s.on("POST", "payment/showOnMainChange", c -> {
            Template t = own(c, c.fl("id"));
            t.pinned = !t.pinned;
            return ok("showOnMain", t.pinned ? 1 : 0);
        });
        s.on("POST", "payment/getTemplateRricPaymentsOutform", c -> info(c, 2));
        s.on("POST", "payment/getTemplatePayorderOutform", c -> info(c, 1));
        s.on("POST", "payment/getTemplateCards", c -> info(c, 5));
        s.on("POST", "payment/getTemplateTransfer", c -> info(c, 6));
        s.on("POST", "payment/getTemplateExchange", c -> info(c, 4));
        s.on("POST", "payment/cardsToTemplate", TemplateApi::cardsToTemplate);
        s.on("POST", "payment/transferToTemplate", TemplateApi::transferToTemplate);
        s.on("POST", "payment/payorderToTemplate", TemplateApi::payorderToTemplate);
        s.on("POST", "payment/ExchangeToTemplate", TemplateApi::exchangeToTemplate);
    }

    private static Template own(Ctx c, Long id) {
        Template t = id == null ? null : c.st.templates.get(id);
        if (t == null || t.userId != c.user.id) throw ApiError.notFound("Шаблон не найден");
        return t;
    }

    private static String name(String n) {
        if (n == null || n.isBlank()) throw ApiError.bad("Введите имя шаблона");
        if (n.trim().length() > 50) throw ApiError.bad("Имя шаблона не длиннее 50 символов");
        return n.trim();
    }

    private static Template create(Ctx c, String name, int type, Object... data) {
        Template t = new Template();
        t.id = c.st.next();
        t.userId = c.user.id;
        t.name = name(name);
        t.type = type;
        t.created = State.now();
        t.data.putAll(obj(data));
        c.st.templates.put(t.id, t);
        return t;
    }

    private static Object list(Ctx c) {
        List<Object> list = new ArrayList<>();
        for (Template t : c.st.templates.values()) {
            if (t.userId != c.user.id) continue;
            list.add(obj("id", t.id, "name", t.name, "showOnMain", t.pinned ? 1 : 0, "typeOfTemplate", t.type,
                    "imageMobile", "img/templates/mobile/%/im-template-" + t.type + ".$"));
        }
        return obj("templates", list);
    }

    // ---- payment templates (type 0) -----------------------------------------------------------

    @SuppressWarnings("unchecked")
    private static Object requestForm(Ctx c) {
        Template t = c.st.templates.get(c.gl(1));
        if (t == null || t.userId != c.user.id) throw ApiError.fixed(404, "Шаблон не найден");
        if (t.type != 0) throw ApiError.fixed(404, "Шаблон не является шаблоном платежа");
        Provider p = c.st.providers.get((Long) t.data.get("payment_id"));
        List<Object> fields = new ArrayList<>();
        for (List<Object> f : (List<List<Object>>) t.data.getOrDefault("in", List.of())) {
            fields.add(obj("field_id", f.get(0), "value", f.get(1)));
        }
        List<Object> form = new ArrayList<>();
        for (List<Object> f : (List<List<Object>>) t.data.getOrDefault("out", List.of())) {
            PaymentApi.F spec = PaymentApi.spec(p, ((Number) f.get(0)).longValue());
            if (spec != null) form.add(obj("id", f.get(0), "name", spec.name(), "type", spec.type(), "value", f.get(1)));
        }
        return obj("payment_id", p.id, "template_id", t.id, "group", t.data.get("group"), "fields", fields, "form", form);
    }

    private static Object save(Ctx c) {
        JsonObject j = c.json();
        Long type = c.jl("template_type");
        String name = c.js("template_name");
        if (type == null) throw ApiError.bad("Не указан тип шаблона");
        if (type == 2) {
            String nls = c.js("rric_nls");
            if (nls == null || !c.st.rric.containsKey(nls.replaceAll("\\D", ""))) throw ApiError.bad("Лицевой счёт РРИЦ не найден");
            create(c, name, 2, "rric_nls", c.st.rric.get(nls.replaceAll("\\D", "")).nls);
            return ok();
        }
        if (type != 0) throw ApiError.bad("Шаблоны этого типа сохраняются отдельными запросами");
        Provider p = PaymentApi.provider(c.st, c.jl("payment_id"));
        Long group = c.jl("inform_group_id");
        List<Object> in = new ArrayList<>(), out = new ArrayList<>();
        if (group != null) {
            JsonObject probe = new JsonObject();
            probe.addProperty("payment_id", p.id);
            probe.addProperty("group", group);
            probe.add("fields", new com.google.gson.JsonArray());
            for (JsonElement e : array(j, "in_fields")) {
                JsonObject f = e.getAsJsonObject();
                if (BankServer.Json.lng(f, "id") == null) throw ApiError.bad("Не указано поле шаблона");
                JsonObject rf = new JsonObject();
                rf.addProperty("field_id", BankServer.Json.lng(f, "id"));
                rf.addProperty("value", BankServer.Json.str(f, "val"));
                probe.getAsJsonArray("fields").add(rf);
                in.add(List.of(BankServer.Json.lng(f, "id").intValue(), BankServer.Json.str(f, "val") == null ? "" : BankServer.Json.str(f, "val")));
            }
            PaymentApi.parse(c, probe);   // the in-fields must point at a real subscriber/number
        } else if (!PaymentApi.inGroups(p).isEmpty()) {
            throw ApiError.bad("Для этого платежа шаблон сохраняется по данным первой формы");
        }
        for (JsonElement e : array(j, "out_fields")) {
            JsonObject f = e.getAsJsonObject();
            Long id = BankServer.Json.lng(f, "id");
            PaymentApi.F spec = id == null ? null : PaymentApi.spec(p, id);
            if (spec == null || !spec.inTemplate()) throw ApiError.bad("Поле " + id + " нельзя сохранить в шаблоне");
            out.add(List.of(id.intValue(), BankServer.Json.str(f, "val") == null ? "" : BankServer.Json.str(f, "val")));
        }
        create(c, name, 0, "payment_id", p.id, "group", group == null ? null : group.intValue(), "in", in, "out", out);
        return ok();
    }

    private static Iterable<JsonElement> array(JsonObject j, String k) {
        return j.has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : new com.google.gson.JsonArray();
    }

    // ---- operation templates (types 1, 2, 4, 5, 6) ---------------------------------------------

    private static Object info(Ctx c, int type) {
        Template t = own(c, c.fl("idTemplate"));
        if (t.type != type) throw ApiError.bad("Шаблон другого типа");
        Map<String, Object> d = t.data;
        String xml = "<template id=\"" + t.id + "\" type=\"" + type + "\"/>";
        Map<String, Object> info = switch (type) {
            case 1 -> {
                String account = (String) d.get("account");
                yield obj("amount", new BigDecimal((String) d.get("amount")), "benefAccNum", account, "benefAccount", account,
                        "receiver", d.get("receiver"), "receiverAcc", account, "fiscCode", d.get("fiscal"), "payerAcc", d.get("payer"),
                        "payerKub", 29, "bankReceiverKub", d.get("kub"), "purpose", d.get("purpose"), "purposeType", "0",
                        "benefCountry", "ПМР", "type", 1, "XML", xml);
            }
            case 2 -> obj("XML", xml, "rricNLS", d.get("rric_nls"));
            case 4 -> obj("accSaleId", String.valueOf(d.get("sale")), "accBuyId", String.valueOf(d.get("buy")),
                    "amountSale", plainZero((String) d.get("amount_sale")), "amountBuy", plainZero((String) d.get("amount_buy")), "XML", xml);
            case 5 -> {
                Long cardId = (Long) d.get("card");
                Card card = cardId == null ? null : c.st.cards.get(cardId);
                String number = card != null ? card.pan : (String) d.get("card_number");
                yield obj("amount", new BigDecimal((String) d.get("amount")), "cardId", cardId, "cardNumber", number,
                        "accId", d.get("account"), "currency", d.get("currency"), "nps", d.get("nps"),
                        "myCard", card != null && card.userId == c.user.id, "anotherCard", card == null || card.userId != c.user.id,
                        "productName", card != null ? card.shortName : null, "XML", xml);
            }
            case 6 -> obj("accFromId", d.get("from"), "accToId", d.get("to"), "amount", new BigDecimal((String) d.get("amount")), "XML", xml);
            default -> throw ApiError.bad("Неизвестный тип шаблона");
        };
        return ok("info", info);
    }

    /** Zero as a plain 0: the app compares these amounts with BigDecimal.ZERO by equals(). */
    private static BigDecimal plainZero(String v) {
        BigDecimal b = new BigDecimal(v);
        return b.signum() == 0 ? BigDecimal.ZERO : b;
    }

    private static BigDecimal amount(Ctx c, String field) {
        String v = c.f(field);
        if (v == null) return null;
        BigDecimal a = Money.parse(v, field);
        if (a.signum() < 0) throw ApiError.bad("Сумма не может быть отрицательной");
        return Money.round(a);
    }

    private static Object cardsToTemplate(Ctx c) {
        Account from = c.st.ownAccountAny(c.user, c.req("accId"));
        BigDecimal sum = amount(c, "sum");
        Long cardId = c.fl("cardId");
        Card card = cardId != null && cardId != 0 ? c.st.cards.get(cardId) : c.st.cardByNumber(c.f("cardNo"));
        if (card == null) throw ApiError.notFound("Карта не найдена");
        Long cur = c.fl("currency");
        create(c, c.f("tempName"), 5, "card", card.id, "card_number", card.pan, "account", from.id,
                "amount", Money.s(sum == null ? BigDecimal.ZERO : sum), "currency", cur == null ? from.currency : cur.intValue(),
                "nps", "true".equalsIgnoreCase(c.f("nps")));
        return ok();
    }

    private static Object transferToTemplate(Ctx c) {
        Account from = c.st.ownAccountAny(c.user, c.req("accFromId"));
        Account to = c.st.ownAccountAny(c.user, c.req("accToId"));
        if (from.id == to.id) throw ApiError.bad("Счета совпадают");
        BigDecimal sum = amount(c, "sum");
        create(c, c.f("tempName"), 6, "from", from.id, "to", to.id, "amount", Money.s(sum == null ? BigDecimal.ZERO : sum));
        return ok();
    }

    private static Object payorderToTemplate(Ctx c) {
        Account from = c.st.ownAccountAny(c.user, c.req("PAYER_ACCOUNT"));
        String account = c.req("BENEFICIAR_ACCOUNT").replaceAll("\\s", "");
        if (!account.matches("[12]\\d{15}")) throw ApiError.bad("Неверный номер счёта получателя");
        BigDecimal sum = amount(c, "SUM");
        create(c, c.f("tempName"), 1, "payer", from.number, "account", account, "receiver", c.f("BENEFICIAR_NAME"),
                "fiscal", c.f("BENEFICIAR_FISCAL_CODE"), "kub", c.f("BENEFICIAR_KUB") != null ? c.f("BENEFICIAR_KUB") : account.substring(4, 6),
                "purpose", c.f("PAYMENT_PURPOSE"), "amount", Money.s(sum == null ? BigDecimal.ZERO : sum));
        return ok();
    }

    private static Object exchangeToTemplate(Ctx c) {
        Account sale = c.st.ownAccountAny(c.user, c.req("accountSaleId"));
        Account buy = c.st.ownAccountAny(c.user, c.req("accountBuyId"));
        if (sale.currency == buy.currency) throw ApiError.bad("Счета в одной валюте");
        BigDecimal s = amount(c, "sumSale"), b = amount(c, "sumBuy");
        if (s == null && b == null) throw ApiError.bad("Укажите сумму продажи или покупки");
        create(c, c.f("tempName"), 4, "sale", sale.id, "buy", buy.id, "amount_sale", Money.s(s == null ? BigDecimal.ZERO : s),
                "amount_buy", Money.s(b == null ? BigDecimal.ZERO : b));
        return ok();
    }
}
