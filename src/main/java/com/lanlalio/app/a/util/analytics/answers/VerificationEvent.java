package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track the user started performing verification procedure
 */
public class VerificationEvent extends AnswersEvent<VerificationEvent> {

    /**
     * The type is verification_method while the method goes under verified_by, not method as in
     * LoginEvent.
     */
    private static final String TYPE = "verification_method";

    private static final String ATTRIBUTE_METHOD = "verified_by";

    /**
     * Put Method
     */
    public VerificationEvent putMethod(Method method) {
        attributes.put(ATTRIBUTE_METHOD, method.toString());
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Method {
        sms, authenticator, master_password, biometry
    }
}
