package com.bellaria.ocpos.reports

import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Fills in the sign-in form and submits it. */
internal fun AppDriver.signIn(email: String, password: String) {
    waitFor("Password")
    type("Email", email)
    type("Password", password)
    tap("Sign in")
}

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
