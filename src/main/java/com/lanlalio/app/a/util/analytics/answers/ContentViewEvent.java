/*
 * Builds the "content_view" analytics event from three free-form string attributes, each set by a
 * chaining put method on the shared bundle.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} for tracking content views
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    private static final String TYPE = "content_view";

    private static final String ATTRIBUTE_CONTENT_ID = "content_id";
    private static final String ATTRIBUTE_CONTENT_TYPE = "content_type";
    private static final String ATTRIBUTE_CONTENT_NAME = "content_name";

    /**
     * Put Content ID
     */
    public ContentViewEvent putContentID(String contentID) {
        // AnswersAttributes.put skips a null ID, so the key stays absent or keeps its earlier
        // value; a later non-null call replaces it.
        attributes.put(ATTRIBUTE_CONTENT_ID, contentID);
        return this;
    }

    /**
     * Put Content Type
     */
    public ContentViewEvent putContentType(String contentType) {
        attributes.put(ATTRIBUTE_CONTENT_TYPE, contentType);
        return this;
    }

    /**
     * Put Content Name
     */
    public ContentViewEvent putContentName(String contentName) {
        attributes.put(ATTRIBUTE_CONTENT_NAME, contentName);
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }
}
