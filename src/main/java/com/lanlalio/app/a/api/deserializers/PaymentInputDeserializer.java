/*
 * Gson deserializer that maps a payment form input object to Input field by field, with each key
 * optional, then reads value according to the parsed input type. Scalar types give a String,
 * Integer or BigDecimal. The select, list, counters and tree types give lists of Select, Value,
 * Counter or ReferencedValue through the type tokens. The class is declared for Object, while
 * deserialize returns Input through a covariant override.
 */
package com.lanlalio.app.a.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.provider.InputType;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Counter;
import com.lanlalio.app.a.api.model.payments.form.provider.data.ReferencedValue;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Select;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Value;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Десериализация сообщения от сервера в {@link Input}.
 */
public class PaymentInputDeserializer implements JsonDeserializer<Object> {

    /**
     * Each token captures a generic list type at runtime and is built once, then shared.
     */
    public static final Type TYPE_COUNTER = new TypeToken<List<Counter>>() {}.getType();
    public static final Type TYPE_SELECT = new TypeToken<List<Select>>() {}.getType();
    public static final Type TYPE_LIST = new TypeToken<List<Value>>() {}.getType();
    public static final Type TYPE_TREE = new TypeToken<List<ReferencedValue>>() {}.getType();


    @Override
    public Input deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        // Инициализация класса результата десериализации
        Input result = new Input();

        // Запись всех общих полей
        if (jsonObject.get("id") != null) result.id = jsonObject.get("id").getAsInt(); // Integer
        if (jsonObject.get("weight") != null) result.weight = jsonObject.get("weight").getAsInt(); // Integer
        // Only currency_id also skips an explicit JSON null, since getAsInt on JsonNull throws;
        // the other keys are checked for absence only.
        if (jsonObject.get("currency_id") != null && !jsonObject.get("currency_id").isJsonNull()) result.currencyId = jsonObject.get("currency_id").getAsInt(); // Integer|null

        if (jsonObject.get("input") != null) result.input = jsonObject.get("input").getAsBoolean(); // Boolean - является ли полем ввода или полем для чтения
        if (jsonObject.get("required") != null) result.required = jsonObject.get("required").getAsBoolean(); // Boolean - является ли обязательным
        if (jsonObject.get("editable") != null) result.editable = jsonObject.get("editable").getAsBoolean(); // Boolean - может ли быть отредактировано при редактировании
        if (jsonObject.get("expandable") != null) result.expandable = jsonObject.get("expandable").getAsBoolean(); // Boolean - расширяется ли поле при редактировании шаблона
        if (jsonObject.get("in_template") != null) result.inTemplate = jsonObject.get("in_template").getAsBoolean(); // Boolean - разрешено ли для шаблона

        if (jsonObject.get("allow_zero") != null) result.allowZero = jsonObject.get("allow_zero").getAsBoolean(); // Boolean
        if (jsonObject.get("min_value") != null) result.minValue = jsonObject.get("min_value").getAsBigDecimal(); // BigDecimal
        if (jsonObject.get("max_value") != null) result.maxValue = jsonObject.get("max_value").getAsBigDecimal(); // BigDecimal
        if (jsonObject.get("pattern") != null) result.pattern = jsonObject.get("pattern").getAsString(); // String

        if (jsonObject.get("name") != null) result.name = jsonObject.get("name").getAsString(); // String
        if (jsonObject.get("title") != null) result.title = jsonObject.get("title").getAsString(); // String
        if (jsonObject.get("result_field") != null) result.resultField = jsonObject.get("result_field").getAsString(); // String
        // The type text is parsed through a fresh Gson as an enum name, and an unknown name leaves
        // type null, which skips value parsing below.
        if (jsonObject.get("type") != null) result.type = (new Gson()).fromJson(jsonObject.get("type").getAsString(), InputType.class); // InputType
        if (jsonObject.get("qr_regexp") != null) result.qrRegexp = jsonObject.get("qr_regexp").getAsString(); // String

        // Определение типа значения и запись его в соответствии с данным
        if (result.type != null && jsonObject.get("value") != null && !jsonObject.get("value").isJsonNull()) {
            // For {"type":"amount","value":"250.00"}, value becomes BigDecimal 250.00; for
            // {"type":"month","value":3}, it becomes Integer 3.
            switch (result.type) {
                case link:
                case formula:
                case string:
                case currency:
                // Date values stay raw strings, and no date deserializer is applied here.
                case date:
                    result.value = jsonObject.get("value").getAsString();
                    break;

                case month:
                case number:
                    result.value = jsonObject.get("value").getAsInt();
                    break;

                case amount:
                    result.value = jsonObject.get("value").getAsBigDecimal();
                    break;

                case select:
                    // The lists are parsed by a new Gson rather than the context, so adapters
                    // registered with the calling Gson do not apply to their elements.
                    result.value = (new Gson()).fromJson(jsonObject.get("value"), TYPE_SELECT);
                    break;

                case list:
                    result.value = (new Gson()).fromJson(jsonObject.get("value"), TYPE_LIST);
                    break;

                case counters:
                    result.value = (new Gson()).fromJson(jsonObject.get("value"), TYPE_COUNTER);
                    break;

                case tree:
                    result.value = (new Gson()).fromJson(jsonObject.get("value"), TYPE_TREE);
                    break;
            }
        }

        return result;
    }
}
