/*
 * Gson deserializer that builds a CreditNotificationRow by hand. It copies the optional title and
 * unit, resolves type through AppUtils.getEnumFromString, then reads value with the JSON accessor
 * that matches the type. As a result, value holds a String, Integer or BigDecimal depending on
 * type, and readers must check type before casting it.
 */
package com.lanlalio.app.a.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRowType;
import com.lanlalio.app.a.util.AppUtils;

import java.lang.reflect.Type;

/**
 * Десериализация сообщения от сервера в {@link CreditNotificationRow}.
 */
public class CreditNotificationDeserializer implements JsonDeserializer<CreditNotificationRow> {
    @Override
    public CreditNotificationRow deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // Инициализация класса результата десериализации
        CreditNotificationRow result = new CreditNotificationRow();

        if (jsonObject.get("title") != null) result.title = jsonObject.get("title").getAsString();
        if (jsonObject.get("unit") != null) result.unit = jsonObject.get("unit").getAsString();

        // CreditNotificationRowType.string is passed to getEnumFromString as its default.
        result.type = AppUtils.getEnumFromString(CreditNotificationRowType.class, jsonObject.get("type").getAsString(), CreditNotificationRowType.string);

        // Определение типа value и запись value в соответствии с данным
        if (jsonObject.get("value") != null) {
            // For {"type":"amount","value":"1500.50"}, value becomes BigDecimal 1500.50. A type
            // other than these four leaves value unset.
            switch (result.type) {
                // Both string and html values are kept as raw text.
                case string:
                case html:
                    result.value = jsonObject.get("value").getAsString();
                        break;
                case number:
                    result.value = jsonObject.get("value").getAsInt();
                    break;
                case amount:
                    result.value = jsonObject.get("value").getAsBigDecimal();
                    break;
            }
        }

        return result;
    }
}
