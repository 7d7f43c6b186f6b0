package com.bellaria.ocpos.reports.auth;

/**
 * Abstract, so only subclasses such as Service and InvalidResponse are ever thrown.
 */
public abstract class CognitoException extends Exception {
    public CognitoException(String message) {
        super(message);
    }
}
