package com.evberex.app.base;

import java.io.IOException;

/**
 * An error of a request: the backend's refusal, a network failure or a parse failure in the app,
 * with the code that tells which.
 */
public class AppException extends IOException {

    public enum ERROR_TYPE {
        SERVER, NETWORK, APP
    }

    public String errorCode;
    public ERROR_TYPE type;

    public AppException(String errorCode, ERROR_TYPE type, String message) {
        super(message);
        this.errorCode = errorCode;
        this.type = type;
    }
}
