/*
 * Answers each kind of sign-in challenge through the UI. It covers an authenticator code that is
 * wrong and then right after Cancel restarts sign-in, an emailed code whose masked destination is
 * shown, a choice of method followed by that method's code, and a required new password. Each
 * account ends at the store chooser and signs out, so the next one starts from the sign-in screen.
 */
package com.bellaria.ocpos.reports

import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 3: each sign-in challenge shows, takes its answer and signs in; a wrong code and Cancel. */
@RunWith(RobolectricTestRunner::class)
class SignInChallengeTest {
    @Test
    fun eachChallengeIsAnswered() = runApp {
        signIn("totp@bellaria.test", "Passw0rd!")
        waitFor("from your authenticator app")
        type("Code", "000000")
        tap("Verify")
        waitFor("That code isn't right")
        // Cancel goes back to sign-in, and signing in again starts a new challenge before the
        // right code is typed.
        tap("Cancel")
        signIn("totp@bellaria.test", "Passw0rd!")
        type("Code", "123456")
        tap("Verify")
        waitFor("Choose a store")
        tap("Sign out")

        signIn("email@bellaria.test", "Passw0rd!")
        waitFor("we sent to e***@b***")
        type("Code", "654321")
        tap("Verify")
        waitFor("Choose a store")
        tap("Sign out")

        signIn("choose@bellaria.test", "Passw0rd!")
        waitFor("Choose how to confirm")
        tap("Authenticator app")
        waitFor("from your authenticator app")
        type("Code", "246810")
        tap("Verify")
        waitFor("Choose a store")
        tap("Sign out")

        signIn("newpass@bellaria.test", "TempPassw0rd!")
        waitFor("Choose a new password")
        type("New password", "Fresh-Passw0rd!")
        tap("Set password")
        waitFor("Choose a store")
    }
}
