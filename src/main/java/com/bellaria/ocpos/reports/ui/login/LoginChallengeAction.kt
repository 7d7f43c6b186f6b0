/*
 * Answers the open login challenge with the user's typed text, through the suspend function
 * loginAttempt returns. Mfa and Reset submit the text as a code; NewPassword and SelectMfa respond
 * to the pending challenge with the username and the text as NEW_PASSWORD or ANSWER.
 */
package com.bellaria.ocpos.reports.ui.login

import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.AuthSession.AuthFailure

private class LoginChallengeAction(
    private val session: AuthSession,
    private val input: String,
    private val challenge: LoginChallenge,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (challenge) {
            LoginChallenge.Mfa -> session.submitCode(input)
            LoginChallenge.Reset -> session.submitCode(input)
            LoginChallenge.NewPassword -> {
                // With no pending challenge there is nothing to answer, so this fails asking the
                // user to sign in again.
                val c = session.pending ?: throw AuthFailure("Sign in again.")
                session.respond(
                    c,
                    mapOf("USERNAME" to session.username(c), "NEW_PASSWORD" to input)
                )
            }
            LoginChallenge.SelectMfa -> {
                val c = session.pending ?: throw AuthFailure("Sign in again.")
                session.respond(
                    c,
                    mapOf("USERNAME" to session.username(c), "ANSWER" to input)
                )
            }
        }
    }
}

/** The request that answers the open challenge with [text] as [challenge]. */
internal fun loginAttempt(session: AuthSession, text: String, challenge: LoginChallenge): suspend () -> Unit =
    LoginChallengeAction(session, text, challenge)
