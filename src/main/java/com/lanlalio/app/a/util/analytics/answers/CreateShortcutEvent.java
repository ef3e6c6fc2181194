/*
 * Builds the "create_shortcut" analytics event, which records where the shortcut was added from as
 * one enum-valued attribute.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track created shortcuts
 */
public class CreateShortcutEvent extends AnswersEvent<CreateShortcutEvent> {

    private static final String TYPE = "create_shortcut";

    private static final String ATTRIBUTE_SOURCE = "added_from";

    /**
     * Put Source
     */
    public CreateShortcutEvent putSource(Source value) {
        // Stored under "added_from" as the constant name, e.g. Source.wizard gives "wizard".
        attributes.put(ATTRIBUTE_SOURCE, value.toString());
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Source {
        multitransfer, payments, templates, wizard
    }
}
