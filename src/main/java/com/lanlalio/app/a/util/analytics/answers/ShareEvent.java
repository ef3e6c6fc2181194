/*
 * Builds the "share" analytics event for content sent out of the app. The content type comes from
 * a fixed enum, while the ID and name are free text.
 */
package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} for tracking items shared outside the application
 */
public class ShareEvent extends AnswersEvent<ShareEvent> {

    private static final String TYPE = "share";

    private static final String ATTRIBUTE_CONTENT_ID = "content_id";
    private static final String ATTRIBUTE_CONTENT_TYPE = "content_type";
    private static final String ATTRIBUTE_CONTENT_NAME = "content_name";

    /**
     * Put Content ID
     */
    public ShareEvent putContentID(String contentID) {
        attributes.put(ATTRIBUTE_CONTENT_ID, contentID);
        return this;
    }

    /**
     * Put Content Type
     */
    public ShareEvent putContentType(ContentType contentType) {
        // Stores the constant name, e.g. ContentType.fine_photo as "fine_photo"; a null type
        // throws, where the string setters would skip a null.
        attributes.put(ATTRIBUTE_CONTENT_TYPE, contentType.toString());
        return this;
    }

    /**
     * Put Content Name
     */
    public ShareEvent putContentName(String contentName) {
        attributes.put(ATTRIBUTE_CONTENT_NAME, contentName);
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum ContentType {
        course, account_number, rrn, fine_photo
    }
}
