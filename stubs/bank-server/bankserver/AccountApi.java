// Stand-in for the bank's server, written for this build (the real server is not available).
// Current and entrepreneur accounts, cards, operation history, statements and receipts.
package bankserver;

import bankserver.BankServer.ApiError;
import bankserver.BankServer.Ctx;
import bankserver.State.Account;
import bankserver.State.Card;
import bankserver.State.Event;
import bankserver.State.Operation;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static bankserver.BankServer.Json.obj;
import static bankserver.BankServer.Json.ok;

final class AccountApi {
    private AccountApi() { }

    static final Set<String> CATEGORIES = Set.of("general", "expenses", "bills", "eatingout", "shopping", "family",
            "finances", "groceries", "entertainment", "holidays", "personalcare", "transport");

    static void register(BankServer s) {
        s.on("GET", "v1/accounts", AccountApi::accounts);
        s.on("GET", "v1/accounts/individual", AccountApi::individual);
        s.on("POST", "v1/accounts/(\\d+)/overdraft/(on|off)", AccountApi::overdraftView);
        s.on("GET", "v1/accounts/new/check", AccountApi::checkOpen);
        s.on("POST", "v1/accounts/new", AccountApi::open);
        s.on("POST", "v1/accounts/name", AccountApi::rename);
        s.on("GET", "v1/reports/account(\\d+)-statement\\.pdf", AccountApi::statementPdf);
        s.on("POST", "v1/accounts/send/(individualown|individualpayorder)/commission", AccountApi::sendCommission);
        s.on("POST", "v1/accounts/send/(individualown|individualpayorder)", AccountApi::send);

        s.on("GET", "v1/cards", c -> {
            List<Object> list = new ArrayList<>();
            for (Card card : c.st.cards.values()) if (card.userId == c.user.id) list.add(c.st.cardJson(card));
            return list;
        });
        s.on("POST", "v1/cards/(\\w+)/(\\d+)/details", AccountApi::cardDetails);
        s.on("PUT", "v1/cards/(\\w+)/(\\d+)/contactless/(on|off)", AccountApi::contactless);
        s.on("PUT", "v1/cards/(\\w+)/(\\d+)/overdraft/(on|off)", AccountApi::cardOverdraft);
        s.on("PUT", "v1/cards/(\\w+)/(\\d+)/account/(\\d+)", AccountApi::cardAddAccount);
        s.on("PUT", "v1/cards/(\\w+)/(\\d+)/counterreset", c -> { card(c).pinTries = 0; return ok(); });
        s.on("PUT", "v1/cards/(\\w+)/(\\d+)/(block|active)", AccountApi::cardState);
        s.on("GET", "v1/cards/(\\w+)/(\\d+)/balance", c -> {
            Card card = card(c);
            return ok("balance", Money.round(c.st.cardAccount(card, null).balance()));
        });
        s.on("GET", "v1/cards/(\\w+)/(\\d+)/statement", AccountApi::cardStatement);
        s.on("POST", "v1/cards/(\\w+)/(\\d+)/withdraw/commission", c -> {
            Card card = card(c);
            BigDecimal amount = c.jamount("amount");
            return obj("amount", withdrawCommission(amount), "currency", c.st.cardAccount(card, null).currency);
        });
        s.on("POST", "v1/cards/(\\w+)/(\\d+)/withdraw", AccountApi::cardWithdraw);

        s.on("GET", "v1/transactions", AccountApi::transactions);
        s.on("POST", "v1/transactions/meta", AccountApi::meta);
        s.on("POST", "v1/transactions/reaction", AccountApi::reaction);
        s.on("GET", "v1/reports/receipt-(\\d+)\\.pdf", AccountApi::receipt);
    }

    // ---- accounts -----------------------------------------------------------------------------

    private static Object accounts(Ctx c) {
        boolean special = "true".equalsIgnoreCase(c.q("special"));
        List<Object> list = new ArrayList<>();
        for (Account a : c.st.accountsOf(c.user)) {
            boolean current = Set.of("CURRENT", "PENSION", "PENSION_RF").contains(a.type);
            if (current || (special && "SPECIAL".equals(a.type))) list.add(c.st.accountJson(a));
        }
        return list;
    }

    private static Object individual(Ctx c) {
        List<Object> list = new ArrayList<>();
        for (Account a : c.st.accountsOf(c.user)) {
            if (!"INDIVIDUAL".equals(a.type)) continue;
            list.add(obj("id", a.id, "number", a.number, "name", a.name, "currency_id", a.currency,
                    "balance", Money.s(a.balance()), "allowed_transactions", a.allowed, "is_k2", false));
        }
        return list.isEmpty() ? BankServer.Raw.noContent() : list;
    }

    private static Object overdraftView(Ctx c) {
        Account a = c.st.ownAccount(c.user, c.gl(1));
        c.checkSign();
        if (!Set.of("CURRENT", "PENSION", "PENSION_RF").contains(a.type)) throw ApiError.bad("Для этого счёта настройка недоступна");
        a.withOverdraft = "on".equals(c.g(2));
        return ok();
    }

    private static Object checkOpen(Ctx c) {
        Long cur = c.ql("currency");
        if (cur == null || !Money.known(cur.intValue())) throw ApiError.bad("Открытие счёта в этой валюте недоступно");
        long count = c.st.accountsOf(c.user).stream().filter(a -> "CURRENT".equals(a.type) && a.currency == cur).count();
        if (count >= 2) throw ApiError.bad("У вас уже открыто максимальное число счетов в " + Money.abbr(cur.intValue()));
        return ok();
    }

    private static Object open(Ctx c) {
        c.checkSign();
        Long cur = c.jl("currency");
        Long branch = c.jl("branch_id");
        if (cur == null || !Money.known(cur.intValue())) throw ApiError.bad("Открытие счёта в этой валюте недоступно");
        Account a = new Account();
        a.id = c.st.next();
        a.userId = c.user.id;
        a.currency = cur.intValue();
        a.branch = branch == null ? 1 : branch.intValue();
        a.type = "CURRENT";
        a.number = "2226" + (28 + a.branch) + Money.code(a.currency) + String.format("%07d", a.id % 10_000_000);
        c.st.accounts.put(a.id, a);
        return ok();
    }

    private static Object rename(Ctx c) {
        Account a = c.st.ownAccount(c.user, c.jl("account_id"));
        String name = c.js("name");
        // Refusals come in a 200 body with status "error", which is where the app reads them.
        if (name == null || name.isBlank()) throw ApiError.fixed(200, "Название счёта не может быть пустым");
        if (name.trim().length() > 40) throw ApiError.fixed(200, "Название счёта не длиннее 40 символов");
        a.name = name.trim();
        return ok();
    }

    // ---- entrepreneur accounts ----------------------------------------------------------------

    private static Account sendSource(Ctx c, JsonObject from) {
        // The app names the source account by its number (MoneySendDetailRequest.account_number).
        Long id = BankServer.Json.lng(from, "account_id");
        Account a = id != null ? c.st.ownAccount(c.user, id)
                : c.st.ownAccountByNumber(c.user, BankServer.Json.str(from, "account_number"));
        if (!"INDIVIDUAL".equals(a.type)) throw ApiError.bad("Счёт не является счётом предпринимателя");
        if (!Set.of("ALL", "DEBIT").contains(a.allowed)) throw ApiError.bad("Списание с этого счёта запрещено");
        return a;
    }

    private static BigDecimal sendCommission(String op, BigDecimal amount) {
        return "individualown".equals(op) ? Money.commission(amount, "0.3", "1.00", null)
                : Money.commission(amount, "1", "3.00", "300.00");
    }

    private static Object sendCommission(Ctx c) {
        JsonObject j = c.json();
        Account from = sendSource(c, BankServer.Json.objAt(j, "from"));
        BigDecimal amount = c.jamount("amount");
        Money.requirePositive(amount);
        return obj("amount", sendCommission(c.g(1), amount), "currency", from.currency);
    }

    private static Object send(Ctx c) {
        JsonObject j = c.json();
        Account from = sendSource(c, BankServer.Json.objAt(j, "from"));
        BigDecimal amount = c.jamount("amount");
        Money.requirePositive(amount);
        JsonObject to = BankServer.Json.objAt(j, "to");
        if (to == null) throw ApiError.bad("Не указан получатель");
        c.checkSign();
        BigDecimal commission = sendCommission(c.g(1), amount);
        if ("individualown".equals(c.g(1))) {
            Long toId = BankServer.Json.lng(to, "account_id");
            Account target = toId != null ? c.st.ownAccount(c.user, toId)
                    : c.st.ownAccountByNumber(c.user, BankServer.Json.str(to, "account_number"));
            if (target.currency != from.currency) throw ApiError.bad("Валюта счёта зачисления отличается");
            if (target.id == from.id) throw ApiError.bad("Счета списания и зачисления совпадают");
            Operation op = c.st.pay(c.user, from, amount, commission, "Перевод на свой счёт", "finances", "Перевод с счёта ИП");
            c.st.credit(target, amount);
            c.st.event(op, target, amount, "+", "Зачисление со счёта ИП");
            op.subtitle = BankServer.Json.str(j, "comment");
        } else {
            String number = BankServer.Json.str(to, "account_number");
            String name = BankServer.Json.str(to, "name");
            if (number == null || !number.replaceAll("\\s", "").matches("\\d{16}")) throw ApiError.bad("Неверный счёт получателя");
            if (name == null || name.isBlank()) throw ApiError.bad("Не указан получатель");
            if (number.replaceAll("\\s", "").equals(from.number)) throw ApiError.bad("Счета списания и зачисления совпадают");
            Operation op = c.st.pay(c.user, from, amount, commission, "Платёжное поручение ИП", "bills", "Оплата по платёжному поручению");
            op.subtitle = BankServer.Json.str(j, "comment");
            op.returnTo = obj("organization", name, "account_number", number, "fiscal_code", BankServer.Json.str(to, "fiscal"));
            Account internal = c.st.accountByNumber(number);
            if (internal != null && internal.currency == from.currency) {
                c.st.receive(internal, amount, "Поступление от " + c.user.shortName(), "Зачисление по платёжному поручению",
                        obj("name", c.user.shortName(), "account_number", from.number));
            }
        }
        return ok();
    }

    // ---- cards --------------------------------------------------------------------------------

    static Card card(Ctx c) {
        Card card = c.st.ownCard(c.user, c.gl(2));
        if (!card.system.equalsIgnoreCase(c.g(1))) throw ApiError.notFound("Карта " + c.g(1) + " не найдена");
        return card;
    }

    private static Object cardDetails(Ctx c) {
        Card card = card(c);
        c.checkSign();
        if (!card.virtual) throw ApiError.bad("Реквизиты доступны только для виртуальных карт");
        // The number as plain digits: the app groups and masks it itself (CardDetailsInfo).
        LocalDate exp = LocalDate.parse(card.expire);
        return obj("card_number", card.pan, "exp_date", String.format("%02d/%02d", exp.getMonthValue(), exp.getYear() % 100),
                "embossed_name", card.embossed, "cvc2", card.cvc);
    }

    private static Object cardState(Ctx c) {
        Card card = card(c);
        c.checkSign();
        String target = "block".equals(c.g(3)) ? "BLOCKED" : "ACTIVE";
        if (Set.of("TRACKED", "PIN_ACTIVATION").contains(card.status)) throw ApiError.bad("Карта ещё не активирована");
        if (target.equals(card.status)) throw ApiError.bad("BLOCKED".equals(target) ? "Карта уже заблокирована" : "Карта уже активна");
        card.status = target;
        return ok();
    }

    private static Object contactless(Ctx c) {
        Card card = card(c);
        c.checkSign();
        if (card.contactless == null || card.virtual) throw ApiError.bad("Бесконтактная оплата для этой карты недоступна");
        card.contactless = "on".equals(c.g(3));
        return ok();
    }

    private static Object cardOverdraft(Ctx c) {
        Card card = card(c);
        c.checkSign();
        if (card.overdraft == null || !"CLOVER".equals(card.system) || !"DEBIT".equals(card.type)) {
            throw ApiError.bad("Овердрафт для этой карты недоступен");
        }
        if (!"ACTIVE".equals(card.status)) throw ApiError.bad("Карта не активна");
        card.overdraft = "on".equals(c.g(3));
        return ok();
    }

    private static Object cardAddAccount(Ctx c) {
        Card card = card(c);
        Account a = c.st.ownAccount(c.user, c.gl(3));
        c.checkSign();
        if (!"CURRENT".equals(a.type)) throw ApiError.bad("К карте можно привязать только текущий счёт");
        for (Long id : card.accounts) {
            if (c.st.accounts.get(id).currency == a.currency) throw ApiError.bad("К карте уже привязан счёт в " + Money.abbr(a.currency));
        }
        card.accounts.add(a.id);
        return ok();
    }

    private static Object cardStatement(Ctx c) {
        Card card = card(c);
        List<Object> list = new ArrayList<>();
        for (Operation o : c.st.operationsOf(c.user)) {
            if (!touchesCard(c.st, o, card)) continue;
            for (Event e : o.events) {
                if (!card.accounts.contains(e.account)) continue;
                BigDecimal amount = e.debit ? e.amount.negate() : e.amount;
                // The day as yyyy-MM-dd, the form the app's statement rows read (OdbDate).
                list.add(obj("amount", Money.round(amount), "currency", e.currency,
                        "date", OffsetDateTime.parse(e.date).atZoneSameInstant(State.ZONE).toLocalDate().toString()));
            }
        }
        return list;
    }

    static BigDecimal withdrawCommission(BigDecimal amount) {
        Money.requirePositive(amount);
        return Money.commission(amount, "1", "1.00", null);
    }

    private static Object cardWithdraw(Ctx c) {
        Card card = card(c);
        BigDecimal amount = c.jamount("amount");
        Account to = c.st.ownAccount(c.user, c.jl("account_id"));
        BigDecimal commission = withdrawCommission(amount);
        c.checkSign();
        if (!"ACTIVE".equals(card.status)) throw ApiError.bad("Карта не активна");
        if (!"CURRENT".equals(to.type)) throw ApiError.bad("Зачисление возможно только на текущий счёт");
        Account from = c.st.cardAccount(card, null);
        Operation op = c.st.pay(c.user, from, amount, commission, "Перевод с карты на счёт", "finances", "Списание с карты");
        op.cardId = card.id;
        BigDecimal credited = c.st.convert(amount, from.currency, to.currency);
        c.st.credit(to, credited);
        Event debit = op.events.get(0);
        if (to.currency != from.currency) {
            debit.exAmount = credited;
            debit.exCurrency = to.currency;
            debit.course = c.st.rate(from.currency, to.currency).setScale(4, java.math.RoundingMode.HALF_UP);
            c.st.event(op, to, credited, "+", "Зачисление на счёт");
        } else {
            debit.sign = "=";
            c.st.event(op, to, credited, "=", "Зачисление на счёт").debit = false;
        }
        return ok();
    }

    // ---- history ------------------------------------------------------------------------------

    static boolean touchesCard(State st, Operation o, Card card) {
        if (o.cardId != null) return o.cardId == card.id;
        for (Event e : o.events) {
            Account a = st.accounts.get(e.account);
            if (a != null && "CARD".equals(a.type) && card.accounts.contains(a.id)) return true;
        }
        return false;
    }

    private static Object transactions(Ctx c) {
        Long posting = c.ql("posting"), hold = c.ql("hold");
        List<Operation> all = c.st.operationsOf(c.user);
        if (posting != null || hold != null) {
            for (Operation o : all) {
                for (Event e : o.events) {
                    if ((posting != null && e.id == posting && "POSTING".equals(e.type))
                            || (hold != null && e.id == hold && "HOLD".equals(e.type))) {
                        return List.of(c.st.operationJson(o));
                    }
                }
            }
            return List.of();
        }
        Long account = c.ql("account"), cardId = c.ql("card_id");
        Card card = cardId == null ? null : c.st.ownCard(c.user, cardId);
        if (account != null) c.st.ownAccount(c.user, account);
        int fetch = c.q("fetch") == null ? 20 : Math.max(1, c.ql("fetch").intValue());
        int offset = c.q("offset") == null ? 0 : Math.max(0, c.ql("offset").intValue());
        List<Object> page = new ArrayList<>();
        int index = 0;
        for (Operation o : all) {
            if (card != null && !touchesCard(c.st, o, card)) continue;
            if (account != null && o.events.stream().noneMatch(e -> e.account == account)) continue;
            if (index++ < offset) continue;
            if (page.size() >= fetch) break;
            page.add(c.st.operationJson(o));
        }
        return page;
    }

    static Operation byEvent(Ctx c, Long posting, Long hold) {
        for (Operation o : c.st.operationsOf(c.user)) {
            for (Event e : o.events) {
                if ((posting != null && e.id == posting) || (hold != null && e.id == hold)) return o;
            }
        }
        throw ApiError.notFound("Операция не найдена");
    }

    private static Object meta(Ctx c) {
        Operation o = byEvent(c, c.jl("posting"), c.jl("hold"));
        String category = c.js("category");
        String note = c.js("note");
        if (category != null) {
            if (!CATEGORIES.contains(category)) throw ApiError.bad("Неизвестная категория: " + category);
            o.category = category;
        }
        if (note != null) {
            if (note.length() > 250) throw ApiError.bad("Заметка не длиннее 250 символов");
            o.note = note.isBlank() ? null : note.trim();
        }
        return ok();
    }

    private static Object reaction(Ctx c) {
        Operation o = byEvent(c, c.jl("posting"), null);
        if (!o.canReact) throw ApiError.bad("Для этой операции реакция недоступна");
        String r = c.js("reaction");
        if (r == null || r.isBlank() || r.length() > 16) throw ApiError.bad("Неверная реакция");
        o.reaction = r;
        return ok();
    }

    // ---- documents ----------------------------------------------------------------------------

    private static Object receipt(Ctx c) {
        long id = c.gl(1);
        Operation o = c.st.operationsOf(c.user).stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> ApiError.notFound("Операция не найдена"));
        if (!o.receipt) throw ApiError.bad("Квитанция для этой операции недоступна");
        List<String> lines = new ArrayList<>();
        lines.add("Операция № " + o.id);
        lines.add("Дата: " + State.displayDate(o.date));
        lines.add("Клиент: " + c.user.fullName());
        lines.add("Наименование: " + o.title);
        if (o.subtitle != null) lines.add("Назначение: " + o.subtitle);
        if (o.returnTo != null) {
            Object name = o.returnTo.get("organization") != null ? o.returnTo.get("organization") : o.returnTo.get("name");
            lines.add("Контрагент: " + name);
            if (o.returnTo.get("account_number") != null) lines.add("Счёт контрагента: " + o.returnTo.get("account_number"));
            if (o.returnTo.get("fiscal_code") != null) lines.add("Фискальный код: " + o.returnTo.get("fiscal_code"));
        }
        lines.add("");
        for (Event e : o.events) {
            Account a = c.st.accounts.get(e.account);
            lines.add(String.format("%s %s %s  счёт %s  %s", e.sign, Money.s(e.amount), Money.abbr(e.currency),
                    a == null ? "-" : a.number, e.text == null ? "" : e.text));
        }
        lines.add("");
        lines.add("Статус: исполнено");
        return new BankServer.Raw(200, "application/pdf", Docs.pdf("Квитанция об операции", lines));
    }

    private static LocalDate parseDate(String s) {
        if (s == null) return null;
        for (String p : new String[]{"yyyy-MM-dd", "dd.MM.yyyy", "dd.MM.yy", "yyyyMMdd", "dd-MM-yyyy"}) {
            try { return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s, DateTimeFormatter.ofPattern(p)); }
            catch (RuntimeException ignored) { }
        }
        throw ApiError.bad("Неверная дата: " + s);
    }

    private static Object statementPdf(Ctx c) {
        Account a = c.st.ownAccount(c.user, c.gl(1));
        LocalDate to = c.q("to") == null ? LocalDate.now(State.ZONE) : parseDate(c.q("to"));
        LocalDate from = c.q("from") == null ? to.minusDays(30) : parseDate(c.q("from"));
        if (from.isAfter(to)) throw ApiError.bad("Начало периода позже его конца");
        if (from.isAfter(LocalDate.now(State.ZONE))) throw ApiError.bad("Период ещё не наступил");
        List<String> lines = new ArrayList<>();
        lines.add("Счёт: " + a.number + " (" + Money.abbr(a.currency) + ")" + (a.name != null ? " " + a.name : ""));
        lines.add("Владелец: " + c.user.fullName());
        lines.add("Период: " + from.format(State.DMY) + " - " + to.format(State.DMY)
                + (c.q("period_logname") != null ? " (" + c.q("period_logname") + ")" : ""));
        lines.add("");
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        List<Operation> ops = new ArrayList<>(c.st.operationsOf(c.user));
        java.util.Collections.reverse(ops);
        for (Operation o : ops) {
            LocalDate d = OffsetDateTime.parse(o.date).atZoneSameInstant(State.ZONE).toLocalDate();
            if (d.isBefore(from) || d.isAfter(to)) continue;
            for (Event e : o.events) {
                if (e.account != a.id) continue;
                boolean credit = !e.debit;
                if (credit) in = in.add(e.amount); else out = out.add(e.amount);
                lines.add(String.format("%s  %s%s  %s", State.displayDate(o.date), credit ? "+" : "-", Money.s(e.amount),
                        o.title + (e.text != null ? " / " + e.text : "")));
            }
        }
        lines.add("");
        lines.add("Поступления: " + Money.s(in) + " " + Money.abbr(a.currency));
        lines.add("Списания: " + Money.s(out) + " " + Money.abbr(a.currency));
        lines.add("Остаток на " + State.today() + ": " + Money.s(a.balance()) + " " + Money.abbr(a.currency));
        return new BankServer.Raw(200, "application/pdf", Docs.pdf("Выписка по счёту", lines));
    }
}
