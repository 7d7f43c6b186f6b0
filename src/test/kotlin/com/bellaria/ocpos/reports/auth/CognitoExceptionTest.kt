/*
 * Checks how CognitoException.Service turns a Cognito error type and message into user text. For
 * NotAuthorizedException the text depends on the message. Several other types map to fixed
 * sentences. For any other type the service message is kept, or the type name when the message is
 * empty. The type property keeps the raw error type.
 */
package com.bellaria.ocpos.reports.auth

import org.junit.Assert.assertEquals
import org.junit.Test

class CognitoExceptionTest {
    private fun msg(type: String, message: String) = CognitoException.Service(type, message).message

    @Test fun serviceErrorsMapToUserText() {
        assertEquals("Your session has expired. Sign in again.", msg("NotAuthorizedException", "Refresh Token has expired"))
        assertEquals("This sign-in took too long. Start again.", msg("NotAuthorizedException", "Invalid session for the user, session is expired."))
        assertEquals("Incorrect email or password.", msg("NotAuthorizedException", "Incorrect username or password."))
        assertEquals("Incorrect email or password.", msg("UserNotFoundException", "User does not exist."))
        assertEquals("That code isn't right. Check the code and try again.", msg("CodeMismatchException", "x"))
        assertEquals("That code has expired. Enter the current code.", msg("ExpiredCodeException", "x"))
        assertEquals("Too many attempts. Wait a minute and try again.", msg("LimitExceededException", "x"))
        assertEquals("Too many attempts. Wait a minute and try again.", msg("TooManyRequestsException", "x"))
        assertEquals("Password does not conform", msg("InvalidPasswordException", "Password does not conform"))
        // With an empty message, the type name becomes the message.
        assertEquals("InvalidPasswordException", msg("InvalidPasswordException", ""))
        assertEquals("NotAuthorizedException", CognitoException.Service("NotAuthorizedException", "x").type)
    }
}
