/*
 * Unchecked wrapper that carries a caught crypto or signing failure as its cause.
 */
package com.fenretix.sdk.exception;

public class UnknownException extends RuntimeException {

    public UnknownException(Throwable cause) {
        super(cause);
    }
}
