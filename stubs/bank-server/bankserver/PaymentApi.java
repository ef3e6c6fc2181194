// Stand-in for the bank's server, written for this build (the real server is not available).
// Payment catalogue and the dynamic provider forms: in-form, out-form, calculation, payment
// (single and basket) and RRIC bills by personal account number.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Calc;
import bankserver.State.Fine;
import bankserver.State.Operation;
import bankserver.State.Provider;
import bankserver.State.RricAccount;
import bankserver.State.Subscriber;
import bankserver.State.Template;
import bankserver.State.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class PaymentApi {
    private PaymentApi() { }

    /** One out-form field of a provider kind; its id is provider id × 100 + n. */
    record F(int n, String name, String type, String title, boolean editable, boolean required, boolean inTemplate) { }

    static final Map<String, List<F>> SPECS = Map.of(
            "phone", List.of(new F(1, "phone_view", "string", "Номер телефона", false, false, false),
                    new F(2, "amount", "amount", "Сумма пополнения", true, true, false)),
            "internet", List.of(new F(1, "contract_view", "string", "Номер договора", false, false, false),
                    new F(2, "subscriber", "string", "Абонент", false, false, false),
                    new F(3, "address", "string", "Адрес подключения", false, false, false),
                    new F(4, "debt", "amount", "Задолженность", false, false, false),
                    new F(5, "tariff", "select", "Тариф", true, true, false),
                    new F(6, "tariff_speed", "formula", "Скорость, Мбит/с", false, false, false),
                    new F(7, "amount", "amount", "Сумма", true, true, false)),
            "water", List.of(new F(1, "account_view", "string", "Лицевой счёт", false, false, false),
                    new F(2, "address", "string", "Адрес", false, false, false),
                    new F(3, "meters", "counters", "Показания счётчиков", true, true, false)),
            "gas", List.of(new F(1, "account_view", "string", "Лицевой счёт", false, false, false),
                    new F(2, "address", "string", "Адрес", false, false, false),
                    new F(3, "meters", "counters", "Показания счётчика", true, true, false)),
            "rric", List.of(new F(1, "owner", "string", "Владелец лицевого счёта", false, false, false),
                    new F(2, "address", "string", "Адрес", false, false, false),
                    new F(3, "organization", "string", "Получатель", false, false, false),
                    new F(4, "contract_view", "string", "Договор", false, false, false),
                    new F(5, "debt", "amount", "Начислено к оплате", false, false, false),
                    new F(6, "meters", "counters", "Показания счётчиков", true, false, false),
                    new F(7, "amount", "amount", "Сумма оплаты", true, true, false)),
            "duty", List.of(new F(1, "payer", "string", "ФИО плательщика", true, true, true),
                    new F(2, "service", "select", "Услуга", true, true, false),
                    new F(3, "term", "formula", "Срок оформления, дней", false, false, false),
                    new F(4, "birth_date", "date", "Дата рождения", true, true, false),
                    new F(5, "amount", "amount", "Сумма госпошлины", false, true, false)),
            "fine", List.of(new F(1, "uin_view", "string", "УИН", false, false, false),
                    new F(2, "description", "string", "Нарушение", false, false, false),
                    new F(3, "offence_date", "date", "Дата нарушения", false, false, false),
                    new F(4, "protocol", "string", "Протокол", false, false, false),
                    new F(5, "amount", "amount", "Сумма штрафа", false, true, false)),
            "education", List.of(new F(1, "student_name", "string", "Студент", false, false, false),
                    new F(2, "faculty", "string", "Факультет", false, false, false),
                    new F(3, "period", "month", "За месяц", true, true, false),
                    new F(4, "payer", "string", "Плательщик", true, true, true),
                    new F(5, "amount", "amount", "Сумма оплаты", true, true, false)));

    static final Map<String, BigDecimal> METER_TARIFF = Map.of("cold_water", new BigDecimal("9.50"),
            "hot_water", new BigDecimal("38.00"), "gas", new BigDecimal("2.85"), "electricity", new BigDecimal("1.20"));

    static final List<Object[]> TARIFFS = List.of(new Object[]{"basic", "Базовый", "150.00", 30},
            new Object[]{"standard", "Стандарт", "250.00", 100}, new Object[]{"max", "Максимум", "400.00", 300});

    static final List<Object[]> DUTIES = List.of(new Object[]{"P10", "Паспорт, обычное оформление", "120.00", 30},
            new Object[]{"P05", "Паспорт, срочное оформление", "300.00", 5}, new Object[]{"Z01", "Заграничный паспорт", "450.00", 20});

    static void register(BankServer s) {
        s.on("GET", "v1/payments/groups", PaymentApi::groups);
        s.on("GET", "v1/payments/find", PaymentApi::find);
        s.on("GET", "v1/payments/in", c -> formIn(c, provider(c.st, c.ql("id"))));
        s.on("POST", "v1/payments/out", c -> formOut(c, c.json()));
        s.on("POST", "v1/payments/calculate", PaymentApi::calculate);
        s.on("POST", "v1/payments/pay", PaymentApi::pay);
        s.on("GET", "v1/payments/rric", PaymentApi::rric);
    }

    static Provider provider(State st, Long id) {
        Provider p = id == null ? null : st.providers.get(id);
        if (p == null) throw ApiError.notFound("Платёж не найден");
        return p;
    }

    static F spec(Provider p, long fieldId) {
        for (F f : SPECS.get(p.kind)) if (p.id * 100 + f.n == fieldId) return f;
        return null;
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private static Map<String, Object> paymentJson(State st, Provider p) {
        State.Group g = st.groups.get(p.group);
        return obj("id", p.id, "groups_tree", g == null ? null : g.name, "name", p.name, "icon", p.icon,
                "mobile_icon", p.icon, "symbol", p.id, "branch", p.branch);
    }

    private static Map<String, Object> groupJson(State st, State.Group g, long branch) {
        List<Object> payments = new ArrayList<>();
        for (Provider p : st.providers.values()) {
            if (p.group == g.id && (p.branch == 0 || p.branch == branch)) payments.add(paymentJson(st, p));
        }
        boolean hasChildren = st.groups.values().stream().anyMatch(x -> x.parent == g.id);
        return obj("id", g.id, "parent_id", g.parent, "name", g.name, "icon", g.icon, "mobile_icon", g.icon,
                "show_children_as_list", g.asList, "show_only_icon", false, "is_last", g.last,
                "is_empty", g.last ? payments.isEmpty() : !hasChildren, "branch", (int) branch,
                "payments", g.last ? payments : null);
    }

    private static Object groups(Ctx c) {
        long branch = c.q("branch") == null ? c.user.payBranch : c.ql("branch");
        if (branch < 1 || branch > 7) throw ApiError.bad("Неизвестный регион оплаты");
        Long parent = c.ql("parent");
        State.Group root = parent == null ? null : c.st.groups.get(parent);
        if (parent != null && root == null) throw ApiError.notFound("Группа платежей не найдена");
        List<Object> children = new ArrayList<>();
        for (State.Group g : c.st.groups.values()) {
            if (g.parent == (parent == null ? 0 : parent)) children.add(groupJson(c.st, g, branch));
        }
        Map<String, Object> parentJson = root != null ? groupJson(c.st, root, branch)
                : obj("id", 0, "parent_id", null, "name", "Платежи", "is_last", false, "is_empty", false, "branch", (int) branch);
        return ok("group", parentJson, "children_groups", children);
    }

    private static Object find(Ctx c) {
        String name = c.q("name"), tag = c.q("tag");
        Long branch = c.ql("branch");
        if (name == null && tag == null) throw ApiError.bad("Не задан поисковый запрос");
        List<Object> list = new ArrayList<>();
        for (Provider p : c.st.providers.values()) {
            if (branch != null && p.branch != 0 && p.branch != branch) continue;
            boolean hit = tag != null ? tag.equalsIgnoreCase(p.tag)
                    : (p.name + " " + p.org).toLowerCase().contains(name.toLowerCase().trim());
            if (hit) list.add(paymentJson(c.st, p));
        }
        return list;
    }

    // ---- in-form ------------------------------------------------------------------------------

    private static Map<String, Object> input(int id, String name, String type, String template, List<Object> values) {
        return obj("id", id, "name", name, "type", type, "values", values, "template", template);
    }

    static List<Object> inGroups(Provider p) {
        List<Object> districts = List.of(obj("title", "Тирасполь", "value", "Тирасполь", "default", true),
                obj("title", "Бендеры", "value", "Бендеры", "default", false), obj("title", "Рыбница", "value", "Рыбница", "default", false));
        return switch (p.kind) {
            case "phone" -> List.of(obj("id", 1, "name", "by_phone", "title", "Номер телефона (8 цифр)", "default_group", true,
                    "inputs", List.of(input(11, "phone", "number", "^[0-9]{0,8}$", List.of()))));
            case "internet" -> List.of(obj("id", 2, "name", "by_contract", "title", "Номер договора", "default_group", true,
                            "qr_patterns", List.of("^NET:(\\d{6,7})\\b"),
                            "inputs", List.of(input(21, "contract", "string", "^[0-9]{0,7}$", List.of()))),
                    obj("id", 3, "name", "by_login", "title", "Логин", "default_group", false,
                            "inputs", List.of(input(31, "login", "string", "^[A-Za-z0-9_.]{0,20}$", List.of()))));
            case "water", "gas" -> List.of(obj("id", 5, "name", "by_account", "title", "Лицевой счёт и район", "default_group", true,
                    "inputs", List.of(input(51, "account", "number", "^[0-9]{0,8}$", List.of()), input(52, "district", "string", null, districts))));
            case "rric" -> List.of(obj("id", 10, "name", "by_rric", "title", "Лицевой счёт РРИЦ", "default_group", true,
                    "inputs", List.of(input(10, "rric", "string", "^[0-9-]{0,11}$", List.of()), input(14, "contract", "string", null, List.of()))));
            case "fine" -> List.of(obj("id", 6, "name", "by_uin", "title", "УИН постановления", "default_group", true,
                    "inputs", List.of(input(61, "uin", "string", "^[0-9]{0,20}$", List.of()))));
            case "education" -> List.of(obj("id", 7, "name", "by_student", "title", "Номер студенческого билета", "default_group", true,
                    "inputs", List.of(input(71, "student", "number", "^[0-9]{0,8}$", List.of()))));
            default -> List.of();
        };
    }

    static Map<String, Object> symbol(Provider p) {
        return obj("id", p.id, "type", 1, "name", p.name, "purpose", "Оплата услуг: " + p.name, "form_id", p.id,
                "organization_name", p.org, "fiscal_code", p.fiscal, "icon_mobile", p.icon, "active", true, "account", p.account);
    }

    private static Object formIn(Ctx c, Provider p) {
        List<Object> templates = new ArrayList<>();
        for (Template t : c.st.templates.values()) {
            if (t.userId == c.user.id && t.type == 0 && Long.valueOf(p.id).equals(t.data.get("payment_id"))) {
                templates.add(obj("id", t.id, "name", t.name, "type", "0", "icon", p.icon, "created", t.created,
                        "edited", t.created, "icon_mobile", p.icon));
            }
        }
        String note = switch (p.kind) {
            case "phone" -> "Введите номер без кода страны, например 77712345";
            case "rric" -> "Номер лицевого счёта указан в квитанции РРИЦ";
            default -> null;
        };
        return ok("symbol", symbol(p), "form", inGroups(p), "note", note, "templates", templates);
    }

    // ---- request form and context -------------------------------------------------------------

    /** The parsed RequestForm plus what its in-fields point at. */
    static final class Req {
        Provider p;
        Long templateId;
        Integer group;
        final Map<String, String> in = new LinkedHashMap<>();     // in-input name -> value
        final Map<String, JsonElement> form = new LinkedHashMap<>(); // out-field name -> value (calculation)
        Subscriber sub;
        RricAccount rric;
        Map<String, Object> bill;
        Fine fine;
        String phone;
    }

    static Req parse(Ctx c, JsonObject rf) {
        Req r = new Req();
        r.p = provider(c.st, BankServer.Json.lng(rf, "payment_id"));
        r.templateId = BankServer.Json.lng(rf, "template_id");
        Long g = BankServer.Json.lng(rf, "group");
        r.group = g == null ? null : g.intValue();
        Map<Integer, String> names = new LinkedHashMap<>();
        List<Object> groups = inGroups(r.p);
        for (Object go : groups) {
            Map<?, ?> gm = (Map<?, ?>) go;
            if (r.group != null && !gm.get("id").equals(r.group)) continue;
            for (Object io : (List<?>) gm.get("inputs")) names.put((Integer) ((Map<?, ?>) io).get("id"), (String) ((Map<?, ?>) io).get("name"));
        }
        if (!groups.isEmpty()) {
            if (r.group == null) throw ApiError.bad("Не выбрана группа полей формы");
            if (names.isEmpty()) throw ApiError.bad("Неизвестная группа полей " + r.group);
        }
        if (rf.has("fields") && rf.get("fields").isJsonArray()) {
            for (JsonElement e : rf.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                Long id = BankServer.Json.lng(f, "field_id");
                String name = id == null ? null : names.get(id.intValue());
                if (name == null) throw ApiError.bad("Неизвестное поле формы: " + id);
                String v = BankServer.Json.str(f, "value");
                r.in.put(name, v == null ? "" : v.trim());
            }
        }
        if (rf.has("form") && rf.get("form").isJsonArray()) {
            for (JsonElement e : rf.getAsJsonArray("form")) {
                JsonObject f = e.getAsJsonObject();
                String name = BankServer.Json.str(f, "name");
                if (name == null) {
                    Long id = BankServer.Json.lng(f, "id");
                    F spec = id == null ? null : spec(r.p, id);
                    name = spec == null ? null : spec.name;
                }
                if (name != null && f.has("value") && !f.get("value").isJsonNull()) r.form.put(name, f.get("value"));
            }
        }
        resolve(c, r);
        return r;
    }

    private static String need(Req r, String name, String title) {
        String v = r.in.get(name);
        if (v == null || v.isEmpty()) throw ApiError.bad("Заполните поле «" + title + "»");
        return v;
    }

    private static void resolve(Ctx c, Req r) {
        Provider p = r.p;
        switch (p.kind) {
            case "phone" -> {
                r.phone = need(r, "phone", "Номер телефона");
                if (!r.phone.matches("7[7-9]\\d{6}")) throw ApiError.notFound("Номер " + r.phone + " не обслуживается оператором");
            }
            case "internet" -> {
                String key = r.in.get("contract"), login = r.in.get("login");
                if (key != null && !key.isEmpty()) r.sub = c.st.subscribers.get(p.id + ":" + key);
                else if (login != null && !login.isEmpty()) {
                    for (Subscriber s : c.st.subscribers.values()) if (s.providerId == p.id && login.equalsIgnoreCase(s.login)) r.sub = s;
                } else throw ApiError.bad("Укажите номер договора или логин");
                if (r.sub == null) throw ApiError.notFound("Абонент не найден");
            }
            case "water", "gas", "education" -> {
                String key = need(r, "water".equals(p.kind) || "gas".equals(p.kind) ? "account" : "student",
                        "education".equals(p.kind) ? "Номер студенческого билета" : "Лицевой счёт");
                r.sub = c.st.subscribers.get(p.id + ":" + key);
                if (r.sub == null) throw ApiError.notFound("education".equals(p.kind) ? "Студент не найден" : "Лицевой счёт не найден");
            }
            case "rric" -> {
                String nls = need(r, "rric", "Лицевой счёт РРИЦ");
                r.rric = c.st.rric.get(nls.replaceAll("\\D", ""));
                if (r.rric == null) throw ApiError.notFound("Лицевой счёт РРИЦ не найден");
                String contract = r.in.get("contract");
                for (Map<String, Object> b : r.rric.bills) {
                    if (b.get("payment_id").equals(p.id) && (contract == null || contract.isEmpty() || contract.equals(b.get("contract")))) r.bill = b;
                }
                if (r.bill == null) throw ApiError.notFound("По лицевому счёту нет начислений этой организации");
            }
            case "fine" -> {
                String uin = need(r, "uin", "УИН");
                for (Fine f : c.st.fines) if (f.userId == c.user.id && f.uin.equals(uin) && !f.paid && f.tag.equals(p.tag)) r.fine = f;
                if (r.fine == null) throw ApiError.notFound("Неоплаченный штраф с УИН " + uin + " не найден");
            }
            default -> { }
        }
    }

    // ---- out-form -----------------------------------------------------------------------------

    private static Map<String, Object> field(Provider p, F f, Object value, int weight) {
        Map<String, Object> m = obj("id", p.id * 100 + f.n, "type", f.type, "name", f.name, "title", f.title, "value", value,
                "required", f.required, "editable", f.editable, "weight", weight, "input", f.editable,
                "in_template", f.inTemplate, "allow_zero", false, "expandable", false);
        if ("amount".equals(f.type)) m.put("currency_id", Money.RUP);
        return m;
    }

    private static List<Object> meters(User u, Provider p, String... types) {
        List<Object> list = new ArrayList<>();
        for (String t : types) {
            String id = t.equals("cold_water") ? "cold" : t.equals("hot_water") ? "hot" : t.equals("gas") ? "gas" : "el";
            BigDecimal last = u.meters.getOrDefault(p.id + "/" + id, BigDecimal.ZERO);
            String name = switch (t) {
                case "cold_water" -> "Холодная вода, м³";
                case "hot_water" -> "Горячая вода, м³";
                case "gas" -> "Газ, м³";
                default -> "Электроэнергия, кВт·ч";
            };
            // The app takes digit_capacity as the meter's wrap-around modulus and locks the reading
            // field when current_value is sent, so only the last reading goes out.
            list.add(obj("id", p.id + "-" + id, "type", t, "name", name, "formal_name", name, "digit_capacity", capacity(t),
                    "last_value", last));
        }
        return list;
    }

    private static int capacity(String type) {
        return type.equals("electricity") ? 1_000_000 : 100_000;
    }

    private static String meterId(String type) {
        return type.equals("cold_water") ? "cold" : type.equals("hot_water") ? "hot" : type.equals("gas") ? "gas" : "el";
    }

    private static String[] meterTypes(Provider p) {
        return switch ((int) p.id) {
            case 311, 313, 301 -> new String[]{"cold_water", "hot_water"};
            case 312 -> new String[]{"gas"};
            case 302 -> new String[]{"electricity"};
            default -> new String[0];
        };
    }

    static Object formOut(Ctx c, JsonObject rf) {
        Req r = parse(c, rf);
        Provider p = r.p;
        List<Object> fields = new ArrayList<>();
        Map<String, Object> message = null;
        int w = 0;
        for (F f : SPECS.get(p.kind)) {
            Object value = null;
            Map<String, Object> extra = new LinkedHashMap<>();
            switch (f.name) {
                case "phone_view" -> value = r.phone;
                case "contract_view" -> value = r.sub != null ? r.sub.key : r.bill.get("contract");
                case "account_view" -> value = r.sub.key + " (" + r.in.getOrDefault("district", "") + ")";
                case "subscriber", "student_name" -> value = r.sub.name;
                case "address", "faculty" -> value = r.rric != null ? r.rric.address : r.sub.address;
                case "owner" -> value = r.rric.owner;
                case "organization" -> value = r.bill.get("organization");
                case "debt" -> value = r.bill != null ? r.bill.get("debt") : r.sub.debt;
                case "tariff" -> {
                    List<Object> options = new ArrayList<>();
                    for (Object[] t : TARIFFS) {
                        if (!t[0].equals(r.sub.tariff)) continue;
                        options.add(0, tariffOption(t));
                    }
                    for (Object[] t : TARIFFS) if (!t[0].equals(r.sub.tariff)) options.add(tariffOption(t));
                    value = options;
                    extra.put("result_field", "amount");
                }
                case "service" -> {
                    List<Object> options = new ArrayList<>();
                    for (Object[] d : DUTIES) {
                        options.add(obj("code", d[0], "name", d[1], "value", d[2], "currency", "1", "editable", false,
                                "attr", List.of(obj("key", "days", "name", "Срок", "value", d[3]))));
                    }
                    value = options;
                    extra.put("result_field", "amount");
                }
                case "tariff_speed" -> value = "#{tariff}@{speed}";
                case "term" -> value = "#{service}@{days}";
                case "meters" -> {
                    String[] types = meterTypes(p);
                    if (types.length == 0) continue;
                    value = meters(c.user, p, types);
                }
                case "amount" -> {
                    if ("phone".equals(p.kind) || "education".equals(p.kind) || "rric".equals(p.kind) || "internet".equals(p.kind)) {
                        extra.put("min_value", p.min);
                        extra.put("max_value", p.max);
                    }
                    // the bill's QR code ("NET:<contract>;SUM:<amount>") carries the amount
                    if ("internet".equals(p.kind)) extra.put("qr_regexp", "SUM:(\\d+[.,]\\d{2})");
                    if (r.bill != null) value = r.bill.get("debt");
                    else if (r.fine != null) value = r.fine.amount;
                    else if ("internet".equals(p.kind)) value = r.sub.debt.signum() > 0 ? r.sub.debt : null;
                }
                case "uin_view" -> value = r.fine.uin;
                case "description" -> value = r.fine.description;
                case "offence_date" -> value = r.fine.date.substring(0, 10);
                case "protocol" -> value = r.fine.protocol;
                case "period" -> value = LocalDate.now(State.ZONE).getMonthValue();
                case "payer" -> {
                    value = c.user.fullName();
                    extra.put("pattern", "^[А-ЯЁа-яё][А-ЯЁа-яё .-]{4,59}$");
                }
                default -> { }
            }
            Map<String, Object> m = field(p, f, value, w++);
            m.putAll(extra);
            fields.add(m);
        }
        if (r.sub != null && r.sub.debt.signum() > 0 && "internet".equals(p.kind)) {
            message = obj("type", "warning", "text", "Задолженность по договору: " + Money.s(r.sub.debt) + " RUP");
        } else if (r.fine != null) {
            message = obj("type", "info", "text", "Штраф по постановлению от " + State.displayDate(r.fine.enactDate).substring(0, 10));
        } else if ("duty".equals(p.kind)) {
            message = obj("type", "info", "text", "Госпошлина зависит от выбранной услуги");
        }
        return ok("symbol", symbol(p), "fields", fields, "message", message);
    }

    private static Map<String, Object> tariffOption(Object[] t) {
        return obj("code", t[0], "name", t[1] + " (" + t[2] + " RUP/мес.)", "value", t[2], "currency", "1", "editable", true,
                "attr", List.of(obj("key", "speed", "name", "Скорость", "value", t[3]), obj("key", "price", "name", "Цена", "value", t[2])));
    }

    // ---- calculation --------------------------------------------------------------------------

    private static BigDecimal amountField(Req r, String name) {
        JsonElement e = r.form.get(name);
        if (e == null) return null;
        return Money.parse(e.getAsString(), name);
    }

    private static String str(Req r, String name) {
        JsonElement e = r.form.get(name);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static void range(Provider p, BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) throw ApiError.notFound("Укажите сумму платежа");
        if (p.min != null && amount.compareTo(p.min) < 0) throw ApiError.notFound("Сумма не может быть меньше " + Money.s(p.min));
        if (p.max != null && amount.compareTo(p.max) > 0) throw ApiError.notFound("Сумма не может быть больше " + Money.s(p.max));
    }

    private static Object calculate(Ctx c) {
        Req r;
        try {
            r = parse(c, c.json());
        } catch (ApiError e) {
            throw new ApiError(404, 200, e.status, e.getMessage());
        }
        Provider p = r.p;
        Calc calc = new Calc();
        List<Object> details = new ArrayList<>();
        BigDecimal amount;
        String text;
        try {
            switch (p.kind) {
                case "phone" -> { amount = amountField(r, "amount"); range(p, amount); text = "Номер " + r.phone; }
                case "internet" -> {
                    amount = amountField(r, "amount");
                    range(p, amount);
                    String tariff = str(r, "tariff");
                    if (tariff != null && TARIFFS.stream().noneMatch(t -> t[0].equals(tariff))) throw ApiError.notFound("Неизвестный тариф");
                    text = "Договор " + r.sub.key + (tariff != null ? ", тариф " + tariff : "");
                    calc.out.put("tariff", tariff);
                }
                case "water", "gas", "rric" -> {
                    JsonElement m = r.form.get("meters");
                    BigDecimal byMeters = BigDecimal.ZERO;
                    if (m != null && m.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : m.getAsJsonObject().entrySet()) {
                            BigDecimal tariff = METER_TARIFF.get(e.getKey());
                            if (tariff == null) throw ApiError.notFound("Неизвестный счётчик " + e.getKey());
                            // The app sends the current reading of each meter type; the consumption is
                            // counted from the last stored reading, through zero when the meter wrapped.
                            int reading = e.getValue().getAsInt();
                            if (reading < 0 || reading >= capacity(e.getKey())) throw ApiError.notFound("Неверные показания счётчика " + e.getKey());
                            int last = c.user.meters.getOrDefault(p.id + "/" + meterId(e.getKey()), BigDecimal.ZERO).intValue();
                            int delta = reading >= last ? reading - last : capacity(e.getKey()) - last + reading;
                            calc.counters.put(e.getKey(), reading);
                            byMeters = byMeters.add(tariff.multiply(BigDecimal.valueOf(delta)));
                            details.add(obj("id", details.size() + 1, "name", e.getKey(), "title", e.getKey() + ": " + delta + " × " + tariff,
                                    "weight", details.size(), "type", "amount", "input", false, "value", Money.round(tariff.multiply(BigDecimal.valueOf(delta))), "unit", "RUP"));
                        }
                    } else if (!"rric".equals(p.kind)) {
                        throw ApiError.notFound("Введите показания счётчиков");
                    }
                    if ("rric".equals(p.kind)) {
                        amount = amountField(r, "amount");
                        range(p, amount);
                        text = "Лицевой счёт " + r.rric.nls + ", " + r.bill.get("organization");
                    } else {
                        amount = Money.round(byMeters);
                        if (amount.signum() <= 0) throw ApiError.notFound("Нет потребления — оплачивать нечего");
                        text = "Лицевой счёт " + r.sub.key;
                    }
                }
                case "duty" -> {
                    String payer = str(r, "payer");
                    if (payer == null || payer.length() < 5) throw ApiError.notFound("Укажите ФИО плательщика");
                    String service = str(r, "service");
                    Object[] duty = DUTIES.stream().filter(d -> d[0].equals(service)).findFirst()
                            .orElseThrow(() -> ApiError.notFound("Выберите услугу"));
                    String birth = str(r, "birth_date");
                    LocalDate bd;
                    try { bd = LocalDate.parse(birth); } catch (RuntimeException e) { throw ApiError.notFound("Укажите дату рождения"); }
                    if (!bd.isBefore(LocalDate.now(State.ZONE).minusYears(14))) throw ApiError.notFound("Паспорт оформляется с 14 лет");
                    amount = Money.of((String) duty[2]);
                    text = duty[1] + ", " + payer;
                    calc.out.put("payer", payer);
                }
                case "fine" -> { amount = r.fine.amount; text = "Штраф, УИН " + r.fine.uin; }
                case "education" -> {
                    amount = amountField(r, "amount");
                    range(p, amount);
                    JsonElement month = r.form.get("period");
                    int mm = month == null ? 0 : month.getAsInt();
                    if (mm < 1 || mm > 12) throw ApiError.notFound("Выберите месяц");
                    String payer = str(r, "payer");
                    if (payer == null || payer.isBlank()) throw ApiError.notFound("Укажите плательщика");
                    text = "Обучение: " + r.sub.name + ", " + YearMonth.of(LocalDate.now(State.ZONE).getYear(), mm);
                    calc.out.put("payer", payer);
                }
                default -> throw ApiError.notFound("Платёж недоступен");
            }
        } catch (IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            throw ApiError.notFound("Неверное значение в форме: " + e.getMessage());
        }
        BigDecimal commission = p.percent.signum() > 0 ? Money.commission(amount, p.percent.toPlainString(), p.minCommission.toPlainString(), null)
                : Money.of("0.00");
        calc.id = c.st.next();
        calc.userId = c.user.id;
        calc.providerId = p.id;
        calc.in.putAll(r.in);
        for (Map.Entry<String, JsonElement> e : r.form.entrySet()) calc.out.putIfAbsent(e.getKey(), e.getValue().toString());
        calc.amount = Money.round(amount);
        calc.commission = commission;
        calc.details = text;
        calc.created = System.currentTimeMillis();
        c.st.calcs.put(calc.id, calc);
        details.add(obj("id", details.size() + 1, "name", "calc_sum", "title", "К зачислению получателю", "weight", details.size(),
                "type", "amount", "input", false, "value", calc.amount, "unit", "RUP"));
        details.add(obj("id", details.size() + 1, "name", "calc_fee", "title", "Комиссия банка", "weight", details.size(),
                "type", "amount", "input", false, "value", commission, "unit", "RUP"));
        List<Object> fields = List.of(
                obj("id", 1, "type", "string", "name", "calc_recipient", "title", "Получатель", "value", p.org, "editable", false, "weight", 0),
                obj("id", 2, "type", "list", "name", "calc_details", "title", "Детали расчёта", "value", details, "editable", false, "weight", 1));
        String message = commission.signum() > 0
                ? "Комиссия банка " + p.percent.stripTrailingZeros().toPlainString() + "% (не менее " + Money.s(p.minCommission) + " RUP)"
                : null;
        return obj("id", calc.id, "message", message,
                "value", List.of(obj("amount", calc.amount, "currency_id", Money.RUP, "currency_abbr", "RUP")),
                "commission", List.of(obj("amount", commission, "currency_id", Money.RUP, "currency_abbr", "RUP")),
                "fields", fields, "commission_account", false);
    }

    // ---- payment ------------------------------------------------------------------------------

    private static Object pay(Ctx c) {
        JsonObject j = c.json();
        List<Long> ids = new ArrayList<>();
        if (j.has("calculation_ids") && j.get("calculation_ids").isJsonArray()) {
            for (JsonElement e : j.getAsJsonArray("calculation_ids")) ids.add(e.getAsLong());
        }
        if (ids.isEmpty()) throw ApiError.bad("Не указаны расчёты для оплаты");
        Account account = c.st.ownAccount(c.user, c.jl("account_id"));
        Long commissionId = c.jl("commission_account_id");
        Account commissionAccount = commissionId == null ? account : c.st.ownAccount(c.user, commissionId);
        c.checkSign();
        List<Object> result = new ArrayList<>();
        for (Long id : ids) {
            Calc calc = c.st.calcs.get(id);
            String error = null;
            if (calc == null || calc.userId != c.user.id) error = "Расчёт " + id + " не найден";
            else if (calc.used) error = "Платёж по этому расчёту уже выполнен";
            else if (System.currentTimeMillis() - calc.created > 24 * 3600_000L) error = "Расчёт устарел, рассчитайте платёж заново";
            else if (account.currency != calc.currency || commissionAccount.currency != calc.currency) error = "Оплата возможна только со счёта в RUP";
            else if (commissionAccount == account && account.balance().compareTo(calc.amount.add(calc.commission)) < 0
                    || commissionAccount != account && (account.balance().compareTo(calc.amount) < 0
                    || commissionAccount.balance().compareTo(calc.commission) < 0)) {
                error = "Недостаточно средств на счёте " + account.number;
            }
            if (error != null) {
                result.add(obj("calculation_id", id, "can_be_undone", false, "message", error, "status", "ERROR"));
                continue;
            }
            Operation op = execute(c, calc, account, commissionAccount);
            result.add(obj("operation_id", op.id, "calculation_id", id, "can_be_undone", false,
                    "message", "Платёж «" + c.st.providers.get(calc.providerId).name + "» выполнен", "status", "OK"));
        }
        return result;
    }

    private static Operation execute(Ctx c, Calc calc, Account account, Account commissionAccount) {
        State st = c.st;
        Provider p = st.providers.get(calc.providerId);
        String category = switch (p.kind) {
            case "fine", "duty" -> "expenses";
            case "education" -> "family";
            default -> "bills";
        };
        Operation op;
        if (commissionAccount == account) {
            op = st.pay(c.user, account, calc.amount, calc.commission, p.name, category, "Оплата услуг");
        } else {
            op = st.pay(c.user, account, calc.amount, null, p.name, category, "Оплата услуг");
            if (calc.commission.signum() > 0) {
                st.debit(commissionAccount, calc.commission);
                st.event(op, commissionAccount, calc.commission, "-", "Комиссия банка");
            }
        }
        op.subtitle = calc.details;
        op.icon = p.icon;
        op.returnTo = obj("organization", p.org, "account_number", p.account, "fiscal_code", p.fiscal);
        calc.used = true;
        for (Map.Entry<String, Integer> m : calc.counters.entrySet()) {
            c.user.meters.put(p.id + "/" + meterId(m.getKey()), BigDecimal.valueOf(m.getValue()));
        }
        switch (p.kind) {
            case "fine" -> {
                String uin = calc.in.get("uin");
                for (Fine f : st.fines) if (f.userId == c.user.id && f.uin.equals(uin)) f.paid = true;
            }
            case "rric" -> {
                RricAccount r = st.rric.get(calc.in.get("rric").replaceAll("\\D", ""));
                for (Map<String, Object> b : r.bills) {
                    if (b.get("payment_id").equals(p.id)) {
                        b.put("debt", ((BigDecimal) b.get("debt")).subtract(calc.amount).max(BigDecimal.ZERO));
                        b.put("last_pay", State.now());
                    }
                }
            }
            case "internet", "water", "gas" -> {
                String key = calc.in.getOrDefault("contract", calc.in.get("account"));
                Subscriber s = key == null ? null : st.subscribers.get(p.id + ":" + key);
                if (s == null && calc.in.get("login") != null) {
                    for (Subscriber x : st.subscribers.values()) if (x.providerId == p.id && calc.in.get("login").equalsIgnoreCase(x.login)) s = x;
                }
                if (s != null) {
                    s.debt = s.debt.subtract(calc.amount).max(BigDecimal.ZERO);
                    Object tariff = calc.out.get("tariff");
                    if (tariff instanceof String t && !t.isEmpty()) s.tariff = t;
                }
            }
            default -> { }
        }
        return op;
    }

    // ---- RRIC ---------------------------------------------------------------------------------

    private static Object rric(Ctx c) {
        String id = c.q("id");
        if (id == null) throw ApiError.bad("Не указан лицевой счёт");
        RricAccount r = c.st.rric.get(id.replaceAll("\\D", ""));
        if (r == null) throw ApiError.notFound("Лицевой счёт не найден");
        List<Object> payments = new ArrayList<>();
        for (Map<String, Object> b : r.bills) {
            Provider p = c.st.providers.get((Long) b.get("payment_id"));
            payments.add(obj("payment_id", p.id, "last_pay_date", b.get("last_pay"), "payment_nls", r.nls, "icon_mobile", p.icon,
                    "organization_name", b.get("organization"), "contract_number", b.get("contract")));
        }
        return obj("rric_nls", r.nls, "owner", r.owner, "address", r.address, "payments", payments);
    }
}
