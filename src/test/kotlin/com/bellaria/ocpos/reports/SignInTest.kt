package com.bellaria.ocpos.reports

import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 2: a tenant user signs in; a wrong password is refused; the email stays for next time. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun signsInRefusesAWrongPasswordAndKeepsTheEmail() = runApp {
        signIn("owner@bellaria.test", "not-my-password")
        waitFor("Incorrect email or password.")
        type("Password", "Passw0rd!")
        tap("Sign in")
        waitFor("Choose a store")
        tap("Sign out")
        waitFor("Password")
        assertEquals("owner@bellaria.test", fieldValue("Email"))
    }
}
