// Stand-in for the bank's server, written for this build (the real server is not available).
// Legacy form-based money operations: own transfers, currency exchange, pay orders, card top-up,
// card search and limits (operation/*, conversion/*, moneytrans/*).
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Card;
import bankserver.State.Event;
import bankserver.State.Operation;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class OperationApi {
    private OperationApi() { }

    static final BigDecimal BUY_LIMIT = Money.of("5000.00");
    static final BigDecimal CARD_DAY_LIMIT = Money.of("5000.00");
    static final Set<String> OWN_TYPES = Set.of("CURRENT", "PENSION", "PENSION_RF");

    static void register(BankServer s) {
        s.on("GET", "conversion/course", OperationApi::coursePacks);
        s.on("GET", "conversion/courses", OperationApi::coursesCommercial);
        s.on("POST", "conversion/make/?", OperationApi::convert);
        s.on("POST", "operation/transfer/?", OperationApi::transfer);
        s.on("POST", "operation/checkPayorder/?", c -> { payorder(c); return ok(); });
        s.on("POST", "operation/getComPayorderRup", c -> {
            Account from = c.st.ownAccountByNumber(c.user, c.req("accPlat"));
            BigDecimal sum = c.famount("sum");
            Money.requirePositive(sum);
            return ok("commission", payorderCommission(c.st, from, c.f("accPol"), c.f("kubPol"), sum));
        });
        s.on("POST", "operation/getComPayorderForeign", c -> {
            c.st.ownAccountByNumber(c.user, c.req("accPlat"));
            BigDecimal sum = c.famount("sum");
            Money.requirePositive(sum);
            return ok("commission", Money.commission(sum, "1", "10.00", "500.00"));
        });
        s.on("POST", "operation/payorder/?", OperationApi::payorderMake);
        s.on("POST", "moneytrans/banks", OperationApi::bankInfo);
        s.on("POST", "operation/cards", OperationApi::cardList);
        s.on("POST", "operation/findAnotherCard", OperationApi::findCard);
        s.on("POST", "operation/getCommissionVisaMcRup", c -> {
            BigDecimal sum = c.famount("sumVal");
            Money.requirePositive(sum);
            Long cur = c.fl("currId");
            int currency = cur == null ? Money.RUP : cur.intValue();
            return ok("sum", cardTopUpCommission(c.st, sum, currency));
        });
        s.on("POST", "operation/getLimitsReinforcementRup", OperationApi::cardLimit);
        s.on("POST", "operation/makeCardPay", OperationApi::cardTopUp);
    }

    // ---- rates ------------------------------------------------------------------------------

    private static Map<String, Object> limitJson(int currency) {
        if (currency != 840 && currency != 978) return obj("allow", "UNLIMITED");
        return obj("allow", "LIMITED", "limitMinimum", BUY_LIMIT,
                "message", "Покупка " + Money.abbr(currency) + " не более " + Money.s(BUY_LIMIT) + " за операцию");
    }

    private static Object coursePacks(Ctx c) {
        List<Object> current = new ArrayList<>();
        for (int cur : c.st.rates.get(2).keySet()) {
            BigDecimal sale = c.st.sale(cur, 2), buy = c.st.buy(cur, 2);
            current.add(obj("from", Money.RUP, "to", cur, "value", BigDecimal.ONE.divide(sale, 10, RoundingMode.HALF_UP),
                    "display", sale, "tarif", 2, "limit", limitJson(cur)));
            current.add(obj("from", cur, "to", Money.RUP, "value", buy, "display", buy, "tarif", 2));
        }
        List<Object> pension = new ArrayList<>();
        BigDecimal pb = c.st.buy(643, 7);
        pension.add(obj("from", 643, "to", Money.RUP, "value", pb, "display", pb, "tarif", 7));
        return List.of(obj("logname", "currentaccount", "crosscalc", true, "courses", current),
                obj("logname", "pensionrf", "crosscalc", false, "courses", pension));
    }

    private static Object coursesCommercial(Ctx c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int cur : c.st.rates.get(4).keySet()) {
            m.put(String.valueOf(cur), obj("buy", obj("amount", c.st.buy(cur, 4)), "sale", obj("amount", c.st.sale(cur, 4)),
                    "code", Money.code(cur), "tarif", 4, "limit", limitJson(cur)));
        }
        m.put("pension_russia", obj("buy", obj("amount", c.st.buy(643, 7)), "sale", obj("amount", c.st.sale(643, 7)),
                "code", "643", "tarif", 7, "limit", obj("allow", "UNLIMITED")));
        m.put("limit", Money.of("100000.00"));
        return m;
    }

    // ---- exchange and own transfers -----------------------------------------------------------

    private static Object convert(Ctx c) {
        Account from = c.st.ownAccountAny(c.user, c.req("fromId"));
        Account to = c.st.ownAccountAny(c.user, c.req("toId"));
        BigDecimal sum = c.famount("sum");
        Money.requirePositive(sum);
        if (!OWN_TYPES.contains(from.type) || !"CURRENT".equals(to.type)) throw ApiError.bad("Обмен между этими счетами невозможен");
        if (from.currency == to.currency) throw ApiError.bad("Счета в одной валюте: используйте перевод");
        boolean pension = "PENSION_RF".equals(from.type);
        BigDecimal rate;
        if (pension) {
            if (from.currency != 643 || to.currency != Money.RUP) throw ApiError.bad("С пенсионного счёта возможна только продажа RUB за RUP");
            rate = c.st.buy(643, 7);
        } else {
            rate = c.st.rate(from.currency, to.currency);
        }
        BigDecimal expected = sum.multiply(rate).setScale(2, RoundingMode.HALF_DOWN);
        BigDecimal sumTo = c.f("sumTo") == null ? expected : c.famount("sumTo");
        BigDecimal tolerance = expected.multiply(new BigDecimal("0.005")).max(new BigDecimal("0.05"));
        if (sumTo.subtract(expected).abs().compareTo(tolerance) > 0) {
            throw ApiError.bad("Курс изменился: за " + Money.s(sum) + " " + Money.abbr(from.currency) + " вы получите "
                    + Money.s(expected) + " " + Money.abbr(to.currency) + ". Повторите операцию");
        }
        if (from.currency == Money.RUP && expected.compareTo(BUY_LIMIT) > 0 && (to.currency == 840 || to.currency == 978)) {
            throw ApiError.bad("Покупка " + Money.abbr(to.currency) + " не более " + Money.s(BUY_LIMIT) + " за операцию");
        }
        c.checkFormSign("session", "sessionKey");
        c.st.debit(from, sum);
        c.st.credit(to, expected);
        Operation op = c.st.newOperation(c.user, "Обмен валюты", "finances");
        op.subtitle = Money.abbr(from.currency) + " → " + Money.abbr(to.currency);
        Event e = c.st.event(op, from, sum, "-", "Продажа " + Money.abbr(from.currency));
        e.exAmount = expected;
        e.exCurrency = to.currency;
        BigDecimal display = rate.compareTo(BigDecimal.ONE) >= 0 ? rate : BigDecimal.ONE.divide(rate, 10, RoundingMode.HALF_UP);
        e.course = display.setScale(4, RoundingMode.HALF_UP);
        c.st.event(op, to, expected, "+", "Покупка " + Money.abbr(to.currency));
        return ok();
    }

    private static Object transfer(Ctx c) {
        Account from = c.st.ownAccountByNumber(c.user, c.req("debet"));
        String toNumber = c.req("credit");
        Account to = c.st.accountByNumber(toNumber);
        BigDecimal sum = c.famount("sum");
        Money.requirePositive(sum);
        if (to == null) throw ApiError.notFound("Счёт получателя " + toNumber + " не найден в банке");
        if (to.id == from.id) throw ApiError.bad("Счета списания и зачисления совпадают");
        if (to.currency != from.currency) throw ApiError.bad("Валюты счетов различаются: используйте обмен валюты");
        if (!OWN_TYPES.contains(from.type)) throw ApiError.bad("Перевод с этого счёта невозможен");
        c.checkFormSign("session", "sessionKey");
        c.st.debit(from, sum);
        if (to.userId == c.user.id) {
            c.st.credit(to, sum);
            Operation op = c.st.newOperation(c.user, "Перевод между своими счетами", "finances");
            op.subtitle = c.f("purpose");
            c.st.event(op, from, sum, "=", "Списание");
            c.st.event(op, to, sum, "=", "Зачисление");
        } else {
            Operation op = c.st.newOperation(c.user, "Перевод клиенту банка", "finances");
            op.subtitle = c.f("purpose");
            c.st.event(op, from, sum, "-", "Перевод");
            op.returnTo = obj("name", c.st.users.get(to.userId).shortName(), "account_number", to.number);
            c.st.receive(to, sum, "Перевод от " + c.user.shortName(), "Зачисление перевода",
                    obj("name", c.user.shortName(), "account_number", from.number));
        }
        return ok();
    }

    // ---- pay orders ---------------------------------------------------------------------------

    record PayOrder(Account from, String account, String name, String fiscal, String purpose, BigDecimal sum) { }

    static int currencyOfNumber(String number) {
        String code = number.substring(6, 9);
        for (Map.Entry<Integer, String[]> e : Money.CURRENCIES.entrySet()) if (e.getValue()[0].equals(code)) return e.getKey();
        return "810".equals(code) ? 643 : -1;
    }

    static BigDecimal payorderCommission(State st, Account from, String account, String kub, BigDecimal sum) {
        boolean internal = (account != null && st.accountByNumber(account) != null)
                || "29".equals(kub) || (account != null && account.length() == 16 && account.startsWith("29", 4));
        return internal ? Money.of("0.00") : Money.commission(sum, "0.5", "2.00", "100.00");
    }

    private static PayOrder payorder(Ctx c) {
        Account from = c.st.ownAccountByNumber(c.user, c.req("PAYER_ACCOUNT"));
        String account = c.f("BENEFICIAR_ACCOUNT");
        String name = c.f("BENEFICIAR_NAME");
        String fiscal = c.f("BENEFICIAR_FISCAL_CODE");
        String purpose = c.f("PAYMENT_PURPOSE");
        BigDecimal sum = c.famount("SUM");
        if (!OWN_TYPES.contains(from.type)) throw ApiError.bad("Платёжное поручение с этого счёта невозможно");
        if (account == null || !account.replaceAll("\\s", "").matches("[12]\\d{15}")) throw ApiError.bad("Неверный номер счёта получателя");
        account = account.replaceAll("\\s", "");
        if (account.equals(from.number)) throw ApiError.bad("Счета плательщика и получателя совпадают");
        if (account.startsWith("29", 4) && c.st.accountByNumber(account) == null) throw ApiError.notFound("Счёт получателя " + account + " не найден в банке");
        if (currencyOfNumber(account) != from.currency) throw ApiError.bad("Валюта счёта получателя не совпадает с валютой счёта плательщика");
        if (name == null || name.isBlank()) throw ApiError.bad("Не указано наименование получателя");
        if (fiscal != null && !fiscal.matches("\\d{7,13}")) throw ApiError.bad("Фискальный код должен содержать от 7 до 13 цифр");
        if (purpose == null || purpose.isBlank()) throw ApiError.bad("Не указано назначение платежа");
        Money.requirePositive(sum);
        BigDecimal commission = payorderCommission(c.st, from, account, null, sum);
        if (from.balance().compareTo(sum.add(commission)) < 0) {
            throw ApiError.bad("Недостаточно средств: нужно " + Money.s(sum.add(commission)) + " " + Money.abbr(from.currency));
        }
        return new PayOrder(from, account, name.trim(), fiscal, purpose.trim(), sum);
    }

    private static Object payorderMake(Ctx c) {
        PayOrder p = payorder(c);
        c.checkFormSign("idSession", "sessionValue");
        BigDecimal commission = payorderCommission(c.st, p.from, p.account, null, p.sum);
        Operation op = c.st.pay(c.user, p.from, p.sum, commission, "Платёжное поручение", "bills", "Оплата по платёжному поручению");
        op.subtitle = p.purpose;
        op.returnTo = obj("organization", p.name, "account_number", p.account, "fiscal_code", p.fiscal);
        Account internal = c.st.accountByNumber(p.account);
        if (internal != null) {
            c.st.receive(internal, p.sum, "Поступление от " + c.user.shortName(), p.purpose,
                    obj("name", c.user.fullName(), "account_number", p.from.number));
        }
        return ok();
    }

    private static Object bankInfo(Ctx c) {
        String param = c.f("param");
        if (param == null) throw ApiError.bad("Не указан код банка");
        String kub = param.length() == 16 ? param.substring(4, 6) : param;
        Map<String, String> names = Map.of("29", "ЗАО «Банк-Пример», Тираспольский филиал", "38", "ЗАО «Банк-Пример», Бендерский филиал",
                "39", "ОАО «Второй банк»", "40", "ЗАО «Третий банк»", "41", "ЗАО «Четвёртый банк»", "42", "ОАО «Пятый банк»");
        String name = names.get(kub);
        if (name == null) throw ApiError.notFound("Банк с кодом " + kub + " не найден");
        return ok("bank", obj("corrAcc", "30101" + kub + "00000000029", "name", name, "parentBank", "Центральный банк"));
    }

    // ---- card top-up --------------------------------------------------------------------------

    private static Object cardList(Ctx c) {
        boolean vmOnly = "true".equalsIgnoreCase(c.f("all"));
        List<Object> cards = new ArrayList<>();
        for (Card card : c.st.cards.values()) {
            if (card.userId != c.user.id || (vmOnly && "CLOVER".equals(card.system))) continue;
            cards.add(obj("cardId", card.id, "currencyId", c.st.cardAccount(card, null).currency));
        }
        Map<String, Object> limit = new LinkedHashMap<>();
        for (int cur : new int[]{498, 643, 840, 978, 980}) {
            limit.put(String.valueOf(cur), obj("allow", "LIMITED", "limitMinimum", Money.of("3000.00"),
                    "message", "Пополнение карты с конвертацией: не более 3000.00 " + Money.abbr(cur) + " за операцию"));
        }
        return ok("limits", obj("limit", limit), "cards", cards);
    }

    private static Object findCard(Ctx c) {
        Card card = c.st.cardByNumber(c.req("cardNo"));
        if (card == null || card.virtual) throw ApiError.fixed(403, "Карта не найдена среди карт банка");
        // an id only for the user's own non-NPS (Visa, Mastercard) card in a currency other than RUP
        // (topped up from RUP with exchange)
        int currency = c.st.cardAccount(card, null).currency;
        boolean ownVisaOrMastercard = card.userId == c.user.id && !"CLOVER".equals(card.system);
        return ok("cardId", ownVisaOrMastercard && currency != Money.RUP ? card.id : -1, "anotherCardCurrId", currency);
    }

    static BigDecimal cardTopUpCommission(State st, BigDecimal sum, int currency) {
        BigDecimal rup = sum.multiply(st.sale(currency, 4));
        return Money.commission(rup, "1", "1.00", null);
    }

    private static BigDecimal toppedUpToday(State st, Card card) {
        BigDecimal total = BigDecimal.ZERO;
        LocalDate today = LocalDate.now(State.ZONE);
        for (Operation o : st.operations) {
            if (o.cardId == null || o.cardId != card.id || !"Пополнение карты".equals(o.title)) continue;
            if (!OffsetDateTime.parse(o.date).atZoneSameInstant(State.ZONE).toLocalDate().equals(today)) continue;
            for (Event e : o.events) if ("+".equals(e.sign) && card.accounts.contains(e.account)) total = total.add(e.amount);
        }
        return total;
    }

    private static Object cardLimit(Ctx c) {
        Long id = c.fl("cardId");
        Card card = c.st.ownCard(c.user, id == null ? -1 : id);
        BigDecimal sum = c.famount("sumVal");
        Money.requirePositive(sum);
        BigDecimal remaining = CARD_DAY_LIMIT.subtract(toppedUpToday(c.st, card)).max(BigDecimal.ZERO);
        boolean allow = sum.compareTo(remaining) <= 0 && "ACTIVE".equals(card.status);
        String message = allow ? null : !"ACTIVE".equals(card.status) ? "Карта не активна"
                : "Превышен суточный лимит пополнения карты. Доступно: " + Money.s(remaining);
        return ok("checkerLimit", obj("allow", allow, "message", message, "reason", allow ? null : "DAY_LIMIT",
                "sum", remaining, "sumOperation", CARD_DAY_LIMIT));
    }

    private static Object cardTopUp(Ctx c) {
        Account from = c.st.ownAccountByNumber(c.user, c.req("accFrom"));
        BigDecimal sum = c.famount("sum");
        Money.requirePositive(sum);
        Long cardId = c.fl("cardId");
        Card card = cardId != null ? c.st.cards.get(cardId) : c.st.cardByNumber(c.f("cardNumber"));
        if (card == null) throw ApiError.notFound("Карта получателя не найдена");
        if (!"ACTIVE".equals(card.status)) throw ApiError.bad("Карта получателя не активна");
        int currency = c.f("currency") == null ? from.currency : c.fl("currency").intValue();
        Account target = c.st.cardAccount(card, currency);
        if (target.currency != currency) throw ApiError.bad("Карта не обслуживает валюту " + Money.abbr(currency));
        if (target.id == from.id) throw ApiError.bad("Нельзя пополнить карту с её собственного счёта");
        BigDecimal cost = sum, commission = BigDecimal.ZERO, course = null;
        if (from.currency != currency) {
            if (from.currency == Money.RUP) {
                course = c.st.sale(currency, 4);
                cost = Money.round(sum.multiply(course));
                commission = cardTopUpCommission(c.st, sum, currency);
            } else {
                cost = c.st.convert(sum, currency, from.currency);
                commission = Money.commission(cost, "1", "1.00", null);
                course = c.st.rate(from.currency, currency);
            }
            if (sum.compareTo(CARD_DAY_LIMIT.subtract(toppedUpToday(c.st, card))) > 0) {
                throw ApiError.bad("Превышен суточный лимит пополнения карты");
            }
        }
        c.checkFormSign("idSession", "sessionValue");
        Operation op = c.st.pay(c.user, from, cost, commission, "Пополнение карты", "finances", "Пополнение карты " + card.masked());
        op.cardId = card.userId == c.user.id ? card.id : null;
        Event debit = op.events.get(0);
        if (course != null) {
            debit.exAmount = sum;
            debit.exCurrency = currency;
            debit.course = course.setScale(4, RoundingMode.HALF_UP);
        }
        if (card.userId == c.user.id) {
            c.st.credit(target, sum);
            c.st.event(op, target, sum, "+", "Зачисление на карту");
        } else {
            op.returnTo = obj("name", c.st.users.get(card.userId).shortName());
            Operation in = c.st.receive(target, sum, "Пополнение карты", "Пополнение от " + c.user.shortName(),
                    obj("name", c.user.shortName(), "phone", c.user.phone));
            in.cardId = card.id;
        }
        return ok();
    }
}
