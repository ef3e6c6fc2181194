/*
 * Builds the "add_lock" analytics event. Each put method writes one string into the inherited
 * attribute bundle and returns the same instance, so calls chain in any order and a repeated call
 * overwrites the earlier value.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track an added lock
 */
public class AddLockEvent extends AnswersEvent<AddLockEvent> {

    private static final String TYPE = "add_lock";

    private static final String ATTRIBUTE_SOURCE = "setup_from";
    private static final String ATTRIBUTE_LOCK_TYPE = "lock_type";

    /**
     * Put Source
     */
    public AddLockEvent putSource(Source source) {
        // Stores the enum constant's name, e.g. Source.login becomes "login"; a null source throws
        // before anything is stored.
        attributes.put(ATTRIBUTE_SOURCE, source.toString());
        return this;
    }

    /**
     * Put Lock Type
     */
    public AddLockEvent putLockType(Type lockType) {
        attributes.put(ATTRIBUTE_LOCK_TYPE, lockType.toString());
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Source {
        settings, login
    }

    public enum Type {
        pin, biometry
    }
}
