package com.drarotec.hmapp.utils;

/**
 * Thrown when a form field fails its check; the message is shown to the user.
 */
public class ValidatorException extends Exception {
    public ValidatorException(String message) {
        super(message);
    }
}
