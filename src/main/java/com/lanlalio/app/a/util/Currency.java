/*
 * Looks up currencies by numeric code from a table loaded once from the currencies.json asset when
 * the class initialises. Gson fills the public fields of each JSON entry, and entries are keyed by
 * id. On a duplicate id, the first entry wins. A code missing from the table gets a new
 * placeholder Currency, which is not added to the table.
 */
package com.lanlalio.app.a.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.LanlalioApplication;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class Currency {

    /* instances */

    private static final ConcurrentHashMap<Integer, Currency> instances = new ConcurrentHashMap<>();

    public final int id;
    public final String code;
    public final String abbr;
    public final String name;

    /* load all instances */

    static {
        // This runs at class initialisation, so the application context must already be available.
        // If the asset read fails, json is null, Gson returns null, and the table stays empty.
        final String json = AssetsUtils.getJsonFromAssets(LanlalioApplication.getAppContext(), "currencies.json");
        final Type listType = new TypeToken<List<Currency>>() {}.getType();

        final List<Currency> items = new Gson().fromJson(json, listType);
        if (items != null)
            for (final Currency item : items)
                instances.putIfAbsent(item.id, item);
    }

    /* create instance */

    private Currency(Integer id) {
        this.id = id;
        // Zero-pads the id to three digits, so id 5 gives "005".
        this.code = String.format(F.LOCALE_RUSSIAN, "%03d", id);

        this.abbr = "XXX";
        this.name = "Неизвестная валюта";
    }

    /* public */

    public static Currency getInstance(Integer code) {
        // A null code fails fast with a message rather than failing later inside the map lookup.
        if (code == null)
            throw new NullPointerException("[Currency#getInstance]: Argument \"code\" must be not null");

        Currency instance = instances.get(code);
        if (instance != null)
            return instance;

        // Every call with an unknown code creates a fresh instance.
        return new Currency(code);
    }
}
