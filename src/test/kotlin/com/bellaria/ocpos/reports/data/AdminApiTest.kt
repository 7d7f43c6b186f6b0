/*
 * Tests AdminApi and AdminApiClient.postCognitoOrThrow against an HTTP server on a free local
 * port. Every request is logged to seen as method, URI and X-Amz-Target. The reply function
 * answers it from its Authorization header, so a test sets reply again before each step to script
 * the next answers. The tests point the code at this server through the ocpos.reportsApi and
 * ocpos.cognito system properties. stop clears those properties and stops the server.
 */
package com.bellaria.ocpos.reports.data

import com.bellaria.ocpos.reports.auth.AdminApiClient
import com.bellaria.ocpos.reports.auth.CognitoClient
import com.bellaria.ocpos.reports.auth.CognitoException
import com.bellaria.ocpos.reports.auth.parseAuthResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

/** AdminApi and the Cognito caller against a local server that answers from [reply]. */
class AdminApiTest {
    private val seen = mutableListOf<String>()
    /**
     * Default answer: 200 with an empty JSON object.
     */
    private var reply: (auth: String?) -> Pair<Int, String> = { 200 to "{}" }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            seen += "${ex.requestMethod} ${ex.requestURI} ${ex.requestHeaders.getFirst("X-Amz-Target") ?: ""}".trim()
            val (code, body) = reply(ex.requestHeaders.getFirst("Authorization"))
            val bytes = body.toByteArray()
            // sendResponseHeaders needs the exact body length before the body is written.
            ex.sendResponseHeaders(code, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val http = OkHttpClient()

    @After fun stop() {
        server.stop(0)
        System.clearProperty("ocpos.reportsApi"); System.clearProperty("ocpos.cognito")
    }

    @Test fun refusedTokenIsRefreshedOnceThenExpires() = runBlocking {
        System.setProperty("ocpos.reportsApi", base)
        val asked = mutableListOf<String?>()
        var expired = 0
        // The token provider is given the token that was just refused, or null on first use. It
        // returns t1 first and t2 after that. The third lambda counts expiry callbacks.
        val api = AdminApi(http, { old -> asked += old; if (old == null) "t1" else "t2" }, { expired++ })
        // Only t2 is accepted. The first call with t1 gets 401, the api asks again passing t1 and
        // gets t2, and the retry succeeds, so asked ends as [null, t1].
        reply = { auth -> if (auth == "Bearer t2") 200 to """{"portalToken":"p-9"}""" else 401 to "" }
        assertEquals("p-9", api.openPortalSession("ten 1"))
        assertEquals(listOf(null, "t1"), asked)
        // The space in the tenant ID is percent-encoded in the path as %20.
        assertEquals("POST /admin/tenants/ten%201/portal-session", seen.last())

        reply = { 401 to "" }
        // When a call is refused again after its refresh, Expired is thrown and the expiry
        // callback has run once.
        try { api.exchange("p-9"); fail() } catch (e: AdminApi.Expired) { assertEquals(1, expired) }

        reply = { 200 to """{"items":[{"id":"t-1","name":"Bella","status":"active"},{"name":"no id"}],"total":7,"page":2,"pageSize":1}""" }
        val page = api.tenants("bel", 2, 1)
        // The item without an id is dropped, and the absent fourth field comes out null.
        assertEquals(listOf(Tenant("t-1", "Bella", "active", null)), page.items)
        assertEquals(7, page.total)
        // The query, page and page size travel as q, page and pageSize.
        assertEquals("GET /admin/tenants?q=bel&page=2&pageSize=1", seen.last())
    }

    @Test fun cognitoErrorsAndResults() {
        // The Cognito base ends in a slash. Calls post to "/" and name the action in X-Amz-Target
        // after AWSCognitoIdentityProviderService.
        System.setProperty("ocpos.cognito", "$base/")
        val payload = buildJsonObject { put("AuthFlow", "USER_PASSWORD_AUTH") }
        reply = { 400 to """{"__type":"NotAuthorizedException","message":"Incorrect username or password."}""" }
        // A 400 answer with __type becomes a Service exception carrying that type.
        try { AdminApiClient.postCognitoOrThrow(http, "InitiateAuth", payload); fail() } catch (e: CognitoException.Service) {
            assertEquals("NotAuthorizedException", e.type)
            assertEquals("POST / AWSCognitoIdentityProviderService.InitiateAuth", seen.last())
        }
        reply = { 200 to "<html>" }
        // A 200 answer whose body is not JSON still fails, with InvalidResponse.
        try { AdminApiClient.postCognitoOrThrow(http, "InitiateAuth", payload); fail() } catch (_: CognitoException.InvalidResponse) {}

        reply = { 200 to """{"AuthenticationResult":{"IdToken":"i","AccessToken":"a","ExpiresIn":3600}}""" }
        // The argument is the time now in ms, and expiry is now + ExpiresIn × 1000: 1,000 + 3,600
        // × 1,000 = 3,601,000. With no RefreshToken in the answer, the refresh token is null.
        val signedIn = AdminApiClient.postCognitoOrThrow(http, "InitiateAuth", payload).parseAuthResult(1_000)
        assertEquals(CognitoClient.Result.SignedIn(CognitoClient.Tokens("i", "a", null, 3_601_000)), signedIn)
        reply = { 200 to """{"ChallengeName":"EMAIL_OTP","Session":"s","ChallengeParameters":{"CODE_DELIVERY_DESTINATION":"a***@b.c"}}""" }
        // ChallengeName, Session and ChallengeParameters become a NeedsChallenge result.
        val challenge = AdminApiClient.postCognitoOrThrow(http, "RespondToAuthChallenge", payload).parseAuthResult(0)
        assertTrue(challenge == CognitoClient.Result.NeedsChallenge(
            CognitoClient.Challenge("EMAIL_OTP", "s", mapOf("CODE_DELIVERY_DESTINATION" to "a***@b.c"))))
    }
}
