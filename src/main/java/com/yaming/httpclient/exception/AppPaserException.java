package com.yaming.httpclient.exception;

/**
 * An answer that could not be parsed.
 */
public class AppPaserException extends Exception {
    public AppPaserException(String message) {
        super(message);
    }
}
