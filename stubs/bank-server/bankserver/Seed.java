// Stand-in for the bank's server, written for this build (the real server is not available).
// The seeded state: test clients, their accounts, cards, history, templates, contracts and
// fines, the payment catalogue, merchants, exchange rates and offices.
package bankserver;

import bankserver.State.Account;
import bankserver.State.Card;
import bankserver.State.Contract;
import bankserver.State.Event;
import bankserver.State.Fine;
import bankserver.State.Operation;
import bankserver.State.Template;
import bankserver.State.User;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static bankserver.BankServer.Json.obj;
import static bankserver.Money.of;

final class Seed {
    private Seed() { }

    static State create() {
        State st = new State();
        rates(st);
        User ivanov = user(st, 1001, BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD, "Иван", "Иванов", "Петрович", "Ivan", "Ivanov", "Petrovich", "77712345");
        ivanov.totpSecret = "JBSWY3DPEHPK3PXPJBSWY3DPEHPK3PXP";
        device(ivanov, "pixel-7-home", "Google Pixel 7", "A", 2, true);
        device(ivanov, "web-chrome", "Chrome 124, Windows", "W", 5, false);
        ivanov.meters.put("311/cold", of("412")); ivanov.meters.put("311/hot", of("198"));
        ivanov.meters.put("312/gas", of("2310")); ivanov.meters.put("301/cold", of("415")); ivanov.meters.put("302/el", of("15230"));

        User petrova = user(st, 1002, BankServer.SECOND_LOGIN, BankServer.SECOND_PASSWORD, "Анна", "Петрова", "Сергеевна", "Anna", "Petrova", "Sergeevna", "77787654");
        petrova.gender = "F";
        petrova.totpSecret = "KRSXG5CTMVRXEZLUKRSXG5CTMVRXEZLU";
        device(petrova, "galaxy-a54", "Samsung Galaxy A54", "A", 1, true);

        User sidorov = user(st, 1003, BankServer.BLOCKED_LOGIN, BankServer.BLOCKED_PASSWORD, "Олег", "Сидоров", "Николаевич", "Oleg", "Sidorov", "Nikolaevich", "77733221");
        sidorov.totpSecret = "MFRGGZDFMZTWQ2LKNNWG23TPOBYXE43U";
        sidorov.blocked = true;
        sidorov.blockReason = "Вход заблокирован: превышено число попыток ввода пароля. Разблокируйте вход кодом из SMS";
        sidorov.mustChangePassword = true;

        // ivanov: current accounts in every currency, a pension account, card and contract accounts
        acc(st, 10001, ivanov, "2226290000000011", 1, "CURRENT", "25000.00", "Зарплатный");
        acc(st, 10002, ivanov, "2226296430000012", 643, "CURRENT", "30000.00", null);
        acc(st, 10003, ivanov, "2226298400000013", 840, "CURRENT", "1500.00", "Долларовый");
        acc(st, 10004, ivanov, "2226299780000014", 978, "CURRENT", "800.00", null);
        acc(st, 10005, ivanov, "2226294980000015", 498, "CURRENT", "2000.00", null);
        acc(st, 10006, ivanov, "2226299800000016", 980, "CURRENT", "5000.00", null);
        Account od = acc(st, 10007, ivanov, "2226290000000027", 1, "CURRENT", "3000.00", "Повседневный");
        od.overdraft = of("5000.00");
        acc(st, 10008, ivanov, "2226296430000028", 643, "PENSION_RF", "12000.00", "Пенсия РФ");
        acc(st, 10101, ivanov, "2226298400000101", 840, "CARD", "420.00", null);
        acc(st, 10102, ivanov, "2226299780000102", 978, "CARD", "150.00", null);
        acc(st, 10103, ivanov, "2226290000000103", 1, "CARD", "15000.00", null);
        Account ip1 = acc(st, 10201, ivanov, "2212290000000201", 1, "INDIVIDUAL", "50000.00", "ИП Иванов И.П.");
        ip1.allowed = "ALL";
        Account ip2 = acc(st, 10202, ivanov, "2212298400000202", 840, "INDIVIDUAL", "2500.00", "ИП Иванов И.П. (USD)");
        ip2.allowed = "CREDIT";
        acc(st, 10301, ivanov, "2226290000000301", 1, "SPECIAL", "20000.00", "Депозит «Накопительный»");
        acc(st, 10302, ivanov, "2226298400000302", 840, "SPECIAL", "3000.00", "Депозит «Валютный»");
        acc(st, 10303, ivanov, "2226290000000303", 1, "SPECIAL", "0.00", "Ссудный счёт");
        acc(st, 10304, ivanov, "2226290000000304", 1, "SPECIAL", "0.00", "Кредитная линия");

        // card numbers pass the Luhn check, as the app checks a typed card number
        card(st, 20001, ivanov, "9105000000011234", "CLOVER", "Clover Classic", "Зарплатная", "DEBIT", "ACTIVE", 10001, 10002);
        Card visa = card(st, 20002, ivanov, "4111110000055678", "VISA", "Visa Classic", "Visa для поездок", "DEBIT", "ACTIVE", 10101);
        visa.overdraft = null;
        Card virt = card(st, 20003, ivanov, "5454540000029012", "MASTERCARD", "Mastercard Virtual", "Для интернета", "DEBIT", "ACTIVE", 10102);
        virt.virtual = true;
        virt.contactless = null;
        virt.overdraft = null;
        Card credit = card(st, 20004, ivanov, "9105000000083456", "CLOVER", "Clover Credit", "Кредитная", "CREDIT", "ACTIVE", 10103);
        credit.overdraft = null;
        credit.creditContract = 40003L;
        credit.creditLimit = of("20000.00");
        st.accounts.get(10103L).own = of("15000.00");
        credit.grace = LocalDate.now(State.ZONE).plusDays(24) + "T23:59:00";
        Card blocked = card(st, 20005, ivanov, "9105000000037890", "CLOVER", "Clover Classic", null, "DEBIT", "BLOCKED", 10007);
        blocked.contactless = false;
        // A new card on its way: the app tracks only the bank's own (CLOVER) cards.
        Card fresh = card(st, 20006, ivanov, "9105000000062468", "CLOVER", "Clover Classic", "Новая карта", "DEBIT", "TRACKED", 10002);
        fresh.trackStart = ago(9, 10);
        fresh.trackEvents.add(obj("date", ago(9, 10), "type", "CREATE_APPLICATION", "description", "Заявка на выпуск карты принята", "planned", false));
        fresh.trackEvents.add(obj("date", ago(7, 12), "type", "PRINT_CARD", "description", "Карта изготовлена", "planned", false));
        fresh.trackEvents.add(obj("date", ago(2, 15), "type", "GET_PRB", "description", "Карта поступила в процессинговый центр", "planned", false));
        fresh.trackEvents.add(obj("date", ago(-2, 10), "type", "COME_OFFICE", "description", "Карта будет доставлена в отделение",
                "address", "г. Тирасполь, ул. 25 Октября, 101", "phone", "0533 9-10-10", "planned", true, "can_be_picked_up", false));
        fresh.trackTo = obj("branch", 1, "office", "Центральное отделение");

        // petrova: one account and a card registered for transfers by phone
        acc(st, 10401, petrova, "2226290000000401", 1, "CURRENT", "10000.00", null);
        acc(st, 10402, petrova, "2226298400000402", 840, "CURRENT", "300.00", null);
        Card pc = card(st, 20101, petrova, "9105000000094321", "CLOVER", "Clover Classic", null, "DEBIT", "ACTIVE", 10401);
        pc.expire = "2028-05-31";
        petrova.mtRegistered = true;
        petrova.mtPhone = petrova.phone;
        petrova.mtCards.add(20101L);

        acc(st, 10501, sidorov, "2226290000000501", 1, "CURRENT", "1200.00", null);

        contracts(st, ivanov);
        history(st, ivanov, petrova);
        templates(st, ivanov);
        fines(st, ivanov);
        catalogue(st);
        merchants(st);
        offices(st);
        st.seq = 700_000;
        return st;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static User user(State st, long id, String login, String pass, String first, String last, String middle,
                             String fe, String le, String me, String phone) {
        User u = new User();
        u.id = id; u.login = login; u.password = pass; u.first = first; u.last = last; u.middle = middle;
        u.firstEn = fe; u.lastEn = le; u.middleEn = me; u.phone = phone; u.birth = "1985-04-12";
        u.email = login + "@mail.example";
        st.users.put(id, u);
        return u;
    }

    private static void device(User u, String id, String desc, String platform, int daysAgo, boolean app) {
        State.Device d = new State.Device();
        d.id = id; d.desc = desc; d.platform = platform; d.app = app; d.ip = "10.0.0." + (10 + u.devices.size());
        d.lastOnline = ago(daysAgo, 19);
        d.sessions = true;
        u.devices.put(id, d);
    }

    private static Account acc(State st, long id, User u, String number, int cur, String type, String balance, String name) {
        Account a = new Account();
        a.id = id; a.userId = u.id; a.number = number; a.currency = cur; a.type = type; a.own = of(balance); a.name = name;
        st.accounts.put(id, a);
        return a;
    }

    private static Card card(State st, long id, User u, String pan, String system, String shortName, String name,
                             String type, String status, long... accounts) {
        Card c = new Card();
        c.id = id; c.userId = u.id; c.pan = pan; c.system = system; c.shortName = shortName; c.name = name;
        c.type = type; c.status = status; c.contactless = true; c.overdraft = "CLOVER".equals(system) ? Boolean.FALSE : null;
        c.expire = LocalDate.now(State.ZONE).plusYears(3).withDayOfMonth(1).plusMonths(1).minusDays(1).toString();
        c.embossed = u.firstEn.toUpperCase() + " " + u.lastEn.toUpperCase();
        c.cvc = String.valueOf(100 + (id % 900));
        for (long a : accounts) c.accounts.add(a);
        c.defaultAccount = accounts[0];
        st.cards.put(id, c);
        return c;
    }

    static String ago(int days, int hour) {
        OffsetDateTime now = OffsetDateTime.now(State.ZONE);
        OffsetDateTime t = now.minusDays(days).withHour(hour).withMinute(17 + days % 40).withSecond(0);
        if (days >= 0 && t.isAfter(now)) t = now.minusMinutes(30L + hour);
        return t.format(State.ISO);
    }

    private static Operation op(State st, User u, int days, int hour, String title, String category, Long card) {
        Operation o = new Operation();
        o.id = st.next(); o.userId = u.id; o.date = ago(days, hour); o.title = title; o.category = category; o.cardId = card;
        st.operations.add(o);
        return o;
    }

    private static Event ev(State st, Operation o, long account, String amount, String sign, String text) {
        Event e = st.event(o, st.accounts.get(account), of(amount), sign, text);
        e.date = o.date;
        return e;
    }

    // ---- history ------------------------------------------------------------------------------

    private static void history(State st, User u, User petrova) {
        st.seq = 300_000;
        Operation o = op(st, u, 28, 10, "Заработная плата", "finances", null);
        o.titleKind = "organization";
        o.subtitle = "Зачисление заработной платы за месяц";
        ev(st, o, 10001, "25000.00", "+", "Зачисление");
        o.returnTo = obj("organization", "ООО «Пример»", "account_number", "2001290000004567", "fiscal_code", "0200045678");

        o = op(st, u, 25, 18, "Супермаркет «Колосок»", "groceries", 20001L);
        o.titleKind = "place";
        o.txType = "CONTACTLESS";
        o.place = obj("latitude", 46.8403, "longitude", 29.6433, "name", "Супермаркет «Колосок»", "address", "г. Тирасполь, ул. Карла Маркса, 12");
        ev(st, o, 10001, "345.60", "-", "Оплата покупки");

        o = op(st, u, 20, 11, "Обмен валюты", "finances", null);
        Event e = ev(st, o, 10001, "1635.00", "-", "Продажа RUP");
        e.exAmount = of("100.00"); e.exCurrency = 840; e.course = new BigDecimal("16.3500");
        ev(st, o, 10003, "100.00", "+", "Покупка USD");

        o = op(st, u, 18, 9, "Перевод между своими счетами", "finances", null);
        ev(st, o, 10001, "1000.00", "=", "Списание");
        ev(st, o, 10007, "1000.00", "=", "Зачисление");

        o = op(st, u, 15, 13, "Мобильная связь «Телеком-Плюс»", "bills", null);
        o.subtitle = "Номер 77712345";
        o.icon = "img/payments/{density}/101.{ext}";
        ev(st, o, 10001, "100.00", "-", "Оплата услуг");

        o = op(st, u, 12, 22, "BOOKSHOP.EXAMPLE", "shopping", 20002L);
        o.titleKind = "place";
        o.txType = "INTERNET";
        o.realAmount = of("23.50"); o.realCurrency = 978;
        e = ev(st, o, 10101, "25.99", "-", "Покупка в интернете");
        e.type = "HOLD";

        o = op(st, u, 10, 14, "Кафе «Уют»", "eatingout", 20001L);
        o.titleKind = "place";
        o.place = obj("latitude", 46.8371, "longitude", 29.6202, "name", "Кафе «Уют»", "address", "г. Тирасполь, ул. Свердлова, 50");
        ev(st, o, 10001, "185.00", "-", "Оплата покупки");

        o = op(st, u, 7, 20, "Перевод по номеру телефона", "finances", null);
        o.subtitle = "От Петрова А.";
        o.canReact = true;
        o.returnTo = obj("name", "Петрова А.", "phone", petrova.phone);
        ev(st, o, 10001, "500.00", "+", "Зачисление перевода");
        Operation po = op(st, petrova, 7, 20, "Перевод по номеру телефона", "finances", 20101L);
        po.subtitle = "Иванову И.";
        ev(st, po, 10401, "500.00", "-", "Перевод");

        o = op(st, u, 5, 12, "Платёжное поручение", "bills", null);
        o.subtitle = "Аренда помещения";
        o.returnTo = obj("organization", "ООО «Арендодатель»", "account_number", "2001380000001234", "fiscal_code", "0300012345");
        ev(st, o, 10001, "3000.00", "-", "Оплата по платёжному поручению");
        ev(st, o, 10001, "15.00", "-", "Комиссия банка");

        o = op(st, u, 3, 8, "Троллейбусное управление", "transport", 20001L);
        o.titleKind = "place";
        o.txType = "CONTACTLESS";
        ev(st, o, 10001, "4.00", "-", "Проезд");

        o = op(st, u, 2, 17, "Аптека «Здоровье»", "personalcare", 20004L);
        o.titleKind = "place";
        ev(st, o, 10103, "210.30", "-", "Оплата покупки");

        o = op(st, u, 1, 10, "Капитализация процентов", "finances", null);
        o.subtitle = "Депозит «Накопительный»";
        ev(st, o, 10301, "152.34", "+", "Проценты по депозиту");

        o = op(st, u, 0, 9, "Кинотеатр «Звезда»", "entertainment", 20001L);
        o.titleKind = "place";
        e = ev(st, o, 10001, "120.00", "-", "Оплата покупки");
        e.type = "HOLD";
        o.receipt = false;
    }

    // ---- templates ----------------------------------------------------------------------------

    private static Template tpl(State st, long id, User u, String name, int type, boolean pinned, Object... data) {
        Template t = new Template();
        t.id = id; t.userId = u.id; t.name = name; t.type = type; t.pinned = pinned; t.created = ago(30, 12);
        t.data.putAll(obj(data));
        st.templates.put(id, t);
        return t;
    }

    private static void templates(State st, User u) {
        tpl(st, 50001, u, "Мой телефон", 0, true, "payment_id", 101L, "group", 1, "in", List.of(List.of(11, "77712345")), "out", List.of());
        tpl(st, 50002, u, "Аренда", 1, false, "payer", "2226290000000011", "account", "2001380000001234",
                "receiver", "ООО «Арендодатель»", "fiscal", "0300012345", "kub", "38", "purpose", "Аренда помещения", "amount", "3000.00");
        tpl(st, 50003, u, "Коммуналка", 2, true, "rric_nls", "01-234-567");
        tpl(st, 50004, u, "Купить доллары", 4, false, "sale", 10001L, "buy", 10003L, "amount_sale", "0", "amount_buy", "100.00");
        tpl(st, 50005, u, "Пополнить Visa", 5, false, "card", 20002L, "account", 10003L, "amount", "50.00", "currency", 840, "nps", false);
        tpl(st, 50006, u, "На повседневный", 6, true, "from", 10001L, "to", 10007L, "amount", "1000.00");
        tpl(st, 50007, u, "Госпошлина за паспорт", 0, false, "payment_id", 401L, "out", List.of(List.of(40101, "Иванов Иван Петрович")));
    }

    // ---- contracts, fines ---------------------------------------------------------------------

    private static void contracts(State st, User u) {
        LocalDate today = LocalDate.now(State.ZONE);
        Contract d1 = contract(st, 40001, u, 1, "ДП-{y}/0115", "Депозит «Накопительный»", 1, 10301, today.minusMonths(9));
        d1.amount = of("15000.00"); d1.rate = new BigDecimal("7.50"); d1.minBalance = of("1000.00");
        d1.end = today.plusMonths(15).format(State.DMY);
        Contract d2 = contract(st, 40002, u, 1, "ДВ-{y}/0930", "Депозит «Валютный»", 840, 10302, today.minusMonths(14));
        d2.amount = of("3000.00"); d2.rate = new BigDecimal("3.00"); d2.minBalance = of("100.00");
        d2.end = today.plusMonths(10).format(State.DMY);
        d2.cutAllowed = false;
        Contract cc = contract(st, 40003, u, 2, "КК-{y}/1102", "Кредитная карта Clover", 1, 10103, today.minusMonths(8));
        cc.amount = of("20000.00"); cc.rate = new BigDecimal("24.00"); cc.contractType = 120; cc.repay = 1;
        cc.currentAccountId = 10001L;
        cc.nextDate = today.plusDays(24).format(State.DMY);
        Contract loan = contract(st, 40004, u, 2, "ПК-{y}/0412", "Потребительский кредит", 1, 10303, today.minusMonths(11));
        loan.amount = of("50000.00"); loan.debt = of("32000.00"); loan.interest = of("480.00"); loan.rate = new BigDecimal("18.00");
        loan.monthly = of("2450.00"); loan.contractType = 100; loan.repay = 0; loan.currentAccountId = 10001L;
        loan.nextDate = today.plusDays(11).format(State.DMY);
        loan.end = today.plusMonths(13).format(State.DMY);
        Contract line = contract(st, 40005, u, 2, "КЛ-{y}/0301", "Кредитная линия", 1, 10304, today.minusMonths(4));
        line.amount = of("30000.00"); line.debt = of("10000.00"); line.freeLimit = of("20000.00"); line.interest = of("150.00");
        line.rate = new BigDecimal("16.00"); line.monthly = of("1200.00"); line.contractType = 237; line.repay = 0;
        line.currentAccountId = 10001L;
        line.nextDate = today.plusDays(18).format(State.DMY);
        line.end = today.plusMonths(20).format(State.DMY);
    }

    private static Contract contract(State st, long id, User u, int kind, String number, String name, int cur, long account, LocalDate open) {
        Contract c = new Contract();
        c.id = id; c.userId = u.id; c.kind = kind; c.number = number; c.name = name; c.currency = cur; c.accountId = account;
        c.segmentId = id + 1000; c.open = open.format(State.DMY); c.begin = c.open;
        c.number = number.replace("{y}", String.valueOf(open.getYear()));
        st.contracts.put(id, c);
        return c;
    }

    private static void fines(State st, User u) {
        Fine f = new Fine();
        f.userId = u.id; f.id = "MVD-77001"; f.uin = "18810012345678901234"; f.tag = "gai"; f.amount = of("150.00");
        f.date = ago(10, 16); f.enactDate = ago(8, 10); f.place = "г. Тирасполь, ул. 25 Октября, 45"; f.protocol = "АА 123456";
        f.description = "Превышение установленной скорости движения на 20–40 км/ч";
        f.lat = 46.8411; f.lon = 29.6290;
        f.article = new String[]{"12.9", "Превышение установленной скорости движения", "2", "Штраф 150 RUP",
                "Превышение установленной скорости движения транспортного средства на величину более 20, но не более 40 км/ч"};
        st.fines.add(f);
        f = new Fine();
        f.userId = u.id; f.id = "MVD-77002"; f.uin = "18810098765432109876"; f.tag = "safe_city"; f.amount = of("75.00");
        f.date = ago(4, 8); f.enactDate = ago(3, 11); f.place = "г. Тирасполь, пересечение ул. Ленина и ул. Шевченко";
        f.protocol = "БГ 004512"; f.description = "Проезд на запрещающий сигнал светофора"; f.photos = 2;
        f.lat = 46.8475; f.lon = 29.6150;
        f.article = new String[]{"12.12", "Проезд на запрещающий сигнал светофора", "1", "Штраф 75 RUP",
                "Проезд на запрещающий сигнал светофора или на запрещающий жест регулировщика"};
        st.fines.add(f);
    }

    // ---- payment catalogue --------------------------------------------------------------------

    private static void group(State st, long id, long parent, String name, boolean last) {
        State.Group g = new State.Group();
        g.id = id; g.parent = parent; g.name = name; g.last = last; g.icon = "img/groups/{density}/" + id + ".{ext}";
        st.groups.put(id, g);
    }

    private static State.Provider provider(State st, long id, long group, String kind, String name, String org,
                                           String min, String max, String percent, String minCommission) {
        State.Provider p = new State.Provider();
        p.id = id; p.group = group; p.kind = kind; p.name = name; p.org = org; p.icon = "img/payments/{density}/" + id + ".{ext}";
        p.fiscal = String.format("02%08d", id * 37); p.account = String.format("2001290000%06d", id);
        p.min = min == null ? null : of(min); p.max = max == null ? null : of(max);
        p.percent = new BigDecimal(percent); p.minCommission = of(minCommission);
        st.providers.put(id, p);
        return p;
    }

    private static State.Subscriber sub(State st, long provider, String key, String name, String address, String debt) {
        State.Subscriber s = new State.Subscriber();
        s.providerId = provider; s.key = key; s.name = name; s.address = address; s.debt = of(debt);
        st.subscribers.put(provider + ":" + key, s);
        return s;
    }

    private static void catalogue(State st) {
        group(st, 1, 0, "Мобильная связь", true);
        group(st, 2, 0, "Интернет и<br/>телевидение", true);
        group(st, 3, 0, "Коммунальные услуги", false);
        group(st, 54, 3, "Оплата по лицевому счёту (РРИЦ)", true);
        group(st, 31, 3, "Вода и газ", true);
        group(st, 4, 0, "Штрафы и госпошлины", true);
        group(st, 5, 0, "Образование", true);
        group(st, 6, 0, "Благотворительность", true);

        provider(st, 101, 1, "phone", "Мобильная связь «Телеком-Плюс»", "ЗАО «Телеком-Плюс»", "1.00", "5000.00", "0", "0");
        provider(st, 102, 1, "phone", "Мобильная связь «Линк»", "ООО «Линк Мобайл»", "5.00", "3000.00", "1", "0.50");
        provider(st, 201, 2, "internet", "Интернет «Нет-Лайн»", "ООО «Нет-Лайн»", "1.00", "10000.00", "0", "0");
        provider(st, 202, 2, "internet", "Кабельное ТВ «Телесеть»", "ООО «Телесеть»", "1.00", "5000.00", "0.5", "0.30");
        provider(st, 311, 31, "water", "Водоканал", "ГУП «Водоканал»", null, null, "0", "0");
        provider(st, 312, 31, "gas", "Газоснабжение", "ГУП «Тираспольтрансгаз»", null, null, "0", "0");
        provider(st, 313, 31, "water", "Водоканал г. Бендеры", "МУП «Бендерский водоканал»", null, null, "0", "0").branch = 2;  // one region only
        provider(st, 301, 54, "rric", "Водоснабжение (РРИЦ)", "ГУП «Водоснабжение»", "0.01", "100000.00", "0", "0");
        provider(st, 302, 54, "rric", "Электроснабжение (РРИЦ)", "ГУП «Электросети»", "0.01", "100000.00", "0", "0");
        provider(st, 303, 54, "rric", "Теплоснабжение (РРИЦ)", "МУП «Теплосеть»", "0.01", "100000.00", "0", "0");
        provider(st, 401, 4, "duty", "Госпошлина за оформление паспорта", "Министерство юстиции", null, null, "1", "1.00");
        provider(st, 402, 4, "fine", "Штрафы ГАИ", "Министерство внутренних дел", null, null, "0", "0").tag = "gai";
        provider(st, 403, 4, "fine", "Штрафы «Безопасный город»", "Министерство внутренних дел", null, null, "0", "0").tag = "safe_city";
        provider(st, 501, 5, "education", "Оплата обучения", "Государственный университет", "10.00", "20000.00", "0", "0");

        State.Subscriber s = sub(st, 201, "100200", "Иванов И.П.", "г. Тирасполь, ул. Ленина, 10-5", "0.00");
        s.login = "ivanov"; s.tariff = "standard";
        s = sub(st, 201, "100300", "Петрова А.С.", "г. Тирасполь, ул. Мира, 3-17", "120.00");
        s.login = "petrova"; s.tariff = "basic";
        s = sub(st, 202, "5005001", "Иванов И.П.", "г. Тирасполь, ул. Ленина, 10-5", "45.00");
        s.login = "ivanov5"; s.tariff = "basic";
        sub(st, 311, "12345678", "Иванов И.П.", "г. Тирасполь, ул. Ленина, 10-5", "0.00");
        sub(st, 312, "87654321", "Иванов И.П.", "г. Тирасполь, ул. Ленина, 10-5", "0.00");
        sub(st, 501, "20231234", "Иванов Пётр Иванович", "Экономический факультет, 2 курс", "0.00");

        // RRIC account numbers have the form the app accepts: dd-ddd-ddd
        State.RricAccount r = new State.RricAccount();
        r.nls = "01-234-567"; r.owner = "Иванов Иван Петрович"; r.address = "г. Тирасполь, ул. Ленина, д. 10, кв. 5";
        r.bills.add(obj("payment_id", 301L, "contract", "В-1001", "organization", "ГУП «Водоснабжение»", "debt", of("156.40"), "last_pay", ago(35, 11)));
        r.bills.add(obj("payment_id", 302L, "contract", "Э-2002", "organization", "ГУП «Электросети»", "debt", of("412.75"), "last_pay", ago(33, 12)));
        r.bills.add(obj("payment_id", 303L, "contract", null, "organization", "МУП «Теплосеть»", "debt", of("980.00"), "last_pay", null));
        st.rric.put("01234567", r);
    }

    private static void merchants(State st) {
        State.Merchant m = new State.Merchant();
        m.code = "1234"; m.name = "Кафе «Уют»"; m.store = "Кафе на Свердлова"; m.address = "г. Тирасполь, ул. Свердлова, 50";
        m.info = "Оплата заказа"; m.category = "eatingout"; m.lat = 46.8371; m.lon = 29.6202;
        st.merchants.add(m);
        m = new State.Merchant();
        m.code = "5678"; m.name = "Книжный мир"; m.store = "Магазин на Ленина"; m.address = "г. Тирасполь, ул. Ленина, 22";
        m.info = "Подарочный сертификат"; m.amount = of("250.00"); m.lat = 46.8390; m.lon = 29.6280;
        st.merchants.add(m);
        m = new State.Merchant();
        m.code = "QRT000123"; m.name = "АЗС «Топливо»"; m.store = "АЗС №3"; m.address = "г. Бендеры, ул. Московская, 1";
        m.info = "Оплата топлива"; m.type = "APB"; m.category = "transport"; m.lat = 46.8290; m.lon = 29.4780;
        st.merchants.add(m);

        State.ExternalClient x = new State.ExternalClient();
        x.phone = "77755555"; x.shortName = "Сергеев С."; x.bank = "APB";
        x.cards.add(obj("id", 910001L, "number", "5411 **** **** 0077", "type", "DEBIT", "name", "Mastercard Standard", "expire", "2027-08-31", "currency", 1));
        x.cards.add(obj("id", 910002L, "number", "4276 **** **** 5500", "type", "CREDIT", "name", "Visa Gold", "expire", "2026-02-28", "currency", 840));
        st.externalClients.add(x);
        x = new State.ExternalClient();
        x.phone = "77766666"; x.shortName = "Кузнецова Е."; x.bank = "EXIMBANK";
        x.cards.add(obj("id", 920001L, "number", "9105 **** **** 8800", "type", "DEBIT", "name", "Clover Classic", "expire", "2027-01-31", "currency", 1));
        st.externalClients.add(x);
    }

    // ---- rates, offices -----------------------------------------------------------------------

    private static void rates(State st) {
        String[][] base = {{"840", "16.05", "16.35"}, {"978", "17.40", "17.95"}, {"643", "0.1750", "0.1830"},
                {"498", "0.880", "0.935"}, {"980", "0.385", "0.430"}};
        double[] widen = {0, 0.004, 0, 0, -0.002, 0, 0, 0.001};   // per rate type
        for (int type : new int[]{1, 2, 4, 7}) {
            Map<Integer, BigDecimal[]> m = new java.util.LinkedHashMap<>();
            for (String[] b : base) {
                if (type == 7 && !b[0].equals("643")) continue;
                BigDecimal buy = new BigDecimal(b[1]), sale = new BigDecimal(b[2]);
                BigDecimal w = BigDecimal.valueOf(widen[type]).multiply(sale).setScale(4, java.math.RoundingMode.HALF_UP);
                m.put(Integer.parseInt(b[0]), new BigDecimal[]{buy.subtract(w), sale.add(w)});
            }
            st.rates.put(type, m);
        }
    }

    private static Map<String, Object> office(long id, String number, String address, int type, String typeName,
                                              double lat, double lon, boolean tempClosed, boolean central, boolean schedule) {
        List<Object> work = new ArrayList<>();
        if (schedule) {
            work.add(obj("periodDate", obj(), "periodTime", obj("begin", "08:00", "end", "17:00"), "workDays", List.of(1, 2, 3, 4, 5),
                    "dayOff", List.of(6, 7), "breakGrapf", List.of(obj("begin", "12:00", "end", "13:00"))));
            work.add(obj("periodDate", obj(), "periodTime", obj("begin", "09:00", "end", "14:00"), "workDays", List.of(6),
                    "dayOff", List.of(), "breakGrapf", List.of()));
        }
        LocalDate d = LocalDate.now(State.ZONE);
        List<Object> excluded = tempClosed
                ? List.of(obj("begin", d.minusDays(2).format(State.DMY), "end", d.plusDays(5).format(State.DMY)))
                : List.of(obj("begin", "01.01." + d.getYear(), "end", "02.01." + d.getYear()));
        return obj("id", id, "number", number, "address", address, "addressPlace", "вход с улицы", "officeTypeId", type,
                "officeType", typeName, "latitude", lat, "longitude", lon, "isClosed", false, "isTempClosed", tempClosed,
                "isHided", false, "isCentralOffice", central,
                "workTimeMessage", schedule ? "Пн–Пт 08:00–17:00, Сб 09:00–14:00" : "Круглосуточно",
                "breakTimeMessage", schedule ? "Перерыв 12:00–13:00" : null,
                "weekEndMessage", schedule ? "Воскресенье — выходной" : null, "excludedDays", excluded, "workTime", work);
    }

    private static void offices(State st) {
        st.filials.add(obj("id", 1, "name", "Тираспольский филиал", "requisites", "КУБ 29, фиск. код 0200000029",
                "address", "г. Тирасполь, ул. 25 Октября, 101", "phone", "(0533) 9-10-10", "fax", "(0533) 9-10-11",
                "email", "tiraspol@bank.example", "branches", List.of(
                        obj("id", 1, "name", "Тирасполь", "offices", List.of(
                                office(101, "001", "г. Тирасполь, ул. 25 Октября, 101", 5, "Отделение", 46.8406, 29.6305, false, true, true),
                                office(102, "002", "г. Тирасполь, ул. Карла Маркса, 12", 7, "Пункт обмена валют", 46.8399, 29.6431, false, false, true),
                                office(103, "ATM-17", "г. Тирасполь, ул. Свердлова, 50", 8, "Банкомат", 46.8371, 29.6205, false, false, false),
                                office(104, "003", "г. Тирасполь, ул. Мира, 3", 11, "Персональный менеджер", 46.8302, 29.6117, true, false, true))))));
        st.filials.add(obj("id", 2, "name", "Бендерский филиал", "requisites", "КУБ 38, фиск. код 0200000038",
                "address", "г. Бендеры, ул. Ленина, 15", "phone", "(0552) 2-20-20", "fax", "(0552) 2-20-21",
                "email", "bendery@bank.example", "branches", List.of(
                        obj("id", 2, "name", "Бендеры", "offices", List.of(
                                office(201, "011", "г. Бендеры, ул. Ленина, 15", 5, "Отделение", 46.8312, 29.4781, false, false, true),
                                office(202, "ATM-31", "г. Бендеры, ул. Московская, 1", 8, "Банкомат", 46.8290, 29.4790, false, false, false))))));
    }
}
