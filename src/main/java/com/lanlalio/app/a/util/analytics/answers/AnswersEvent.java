package com.lanlalio.app.a.util.analytics.answers;

import android.os.Bundle;

/**
 * An abstract class for Answers events
 *
 * @param <T> A type of the event
 */
abstract public class AnswersEvent<T extends AnswersEvent<T>> {
    final AnswersAttributes attributes = new AnswersAttributes();

    AnswersEvent() {}

    /**
     * Get Custom Attributes
     */
    public Bundle getAttributes() {
        // Returns the live Bundle, so later puts still show up in it.
        return attributes.attributes;
    }

    /**
     * Put String Custom Attribute
     */
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        // Unchecked cast; it holds only when a subclass passes itself as T.
        return (T) this;
    }

    /**
     * Get Answer Type
     */
    public abstract String getAnswerType();
}
