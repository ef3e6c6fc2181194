// Stand-in for the bank's server, written for this build (the real server is not available).
// Deposits and credits: contract list and details, repayment, tranches, deposit top-up and
// withdrawal, print forms, and the online credit application.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Contract;
import bankserver.State.Operation;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class ContractApi {
    private ContractApi() { }

    /** Online credit products: id, name, currency, min, max, rate, periods, schemes. */
    record Product(long id, String name, int currency, String min, String max, String rate, int[] periods, boolean differentiated) { }

    static final List<Product> PRODUCTS = List.of(
            new Product(601, "Потребительский кредит", Money.RUP, "1000.00", "50000.00", "18.00", new int[]{6, 12, 24, 36}, true),
            new Product(602, "Кредит на покупку техники", Money.RUP, "500.00", "20000.00", "0.00", new int[]{3, 6, 12}, false),
            new Product(603, "Кредит в долларах США", 840, "100.00", "3000.00", "12.00", new int[]{12, 24}, true));

    static void register(BankServer s) {
        s.on("POST", "contract/listContracts/?", ContractApi::list);
        s.on("POST", "contract/infoDetail/?", ContractApi::details);
        s.on("GET", "contract/limits/online", c -> List.of(obj("period", 12, "amount", "50000.00"), obj("period", 24, "amount", "80000.00")));
        s.on("GET", "v1/reports/contract(\\d+)-form(\\d+)\\.pdf", ContractApi::printForm);
        s.on("POST", "operation/loanpay/?", ContractApi::repay);
        s.on("POST", "operation/getLoan/?", ContractApi::tranche);
        s.on("POST", "operation/adddeposit/?", ContractApi::depositFund);
        s.on("POST", "operation/paydeposit/?", ContractApi::depositWithdraw);
        s.on("GET", "v1/credits/online", c -> creditFields());
        s.on("GET", "v1/credits/online/message", c -> obj("type", "info",
                "text", "Вам предварительно одобрен кредит до 50 000 RUP. Деньги поступят на счёт сразу после подписания"));
        s.on("POST", "v1/credits/online/notification", c -> notification(c, application(c, c.json())));
        s.on("POST", "v1/credits/online", ContractApi::issue);
    }

    // ---- contracts ----------------------------------------------------------------------------

    private static Contract own(Ctx c, Long id) {
        Contract k = id == null ? null : c.st.contracts.get(id);
        if (k == null || k.userId != c.user.id) throw ApiError.notFound("Договор не найден");
        return k;
    }

    private static Object list(Ctx c) {
        Long type = c.fl("type");
        if (type == null || (type != 1 && type != 2)) throw ApiError.bad("Неизвестный тип договоров");
        List<Object> data = new ArrayList<>();
        for (Contract k : c.st.contracts.values()) {
            if (k.userId != c.user.id || k.kind != type) continue;
            data.add(obj("id", String.valueOf(k.id), "number", k.number, "dateOpen", k.open, "name", k.name,
                    "currency", String.valueOf(k.currency)));
        }
        return ok("data", data);
    }

    /** Debt of a credit; the credit card's debt follows its card account. */
    static BigDecimal debt(State st, Contract k) {
        if (k.kind == 2 && k.contractType == 120) {
            return k.amount.subtract(st.accounts.get(k.accountId).balance()).max(BigDecimal.ZERO);
        }
        return k.debt;
    }

    /** The app lists the forms by their note, so the note names the document. */
    private static List<Object> printForms(Contract k) {
        return k.kind == 1
                ? List.of(obj("textId", 1, "contentType", 1, "name", "Договор банковского вклада", "note", "Договор банковского вклада № " + k.number, "remote", "pdf", "method", "GET"),
                obj("textId", 2, "contentType", 1, "name", "Справка об остатке по вкладу", "note", "Справка об остатке на " + State.today(), "remote", "pdf", "method", "GET"))
                : List.of(obj("textId", 1, "contentType", 1, "name", "Кредитный договор", "note", "Кредитный договор № " + k.number, "remote", "pdf", "method", "GET"),
                obj("textId", 3, "contentType", 1, "name", "График платежей", "note", "График платежей на " + State.today(), "remote", "pdf", "method", "GET"));
    }

    private static Object details(Ctx c) {
        Contract k = own(c, c.fl("id"));
        Account acc = c.st.accounts.get(k.accountId);
        Map<String, Object> rates = obj("1", obj("beginDate", LocalDate.parse(k.open, State.DMY).toString(), "begin", k.open, "value", k.rate));
        Map<String, Object> seg = obj("id", k.segmentId, "account_id", acc.id, "accNo", acc.number, "currency", Money.code(k.currency),
                "segment_type", 1, "rates", rates);
        Map<String, Object> m = ok("id", k.id, "no", k.number, "name", k.name, "open", k.open, "currdate", State.today(),
                "begin", k.begin, "end", k.end, "branch", 1, "account", acc.number, "currency", k.currency,
                "contractPrintForms", printForms(k), "segments", List.of(seg), "ipoteka", false,
                "contractEnded", k.ended ? 1 : 0);
        Account cur = k.currentAccountId != null ? c.st.accounts.get(k.currentAccountId) : null;
        if (cur != null) {
            m.put("aiCurrentNo", cur.number);
            m.put("aiCurrentId", cur.id);
            m.put("aiCurrentSaldo", Money.round(cur.balance()));
        }
        if (k.kind == 1) {
            m.put("amount", k.amount);
            m.put("balance", Money.round(acc.balance()));
            m.put("contractType", 1);
            m.put("addRepay", -1);
            m.put("cutAllow", k.cutAllowed ? 1 : -1);
            m.put("addAllow", k.addAllowed ? 1 : -1);
            seg.put("DepositAllAmount", Money.round(acc.balance()));
            // accrued interest since opening: at the contract rate, and at the early-termination rate
            seg.put("DepositPercent", accrued(acc.balance(), k.rate, k.open));
            seg.put("DepositAltPercent", accrued(acc.balance(), k.rate.subtract(new BigDecimal("1.50")).max(BigDecimal.ZERO), k.open));
            seg.put("limitMin", k.minBalance);
            seg.put("DepositMoveAmount", Money.round(acc.balance().subtract(k.minBalance).max(BigDecimal.ZERO)));
        } else {
            BigDecimal debt = debt(c.st, k);
            m.put("amount", k.amount);
            m.put("sumbysched", k.contractType == 120 ? Money.commission(debt, "5", "0", null) : k.monthly);
            m.put("SumProcLate", k.overdue);
            m.put("balance", debt);
            m.put("interestCharges", k.interest);
            // the free limit is an obligation, so it is sent negative (the app shows its absolute value)
            m.put("aObligationSaldo", (k.contractType == 120 ? Money.round(acc.balance()) : k.freeLimit).negate());
            m.put("typeCredit", 1);
            m.put("payType", 1);
            m.put("contractType", k.contractType);
            m.put("addRepay", k.repay);
            m.put("cutAllow", 1);
            m.put("addAllow", -1);
            m.put("currentDebt", debt.add(k.interest));
            // repayment from the reserve (addRepay 1): at most the whole debt, from the current account
            if (k.repay == 1) m.put("sumReserve", debt.add(k.interest));
            seg.put("SumAdvance", BigDecimal.ZERO);
            seg.put("dateGraphic", k.nextDate);
            seg.put("SumTotalMain", debt);
            seg.put("SumTotalProc", k.interest);
            seg.put("SumTotalDebt", debt.add(k.interest));
            seg.put("SumTotalProcFine", BigDecimal.ZERO);
            seg.put("SumTotalMainFine", BigDecimal.ZERO);
            seg.put("totalMainLate", k.overdue);
            seg.put("SumProcLate", BigDecimal.ZERO);
        }
        return m;
    }

    /** Simple interest on balance at rate (% a year) from the opening date (dd.MM.yyyy) to today. */
    static BigDecimal accrued(BigDecimal balance, BigDecimal rate, String open) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(open, State.DMY), LocalDate.now(State.ZONE));
        return Money.round(balance.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP));
    }

    private static Object printForm(Ctx c) {
        Contract k = own(c, c.gl(1));
        int textId = Integer.parseInt(c.g(2));
        String title = null;
        for (Object f : printForms(k)) {
            Map<?, ?> m = (Map<?, ?>) f;
            if (m.get("textId").equals(textId)) title = (String) m.get("name");
        }
        if (title == null) throw ApiError.notFound("Печатная форма не найдена");
        Account acc = c.st.accounts.get(k.accountId);
        List<String> lines = new ArrayList<>(List.of("Договор № " + k.number + " от " + k.open, "Наименование: " + k.name,
                "Клиент: " + c.user.fullName(), "Счёт договора: " + acc.number, "Валюта: " + Money.abbr(k.currency),
                "Ставка: " + k.rate + "% годовых", "Срок действия: " + k.begin + " - " + (k.end == null ? "бессрочно" : k.end), ""));
        if (k.kind == 1) {
            lines.add("Сумма вклада при открытии: " + Money.s(k.amount));
            lines.add("Остаток на " + State.today() + ": " + Money.s(acc.balance()));
            lines.add("Неснижаемый остаток: " + Money.s(k.minBalance));
        } else {
            BigDecimal debt = debt(c.st, k);
            lines.add("Сумма кредита (лимит): " + Money.s(k.amount));
            lines.add("Основной долг: " + Money.s(debt));
            lines.add("Начисленные проценты: " + Money.s(k.interest));
            if (textId == 3 && k.monthly.signum() > 0) {
                lines.add("");
                LocalDate d = k.nextDate == null ? LocalDate.now(State.ZONE) : LocalDate.parse(k.nextDate, State.DMY);
                BigDecimal left = debt;
                for (int i = 0; i < 24 && left.signum() > 0; i++) {
                    BigDecimal pay = left.min(k.monthly);
                    left = left.subtract(pay);
                    lines.add(String.format("%2d. %s  платёж %s  остаток %s", i + 1, d.plusMonths(i).format(State.DMY), Money.s(pay), Money.s(left)));
                }
            }
        }
        return new BankServer.Raw(200, "application/pdf", Docs.pdf(title, lines));
    }

    // ---- contract operations ------------------------------------------------------------------

    private static Object repay(Ctx c) {
        Contract k = own(c, c.fl("contractId"));
        if (k.kind != 2) throw ApiError.bad("Договор не является кредитным");
        Account from = c.st.ownAccountByNumber(c.user, c.req("accountNum"));
        BigDecimal sum = Money.parse(c.req("sum"), "sum");
        Money.requirePositive(sum);
        if (from.currency != k.currency) throw ApiError.bad("Валюта счёта не совпадает с валютой кредита");
        if (from.id == k.accountId) throw ApiError.bad("Нельзя погасить кредит со счёта самого кредита");
        BigDecimal max = debt(c.st, k).add(k.interest);
        if (sum.compareTo(max) > 0) throw ApiError.bad("Сумма превышает задолженность: " + Money.s(max));
        c.checkFormSign("idSession", "sessionValue");
        Operation op = c.st.pay(c.user, from, sum, null, "Погашение кредита", "finances", "Погашение по договору " + k.number);
        op.subtitle = k.name;
        BigDecimal toInterest = sum.min(k.interest);
        k.interest = k.interest.subtract(toInterest);
        BigDecimal principal = sum.subtract(toInterest);
        if (k.contractType == 120) {
            c.st.credit(c.st.accounts.get(k.accountId), principal);
        } else {
            k.debt = k.debt.subtract(principal);
            if (k.contractType == 237) k.freeLimit = k.freeLimit.add(principal);
        }
        k.overdue = k.overdue.subtract(sum).max(BigDecimal.ZERO);
        return ok();
    }

    private static Object tranche(Ctx c) {
        Contract k = own(c, c.fl("contractId"));
        if (k.kind != 2 || k.contractType != 237) throw ApiError.bad("Транши по этому договору недоступны");
        Account to = c.st.ownAccountByNumber(c.user, c.req("accountNum"));
        BigDecimal sum = Money.parse(c.req("sum"), "sum");
        Money.requirePositive(sum);
        if (to.currency != k.currency) throw ApiError.bad("Валюта счёта не совпадает с валютой кредита");
        if (sum.compareTo(k.freeLimit) > 0) throw ApiError.bad("Сумма превышает свободный лимит: " + Money.s(k.freeLimit));
        c.checkFormSign("idSession", "sessionValue");
        k.freeLimit = k.freeLimit.subtract(sum);
        k.debt = k.debt.add(sum);
        c.st.credit(to, sum);
        Operation op = c.st.newOperation(c.user, "Транш по кредитной линии", "finances");
        op.subtitle = k.name + " " + k.number;
        c.st.event(op, to, sum, "+", "Зачисление кредитных средств");
        return ok();
    }

    private static Contract deposit(Ctx c) {
        Long segment = c.fl("segment");
        for (Contract k : c.st.contracts.values()) {
            if (k.userId == c.user.id && segment != null && k.segmentId == segment) {
                if (k.kind != 1) throw ApiError.bad("Договор не является депозитным");
                if (k.ended) throw ApiError.bad("Срок действия депозита истёк");
                return k;
            }
        }
        throw ApiError.notFound("Депозит не найден");
    }

    private static Object depositFund(Ctx c) {
        Contract k = deposit(c);
        if (!k.addAllowed) throw ApiError.bad("Пополнение этого депозита не предусмотрено");
        Account from = c.st.ownAccountAny(c.user, c.req("from"));
        BigDecimal sum = Money.parse(c.req("sum"), "sum");
        Money.requirePositive(sum);
        if (from.currency != k.currency) throw ApiError.bad("Валюта счёта не совпадает с валютой депозита");
        c.checkFormSign("idSession", "sessionValue");
        Account dep = c.st.accounts.get(k.accountId);
        c.st.debit(from, sum);
        c.st.credit(dep, sum);
        Operation op = c.st.newOperation(c.user, "Пополнение депозита", "finances");
        op.subtitle = k.name;
        c.st.event(op, from, sum, "=", "Списание");
        c.st.event(op, dep, sum, "=", "Зачисление");
        return ok();
    }

    private static Object depositWithdraw(Ctx c) {
        Contract k = deposit(c);
        if (!k.cutAllowed) throw ApiError.bad("Частичное снятие с этого депозита не предусмотрено");
        Account to = c.st.ownAccountAny(c.user, c.req("from"));
        BigDecimal sum = Money.parse(c.req("sum"), "sum");
        Money.requirePositive(sum);
        if (to.currency != k.currency) throw ApiError.bad("Валюта счёта не совпадает с валютой депозита");
        Account dep = c.st.accounts.get(k.accountId);
        if (dep.balance().subtract(sum).compareTo(k.minBalance) < 0) {
            throw ApiError.bad("Неснижаемый остаток " + Money.s(k.minBalance) + " " + Money.abbr(k.currency)
                    + ". Доступно к снятию: " + Money.s(dep.balance().subtract(k.minBalance).max(BigDecimal.ZERO)));
        }
        c.checkFormSign("idSession", "sessionValue");
        c.st.debit(dep, sum);
        c.st.credit(to, sum);
        Operation op = c.st.newOperation(c.user, "Снятие с депозита", "finances");
        op.subtitle = k.name;
        c.st.event(op, dep, sum, "=", "Списание");
        c.st.event(op, to, sum, "=", "Зачисление");
        return ok();
    }

    // ---- online credit ------------------------------------------------------------------------

    private static List<Object> creditFields() {
        List<Object> options = new ArrayList<>();
        for (Product p : PRODUCTS) {
            List<Object> periods = new ArrayList<>();
            for (int m : p.periods) periods.add(obj("value", (long) m, "name", m + " мес."));
            List<Object> schemes = new ArrayList<>(List.of(obj("value", 1L, "name", "Аннуитетные платежи")));
            if (p.differentiated) schemes.add(obj("value", 2L, "name", "Дифференцированные платежи"));
            options.add(obj("value", p.id, "name", p.name + " (" + p.rate + "% годовых)", "currency", p.currency, "fields", List.of(
                    obj("type", "select", "name", "scheme", "title", "Схема погашения", "required", true, "editable", true, "options", schemes),
                    obj("type", "select", "name", "period", "title", "Срок кредита", "required", true, "editable", true, "options", periods),
                    obj("type", "amount", "name", "amount_min", "title", "Минимальная сумма", "is_minimum", true,
                            "currency", p.currency, "value", Money.of(p.min), "editable", false, "required", false),
                    obj("type", "amount", "name", "amount_max", "title", "Максимальная сумма", "is_maximum", true,
                            "currency", p.currency, "value", Money.of(p.max), "editable", false, "required", false))));
        }
        return List.of(obj("type", "select", "name", "contract", "title", "Кредитный продукт", "required", true, "editable", true,
                        "options", options),
                obj("type", "string", "name", "purpose", "title", "Цель кредита", "required", false, "editable", true,
                        "value", "На потребительские нужды"));
    }

    record Application(Product product, long scheme, int period, BigDecimal amount, Account to) { }

    private static Application application(Ctx c, JsonObject r) {
        if (r == null) throw ApiError.bad("Нет данных заявки");
        Long contract = BankServer.Json.lng(r, "contract");
        Product p = PRODUCTS.stream().filter(x -> contract != null && x.id == contract).findFirst()
                .orElseThrow(() -> ApiError.bad("Выберите кредитный продукт"));
        Long scheme = BankServer.Json.lng(r, "scheme");
        if (scheme == null || (scheme != 1 && !(scheme == 2 && p.differentiated))) throw ApiError.bad("Выберите схему погашения");
        Long period = BankServer.Json.lng(r, "period");
        boolean okPeriod = false;
        for (int m : p.periods) okPeriod |= period != null && period == m;
        if (!okPeriod) throw ApiError.bad("Выберите срок кредита");
        BigDecimal amount = BankServer.Json.dec(r, "amount");
        if (amount == null || amount.compareTo(Money.of(p.min)) < 0 || amount.compareTo(Money.of(p.max)) > 0) {
            throw ApiError.bad("Сумма кредита должна быть от " + p.min + " до " + p.max + " " + Money.abbr(p.currency));
        }
        Account to = c.st.ownAccountAny(c.user, BankServer.Json.str(r, "account_to"));
        if (to.currency != p.currency || !"CURRENT".equals(to.type)) throw ApiError.bad("Выберите текущий счёт в " + Money.abbr(p.currency));
        return new Application(p, scheme, period.intValue(), Money.round(amount), to);
    }

    static BigDecimal monthly(BigDecimal amount, String rate, int months) {
        BigDecimal r = new BigDecimal(rate).divide(BigDecimal.valueOf(1200), 12, RoundingMode.HALF_UP);
        if (r.signum() == 0) return amount.divide(BigDecimal.valueOf(months), 2, RoundingMode.UP);
        BigDecimal f = BigDecimal.ONE.add(r).pow(months, MathContext.DECIMAL64);
        return Money.round(amount.multiply(r).multiply(f).divide(f.subtract(BigDecimal.ONE), MathContext.DECIMAL64));
    }

    private static Object notification(Ctx c, Application a) {
        BigDecimal monthly = monthly(a.amount, a.product.rate, a.period);
        String unit = Money.abbr(a.product.currency);
        return List.of(obj("type", "string", "title", "Кредитный продукт", "value", a.product.name),
                obj("type", "amount", "title", "Сумма кредита", "value", a.amount, "unit", unit),
                obj("type", "number", "title", "Срок", "value", a.period, "unit", "мес."),
                obj("type", "string", "title", "Процентная ставка", "value", a.product.rate + "% годовых"),
                obj("type", "amount", "title", a.scheme == 1 ? "Ежемесячный платёж" : "Первый платёж", "value",
                        a.scheme == 1 ? monthly : Money.round(a.amount.divide(BigDecimal.valueOf(a.period), 2, RoundingMode.UP)
                                .add(a.amount.multiply(new BigDecimal(a.product.rate)).divide(BigDecimal.valueOf(1200), 2, RoundingMode.HALF_UP))),
                        "unit", unit),
                obj("type", "string", "title", "Счёт зачисления", "value", a.to.number),
                obj("type", "html", "title", "Условия", "value",
                        "<p>Нажимая «Принять», вы подписываете <b>индивидуальные условия</b> кредитного договора кодом подтверждения.</p>"));
    }

    private static Object issue(Ctx c) {
        JsonObject j = c.json();
        Application a = application(c, BankServer.Json.objAt(j, "request"));
        c.checkSign();
        State st = c.st;
        Account loan = new Account();
        loan.id = st.next();
        loan.userId = c.user.id;
        loan.currency = a.product.currency;
        loan.type = "SPECIAL";
        loan.name = "Ссудный счёт";
        loan.number = "2226" + "29" + Money.code(loan.currency) + String.format("%07d", loan.id % 10_000_000);
        st.accounts.put(loan.id, loan);
        Contract k = new Contract();
        k.id = st.next();
        k.userId = c.user.id;
        k.kind = 2;
        k.number = "ОК-" + LocalDate.now(State.ZONE).getYear() + "/" + k.id;
        k.name = a.product.name;
        k.currency = a.product.currency;
        k.accountId = loan.id;
        k.segmentId = st.next();
        k.currentAccountId = a.to.id;
        k.open = State.today();
        k.begin = k.open;
        k.end = LocalDate.now(State.ZONE).plusMonths(a.period).format(State.DMY);
        k.amount = a.amount;
        k.debt = a.amount;
        k.rate = new BigDecimal(a.product.rate);
        k.monthly = monthly(a.amount, a.product.rate, a.period);
        k.contractType = 100;
        k.nextDate = LocalDate.now(State.ZONE).plusMonths(1).format(State.DMY);
        st.contracts.put(k.id, k);
        st.credit(a.to, a.amount);
        Operation op = st.newOperation(c.user, "Выдача кредита", "finances");
        op.subtitle = k.name + " " + k.number;
        st.event(op, a.to, a.amount, "+", "Зачисление кредита");
        return ok();
    }
}
