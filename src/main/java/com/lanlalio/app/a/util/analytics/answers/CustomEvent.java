package com.lanlalio.app.a.util.analytics.answers;

import android.text.TextUtils;

/**
 * The custom event if you need more control over answer type
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    private String type;

    /**
     * Private, so outside callers must supply a type.
     */
    private CustomEvent() { }

    /**
     * @param type The type of the event
     */
    public CustomEvent(String type) {
        // Rejects both null and empty strings, and signals either with NullPointerException.
        if (TextUtils.isEmpty(type)) {
            throw new NullPointerException("Parameter type must not be null");
        }

        this.type = type;
    }

    @Override
    public String getAnswerType() {
        return type;
    }
}
