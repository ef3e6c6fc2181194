/*
 * Declares a validity check for a code and a calculation that may throw CheckDigitException.
 */
package com.lanlalio.app.a.util.parser.card.check;

public interface CheckDigit {

    boolean isValid(String code);

    String calculate(String code) throws CheckDigitException;
}
