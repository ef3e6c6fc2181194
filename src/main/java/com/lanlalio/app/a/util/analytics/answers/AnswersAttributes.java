package com.lanlalio.app.a.util.analytics.answers;

import android.os.Bundle;

/**
 * The Map of attributes of the {@link AnswersEvent}
 */
class AnswersAttributes {

    final Bundle attributes;

    AnswersAttributes() {
        this.attributes = new Bundle();
    }

    void put(String key, String value) {
        // A null key or value is silently dropped; a non-null value replaces any earlier one.
        if (value != null && key != null) {
            attributes.putString(key, value);
        }
    }
}
