/*
 * Gson deserializer that builds one of three CreditRequestField subclasses, chosen by the type
 * key. String fields get unit and value; amount fields get the is_minimum and is_maximum flags, a
 * currency id and a BigDecimal value; select fields get their options list through the context.
 * The parsed type and the common title, name, editable and required properties are then set on
 * whichever object was built. An object without a type key, or whose type matches no enum
 * constant, yields null.
 */
package com.lanlalio.app.a.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestAmountField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestFieldType;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestSelectFieldOption;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestStringField;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Десериализация сообщения от сервера в {@link CreditRequestField}.
 */
public class CreditRequestFieldDeserializer implements JsonDeserializer<CreditRequestField> {

    /**
     * Built once, the anonymous TypeToken subclass keeps the List element type available at
     * runtime for context.deserialize.
     */
    public static final Type TYPE_SELECT = new TypeToken<List<CreditRequestSelectFieldOption>>() {}.getType();

    @Override
    public CreditRequestField deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // Инициализация класса результата десериализации
        CreditRequestField result = null;

        if (jsonObject.get("type") != null) {
            // Parsing the text through Gson applies the enum's own name mapping, and a name that
            // matches no constant gives null, which skips the whole object.
            CreditRequestFieldType type = (new Gson()).fromJson(jsonObject.get("type").getAsString(), CreditRequestFieldType.class);
            if (type != null) {
                // Определение типа поля и преобразование его в соответствующий класс
                switch (type) {
                    case string:
                        result = new CreditRequestStringField();
                        // Each key is optional, and absent keys leave the subclass's defaults.
                        if (jsonObject.get("unit") != null) ((CreditRequestStringField) result).unit = jsonObject.get("unit").getAsString();
                        if (jsonObject.get("value") != null) ((CreditRequestStringField) result).value = jsonObject.get("value").getAsString();
                        break;

                    case amount:
                        result = new CreditRequestAmountField();
                        if (jsonObject.get("is_minimum") != null) ((CreditRequestAmountField) result).isMinimum = jsonObject.get("is_minimum").getAsBoolean();
                        if (jsonObject.get("is_maximum") != null) ((CreditRequestAmountField) result).isMaximum = jsonObject.get("is_maximum").getAsBoolean();
                        // The currency is read as an integer id.
                        if (jsonObject.get("currency") != null) ((CreditRequestAmountField) result).currency = jsonObject.get("currency").getAsInt();
                        if (jsonObject.get("value") != null) ((CreditRequestAmountField) result).value = jsonObject.get("value").getAsBigDecimal();
                        break;

                    case select:
                        result = new CreditRequestSelectField();
                        // When options is absent, test stays null and context.deserialize returns
                        // null, so options ends up null rather than an empty list.
                        JsonArray test = null;
                        if (jsonObject.get("options") != null) test = jsonObject.getAsJsonArray("options");
                        ((CreditRequestSelectField) result).options = context.deserialize(test, TYPE_SELECT);
                        break;
                }

                // Запись общих свойств для всех типов полей
                result.type = type;

                // The common properties are written through the base type, after the
                // subclass-specific ones.
                if (jsonObject.get("title") != null) result.title = jsonObject.get("title").getAsString();
                if (jsonObject.get("name") != null) result.name = jsonObject.get("name").getAsString();
                if (jsonObject.get("editable") != null) result.editable = jsonObject.get("editable").getAsBoolean();
                if (jsonObject.get("required") != null) result.required = jsonObject.get("required").getAsBoolean();
            }
        }

        return result;
    }
}
