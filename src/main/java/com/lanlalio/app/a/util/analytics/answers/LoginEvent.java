package com.lanlalio.app.a.util.analytics.answers;

/**
 * The {@link AnswersEvent} to track the user logging in in the application
 */
public class LoginEvent extends AnswersEvent<LoginEvent> {

    private static final String TYPE = "login";

    private static final String ATTRIBUTE_METHOD = "method";
    private static final String ATTRIBUTE_SUCCESS = "success";

    /**
     * Put Method
     */
    public LoginEvent putMethod(Method method) {
        attributes.put(ATTRIBUTE_METHOD, method.toString());
        return this;
    }

    /**
     * Put Success
     */
    public LoginEvent putSuccess(boolean isSuccess) {
        // Stored as the string "true" or "false", since attributes are only kept as strings.
        attributes.put(ATTRIBUTE_SUCCESS, Boolean.toString(isSuccess));
        return this;
    }

    @Override
    public String getAnswerType() {
        return TYPE;
    }

    // Constants

    public enum Method {
        /**
         * Renaming a constant changes the value stored under method.
         */
        login, pin, biometry
    }
}
