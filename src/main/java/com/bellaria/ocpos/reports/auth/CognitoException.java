/*
 * Sign-in errors whose messages are already worded for the user, split into service-reported
 * errors, which keep the raw type, and malformed replies.
 */
package com.bellaria.ocpos.reports.auth;

import kotlin.text.StringsKt;

public abstract class CognitoException extends Exception {
    public CognitoException(String message) {
        super(message);
    }

    public static final class Service extends CognitoException {
        public final String type;

        public Service(String type, String message) {
            // For NotAuthorizedException the message is checked first, ignoring case: text
            // containing "refresh token" gives the session-expired text, and "session is expired"
            // gives the took-too-long text. Otherwise NotAuthorizedException and
            // UserNotFoundException share one wrong-credentials text. A type not listed falls back
            // to the service message, or to the type when the message is empty, so type "Foo" with
            // "" yields "Foo".
            super(!type.equals("NotAuthorizedException") || !StringsKt.contains((CharSequence) message, "refresh token", true) ? (!type.equals("NotAuthorizedException") || !StringsKt.contains((CharSequence) message, "session is expired", true)) ? (type.equals("NotAuthorizedException") || type.equals("UserNotFoundException")) ? "Incorrect email or password." : type.equals("CodeMismatchException") ? "That code isn't right. Check the code and try again." : type.equals("ExpiredCodeException") ? "That code has expired. Enter the current code." : type.equals("PasswordResetRequiredException") ? "This account needs a password reset. Reset it in the web portal first." : !type.equals("UserNotConfirmedException") ? (!type.equals("TooManyRequestsException") && !type.equals("LimitExceededException")) ? message.length() > 0 ? message : type : "Too many attempts. Wait a minute and try again." : "This account isn't confirmed yet. Finish setting it up in the web portal first." : "This sign-in took too long. Start again." : "Your session has expired. Sign in again.");
            this.type = type;
        }
    }

    public static final class InvalidResponse extends CognitoException {
        /**
         * One shared instance with the fixed unexpected-response text, so callers can throw it
         * without building a new exception.
         */
        public static final InvalidResponse INSTANCE = new InvalidResponse("The sign-in service returned an unexpected response.");

        public InvalidResponse(String message) {
            super(message);
        }
    }
}
