// Stand-in for the bank's server, written for this build (the real server is not available).
// Amounts, currencies and commission rules.
package bankserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

final class Money {
    private Money() { }

    /** Local currency (Transnistrian ruble), id 1; the others use ISO numeric codes as ids. */
    static final int RUP = 1;

    /** id -> {account-number code, abbreviation, name}. */
    static final Map<Integer, String[]> CURRENCIES = new LinkedHashMap<>();

    static {
        CURRENCIES.put(1, new String[]{"000", "RUP", "Приднестровский рубль"});
        CURRENCIES.put(643, new String[]{"643", "RUB", "Российский рубль"});
        CURRENCIES.put(840, new String[]{"840", "USD", "Доллар США"});
        CURRENCIES.put(978, new String[]{"978", "EUR", "Евро"});
        CURRENCIES.put(498, new String[]{"498", "MDL", "Молдавский лей"});
        CURRENCIES.put(980, new String[]{"980", "UAH", "Украинская гривна"});
    }

    static boolean known(int currency) { return CURRENCIES.containsKey(currency); }

    static String abbr(int currency) {
        String[] c = CURRENCIES.get(currency);
        return c == null ? "XXX" : c[1];
    }

    static String code(int currency) {
        String[] c = CURRENCIES.get(currency);
        return c == null ? String.format("%03d", currency) : c[0];
    }

    static BigDecimal of(String s) { return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP); }

    static BigDecimal round(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP); }

    /** Two-decimal plain string, the form the app reads for balances ("1234.50"). */
    static String s(BigDecimal b) { return b == null ? null : round(b).toPlainString(); }

    /** Parses an amount sent by the app ("1 234,50" and "1234.50" both accepted). */
    static BigDecimal parse(String v, String field) {
        if (v == null) return null;
        String t = v.replace(" ", "").replace("\u00a0", "").replace(',', '.');
        try {
            return new BigDecimal(t);
        } catch (NumberFormatException e) {
            throw BankServer.ApiError.bad("Неверная сумма в поле " + field + ": " + v);
        }
    }

    static void requirePositive(BigDecimal amount) {
        if (amount == null || amount.signum() <= 0) throw BankServer.ApiError.bad("Сумма должна быть больше нуля");
        if (amount.scale() > 2 && amount.stripTrailingZeros().scale() > 2) {
            throw BankServer.ApiError.bad("Сумма может содержать не более двух знаков после запятой");
        }
    }

    /** percent of amount, at least min, at most max (max may be null). */
    static BigDecimal commission(BigDecimal amount, String percent, String min, String max) {
        BigDecimal c = round(amount.multiply(new BigDecimal(percent)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        if (min != null && c.compareTo(new BigDecimal(min)) < 0) c = of(min);
        if (max != null && c.compareTo(new BigDecimal(max)) > 0) c = of(max);
        return c;
    }
}
