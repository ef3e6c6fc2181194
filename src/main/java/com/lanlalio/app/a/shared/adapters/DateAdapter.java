package com.lanlalio.app.a.shared.adapters;

import com.lanlalio.app.a.api.deserializers.DateDeserializer;

/**
 * Gson reader of the dates in push payloads: the app's DateDeserializer ("dd.MM.yyyy HH:mm").
 */
public class DateAdapter extends DateDeserializer {
}
