package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track an added local verification method
 */
public class AddLocalVerificationEvent extends AnswersEvent<AddLocalVerificationEvent> {

    private static final String TYPE = "add_local_verification";

    private static final String ATTRIBUTE_METHOD = "method";

    /**
     * Put Method
     */
    public AddLocalVerificationEvent putMethod(Method method) {
        attributes.put(ATTRIBUTE_METHOD, method.toString());
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Method {
        master_password, biometry;
    }
}
