/*
 * Gson deserializer that parses a JSON string into a Date using a SimpleDateFormat pattern. The
 * pattern defaults to day.month.year hour:minute and can be replaced through the constructor, and
 * unparseable text yields null instead of an error.
 */
package com.lanlalio.app.a.api.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Десериализация даты из строки в заданном формате в {@link Date}.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * The pattern is applied with the default locale and time zone.
     */
    private String FORMAT = "dd.MM.yyyy HH:mm";

    public DateDeserializer() {
    }

    public DateDeserializer(String format) {
        this.FORMAT = format;
    }

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String date = json.getAsString();

        // A new formatter per call means concurrent deserializations never share a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT);

        try {
            // parse reads from the start of the text and ignores anything after a match, so
            // trailing characters after the minutes still parse.
            return formatter.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
