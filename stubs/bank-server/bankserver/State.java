// Stand-in for the bank's server, written for this build (the real server is not available).
// The in-memory state: users, accounts, cards, history, templates, contracts, catalogue; the
// money moves and the JSON shapes of the core entities.
package bankserver;

import bankserver.BankServer.ApiError;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.Json.obj;

public final class State {

    static final ZoneId ZONE = ZoneId.of("Europe/Chisinau");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final DateTimeFormatter DMY_HM = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Card> cards = new LinkedHashMap<>();
    final List<Operation> operations = new ArrayList<>();
    final Map<Long, Template> templates = new LinkedHashMap<>();
    final Map<Long, Contract> contracts = new LinkedHashMap<>();
    final List<Fine> fines = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();          // access token -> token
    final Map<String, Token> refreshTokens = new HashMap<>();   // refresh token -> token
    final Map<Long, Code> codes = new HashMap<>();
    final Map<Long, Calc> calcs = new HashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Provider> providers = new LinkedHashMap<>();
    final Map<String, Subscriber> subscribers = new LinkedHashMap<>();   // provider-local key -> subscriber
    final Map<String, RricAccount> rric = new LinkedHashMap<>();          // digits of the NLS -> account
    final List<Merchant> merchants = new ArrayList<>();
    final List<ExternalClient> externalClients = new ArrayList<>();
    /** Rates per rate type (1 cash, 2 non-cash, 4 cards, 7 pension): currency -> {buy, sale} in RUP. */
    final Map<Integer, Map<Integer, BigDecimal[]>> rates = new LinkedHashMap<>();
    final List<Map<String, Object>> filials = new ArrayList<>();
    /** Push token each login registered (v1/user/notification/token): login -> token. */
    final Map<String, String> pushTokens = new HashMap<>();
    /** Bodies of the push results the app reported (v1/user/notification/result), oldest first. */
    final List<String> pushResults = new ArrayList<>();

    long seq = 700_000;
    long codeKeySeq = 4100;
    String lastCode;
    Long lastSignKey;

    long next() { return ++seq; }

    // ---- model --------------------------------------------------------------------------------

    static final class User {
        long id;
        String login, password, first, last, middle, firstEn, lastEn, middleEn, phone, email, birth, gender = "M";
        boolean blocked;
        String blockReason;
        String blockUntil;
        boolean mustChangePassword;
        int wrongPasswords;
        int payBranch = 1;
        long mainSignType = 1;
        String totpSecret;
        int totpFails;
        /** TOTP secrets handed to devices: {id (uuid), secret, device id}. */
        final List<String[]> deviceSecrets = new ArrayList<>();
        final Map<String, Device> devices = new LinkedHashMap<>();
        boolean mtRegistered;
        String mtPhone;
        final List<Long> mtCards = new ArrayList<>();
        byte[] image;
        /** Meter readings: provider id + "/" + counter id -> last value. */
        final Map<String, BigDecimal> meters = new HashMap<>();

        String fullName() { return last + " " + first + " " + middle; }

        String shortName() { return last + " " + first.charAt(0) + "." + middle.charAt(0) + "."; }
    }

    static final class Device {
        String id, desc, ip, platform, lastOnline;
        boolean app = true, blocked;
        /** Sessions opened elsewhere (seeded devices); tokens issued here count as well. */
        boolean sessions;
    }

    static final class Account {
        long id, userId;
        String number, name;
        /** CURRENT, PENSION, PENSION_RF, SPECIAL (contract accounts), CARD, INDIVIDUAL. */
        String type;
        int currency, branch = 1;
        BigDecimal own = BigDecimal.ZERO, overdraft = BigDecimal.ZERO;
        boolean withOverdraft;
        String allowed = "ALL";

        BigDecimal balance() { return Money.round(own.add(overdraft)); }
    }

    static final class Card {
        long id, userId;
        String pan, name, type = "DEBIT", status = "ACTIVE", system, shortName, expire, embossed, cvc;
        boolean virtual;
        Boolean contactless, overdraft;
        final List<Long> accounts = new ArrayList<>();
        Long defaultAccount;
        Long creditContract;
        BigDecimal creditLimit;
        String grace;
        String trackStart;
        final List<Map<String, Object>> trackEvents = new ArrayList<>();
        Map<String, Object> trackTo;
        int pinTries;

        String masked() { return pan.substring(0, 4) + " **** **** " + pan.substring(12); }
    }

    static final class Event {
        long id;
        String type = "POSTING";
        long account;
        int currency;
        BigDecimal amount;
        String sign, text, date;
        /** Money leaves the account ("-", or the first "=" of an own transfer). */
        boolean debit;
        BigDecimal exAmount, course;
        Integer exCurrency;
    }

    static final class Operation {
        long id, userId;
        String date;
        Long cardId;
        String title, titleKind = "name", subtitle;
        String category = "general";
        String note, reaction;
        boolean receipt = true, canReact;
        String txType;
        Map<String, Object> place, returnTo;
        String icon, photo;
        BigDecimal realAmount;
        Integer realCurrency;
        final List<Event> events = new ArrayList<>();
    }

    static final class Template {
        long id, userId;
        String name;
        int type;
        boolean pinned;
        String created;
        final Map<String, Object> data = new LinkedHashMap<>();
    }

    static final class Contract {
        long id, userId;
        int kind;            // 1 deposit, 2 credit
        String number, name, open, begin, end;
        int currency;
        long accountId;      // the contract's own account (deposit balance or loan account)
        long segmentId;
        Long currentAccountId;
        BigDecimal amount, rate, minBalance = BigDecimal.ZERO, interest = BigDecimal.ZERO, freeLimit = BigDecimal.ZERO;
        BigDecimal debt = BigDecimal.ZERO, monthly = BigDecimal.ZERO, overdue = BigDecimal.ZERO;
        String nextDate;
        int contractType, repay;
        boolean ended, addAllowed = true, cutAllowed = true;
    }

    static final class Fine {
        long userId;
        String id, uin, date, enactDate, place, protocol, description, tag;
        BigDecimal amount;
        int branch = 1, photos;
        double lat, lon;
        String[] article;    // number, title, part, punish, text
        boolean paid;
    }

    static final class Token {
        String access, refresh, id, deviceId;
        long userId;
        long expires;        // epoch millis
    }

    static final class Code {
        long key, userId;
        String code, type, phone;
        int tries;
        boolean used;
        long created;
    }

    static final class Calc {
        long id, userId, providerId;
        Map<String, String> in = new LinkedHashMap<>();
        Map<String, Object> out = new LinkedHashMap<>();
        BigDecimal amount, commission;
        int currency = Money.RUP;
        String details;
        Map<String, Integer> counters = new LinkedHashMap<>();
        boolean used;
        long created;
    }

    static final class Group {
        long id, parent;
        String name, icon;
        boolean last, asList;
    }

    static final class Provider {
        long id, group;
        String name, org, fiscal, account, icon, tag, kind;
        BigDecimal min, max, percent, minCommission;
        int branch;          // 0 = every pay branch
    }

    static final class Subscriber {
        String key, name, address, login, tariff;
        BigDecimal debt = BigDecimal.ZERO;
        long providerId;
    }

    static final class RricAccount {
        String nls, owner, address;
        final List<Map<String, Object>> bills = new ArrayList<>();   // payment_id, contract, organization, debt, last_pay
    }

    static final class Merchant {
        String code, name, store, address, info, type = "LANLALIO", category = "shopping";
        BigDecimal amount;
        double lat, lon;
        long payeeAccount;
    }

    static final class ExternalClient {
        String phone, shortName, bank;
        final List<Map<String, Object>> cards = new ArrayList<>();   // id, number, type, name, expire, currency
    }

    // ---- lookups ------------------------------------------------------------------------------

    User userByLogin(String login) {
        if (login == null) return null;
        for (User u : users.values()) if (u.login.equalsIgnoreCase(login.trim())) return u;
        return null;
    }

    Account ownAccount(User u, Long id) {
        Account a = id == null ? null : accounts.get(id);
        if (a == null || a.userId != u.id) throw ApiError.notFound("Счёт не найден");
        return a;
    }

    Account accountByNumber(String number) {
        if (number == null) return null;
        String n = number.replaceAll("\\s", "");
        for (Account a : accounts.values()) if (a.number.equals(n)) return a;
        return null;
    }

    Account ownAccountByNumber(User u, String number) {
        Account a = accountByNumber(number);
        if (a == null || a.userId != u.id) throw ApiError.notFound("Счёт " + number + " не найден среди ваших счетов");
        return a;
    }

    /** Own account given as id or as account number (the legacy forms use both). */
    Account ownAccountAny(User u, String idOrNumber) {
        if (idOrNumber == null) throw ApiError.bad("Не указан счёт");
        String t = idOrNumber.replaceAll("\\s", "");
        if (t.length() < 16) {
            try { return ownAccount(u, Long.parseLong(t)); } catch (NumberFormatException ignored) { }
        }
        return ownAccountByNumber(u, t);
    }

    Card ownCard(User u, long id) {
        Card c = cards.get(id);
        if (c == null || c.userId != u.id) throw ApiError.notFound("Карта не найдена");
        return c;
    }

    /** Card by full PAN or masked "NNNN **** **** NNNN" form. */
    Card cardByNumber(String number) {
        if (number == null) return null;
        String n = number.replaceAll("\\s", "");
        for (Card c : cards.values()) {
            if (c.pan.equals(n)) return c;
            if (n.length() == 16 && n.contains("*") && n.startsWith(c.pan.substring(0, 4)) && n.endsWith(c.pan.substring(12))) return c;
        }
        return null;
    }

    Account cardAccount(Card c, Integer currency) {
        if (currency != null) {
            for (Long id : c.accounts) if (accounts.get(id).currency == currency) return accounts.get(id);
        }
        return accounts.get(c.defaultAccount != null ? c.defaultAccount : c.accounts.get(0));
    }

    List<Account> accountsOf(User u) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) if (a.userId == u.id) list.add(a);
        return list;
    }

    // ---- rates --------------------------------------------------------------------------------

    BigDecimal buy(int currency, int rateType) {
        return currency == Money.RUP ? BigDecimal.ONE : rates.get(rateType).get(currency)[0];
    }

    BigDecimal sale(int currency, int rateType) {
        return currency == Money.RUP ? BigDecimal.ONE : rates.get(rateType).get(currency)[1];
    }

    /** Converts with the non-cash rates: the bank buys 'from' and sells 'to'. */
    BigDecimal convert(BigDecimal amount, int from, int to) {
        if (from == to) return Money.round(amount);
        BigDecimal rup = amount.multiply(buy(from, 2));
        return rup.divide(sale(to, 2), 2, RoundingMode.HALF_DOWN);
    }

    /** Units of 'to' per unit of 'from' (the app's course value: amountTo = amountFrom × value). */
    BigDecimal rate(int from, int to) {
        return buy(from, 2).divide(sale(to, 2), 10, RoundingMode.HALF_UP);
    }

    // ---- money moves --------------------------------------------------------------------------

    void debit(Account a, BigDecimal amount) {
        if (a.balance().compareTo(amount) < 0) {
            throw ApiError.bad("Недостаточно средств на счёте " + a.number + " (доступно "
                    + Money.s(a.balance()) + " " + Money.abbr(a.currency) + ")");
        }
        a.own = Money.round(a.own.subtract(amount));
    }

    void credit(Account a, BigDecimal amount) { a.own = Money.round(a.own.add(amount)); }

    static String now() { return OffsetDateTime.now(ZONE).format(ISO); }

    static String today() { return LocalDate.now(ZONE).format(DMY); }

    Operation newOperation(User u, String title, String category) {
        Operation op = new Operation();
        op.id = next();
        op.userId = u.id;
        op.date = now();
        op.title = title;
        op.category = category;
        operations.add(op);
        return op;
    }

    Event event(Operation op, Account a, BigDecimal amount, String sign, String text) {
        Event e = new Event();
        e.id = next();
        e.account = a.id;
        e.currency = a.currency;
        e.amount = Money.round(amount);
        e.sign = sign;
        e.debit = "-".equals(sign) || ("=".equals(sign) && op.events.isEmpty());
        e.text = text;
        e.date = op.date;
        op.events.add(e);
        return e;
    }

    /** Debits amount (+ commission) from 'from' and records the debit events of an operation. */
    Operation pay(User u, Account from, BigDecimal amount, BigDecimal commission, String title, String category, String text) {
        BigDecimal total = amount.add(commission == null ? BigDecimal.ZERO : commission);
        debit(from, total);
        Operation op = newOperation(u, title, category);
        event(op, from, amount, "-", text);
        if (commission != null && commission.signum() > 0) event(op, from, commission, "-", "Комиссия банка");
        return op;
    }

    /** Incoming money for another client of the bank (shows up in their history). */
    Operation receive(Account to, BigDecimal amount, String title, String text, Map<String, Object> returnTo) {
        User owner = users.get(to.userId);
        credit(to, amount);
        Operation op = newOperation(owner, title, "finances");
        event(op, to, amount, "+", text);
        op.returnTo = returnTo;
        op.canReact = true;
        return op;
    }

    List<Operation> operationsOf(User u) {
        List<Operation> list = new ArrayList<>();
        for (Operation o : operations) if (o.userId == u.id) list.add(o);
        list.sort(Comparator.comparing((Operation o) -> OffsetDateTime.parse(o.date)).thenComparing(o -> o.id).reversed());
        return list;
    }

    // ---- JSON shapes --------------------------------------------------------------------------

    Map<String, Object> accountJson(Account a) {
        return obj("id", a.id, "number", a.number, "name", a.name, "type", a.type, "currency", a.currency,
                "branch_id", a.branch, "balance", Money.s(a.balance()), "overdraft", Money.s(a.overdraft),
                "balance_with_overdraft", a.withOverdraft);
    }

    Map<String, Object> cardJson(Card c) {
        List<Object> accs = new ArrayList<>();
        for (Long id : c.accounts) {
            Account a = accounts.get(id);
            accs.add(obj("id", a.id, "balance", Money.s(a.balance()), "currency", a.currency,
                    "overdraft", Money.s(a.overdraft), "default", id.equals(c.defaultAccount)));
        }
        Map<String, Object> m = obj("id", c.id, "number", c.masked(), "name", c.name, "type", c.type,
                "status", c.status, "virtual", c.virtual, "allow_contactless", c.contactless,
                "allow_overdraft", c.overdraft, "accounts", accs, "same_holder", true, "expire", c.expire,
                "system", c.system, "short_name", c.shortName);
        if (c.creditContract != null) {
            Account a = accounts.get(c.defaultAccount);
            BigDecimal available = a.balance().max(BigDecimal.ZERO);
            BigDecimal debt = c.creditLimit.subtract(available).max(BigDecimal.ZERO);
            m.put("credit", obj("contract", c.creditContract, "available_amount", Money.s(available),
                    "debt", Money.s(debt), "currency", a.currency, "grace_period_end", c.grace,
                    "message", debt.signum() > 0 ? "Погасите задолженность до окончания льготного периода" : null));
        }
        if (c.trackStart != null) {
            m.put("tracking", obj("start_date", c.trackStart, "events", c.trackEvents, "to", c.trackTo));
        }
        return m;
    }

    Map<String, Object> operationJson(Operation o) {
        Map<String, Object> m = obj("operation", o.id, "init_date", o.date);
        if (o.cardId != null) {
            Card c = cards.get(o.cardId);
            if (c != null) m.put("card", obj("id", c.id, "number", c.masked(), "short_name", c.shortName));
        }
        m.put("meta", obj("can_download_receipt", o.receipt, "can_post_reaction", o.canReact,
                "card_transaction_type", o.txType, "category", o.category, "note", o.note, "reaction", o.reaction));
        if (o.place != null) m.put("place", o.place);
        if (o.returnTo != null) m.put("return_to", o.returnTo);
        m.put("title", obj(o.titleKind, o.title));
        if (o.subtitle != null) m.put("subtitle", obj("text", o.subtitle));
        List<Object> evs = new ArrayList<>();
        for (Event e : o.events) {
            Map<String, Object> ev = obj("id", e.id, "type", e.type, "account", e.account, "amount", Money.s(e.amount),
                    "currency", e.currency, "date", e.date, "sign", e.sign, "text", e.text);
            if (e.exCurrency != null) {
                ev.put("exchange", obj("amount", Money.s(e.exAmount), "currency", e.exCurrency, "course", e.course));
            }
            evs.add(ev);
        }
        m.put("events", evs);
        if (o.icon != null || o.photo != null) m.put("image", obj("icon", o.icon, "photo", o.photo));
        if (o.realAmount != null) m.put("real", obj("amount", Money.s(o.realAmount), "currency", o.realCurrency, "date", o.date));
        return m;
    }

    static String displayDate(String iso) {
        return OffsetDateTime.parse(iso).atZoneSameInstant(ZONE).format(DMY_HM);
    }
}
