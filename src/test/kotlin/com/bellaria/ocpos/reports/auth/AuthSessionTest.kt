/*
 * Tests AuthSession as StubGraph builds it, against the sign-in stub. It covers tenant and admin
 * sign-in, the challenge states and their answers, refreshing a token close to expiry, and restore
 * after a restart. After each step the test reads session.state and what TokenStore kept, so both
 * the state changes and the saved data are checked. submit answers a challenge with a code through
 * submitCode. answer sends a raw answer map through respond, using the pending challenge and its
 * username.
 */
package com.bellaria.ocpos.reports.auth

import com.bellaria.ocpos.reports.auth.AuthSession.ChallengeKind
import com.bellaria.ocpos.reports.auth.AuthSession.State
import com.bellaria.ocpos.reports.testing.StubGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AuthSession as the app builds it, against the sign-in stub. */
@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {
    private lateinit var g: StubGraph
    private val session get() = g.graph.session
    private val state get() = session.state.value
    private val expired = State.SignedOut("Your session has expired. Sign in again.")

    @Before fun start() { g = StubGraph() }
    @After fun stop() = g.close()

    private fun submit(code: String) = runBlocking { session.submitCode(code) }
    private fun answer(key: String, value: String) = runBlocking {
        // pending is non-null only while a challenge is open; the !! fails the test otherwise.
        val c = session.pending!!
        // The answer map carries USERNAME next to the challenge's own key, such as NEW_PASSWORD or
        // ANSWER.
        session.respond(c, mapOf("USERNAME" to session.username(c), key to value))
    }
    private fun signedInAs(email: String) = assertEquals(email, (state as State.SignedIn).claims.email)

    // ── Sign-in ────────────────────────────────────────────────────────

    @Test fun tenantUserSignsInAndTheSessionIsSaved() {
        // The spaces and capitals are dropped: the claims and the remembered email come out as the
        // trimmed lowercase address.
        g.signIn(" Owner@Bellaria.test ")
        val signedIn = state as State.SignedIn
        assertEquals("t-bellaria", signedIn.claims.tenantId)
        assertNull(signedIn.support)
        signedInAs("owner@bellaria.test")
        // A tenant sign-in saves tokens that include a refresh token.
        assertNotNull(g.tokens.load("tenant")?.refreshToken)
        assertEquals("owner@bellaria.test", g.tokens.getEmail())
    }

    @Test fun wrongPasswordIsRefused() {
        val e = assertThrows(CognitoException.Service::class.java) { g.signIn("owner@bellaria.test", "not-it") }
        assertEquals("Incorrect email or password.", e.message)
        assertNull(g.tokens.load("tenant"))
    }

    @Test fun adminPoolLetsOnlyASuperAdminIn() {
        g.signIn("super@ocpos.test")
        assertEquals("SUPER_ADMIN", (state as State.AdminPickTenant).admin.role)
        session.signOut()
        // A non-Super Admin in the admin pool is refused with AuthFailure. The state stays
        // SignedOut(null) and no admin tokens are saved.
        val e = assertThrows(AuthSession.AuthFailure::class.java) { g.signIn("admin@ocpos.test") }
        assertEquals("This admin account can't open tenant reports. Use a Super Admin account.", e.message)
        assertEquals(State.SignedOut(null), state)
        assertNull(g.tokens.load("admin"))
    }

    // ── Challenges ─────────────────────────────────────────────────────

    @Test fun authenticatorCodeWrongThenRight() {
        g.signIn("totp@bellaria.test")
        assertEquals(State.Challenge(ChallengeKind.TotpCode), state)
        // The space in "000 000" is not the problem; "123 456" below is accepted with its space.
        val e = assertThrows(CognitoException.Service::class.java) { submit("000 000") }
        assertEquals("That code isn't right. Check the code and try again.", e.message)
        // A wrong code leaves the same challenge open for another try.
        assertEquals(State.Challenge(ChallengeKind.TotpCode), state)
        submit("123 456")
        signedInAs("totp@bellaria.test")
    }

    @Test fun emailCodeSaysWhereItWent() {
        g.signIn("email@bellaria.test")
        assertEquals(State.Challenge(ChallengeKind.EmailCode, destination = "e***@b***"), state)
        submit("654321")
        signedInAs("email@bellaria.test")
    }

    @Test fun chosenMethodThenItsCode() {
        g.signIn("choose@bellaria.test")
        // Answering EMAIL_OTP to the method choice moves the state to an email-code challenge.
        assertEquals(State.Challenge(ChallengeKind.SelectMfa, mfaChoices = listOf("SOFTWARE_TOKEN_MFA", "EMAIL_OTP")), state)
        answer("ANSWER", "EMAIL_OTP")
        assertEquals(ChallengeKind.EmailCode, (state as State.Challenge).kind)
        submit("246810")
        signedInAs("choose@bellaria.test")
    }

    @Test fun newPasswordIsSetAndSignsIn() {
        g.signIn("newpass@bellaria.test", "TempPassw0rd!")
        assertEquals(State.Challenge(ChallengeKind.NewPassword), state)
        answer("NEW_PASSWORD", "Fresh-Passw0rd!")
        signedInAs("newpass@bellaria.test")
    }

    // ── Refresh and restore ────────────────────────────────────────────

    @Test fun tokenNearExpiryIsRefreshed() {
        g.stubs.tokenTtlSeconds = 200 // inside the five-minute margin
        g.signIn("owner@bellaria.test")
        val saved = g.tokens.load("tenant")!!
        g.stubs.tokenTtlSeconds = 3600
        // Tokens saved with 200 seconds left are refreshed on use. The new token's expiry is more
        // than 3,000,000 ms ahead, which fits the 3600-second life set just above.
        val token = runBlocking { session.validIdToken(null) }
        assertNotEquals(saved.idToken, token)
        assertNotNull(g.stubs.cognito.verify(token))
        assertTrue(IdTokenClaims.parse(token)!!.expiresAtMillis > System.currentTimeMillis() + 3_000_000)
        // The refresh answer has no refresh token: the old one is kept.
        assertEquals(saved.refreshToken, g.tokens.load("tenant")!!.refreshToken)
        // A second call returns the same, now fresh token without refreshing again.
        assertEquals(token, runBlocking { session.validIdToken(null) })
    }

    @Test fun revokedRefreshTokenEndsTheSession() {
        g.stubs.tokenTtlSeconds = 200
        g.signIn("owner@bellaria.test")
        g.stubs.revokeRefreshTokens("owner@bellaria.test")
        // A refused refresh raises SessionExpired. It also sets the expired state and deletes the
        // tenant tokens, but keeps the email.
        assertThrows(AuthSession.SessionExpired::class.java) { runBlocking { session.validIdToken(null) } }
        assertEquals(expired, state)
        assertNull(g.tokens.load("tenant"))
        assertEquals("owner@bellaria.test", g.tokens.getEmail())
    }

    @Test fun restoreReopensTheSavedSession() {
        // With nothing saved, restore ends in SignedOut with no message.
        runBlocking { session.restore() }
        assertEquals(State.SignedOut(null), state)
        g.signIn("owner@bellaria.test")
        g.restart()
        // A rebuilt session waits in Restoring until restore runs.
        assertEquals(State.Restoring, state)
        runBlocking { session.restore() }
        signedInAs("owner@bellaria.test")
        assertNotNull(g.stubs.cognito.verify(runBlocking { session.validIdToken(null) }))
    }
}
