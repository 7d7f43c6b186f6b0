package com.bellaria.ocpos.reports.auth;

public final class CognitoException$InvalidResponse extends CognitoException {
    /**
     * Shared instance with fixed text. The constructor still accepts other messages.
     */
    public static final CognitoException$InvalidResponse INSTANCE = new CognitoException$InvalidResponse("The sign-in service returned an unexpected response.");

    public CognitoException$InvalidResponse(String message) {
        super(message);
    }
}
