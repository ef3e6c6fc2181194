package com.lanlalio.app.a.util.parser.card.check;

/**
 * Thrown when a check digit can't be computed for a code, e.g. one holding non-digits.
 */
public class CheckDigitException extends Exception {

    public CheckDigitException(String message) {
        super(message);
    }
}
